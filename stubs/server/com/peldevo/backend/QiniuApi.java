// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the upload token, and in place of the Qiniu cloud storage that the app's Qiniu SDK calls: its zone query,
// its form upload, and the image host that serves what was uploaded.
package com.peldevo.backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Upload tokens are Qiniu's: {@code AK:urlsafe-base64(HMAC-SHA1(SK, policy)):policy}, the policy being the
 * urlsafe Base64 of {@code {"scope":bucket,"deadline":seconds}}; the secret key is made anew for each server, so
 * the upload accepts only tokens this server issued. The zone query ({@code uc.qbox.me/v2/query}) names upload
 * hosts of stubs/hosts; an upload stores the file under its key and answers as Qiniu does (an {@code X-Reqid}
 * header, {@code {"hash","key"}}); {@code http://img.app.example/<key>} serves it.
 */
final class QiniuApi {

	static final String ACCESS_KEY = "app-access-key";
	static final String BUCKET = "app-images";
	static final String IMAGE_HOST = "img.app.example";
	/** The upload hosts the zone query names, in Qiniu's zone answer's order: acc, src, old_acc, old_src. */
	static final List<String> UP_HOSTS = List.of("upload.qiniup.com", "up.qiniup.com", "upload.qbox.me", "up.qbox.me");

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final byte[] SECRET_KEY = new byte[20];
	static {
		RANDOM.nextBytes(SECRET_KEY);
	}

	private QiniuApi() {
	}

	static void register(Backend b) {
		b.route("/sys/getQnUploadToken.htm", QiniuApi::uploadToken);
		b.route("/v2/query", QiniuApi::zone);
		for (String host : UP_HOSTS)
			b.route("//" + host, QiniuApi::upload);
		b.route("//" + IMAGE_HOST, QiniuApi::image);
	}

	/** A token for the bucket, valid for an hour. */
	static Object uploadToken(Call call) {
		long deadline = System.currentTimeMillis() / 1000 + 3600;
		String policy = base64(("{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
		return call.ok(ACCESS_KEY + ":" + sign(policy) + ":" + policy);
	}

	static Object zone(Call call) {
		if (!ACCESS_KEY.equals(call.param("ak")) || !BUCKET.equals(call.param("bucket")))
			return error(631, "no such bucket");
		Map<String, Object> up = new HashMap<>();
		String[] kinds = { "acc", "src", "old_acc", "old_src" };
		for (int i = 0; i < kinds.length; i++)
			up.put(kinds[i], Map.of("main", List.of(UP_HOSTS.get(i))));
		return reply(200, Map.of("ttl", 86400, "up", up));
	}

	/** Qiniu's form upload: multipart fields token, key, file and (optional) crc32. */
	static Object upload(Call call) throws IOException {
		if (!"POST".equals(call.method))
			return error(405, "only allow POST method");
		Map<String, byte[]> form = multipart(call);
		String token = text(form.get("token"));
		if (!issued(token))
			return error(401, "bad token");
		if (deadline(token) < System.currentTimeMillis() / 1000)
			return error(401, "expired token");
		byte[] file = form.get("file");
		String key = text(form.get("key"));
		if (file == null || key == null)
			return error(400, "file or key is missing");
		if (form.containsKey("crc32")) {
			CRC32 crc = new CRC32();
			crc.update(file);
			if (!String.valueOf(crc.getValue()).equals(text(form.get("crc32"))))
				return error(406, "crc32 not match");
		}
		call.store().uploads.put(key, file);
		return reply(200, Map.of("hash", etag(file), "key", key));
	}

	/** An uploaded file, by its key. */
	static Object image(Call call) throws IOException {
		byte[] file = call.store().uploads.get(call.path.substring(1));
		if (file == null)
			return Call.text("not found").status(404);
		String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
		return new Call.Raw(type != null ? type : "application/octet-stream", file);
	}

	private static Call.Raw reply(int status, Object body) {
		byte[] id = new byte[12];
		RANDOM.nextBytes(id);
		return Call.json(body).status(status).header("X-Reqid", base64(id));
	}

	private static Call.Raw error(int status, String message) {
		return reply(status, Map.of("error", message));
	}

	private static boolean issued(String token) {
		String[] parts = token == null ? new String[0] : token.split(":");
		return parts.length == 3 && ACCESS_KEY.equals(parts[0]) && sign(parts[2]).equals(parts[1]);
	}

	private static long deadline(String token) {
		Matcher m = Pattern.compile("\"deadline\":(\\d+)").matcher(text(Base64.getUrlDecoder().decode(token.split(":")[2])));
		return m.find() ? Long.parseLong(m.group(1)) : 0;
	}

	private static String sign(String policy) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
			return base64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Qiniu's hash of a file: the SHA-1 of a file up to 4 MB, else of its 4 MB blocks' SHA-1s, behind a prefix byte. */
	static String etag(byte[] file) {
		try {
			int block = 4 << 20;
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			if (file.length <= block)
				return base64(concat((byte) 0x16, sha1.digest(file)));
			ByteArrayOutputStream blocks = new ByteArrayOutputStream();
			for (int at = 0; at < file.length; at += block)
				blocks.write(sha1.digest(Arrays.copyOfRange(file, at, Math.min(file.length, at + block))));
			return base64(concat((byte) 0x96, sha1.digest(blocks.toByteArray())));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] concat(byte first, byte[] rest) {
		byte[] all = new byte[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return all;
	}

	private static String base64(byte[] bytes) {
		return Base64.getUrlEncoder().encodeToString(bytes);
	}

	private static String text(byte[] bytes) {
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	/** The parts of a multipart/form-data body by field name. */
	private static Map<String, byte[]> multipart(Call call) {
		Map<String, byte[]> form = new HashMap<>();
		String type = call.exchange().getRequestHeaders().getFirst("Content-Type");
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if (!b.find())
			return form;
		byte[] body = call.body();
		byte[] delimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		// The first delimiter has no line break before it.
		int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
		while (at >= 0) {
			int start = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), at) + 2;
			int end = indexOf(body, delimiter, start);
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (start < 2 || end < 0 || headersEnd < 0 || headersEnd > end)
				break;
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (name.find())
				form.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, end));
			at = end + 2;
		}
		return form;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
