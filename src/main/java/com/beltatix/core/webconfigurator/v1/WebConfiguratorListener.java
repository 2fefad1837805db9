package com.beltatix.core.webconfigurator.v1;

/**
 * The test helper waits up to 10 s for this call.
 */
public interface WebConfiguratorListener {
	/**
	 * Called when the configuration and its ads are loaded, or could not be.
	 */
	void onConfigurationDone();
}
