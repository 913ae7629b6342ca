/*
 * Checks the update check against the backend replacement's version record. When the seeded
 * version is unchanged, a toast says the app is current and no dialog opens. When the version is
 * set to a newer one, a dialog names it, also when that version has fewer dot-separated parts.
 * Each test changes the version under the store's lock and restores the old value in finally, so
 * later tests see the seeded one.
 */
package com.peldevo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Backend;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(AppTestRunner.class)
public class UpdateAppsycnTaskTest {

	/** Runs the main looper until the condition holds: the check asks from a thread of its own. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// waitFor fails after 20 seconds of wall-clock time.
		long deadline = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling the main looper lets callbacks posted from the check's thread run before the
			// condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	@Test
	public void tellsANewerVersionFromTheSameOne() throws Exception {
		Backend backend = TestBackend.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// Constructing the task is enough to start the check; the test keeps no reference to it.
		new UpdateAppsycnTask(activity, 1);
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowDialog.getLatestDialog());

		String installed = backend.seed.version.version;
		// The change is made while holding the store's lock, so it does not interleave with other
		// code that synchronizes on it.
		synchronized (backend.store) {
			backend.seed.version.version = "1.9.2";
		}
		try {
			new UpdateAppsycnTask(activity, 1);
			waitFor(() -> ShadowDialog.getLatestDialog() != null);
			Dialog notice = ShadowDialog.getLatestDialog();
			assertTrue(notice.isShowing());
			// The dialog text is a fixed phrase followed by the new version string.
			assertEquals("发现吾游吾旅新版本1.9.2", ((TextView) notice.findViewById(R.id.tvContent)).getText().toString());
		} finally {
			synchronized (backend.store) {
				backend.seed.version.version = installed;
			}
		}
	}

	@Test
	public void offersANewerVersionWithFewerParts() throws Exception {
		Backend backend = TestBackend.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String installed = backend.seed.version.version;
		synchronized (backend.store) {
			backend.seed.version.version = "2.0";
		}
		try {
			new UpdateAppsycnTask(activity, 1);
			// Either a dialog or a toast ends the wait, so a wrong "up to date" answer also stops
			// it and the next assertion catches it.
			waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
			// When "2.0" counts as newer, no toast is shown.
			assertNull(ShadowToast.getTextOfLatestToast());
			assertEquals("发现吾游吾旅新版本2.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
		} finally {
			synchronized (backend.store) {
				backend.seed.version.version = installed;
			}
		}
	}
}
