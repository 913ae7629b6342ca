// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// one request to it, and the helpers that build its answer.
package com.peldevo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request. Parameters come from the query string and, for every method, from an
 * {@code application/x-www-form-urlencoded} body (UTF-8; a repeated key: the last wins, so the body wins).
 * Answers: {@code .htm} paths use {@code {"code","message","data"}} ("200" = ok), every other path
 * {@code {"success","code","resultMsg","data"}}; all keys are always present.
 */
public class Call {

	public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	static final String TOKEN_MESSAGE = "登录已失效，请重新登录";

	public final String method;
	public final String path;
	private final Backend backend;
	private final HttpExchange exchange;
	private final byte[] body;
	private final Map<String, String> params = new HashMap<>();

	Call(Backend backend, HttpExchange exchange) throws IOException {
		this.backend = backend;
		this.exchange = exchange;
		method = exchange.getRequestMethod();
		path = exchange.getRequestURI().getPath();
		try (InputStream in = exchange.getRequestBody()) {
			body = in.readAllBytes();
		}
		parse(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded"))
			parse(new String(body, StandardCharsets.UTF_8));
	}

	private void parse(String form) {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** The parameter's value, "" when sent without one, null when not sent. */
	public String param(String name) {
		return params.get(name);
	}

	public String action() {
		return param("action");
	}

	/** The raw request body (for bodies that are not forms, such as a multipart upload). */
	public byte[] body() {
		return body;
	}

	public HttpExchange exchange() {
		return exchange;
	}

	public Store store() {
		return backend.store;
	}

	public Seed seed() {
		return backend.seed;
	}

	private boolean htm() {
		return path.endsWith(".htm");
	}

	/** The user that the {@code token} parameter belongs to; otherwise the call ends with the "token not valid" answer. */
	public Store.User user() {
		Store.User u = store().byToken(param("token"));
		if (u == null)
			throw new Fail(htm() ? "1017" : "9900", TOKEN_MESSAGE);
		return u;
	}

	public Object ok(Object data) {
		return ok(data, "");
	}

	public Object ok(Object data, String message) {
		return htm() ? new HtmAnswer("200", message, data) : new JsonAnswer(true, "0", message, data);
	}

	public Object fail(String code, String message) {
		return htm() ? new HtmAnswer(code, message, null) : new JsonAnswer(false, code, message, null);
	}

	record JsonAnswer(boolean success, String code, String resultMsg, Object data) {
	}

	record HtmAnswer(String code, String message, Object data) {
	}

	/** Thrown anywhere in a handler: the call answers {@link #fail}(code, message). */
	public static class Fail extends RuntimeException {
		public final String code;

		public Fail(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** Money as the app reads it: a string with two decimals. */
	public static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** An answer sent as it is: status, content type, extra headers and bytes. */
	public static class Raw {
		int status = 200;
		final String type;
		final byte[] body;
		final Map<String, String> headers = new LinkedHashMap<>();

		public Raw(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}

		public Raw status(int status) {
			this.status = status;
			return this;
		}

		public Raw header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	/** Any object as a JSON answer without an envelope (add headers with {@link Raw#header}). */
	public static Raw json(Object answer) {
		return new Raw("application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	public static Raw text(String text) {
		return new Raw("text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}
}
