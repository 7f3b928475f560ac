// Stand-in for the BPM server, written for this project: HTTP, HTTPS and FTP listeners.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.FileSystemEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * Listens on 127.0.0.1: 80 (HTTP), 443 (HTTPS, key from the file named by javax.net.ssl.trustStore)
 * and 21 (FTP, files kept in memory). Bpm computes the answers.
 */
public final class BpmServer {
	static final InetAddress LOOP = InetAddress.getLoopbackAddress();
	static final UnixFakeFileSystem FILES = new UnixFakeFileSystem();
	private static HttpServer http, https;
	private static FakeFtpServer ftp;
	private static ExecutorService pool;
	private static final List<String> PLAIN = new CopyOnWriteArrayList<>();

	static {
		FILES.add(new DirectoryEntry("/" + Seed.FTP_DIR));
	}

	/**
	 * A document: number, form, creator's UID ("" for a seeded record), status, values by field
	 * name, child rows by child form, and its moves (see Bpm.move).
	 */
	public static final class Doc {
		public final String tid, type, uid;
		public volatile String status;
		public final Map<String, String> values = new LinkedHashMap<>();
		public final Map<String, List<Map<String, String>>> children = new LinkedHashMap<>();
		public final List<String[]> trail = new CopyOnWriteArrayList<>();
		final long created = System.currentTimeMillis();
		volatile long updated = created;

		Doc(String tid, String type, String uid, String status) {
			this.tid = tid;
			this.type = type;
			this.uid = uid;
			this.status = status;
		}
	}

	public static synchronized void start() {
		if (http != null)
			return;
		try {
			pool = Executors.newCachedThreadPool();
			http = HttpServer.create(new InetSocketAddress(LOOP, 80), 0);
			HttpsServer tls = HttpsServer.create(new InetSocketAddress(LOOP, 443), 0);
			tls.setHttpsConfigurator(new HttpsConfigurator(tls()));
			https = tls;
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.createContext("/", BpmServer::handle);
				s.setExecutor(pool);
				s.start();
			}
			ftp = new FakeFtpServer() {
				{
					serverSocketFactory = port -> new ServerSocket(port, 50, LOOP);
				}
			};
			ftp.setServerControlPort(21);
			ftp.setFileSystem(FILES);
			ftp.addUserAccount(new UserAccount(Seed.FTP_USER, Seed.FTP_PASS, "/"));
			ftp.start();
		} catch (Exception e) {
			stop();
			throw new IllegalStateException(e);
		}
	}

	public static synchronized void stop() {
		if (http != null)
			http.stop(0);
		if (https != null)
			https.stop(0);
		if (ftp != null)
			ftp.stop();
		if (pool != null)
			pool.shutdownNow();
		http = https = null;
		ftp = null;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	/** The documents the server holds: the seeded master records, then what the app submitted. */
	public static List<Doc> documents() {
		return Collections.unmodifiableList(Bpm.DOCS);
	}

	/** The positions PushGPSData received, oldest first, each by lower-case parameter name. */
	public static List<Map<String, String>> gps() {
		synchronized (Bpm.class) {
			return new ArrayList<>(Bpm.GPS);
		}
	}

	/** A user's current password, by login name; null for an unknown login. */
	public static String password(String login) {
		String[] u = Bpm.user(1, login);
		return u == null ? null : Bpm.PASSWORDS.get(u[0]);
	}

	/** The service calls that came over plain HTTP, by name. */
	public static List<String> plain() {
		return new ArrayList<>(PLAIN);
	}

	/** Files uploaded by FTP, by path ("106/photo.jpg"). */
	public static Map<String, byte[]> uploads() {
		Map<String, byte[]> m = new TreeMap<>();
		collect("/", m);
		return m;
	}

	private static void collect(String dir, Map<String, byte[]> m) {
		for (Object o : FILES.listFiles(dir)) {
			FileSystemEntry e = (FileSystemEntry) o;
			if (e.isDirectory())
				collect(e.getPath(), m);
			else
				try (InputStream in = ((FileEntry) e).createInputStream()) {
					m.put(e.getPath().substring(1), in.readAllBytes());
				} catch (IOException x) {
					throw new IllegalStateException(x);
				}
		}
	}

	private static SSLContext tls() throws Exception {
		char[] pw = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			ks.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(kmf.getKeyManagers(), null, null);
		return c;
	}

	private static void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] out = null;
		String type = "text/xml; charset=utf-8";
		if (path.contains(".svc/")) {
			if (!(x instanceof HttpsExchange))
				PLAIN.add(name);
			String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String xml = Bpm.answer(name, query(x.getRequestURI().getRawQuery()), body);
			if (xml != null)
				out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/images/m") && Bpm.image(name.substring(1))) {
			out = png(name);
			type = "image/png";
		} else if (path.startsWith("/docs/")) {
			for (Map.Entry<String, byte[]> e : uploads().entrySet())
				if (e.getKey().endsWith("/" + name))
					out = e.getValue();
			type = "application/octet-stream";
		}
		int code = out == null ? 404 : 200;
		if (out == null)
			out = "<Error>Not found or not allowed</Error>".getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	/** Query parameters by lower-case name; a stray "?" before a name is dropped. */
	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String p : raw.split("&")) {
				int i = p.indexOf('=');
				if (i > 0)
					q.put(decode(p.substring(0, i)).replace("?", "").toLowerCase(), decode(p.substring(i + 1)));
			}
		return q;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** A menu icon: a disc whose colour follows the image name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(name.hashCode() & 0xFFFFFF));
		g.fillOval(4, 4, 40, 40);
		g.dispose();
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(img, "png", o);
		return o.toByteArray();
	}
}
