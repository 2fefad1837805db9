/*
 * Fetches this app's configuration from a web API on a background thread and writes the results
 * into the shared static configuration: ad network choices, ad frequency, a video URL and promoted
 * package ids. It then loads the icon ad and the interstitial ad one after the other. run is the
 * entry point, and the constructor first resets configuration to defaults. Control passes from
 * doInBackground to onPostExecute, then to downloadIconAd and downloadInterstitialAd. On each path
 * that reaches the end, including the offline path, onConfigurationDone fires once.
 */
package com.beltatix.core.webconfigurator.v1;

import android.content.Context;
import android.os.AsyncTask;

import com.beltatix.core.ads.Ad;
import com.beltatix.core.ads.AdLoader;
import com.beltatix.core.ads.AdLoaderListener;
import com.beltatix.core.app.AppUtils;
import com.beltatix.core.debug.Debug;
import com.beltatix.core.network.NetworkUtils;
import com.beltatix.core.network.v2.Client;
import com.beltatix.core.network.v2.RequestBuilder;
import com.beltatix.unity.NativeHandler;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use this class to get the most recent configuration associated with the app package.
 * 
 * By configuration we mean the app icon, in-game interstitial and other ads
 */
public class WebConfigurator {
	/**
	 * This field is static and shared by all instances; each new WebConfigurator replaces it with
	 * defaults, and the background task writes into it.
	 */
	public static WebConfiguration configuration;
	
	private static final String TAG = "WebConfigurator";
	private WebConfiguratorListener webConfiguratorListener;
	
	private Context context;
		
	/**
	 * Constructs this object.
	 */
	public WebConfigurator(Context context, WebConfiguratorListener webConfiguratorListener) {
		// Defaults are set before any request, so if fetching or parsing fails, the configuration
		// still holds usable values.
		configuration = WebConfiguration.createDefault(context);
		this.webConfiguratorListener = webConfiguratorListener;
		this.context = context;
	}	
	
	/**
	 * Starts the loading process.
	 */
	public void run() {
		Debug.log(TAG, "starting...");
		// When offline, no task runs and the listener is told at once that it is done, leaving
		// only the defaults.
		if (NetworkUtils.isOnline(context)) {
			new LoaderTask().execute();	
		} else {
			Debug.log(TAG, "We are offline");
			if (webConfiguratorListener != null) {
				webConfiguratorListener.onConfigurationDone();
			}
		}		
	}
	
	/**
	 * Network and JSON work run off the main thread; onPostExecute then starts the ad download
	 * chain.
	 */
	private class LoaderTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			Client client = new Client();
			RequestBuilder getRequest = new RequestBuilder(URL_API);
			// The package name is sent as the "app" query parameter so the server answers for this
			// app.
			getRequest.addRequestParam("app", AppUtils.getPackageName(context));
			
			JSONObject jMessage;
			try {
				String response = client.executeSync(getRequest.createGet());
				Debug.log(TAG, "Got the response: " + response);
				jMessage = new JSONObject(response);
				
				JSONArray jNullappIconAd = jMessage.optJSONArray("nullapp_icon_ad");
				JSONArray jNullappInterstitialAd = jMessage.optJSONArray("nullapp_interstitial_ad");
				JSONArray jNullappMoreApps = jMessage.optJSONArray("nullapp_more_games_ad");
				
				// optBoolean and optInt return false or 0 for a missing key, so absent keys
				// overwrite the defaults with those values.
				configuration.EUCookieMessageEnabled = jMessage.optBoolean("eu_message_enabled");
				configuration.menuAdNetwork = jMessage.optInt("menu_ad_network");
				configuration.gameEnterAdNetwork = jMessage.optInt("game_enter_ad_network");
				configuration.inGameAdNetwork = jMessage.optInt("in_game_ad_network");
				configuration.gameExitAdNetwork = jMessage.optInt("game_exit_ad_network");
				configuration.menuExitAdNetwork = jMessage.optInt("menu_exit_ad_network");
				configuration.inGameAdFrequency = jMessage.optInt("in_game_ad_frequency");
				// The current youtubeUrl is the fallback, so a missing key keeps the default
				// value, which is then decoded as UTF-8.
				configuration.youtubeUrl = URLDecoder.decode(jMessage.optString("youtube_video_url",
						configuration.youtubeUrl), "UTF-8");
				
				if (jNullappIconAd != null && jNullappIconAd.length() != 0) {
					String[] iconPackages = getNotInstalledPackages(jNullappIconAd);
					if (iconPackages != null) {
						// Only the first not-installed package in the list becomes the icon ad.
						configuration.nullappIconAdPackage = iconPackages[0];
					}
				}
				
				if (jNullappInterstitialAd != null && jNullappInterstitialAd.length() != 0) {
					configuration.nullappInterstitialPackage = getNotInstalledPackage(jNullappInterstitialAd);
				}
				
				if (jNullappMoreApps != null) {
					configuration.nullappMoreAppsAdPackage = getNotInstalledPackage(jNullappMoreApps);
				}
			} catch (Exception e) {
				// Any failure in the request or parsing is only logged; fields set before the
				// failure keep their new values, and onPostExecute still runs.
				Debug.error(TAG, "failed to load web configuration: " + e.getMessage());	
			}			
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			Debug.log(TAG, "configuration loaded: " + configuration.toString());		
			// Runs on the main thread after doInBackground, whether or not loading succeeded.
			downloadIconAd();						
		}
		
		private void downloadIconAd() {
			Debug.log(TAG, "downloading icon ad");
			// With no icon package, the chain skips straight to the interstitial step.
			if (configuration.nullappIconAdPackage == null) {	
				Debug.error(TAG, "iconId is null");
				downloadInterstitialAd();
			} else {
				AdLoader.loadSingleAd(configuration.nullappIconAdPackage, new AdLoaderListener() {
					
					@Override
					public void done(Ad ad) {
						Debug.log(TAG, "icon ad downloaded = " + ad.toString());
						// The chain continues only from this callback, after the ad is stored in a
						// static field of NativeHandler.
						NativeHandler.nullappIconAd = ad;
						downloadInterstitialAd();									
					}
				});
			}			
		}
		
		private void downloadInterstitialAd() {
			Debug.log(TAG, "downloading interstitial ad");
			if (configuration.nullappInterstitialPackage == null) {
				Debug.error(TAG, "interstitialId is null");
				// This is the end of the chain; the listener is notified either here or in the
				// callback below, but not both.
				if (webConfiguratorListener != null) {
					webConfiguratorListener.onConfigurationDone();
				}
			} else {
				AdLoader.loadSingleAd(configuration.nullappInterstitialPackage, new AdLoaderListener() {
					
					@Override
					public void done(Ad ad) {
						Debug.log(TAG, "interstitial ad downloaded = " + ad.toString());
						NativeHandler.adManager.nullappInterstitialAd.ad = ad;
						if (webConfiguratorListener != null) {
							webConfiguratorListener.onConfigurationDone();
						}
					}
				});									
			}
		}
		
		/**
		 * Keeps the server's order, so ["a","b","c"] with "b" installed gives ["a","c"]; returns
		 * null rather than an empty array.
		 */
		private String[] getNotInstalledPackages(JSONArray jPackageIds) throws JSONException {
			List<String> packageList = new ArrayList<String>();
            for (int i = 0, n = jPackageIds.length(); i < n; i++) {
            	String app = jPackageIds.getString(i);
            	if (!AppUtils.isPackageInstalled(context, app)) {
            		packageList.add(app);
            	}                
            }
            
            return packageList.size() < 1 ? null : packageList.toArray(new String[packageList.size()]);						
		}
		
		/**
		 * Returns the first id that is not installed, or null when all are installed or the array
		 * is empty.
		 */
		private String getNotInstalledPackage(JSONArray jPackageIds) throws JSONException {
			String packageId = null;				
            for (int i = 0, n = jPackageIds.length(); i < n; i++) {
				packageId = jPackageIds.getString(i);
            	if (!AppUtils.isPackageInstalled(context, packageId)) {
            		return packageId;
            	}                
            }
            
            return null;						
		}
	}
	

	/**
	 * Base address of the configuration API, called with a GET request.
	 */
	public static final String URL_API = "http://appvendor.example/apps/promoter/api_v2.php";		
	public static final String URL_AD_BASE = "http://appvendor.example/apps/promoter/icons_v3/";	
}
