/*
 * Stands in for the app's own servers (the .asmx web service, the update host and the picture
 * hosts) while the app runs in a test JVM: JDK HttpServer on 127.0.0.1 ports 80, 8080 and 8082 and
 * HttpsServer on 443 (key store target/stub.jks), reached through the host names that stubs/hosts
 * maps here (-Djdk.net.hosts.file). The host is ignored; requests are routed on the path:
 *   /service.asmx/<Method>   form POST (or query) fields, answered as .asmx XML by StubService, which
 *                            decodes the fields the app sends as Base64 of UTF-8
 *   /index.asp               the WeChat prepay order of the order host (port 8082), as JSON (StubVip)
 *   .../version.xml          the update document; the apk/db files it names are served by name,
 *                            with Range support (an apk can be held half sent: holdApk)
 *   /<path>.jpg              pictures for the avatar and topic paths the data names
 *   .../upload.aspx          a multipart/form-data file, kept under its file name
 *   /<path>                  the server's web pages that the app opens: stubs/server/pages/<path>
 * Robolectric loads test classes again for each sandbox, so every public method hands over to
 * this class as loaded by the system class loader: one server and one set of data per JVM.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

	private static final int[] HTTP_PORTS = { 80, 8080, 8082 };
	private static final int HTTPS_PORT = 443;
	private static final String SERVICE_PATH = "/service.asmx/";

	private static List<HttpServer> servers;
	private static ExecutorService pool;
	private static StubService service;

	/**
	 * Starts the servers with data fresh from the data file (system property stubs.server.data,
	 * default stubs/server/data.json). Does nothing when they already run.
	 */
	public static void start() {
		if (handOver("start") != NO_HAND_OVER) return;
		synchronized (StubServer.class) {
			if (servers != null) return;
			List<HttpServer> started = new ArrayList<HttpServer>();
			try {
				service = new StubService(new File(System.getProperty("stubs.server.data", "stubs/server/data.json")));
				pool = Executors.newCachedThreadPool(new ThreadFactory() {
					public Thread newThread(Runnable task) {
						Thread thread = new Thread(task, "stub-server");
						thread.setDaemon(true);
						return thread;
					}
				});
				for (int port : HTTP_PORTS) {
					started.add(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
				}
				File keyStore = new File(System.getProperty("stubs.server.keystore", "target/stub.jks"));
				if (keyStore.isFile()) {
					HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 0);
					https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
					started.add(https);
				} else {
					System.err.println("stub server: no key store at " + keyStore + ", https is not served");
				}
				for (HttpServer server : started) {
					server.createContext("/", new HttpHandler() {
						public void handle(HttpExchange exchange) throws IOException {
							serve(exchange);
						}
					});
					server.setExecutor(pool);
					server.start();
				}
				servers = started;
			} catch (Exception e) {
				for (HttpServer server : started) server.stop(0);
				if (pool != null) pool.shutdownNow();
				service = null;
				throw new IllegalStateException("stub server did not start", e);
			}
		}
	}

	/** Stops the servers and drops the data they changed. Does nothing when they don't run. */
	public static void stop() {
		if (handOver("stop") != NO_HAND_OVER) return;
		synchronized (StubServer.class) {
			if (servers == null) return;
			for (HttpServer server : servers) server.stop(0);
			pool.shutdownNow();
			held = false;
			servers = null;
			service = null;
		}
	}

	/** Marks the account as having paid (定制状态 "1" at its next login) or not. Starts the server if needed. */
	public static void setPaid(String mobile, boolean paid) {
		if (handOver("setPaid", mobile, paid) != NO_HAND_OVER) return;
		start();
		service.setPaid(mobile, paid);
	}

	/** A clinic records a dose of the schedule (its name in data.json) given to the baby on the day (yyyy/MM/dd). Starts the server if needed. */
	public static void giveDose(String babyNumber, String vaccine, String day) throws Exception {
		if (handOver("giveDose", babyNumber, vaccine, day) != NO_HAND_OVER) return;
		start();
		service.giveDose(babyNumber, vaccine, day);
	}

	/** The text of the last SMS the server "sent" to this phone (a verification code or a password), or null. */
	public static String lastSms(String mobile) {
		Object handedOver = handOver("lastSms", mobile);
		if (handedOver != NO_HAND_OVER) return (String) handedOver;
		start();
		return service.lastSms(mobile);
	}

	/** Makes the update document name this app version; its apk is made again to match. Starts the server if needed. */
	public static void setVersion(int version) throws Exception {
		if (handOver("setVersion", version) != NO_HAND_OVER) return;
		start();
		service.setVersion(version);
	}

	/** Makes the update document name this version of the vaccine, clinic and city data. Starts the server if needed. */
	public static void setDataVersion(int version) throws Exception {
		if (handOver("setDataVersion", version) != NO_HAND_OVER) return;
		start();
		service.setDataVersion(version);
	}

	/**
	 * While held, an apk is sent up to its middle and the rest waits for the release, so that its
	 * download is still running.
	 */
	public static void holdApk(boolean hold) {
		if (handOver("holdApk", hold) != NO_HAND_OVER) return;
		synchronized (StubServer.class) {
			held = hold;
			StubServer.class.notifyAll();
		}
	}

	private static boolean held;

	private static final Object NO_HAND_OVER = new Object();

	/**
	 * Calls the same method on this class as the system class loader loads it, when that is another
	 * copy of it; returns NO_HAND_OVER when this copy is that one (or there is no other).
	 */
	private static Object handOver(String name, Object... args) {
		Class<?> home;
		try {
			home = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
		} catch (ClassNotFoundException e) {
			return NO_HAND_OVER;
		}
		if (home == StubServer.class) return NO_HAND_OVER;
		try {
			for (Method method : home.getMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == args.length) {
					return method.invoke(null, args);
				}
			}
			throw new IllegalStateException("no method " + name);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static SSLContext sslContext(File keyStoreFile) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("JKS");
		InputStream in = new FileInputStream(keyStoreFile);
		try {
			keyStore.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	private static void serve(HttpExchange exchange) throws IOException {
		try {
			StubService current = service;
			String path = exchange.getRequestURI().getPath();
			if (current == null) {
				send(exchange, 503, "text/plain; charset=utf-8", "stopped".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith(SERVICE_PATH)) {
				String text = current.call(path.substring(SERVICE_PATH.length()), params(exchange));
				if (text == null) {
					send(exchange, 500, "text/plain; charset=utf-8", ("Unknown web method " + path).getBytes(StandardCharsets.UTF_8));
				} else {
					String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">"
							+ escape(text) + "</string>";
					send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.equals("/index.asp")) {
				send(exchange, 200, "application/json; charset=utf-8", current.prepay(params(exchange)).getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/upload.aspx")) {
				upload(exchange, current);
			} else if (path.endsWith("/version.xml")) {
				String host = exchange.getRequestHeaders().getFirst("Host");
				String scheme = exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://";
				String base = scheme + host + path.substring(0, path.lastIndexOf('/') + 1);
				send(exchange, 200, "text/xml; charset=utf-8", current.versionXml(base).getBytes(StandardCharsets.UTF_8));
			} else {
				String name = path.substring(path.lastIndexOf('/') + 1);
				byte[] body = current.file(name);
				String type = "application/octet-stream";
				if (body == null && path.endsWith(".jpg")) {
					body = current.image(path.substring(1, path.length() - 4));
					type = "image/jpeg";
				}
				if (body == null) {
					body = page(path);
					type = path.matches(".*\\.(html?|aspx)") || !name.contains(".") ? "text/html; charset=utf-8" : type;
				}
				if (body == null) {
					send(exchange, 404, "text/plain; charset=utf-8", ("Not found " + path).getBytes(StandardCharsets.UTF_8));
				} else if (name.endsWith(".apk")) {
					sendHeld(exchange, body);
				} else {
					sendRange(exchange, type, body);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/** A web page of the server's, from stubs/server/pages (system property stubs.server.pages), or null. */
	private static byte[] page(String path) throws IOException {
		File root = new File(System.getProperty("stubs.server.pages", "stubs/server/pages")).getCanonicalFile();
		File file = new File(root, path).getCanonicalFile();
		if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) return null;
		return java.nio.file.Files.readAllBytes(file.toPath());
	}

	/** The query and form body fields as sent (StubService decodes the ones the app encodes). */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int read; (read = in.read(buffer)) != -1;) body.write(buffer, 0, read);
		for (String form : new String[] { query, body.toString("UTF-8") }) {
			if (form == null || form.isEmpty()) continue;
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq <= 0) continue;
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	/** Keeps the file of a multipart/form-data POST under the file name it is sent with. */
	private static void upload(HttpExchange exchange, StubService current) throws IOException {
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		java.util.regex.Matcher part = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"[^\\n]*\r\n(?:[^\r\n]+\r\n)*\r\n")
				.matcher(body);
		boolean found = part.find() && type.contains("boundary=");
		int end = found ? body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), part.end()) : -1;
		if (end < 0) {
			send(exchange, 400, "text/plain; charset=utf-8", "no file".getBytes(StandardCharsets.UTF_8));
			return;
		}
		current.upload(new String(part.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
				body.substring(part.end(), end).getBytes(StandardCharsets.ISO_8859_1));
		send(exchange, 200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
	}

	/** value decoded from Base64 of UTF-8, as AppUtils.encryptParam encodes it. */
	static String decode(String value) {
		return new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Sends body, or the part a "Range: bytes=a-b" header asks for (206). */
	private static void sendRange(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range == null || !range.matches("bytes=\\d*-\\d*")) {
			send(exchange, 200, type, body);
			return;
		}
		String[] ends = range.substring(6).split("-", -1);
		int last = body.length - 1;
		int from;
		int to;
		if (ends[0].isEmpty()) {
			from = ends[1].isEmpty() ? 0 : Math.max(0, body.length - Integer.parseInt(ends[1]));
			to = last;
		} else {
			from = Integer.parseInt(ends[0]);
			to = ends[1].isEmpty() ? last : Math.min(last, Integer.parseInt(ends[1]));
		}
		if (from > to) {
			exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
			send(exchange, 416, type, new byte[0]);
			return;
		}
		exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
		byte[] part = new byte[to - from + 1];
		System.arraycopy(body, from, part, 0, part.length);
		send(exchange, 206, type, part);
	}

	/** Sends the apk, waiting at its middle while holdApk holds. */
	private static void sendHeld(HttpExchange exchange, byte[] body) throws IOException, InterruptedException {
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body, 0, body.length / 2);
		out.flush();
		synchronized (StubServer.class) {
			while (held) StubServer.class.wait();
		}
		out.write(body, body.length / 2, body.length - body.length / 2);
		out.close();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		if (exchange.getRequestMethod().equals("HEAD") || body.length == 0) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
