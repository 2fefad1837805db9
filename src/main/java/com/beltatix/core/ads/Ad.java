package com.beltatix.core.ads;

/**
 * A house ad: the promoted package and its icon as PNG bytes.
 */
public class Ad {
	public final String packageName;
	public final byte[] icon;

	public Ad(String packageName, byte[] icon) {
		this.packageName = packageName;
		this.icon = icon;
	}

	@Override
	public String toString() {
		// Throws NullPointerException when icon is null.
		return packageName + " (icon of " + icon.length + " bytes)";
	}
}
