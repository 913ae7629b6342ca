package com.peldevo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.peldevo.backend.Backend;

/** Starts the backend replacement once per JVM and lets the app's HTTP callbacks run. */
public final class TestBackend {

	private TestBackend() {
	}

	public static Backend start() {
		return Backend.start();
	}

	/** Runs the main looper until every request the app sent has been answered and its callback has run. */
	public static void awaitHttp() {
		long deadline = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (HttpUtils.pending() == 0) {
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
