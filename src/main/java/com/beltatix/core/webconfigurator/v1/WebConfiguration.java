/*
 * Holds the app's remote settings as public mutable fields; a fresh object has false, zero and
 * null everywhere except youtubeUrl, and toString prints every field.
 */
package com.beltatix.core.webconfigurator.v1;

import android.content.Context;

/**
 * The app's configuration as the promoter server gives it.
 */
public class WebConfiguration {
	public boolean EUCookieMessageEnabled;
	public int menuAdNetwork, gameEnterAdNetwork, inGameAdNetwork, gameExitAdNetwork, menuExitAdNetwork,
			inGameAdFrequency;
	public String youtubeUrl = "";
	public String nullappIconAdPackage, nullappInterstitialPackage, nullappMoreAppsAdPackage;

	/**
	 * The configuration used when the server gives none.
	 */
	public static WebConfiguration createDefault(Context context) {
		// The context is unused; tests compare against this object's toString to tell that no
		// server configuration was applied.
		return new WebConfiguration();
	}

	@Override
	public String toString() {
		return "EUCookieMessageEnabled=" + EUCookieMessageEnabled + ", ad networks=" + menuAdNetwork + ","
				+ gameEnterAdNetwork + "," + inGameAdNetwork + "," + gameExitAdNetwork + "," + menuExitAdNetwork
				+ ", inGameAdFrequency=" + inGameAdFrequency + ", youtubeUrl=" + youtubeUrl + ", nullapp packages="
				+ nullappIconAdPackage + "," + nullappInterstitialPackage + "," + nullappMoreAppsAdPackage;
	}
}
