package com.beltatix.unity;

import com.beltatix.core.ads.Ad;

/**
 * What the Java side hands to the game engine.
 */
public class NativeHandler {
	/**
	 * Static, so values outlive a test; the test setUp resets both fields.
	 */
	public static Ad nullappIconAd;
	public static AdManager adManager = new AdManager();
}
