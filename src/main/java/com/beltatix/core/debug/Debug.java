/*
 * Sends debug and error messages to the Android log under the caller's tag.
 */
package com.beltatix.core.debug;

import android.util.Log;

public class Debug {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
