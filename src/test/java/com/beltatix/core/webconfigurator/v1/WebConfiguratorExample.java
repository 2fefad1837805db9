package com.beltatix.core.webconfigurator.v1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltatix.unity.NativeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/**
 * Plays the game engine: runs the configurator and prints what it loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebConfiguratorExample {
	/** Runs the configurator until its listener is called; false after 10 s. */
	static boolean configure() throws InterruptedException {
		// An array, so the lambda can set it.
		boolean[] done = {false};
		new WebConfigurator(RuntimeEnvironment.getApplication(), () -> done[0] = true).run();
		// 1000 rounds of 10 ms give the 10 s limit; idling the main looper runs posted
		// onPostExecute callbacks.
		for (int i = 0; i < 1000 && !done[0]; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return done[0];
	}

	@Test
	public void run() throws InterruptedException {
		configure();
		System.out.println(WebConfigurator.configuration + "\nads: " + NativeHandler.nullappIconAd + ", "
				+ NativeHandler.adManager.nullappInterstitialAd.ad);
	}
}
