/*
 * Builds a GET URL by appending query parameters, then opens an HTTP connection to it.
 */
package com.beltatix.core.network.v2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestBuilder {
	private String url;

	public RequestBuilder(String url) {
		this.url = url;
	}

	public void addRequestParam(String name, String value) {
		// Only the value is URL-encoded: adding app="a b" to ".../api_v2.php" gives
		// ".../api_v2.php?app=a+b", and any later parameter is joined with "&".
		url += (url.contains("?") ? "&" : "?") + name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public HttpURLConnection createGet() throws IOException {
		return (HttpURLConnection) new URL(url).openConnection();
	}
}
