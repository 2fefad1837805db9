/*
 * Holds the interstitial ad slot, whose ad stays null until something assigns it.
 */
package com.beltatix.unity;

import com.beltatix.core.ads.Ad;

public class AdManager {
	public final InterstitialAd nullappInterstitialAd = new InterstitialAd();

	public static class InterstitialAd {
		public Ad ad;
	}
}
