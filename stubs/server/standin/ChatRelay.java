// Stand-in for the app's server (which cannot be had here): the chat relay on its TCP port.
// The messages: UTF-8, no line ends, one message per write.
//   client: Login№<id>                          then gets its stored TalkRecord№from№content№to№fromName
//   client: Talk№<toId>№<content>№<myId>№<myName>  passed on as Talk№from№content№to№fromName, or stored
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One relay per port and class loader; servers that ask for the same port share it. */
final class ChatRelay {
	/** Writes to one client follow each other at once, as a server's would: the client splits what arrives into messages. */
	private static final long GAP_MS = 0;
	private static final Map<Integer, ChatRelay> OPEN = new HashMap<>();

	private final ServerSocket server;
	private final Map<Integer, Conn> online = new ConcurrentHashMap<>();
	private final Map<Integer, List<String>> stored = new HashMap<>();
	private int holders;

	private static final class Conn {
		final Socket socket;
		long last;

		Conn(Socket socket) {
			this.socket = socket;
		}

		synchronized void send(String message) throws IOException {
			long wait = last + GAP_MS - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			OutputStream out = socket.getOutputStream();
			out.write(message.getBytes(StandardCharsets.UTF_8));
			out.flush();
			last = System.currentTimeMillis();
		}
	}

	/** Opens the relay on 127.0.0.1:port (0: a free port), or shares the one already open there. */
	static synchronized ChatRelay open(int port) throws IOException {
		ChatRelay r = port == 0 ? null : OPEN.get(port);
		if (r == null) {
			r = new ChatRelay(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
			OPEN.put(r.port(), r);
		}
		r.holders++;
		return r;
	}

	private ChatRelay(ServerSocket server) {
		this.server = server;
		Thread t = new Thread(this::accept, "stand-in chat " + port());
		t.setDaemon(true);
		t.start();
	}

	int port() {
		return server.getLocalPort();
	}

	/** Closes the relay when its last holder lets it go. */
	void close() {
		synchronized (ChatRelay.class) {
			if (--holders > 0) return;
			OPEN.remove(port());
		}
		try {
			server.close();
			for (Conn c : online.values()) c.socket.close();
		} catch (IOException e) {
			// closing anyway
		}
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				Thread t = new Thread(() -> serve(new Conn(s)), "stand-in chat client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed, or one failed accept
			}
		}
	}

	private void serve(Conn c) {
		int[] me = {0};
		try (Socket s = c.socket) {
			InputStream in = s.getInputStream();
			byte[] buf = new byte[1 << 16];
			int n;
			while ((n = in.read(buf)) > 0) receive(new String(buf, 0, n, StandardCharsets.UTF_8), c, me);
		} catch (IOException e) {
			// the client went away
		} finally {
			if (me[0] != 0) online.remove(me[0], c);
		}
	}

	private void receive(String text, Conn c, int[] me) throws IOException {
		if (text.startsWith("Login№")) {
			int end = "Login№".length();
			while (end < text.length() && Character.isDigit(text.charAt(end))) end++;
			me[0] = Store.num(text.substring("Login№".length(), end));
			online.put(me[0], c);
			List<String> waiting;
			synchronized (stored) {
				waiting = stored.remove(me[0]);
			}
			if (waiting != null) for (String m : waiting) c.send("TalkRecord" + m);
			if (end < text.length()) receive(text.substring(end), c, me); // a message sent right after
		} else if (text.startsWith("Talk№")) {
			String[] f = text.split("№", -1);
			if (f.length < 5) return;
			int to = Store.num(f[1]);
			String rest = "№" + f[3] + "№" + f[2] + "№" + f[1] + "№" + f[4];
			Conn target = online.get(to);
			if (target != null) {
				try {
					target.send("Talk" + rest);
					return;
				} catch (IOException e) {
					online.remove(to, target);
				}
			}
			synchronized (stored) {
				stored.computeIfAbsent(to, k -> new ArrayList<>()).add(rest);
			}
		}
	}
}
