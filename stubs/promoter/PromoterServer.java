/*
 * Stand-in for the promoter server (an ad service), serving the files beside it.
 */
package promoter;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;

public class PromoterServer {
	/** Starts the server on the port, or on a free one for 0. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/apps/promoter/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/apps/promoter/".length());
			if (name.equals("api_v2.php")) {
				name = exchange.getRequestURI().getQuery().replace("app=", "") + ".json";
			}
			Path file = Path.of("stubs/promoter", name);
			if (Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(200, Files.size(file));
				Files.copy(file, exchange.getResponseBody());
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}
}
