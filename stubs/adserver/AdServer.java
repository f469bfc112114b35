// Stand-in for the maker's ad server: hands out one app key's ad and records the reports it receives.
package adserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/** GET /adver?app_key=.. answers the ad as JSON (204: none); GET /report?event=.. records the event. */
public class AdServer {
	private final HttpServer server;
	private final String appKey;
	private final JSONObject ad;
	private final List<String> reports = new ArrayList<>();

	private AdServer(String appKey, JSONObject ad) throws IOException {
		this.appKey = appKey;
		this.ad = ad;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/adver", this::adver);
		server.createContext("/report", this::report);
		server.start();
	}

	/** Serves ad (null: none) for appKey on a free loopback port. */
	public static AdServer start(String appKey, JSONObject ad) {
		try {
			return new AdServer(appKey, ad);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The events received so far, in order. */
	public List<String> reports() {
		synchronized (reports) {
			return new ArrayList<>(reports);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void adver(HttpExchange ex) throws IOException {
		if (ad != null && appKey.equals(query(ex).get("app_key")))
			reply(ex, 200, ad.toString());
		else
			reply(ex, 204, null);
	}

	private void report(HttpExchange ex) throws IOException {
		Map<String, String> params = query(ex);
		String event = params.remove("event");
		synchronized (reports) {
			reports.add(event);
		}
		System.out.println("ad server: report " + event + " " + params);
		reply(ex, 200, null);
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> params = new LinkedHashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void reply(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, bytes == null ? -1 : bytes.length);
		if (bytes != null) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
		ex.close();
	}
}
