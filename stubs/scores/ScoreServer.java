/*
 * Stand-in for the game's online score server, which is not rebuilt: a small HTTP server on a
 * loopback port that does the work of addscore.php (stores a score for its mode) and loadscore.php
 * (answers one line: the mode's best ten as "name,score|" each, best first, then a line break).
 * The game keeps its URLs and reaches this server as its HTTP proxy (http.proxyHost and
 * http.proxyPort). On its own: java stubs/scores/ScoreServer.java PORT; the tests start it in
 * process.
 */
package scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	private static final String PATH = "/games_phps/cube_dodger/";
	private final HttpServer server;
	// mode -> its scores, best first
	private final Map<String, List<Map.Entry<String, Integer>>> modes = new HashMap<>();

	public ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH + "addscore.php", this::addScore);
		server.createContext(PATH + "loadscore.php", this::loadScore);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void addScore(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		int score;
		try {
			score = Integer.parseInt(query.get("score"));
		} catch (NumberFormatException e) {
			answer(exchange, 400, "bad score\n");
			return;
		}
		synchronized (modes) {
			List<Map.Entry<String, Integer>> scores = modes.computeIfAbsent(query.get("mode"), m -> new ArrayList<>());
			int at = 0;
			while (at < scores.size() && scores.get(at).getValue() >= score) at++;
			scores.add(at, Map.entry(String.valueOf(query.get("name")), score));
		}
		answer(exchange, 200, "");
	}

	private void loadScore(HttpExchange exchange) throws IOException {
		StringBuilder body = new StringBuilder();
		synchronized (modes) {
			List<Map.Entry<String, Integer>> scores = modes.getOrDefault(query(exchange).get("mode"), List.of());
			for (Map.Entry<String, Integer> s : scores.subList(0, Math.min(10, scores.size())))
				body.append(s.getKey()).append(',').append(s.getValue()).append('|');
		}
		answer(exchange, 200, body.append('\n').toString());
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		ScoreServer server = new ScoreServer(Integer.parseInt(args[0]));
		System.out.println("Score server on 127.0.0.1:" + server.port());
	}
}
