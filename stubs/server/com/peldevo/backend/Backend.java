// Part of the backend replacement used by the tests and the start command: the app's real backend can't be had,
// so this in-memory server answers in its place. stubs/hosts maps every host name the app calls to 127.0.0.1,
// so one server answers them all and routes by path only.
package com.peldevo.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server: HTTP on {@code backend.http.port} (80) and HTTPS on {@code backend.https.port} (443), both on
 * 127.0.0.1, with the key {@code server} of the JKS keystore {@code server.keystore} (target/server.jks).
 * Each area of endpoints is a class with {@code static void register(Backend b)} that calls {@link #route};
 * the constructor calls them. Handlers run one at a time while holding the {@link Store}'s lock, so they may
 * read and change {@link #store} and {@link #seed} freely.
 */
public class Backend {

	/** Answers one call: the returned object is sent as JSON (use {@link Call#ok}/{@link Call#fail}), or a {@link Call.Raw}. */
	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	private static Backend instance;

	public final Store store = new Store();
	public final Seed seed = Seed.load();
	private final Map<String, Handler> routes = new HashMap<>();
	/** The paths of the requests that carried a credential or personal parameter over plain http, for the tests. */
	public final Set<String> plainCredentials = ConcurrentHashMap.newKeySet();
	private static final String[] CREDENTIALS = { "token", "userId", "password", "pwd", "oldPwd", "bizPwd", "accPwd",
			"mobile", "telNum", "telphone", "cardNo", "certificateNo", "idCard", "idNo", "realName" };

	/** One line per area of endpoints. */
	private Backend() {
		UserApi.register(this);
		AccountApi.register(this);
		RecordsApi.register(this);
		SpreadApi.register(this);
		HomeApi.register(this);
		SysApi.register(this);
		ProfileApi.register(this);
		BankApi.register(this);
		QiniuApi.register(this);
		ProjectApi.register(this);
	}

	/**
	 * Registers the handler of one exact path (for every method); only while the constructor runs. A path may
	 * end in {@code ?action=x}: that handler answers the path with that action, the plain path the others.
	 * {@code //host} registers the handler of every path on that host name.
	 */
	public void route(String path, Handler h) {
		if (routes.put(path, h) != null)
			throw new IllegalStateException("two handlers for " + path);
	}

	/** Starts the server once per JVM; later calls return the same instance. */
	public static synchronized Backend start() {
		if (instance == null) {
			Backend b = new Backend();
			try {
				b.listen();
			} catch (Exception e) {
				throw new IllegalStateException("backend replacement could not start", e);
			}
			instance = b;
		}
		return instance;
	}

	public static void main(String[] args) {
		start();
		// The servers' dispatcher threads keep the JVM running.
		System.out.println("Backend replacement listening on http://127.0.0.1:" + httpPort() + " and https://127.0.0.1:" + httpsPort());
	}

	private static int httpPort() {
		return Integer.getInteger("backend.http.port", 80);
	}

	private static int httpsPort() {
		return Integer.getInteger("backend.https.port", 443);
	}

	private void listen() throws Exception {
		ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		InetAddress local = InetAddress.getByName("127.0.0.1");
		HttpServer http = HttpServer.create(new InetSocketAddress(local, httpPort()), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(local, httpsPort()), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", this::serve);
			s.setExecutor(executor);
			s.start();
		}
	}

	private static SSLContext sslContext() throws Exception {
		String file = System.getProperty("server.keystore", "target/server.jks");
		char[] password = System.getProperty("server.keystore.password", "changeit").toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(file)) {
			ks.load(in, password);
		}
		if (!ks.isKeyEntry("server"))
			throw new IllegalStateException(file + " holds no key 'server'");
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	private void serve(HttpExchange ex) throws IOException {
		try (ex) {
			send(ex, answer(ex));
		}
	}

	private Call.Raw answer(HttpExchange ex) {
		try {
			Call call = new Call(this, ex);
			for (String name : CREDENTIALS)
				if (!(ex instanceof HttpsExchange) && call.param(name) != null)
					plainCredentials.add(call.path);
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			Handler h = routes.getOrDefault("//" + host, routes.getOrDefault(call.path + "?action=" + call.action(), routes.get(call.path)));
			if (h == null)
				return Call.text("not found").status(404);
			Object answer;
			try {
				synchronized (store) {
					answer = h.handle(call);
				}
			} catch (Call.Fail f) {
				answer = call.fail(f.code, f.getMessage());
			}
			return answer instanceof Call.Raw raw ? raw : Call.json(answer);
		} catch (Exception e) {
			System.err.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " failed");
			e.printStackTrace();
			return Call.text(e.toString()).status(500);
		}
	}

	private static void send(HttpExchange ex, Call.Raw raw) throws IOException {
		ex.getResponseHeaders().set("Content-Type", raw.type);
		raw.headers.forEach(ex.getResponseHeaders()::set);
		ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
		ex.getResponseBody().write(raw.body);
	}
}
