/*
 * Holds the permission string constant for cloud-to-device messages.
 */
package com.beltatix.racer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.beltatix.racer.moto3d.permission.C2D_MESSAGE";
    }
}
