/*
 * Receives an ad from AdLoader, called only when its download succeeded.
 */
package com.beltatix.core.ads;

public interface AdLoaderListener {
	void done(Ad ad);
}
