// Stand-in for the maker's web server, which can't be had. It answers the app's form POSTs:
// Android/checkVersion (apk address of the newest release newer than versionName, else empty),
// Android/getDonloadUrl (address of the latest release, else empty) and Gplan/addPlan (keeps the
// plan in memory under its deviceCode, answers "ok"). Releases come from a text file with lines
// "appName versionName apkAddress"; '#' lines are comments. Any other path gets 404.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final List<String[]> releases = new ArrayList<>();
	private final Map<String, List<Map<String, String>>> plans = new HashMap<>();

	private StandInServer(int port, String releasesFile) throws IOException {
		for (String line : Files.readAllLines(Path.of(releasesFile), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+");
			if (f.length >= 3 && !f[0].startsWith("#")) {
				releases.add(f);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
	}

	public static StandInServer start(int port, String releasesFile) throws IOException {
		StandInServer s = new StandInServer(port, releasesFile);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdown();
	}

	public synchronized List<Map<String, String>> plans(String deviceCode) {
		return new ArrayList<>(plans.getOrDefault(deviceCode, List.of()));
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String body;
		if (path.endsWith("/Android/checkVersion")) {
			body = newest(form.get("appName"), form.getOrDefault("versionName", ""));
		} else if (path.endsWith("/Android/getDonloadUrl")) {
			body = newest(form.get("appName"), null);
		} else if (path.endsWith("/Gplan/addPlan")) {
			synchronized (this) {
				plans.computeIfAbsent(form.get("deviceCode"), k -> new ArrayList<>()).add(form);
			}
			body = "ok";
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	// Address of appName's highest release, only if newer than 'than' (null: any).
	private String newest(String app, String than) {
		String[] best = null;
		for (String[] r : releases) {
			if (r[0].equals(app) && (best == null || compare(r[1], best[1]) > 0)) {
				best = r;
			}
		}
		return best == null || (than != null && compare(best[1], than) <= 0) ? "" : best[2];
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Long.compare(num(x, i), num(y, i));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static long num(String[] parts, int i) {
		try {
			return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> parse(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String pair : s.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
				m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StandInServer s = start(port, args.length > 1 ? args[1] : "stubs/server/releases.txt");
		System.out.println("StandInServer listening on http://127.0.0.1:" + s.port() + "/");
	}
}
