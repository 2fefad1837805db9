/*
 * Reads a prepared connection's response body as one UTF-8 string.
 */
package com.beltatix.core.network.v2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class Client {
	/**
	 * Returns the answer's body; an error status throws.
	 */
	public String executeSync(HttpURLConnection connection) throws IOException {
		// Reading sends the request; try-with-resources closes the stream even when reading fails.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
