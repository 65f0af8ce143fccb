// Stand-in for the app's server (an ASP.NET handler that cannot be had here): a small working
// replacement that answers the app's requests from the data it holds, in memory.
//   POST /ShowA_Handler.ashx   form fields Unit and GetOrSet; a JSON reply
//   GET  images/N.jpg          the pictures the commands brought
//   GET  /share/Feedback.php?type=...   a feedback form; POSTing it records the feedback
//   GET  /slider/              the newest skill and need, as links to AndroidWebView.showInfoFromJs
//   TCP  13250                 the chat relay (ChatRelay)
// Start alone: java -cp target/test-classes standin.StandInServer [httpPort [chatPort]]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.Json.Obj;

public final class StandInServer {
	/** The port the app's ClientSocket connects to. */
	public static final int CHAT_PORT = 13250;

	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final Store store = new Store(images);
	private final List<String[]> feedback = Collections.synchronizedList(new ArrayList<String[]>());
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stand-in http");
		t.setDaemon(true);
		return t;
	});
	private ChatRelay chat;

	private StandInServer(int httpPort) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		http.createContext("/", this::serve);
		http.setExecutor(pool);
	}

	/** Starts on 127.0.0.1:httpPort (0: a free port), with the chat relay on 13250. */
	public static StandInServer start(int httpPort) throws IOException {
		return start(httpPort, CHAT_PORT);
	}

	/**
	 * Starts on 127.0.0.1:httpPort (0: a free port) with the chat relay on chatPort (0: a free port,
	 * negative: none). Servers of one JVM that ask for the same chat port share one relay; when the
	 * port is held by another process, the server runs without chat and says so on stderr.
	 */
	public static StandInServer start(int httpPort, int chatPort) throws IOException {
		StandInServer s = new StandInServer(httpPort);
		if (chatPort >= 0) {
			try {
				s.chat = ChatRelay.open(chatPort);
			} catch (BindException e) {
				System.err.println("stand-in server: chat port " + chatPort + " is taken; running without chat");
			}
		}
		s.http.start();
		return s;
	}

	/**
	 * For tests: starts one server per JVM unless the system property server.url is set already,
	 * sets that property to its base url and returns it. System properties are JVM-wide, so this
	 * holds across Robolectric's class loaders.
	 */
	public static String ensureStarted() throws IOException {
		synchronized (System.getProperties()) {
			String url = System.getProperty("server.url");
			if (url == null) {
				url = start(0).url();
				System.setProperty("server.url", url);
			}
			return url;
		}
	}

	/** The base url, ending in "/", e.g. http://127.0.0.1:8080/ . */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** The chat port, or -1 without chat. */
	public int chatPort() {
		return chat == null ? -1 : chat.port();
	}

	/** The feedback posted so far: {type, content, contact} each. */
	public List<String[]> feedback() {
		synchronized (feedback) {
			return new ArrayList<>(feedback);
		}
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		if (chat != null) chat.close();
		chat = null;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StandInServer s = start(port, args.length > 1 ? Integer.parseInt(args[1]) : CHAT_PORT);
		System.out.println("stand-in server at " + s.url() + " (chat port " + s.chatPort() + ")");
		System.out.println("run the app with -Dserver.url=" + s.url());
	}

	private void serve(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			boolean post = x.getRequestMethod().equalsIgnoreCase("POST");
			if (path.equals("/ShowA_Handler.ashx") && post) {
				String unit = form(new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8)).get("Unit");
				Obj reply = store.handle(unit == null ? "" : unit);
				send(x, 200, "application/json; charset=utf-8", Json.write(reply));
			} else if (path.equals("/share/Feedback.php")) {
				feedbackPage(x, post);
			} else if (path.equals("/slider/") || path.equals("/slider")) {
				send(x, 200, "text/html; charset=utf-8", page("秀起来", entry("jn", "最新技能") + entry("xq", "最新悬赏")));
			} else if (images.containsKey(path.substring(1))) {
				byte[] b = images.get(path.substring(1));
				x.getResponseHeaders().set("Content-Type", "image/jpeg");
				x.sendResponseHeaders(200, b.length);
				x.getResponseBody().write(b);
			} else {
				send(x, 404, "text/plain; charset=utf-8", "not found");
			}
		} catch (RuntimeException e) {
			send(x, 500, "text/plain; charset=utf-8", String.valueOf(e));
		} finally {
			x.close();
		}
	}

	private void feedbackPage(HttpExchange x, boolean post) throws IOException {
		Map<String, String> q = form(x.getRequestURI().getRawQuery());
		String note = "";
		if (post) {
			Map<String, String> f = form(new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8));
			String type = f.getOrDefault("type", q.getOrDefault("type", ""));
			String content = f.getOrDefault("content", "").trim();
			if (content.isEmpty()) {
				note = "<p>请填写内容</p>";
			} else {
				feedback.add(new String[] {type, content, f.getOrDefault("contact", "").trim()});
				send(x, 200, "text/html; charset=utf-8", page("反馈", "<p>已收到，谢谢！</p>"));
				return;
			}
		}
		String type = esc(q.getOrDefault("type", ""));
		send(x, 200, "text/html; charset=utf-8", page("反馈", note
				+ "<form method=\"post\" action=\"Feedback.php?type=" + type + "\">"
				+ "<input type=\"hidden\" name=\"type\" value=\"" + type + "\">"
				+ "<p><textarea name=\"content\" rows=\"6\" style=\"width:100%\" placeholder=\"内容\"></textarea></p>"
				+ "<p><input name=\"contact\" style=\"width:100%\" placeholder=\"联系方式（可不填）\"></p>"
				+ "<p><input type=\"submit\" value=\"提交\"></p></form>"));
	}

	/** One slider entry: the newest skill ("jn") or need ("xq"), calling the app with (null, type, its id, publisher id). */
	private String entry(String type, String label) {
		Obj o = store.newest(type);
		if (o == null) return "<p>" + label + "：暂无</p>";
		boolean skill = type.equals("jn");
		String id = o.str(skill ? "Skillid" : "Desiredid");
		return "<p>" + label + "：<a href=\"#\" onclick=\"AndroidWebView.showInfoFromJs(null,'" + type + "','" + id
				+ "','" + o.str("Id") + "');return false;\">" + esc(o.str(skill ? "Skillname" : "Desiredname")) + "</a></p>";
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head><body>" + body + "</body></html>";
	}

	private static String esc(String t) {
		return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/** Reads an application/x-www-form-urlencoded text (UTF-8). */
	private static Map<String, String> form(String text) throws UnsupportedEncodingException {
		Map<String, String> m = new HashMap<>();
		if (text == null) return m;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
		return m;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return b.toByteArray();
	}

	private static void send(HttpExchange x, int code, String type, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length);
		OutputStream out = x.getResponseBody();
		out.write(b);
	}
}
