/*
 * Fetches one package's icon ad on a background thread and hands it to the listener on the main
 * thread.
 */
package com.beltatix.core.ads;

import android.os.AsyncTask;

import com.beltatix.core.debug.Debug;
import com.beltatix.core.network.v2.RequestBuilder;
import com.beltatix.core.webconfigurator.v1.WebConfigurator;

import java.io.IOException;
import java.io.InputStream;

public class AdLoader {
	private static final String TAG = "AdLoader";

	/**
	 * Downloads the package's icon ad, then gives it to the listener; a failure is only logged.
	 */
	public static void loadSingleAd(String packageName, AdLoaderListener listener) {
		new AsyncTask<Void, Void, Ad>() {
			@Override
			protected Ad doInBackground(Void... params) {
				try (InputStream in = new RequestBuilder(WebConfigurator.URL_AD_BASE + packageName + ".png")
						.createGet().getInputStream()) {
					return new Ad(packageName, in.readAllBytes());
				} catch (IOException e) {
					Debug.error(TAG, "failed to load the ad of " + packageName + ": " + e.getMessage());
					// Returning null means the listener is never called, so a caller waiting for
					// done gets no signal on failure; an HTTP error status also lands here as an
					// IOException.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Ad ad) {
				if (ad != null) {
					listener.done(ad);
				}
			}
		}.execute();
	}
}
