// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the version check with its installation package, and the pictures the seed names.
package com.peldevo.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * {@code /sys/getAndroidVersion.htm}: the newest version from the seed's {@code version} (version, mold, upgradeUrl,
 * content); the package at the path of its {@code upgradeUrl}; and each picture the seed names on
 * {@code img.app.example}, a small PNG of one colour made from its name.
 */
final class SysApi {

	static final String IMAGE_HOST = "img.app.example";

	private SysApi() {
	}

	static void register(Backend b) {
		b.route("/sys/getAndroidVersion.htm", call -> call.ok(call.seed().version));
		b.route(URI.create(b.seed.version.upgradeUrl).getPath(), SysApi::download);
		List<Seed.Link> links = new ArrayList<>();
		for (List<Seed.Link> list : List.of(b.seed.splash, b.seed.banners, b.seed.notices, b.seed.intros, b.seed.finds))
			links.addAll(list);
		for (Seed.Link link : links) {
			URI uri = link.imagePath.isEmpty() ? null : URI.create(link.imagePath);
			if (uri != null && IMAGE_HOST.equals(uri.getHost()))
				b.route(uri.getPath(), call -> new Call.Raw("image/png", png(call.path)));
		}
	}

	/** The installation package of the seed's version: an archive that names the version. */
	static Call.Raw download(Call call) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(call.seed().version.version.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return new Call.Raw("application/vnd.android.package-archive", bytes.toByteArray());
	}

	/** A 64 x 64 PNG of one colour, the same for the same name. */
	static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 64; y++)
				image.setRGB(x, y, color.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
