/*
 * Runs the configurator against a local promoter server started on a free port for each test, then
 * checks WebConfigurator.configuration and NativeHandler's ad fields: server values and ads when
 * reachable, defaults and null ads when offline or with the server stopped.
 */
package com.beltatix.core.webconfigurator.v1;

import static com.beltatix.core.webconfigurator.v1.WebConfiguratorExample.configure;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.beltatix.unity.*;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import promoter.PromoterServer;

@RunWith(RobolectricTestRunner.class)
public class WebConfiguratorTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		server = PromoterServer.start(0);
		// Proxy properties only affect http URLs opened through java.net, so those requests reach
		// the local server whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		NativeHandler.nullappIconAd = null;
		NativeHandler.adManager = new AdManager();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void loadsConfigurationAndAdsOfAppsNotInstalled() throws Exception {
		// Marks rally as installed before configuring; the assertions then expect drift and kart
		// as the ads.
		shadowOf(context.getPackageManager()).addPackage("com.example.rally");
		assertTrue(configure());
		assertEquals(6, WebConfigurator.configuration.inGameAdFrequency);
		assertEquals("https://video.example/v=7", WebConfigurator.configuration.youtubeUrl);
		assertEquals("com.example.drift", NativeHandler.nullappIconAd.packageName);
		// The path is relative, so the test must run from the project root.
		assertArrayEquals(Files.readAllBytes(Path.of("stubs/promoter/icons_v3/com.example.drift.png")),
				NativeHandler.nullappIconAd.icon);
		assertEquals("com.example.kart", NativeHandler.adManager.nullappInterstitialAd.ad.packageName);
	}

	private void assertKeepsDefaults() throws Exception {
		assertTrue(configure());
		// WebConfiguration has no equals, so comparing toString covers each field it prints.
		assertEquals(WebConfiguration.createDefault(context).toString(), WebConfigurator.configuration.toString());
		assertNull(NativeHandler.nullappIconAd);
		assertNull(NativeHandler.adManager.nullappInterstitialAd.ad);
	}

	@Test
	public void offlineKeepsDefaults() throws Exception {
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertKeepsDefaults();
	}

	@Test
	public void serverDownKeepsDefaults() throws Exception {
		server.stop(0);
		assertKeepsDefaults();
	}
}
