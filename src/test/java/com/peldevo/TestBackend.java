package com.peldevo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.peldevo.backend.Backend;

import java.util.Set;

/** Starts the backend replacement once per JVM and lets the app's HTTP callbacks run. */
public final class TestBackend {

	private TestBackend() {
	}

	public static Backend start() {
		return Backend.start();
	}

	/**
	 * Runs the main looper until every request the app sent has been answered and its callback has run; fails
	 * when a credential or personal datum reached the backend over plain http.
	 */
	public static void awaitHttp() {
		long deadline = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (HttpUtils.pending() == 0) {
				Set<String> plain = start().plainCredentials;
				if (!plain.isEmpty()) {
					String paths = plain.toString();
					plain.clear();
					fail("credentials sent over plain http to " + paths);
				}
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("HTTP callbacks still pending");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
