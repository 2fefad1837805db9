package com.beltatix.racer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beltatix.racer.moto3d";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "motoracer3d";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "20180507";
}
