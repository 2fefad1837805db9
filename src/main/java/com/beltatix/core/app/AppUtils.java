/*
 * Wraps Context lookups of the app's own package name and of whether a package is installed.
 */
package com.beltatix.core.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
