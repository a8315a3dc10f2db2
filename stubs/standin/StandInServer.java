/*
 * Stand-in for the servers that can't be had here (market content, user centre, pay, hall):
 * one small HTTP server on this machine (JDK com.sun.net.httpserver) that routes by path.
 * Each part keeps its routes in its own class beside this one; the programs reach the server
 * through one setting, the system property "market.server" (scheme, host and port), which
 * replaces the scheme, host and port of every base URL in the code.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

	/** The one setting: replaces the scheme, host and port of every base URL. */
	public static final String PROPERTY = "market.server";

	/** A route answers one request: the path after the server's root, and the request body. */
	public interface Route {
		Response handle(Request request) throws Exception;
	}

	public static final class Request {
		public final String method;
		public final String path;
		public final String query;
		public final byte[] body;

		Request(String method, String path, String query, byte[] body) {
			this.method = method;
			this.path = path;
			this.query = query;
			this.body = body;
		}

		public String bodyText() {
			return new String(body, StandardCharsets.UTF_8);
		}

		/** A parameter of the query string or of a form body. */
		public String param(String name) {
			String value = find(query, name);
			return value != null ? value : find(bodyText(), name);
		}

		private static String find(String pairs, String name) {
			if (pairs == null) {
				return null;
			}
			for (String pair : pairs.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(name)) {
					return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				}
			}
			return null;
		}
	}

	public static final class Response {
		public final int status;
		public final String contentType;
		public final byte[] body;

		public Response(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Response json(String json) {
			return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static StandInServer running;

	private final HttpServer server;
	/** Path prefix to route, longest first wins. */
	private final Map<String, Route> routes = new LinkedHashMap<>();

	private StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::serve);
		// each part registers its routes here
		MarketRoutes.register(this);
		MyGameRoutes.register(this);
		BrowseRoutes.register(this);
		AccountRoutes.register(this);
		UserCentreRoutes.register(this);
		PayRoutes.register(this);
		ApiPayRoutes.register(this);
		BankRoutes.register(this);
		HallRoutes.register(this);
		HallBackgroundRoutes.register(this);
		HallAccountRoutes.register(this);
		HallScreenRoutes.register(this);
		LottoRoutes.register(this);
		HallLandRoutes.register(this);
		server.start();
	}

	/** Starts the server once and points the setting at it; returns its base URL. */
	public static synchronized String start() {
		if (running == null) {
			try {
				running = new StandInServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// each Robolectric sandbox loads its own copy of this class: point the setting at this one
		System.setProperty(PROPERTY, running.baseUrl());
		return running.baseUrl();
	}

	/** The running server, for a test's own calls (mark an order paid, read an SMS code...). */
	public static synchronized StandInServer get() {
		start();
		return running;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Adds a route for every path that starts with the prefix. */
	public void route(String prefix, Route route) {
		routes.put(prefix, route);
	}

	private void serve(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Route best = null;
		int bestLength = -1;
		for (Map.Entry<String, Route> e : routes.entrySet()) {
			if (path.startsWith(e.getKey()) && e.getKey().length() > bestLength) {
				best = e.getValue();
				bestLength = e.getKey().length();
			}
		}
		Response response;
		try {
			byte[] body = readAll(exchange.getRequestBody());
			Request request = new Request(exchange.getRequestMethod(), path, uri.getRawQuery(), body);
			response = best == null ? null : best.handle(request);
		} catch (Exception e) {
			response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		if (response == null) {
			response = new Response(404, "text/plain", ("no route: " + path).getBytes(StandardCharsets.UTF_8));
		}
		exchange.getResponseHeaders().set("Content-Type", response.contentType);
		exchange.sendResponseHeaders(response.status, response.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(response.body);
		}
	}

	/** Reads a data file of the stand-ins (stubs/standin/FILE), a JSON object. */
	static JsonObject data(String file) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/" + file)),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
