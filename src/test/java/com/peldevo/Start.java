package com.peldevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README): starts the backend replacement, installs the app as Android does (the manifest's
 * permissions granted), launches its launcher activity and follows it, screen by screen, while its timers run and
 * its requests answer; it prints each activity it shows and saves a screenshot of each as target/start-N-Name.png.
 * It stops at a screen that opens no other by itself. {@code -DisFirstIn=false} starts as a later launch does,
 * after the guide has been seen. Not a test: it runs only when named ({@code mvn -q test -Dtest=Start}).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	/** How long, on the app's clock, a screen may stay before it counts as the one it stops at. */
	private static final Duration SETTLE = Duration.ofSeconds(3);
	private static final Duration STEP = Duration.ofMillis(100);

	@Test
	public void start() throws Exception {
		TestBackend.start();
		Application app = RuntimeEnvironment.getApplication();
		String[] permissions = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(permissions);
		if ("false".equals(System.getProperty("isFirstIn"))) {
			app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		}

		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int n = 1; intent != null; n++) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
			Activity activity = controller.get();
			intent = run(activity);
			File png = new File("target", "start-" + n + "-" + screen.getSimpleName() + ".png");
			screenshot(activity, png);
			System.out.println("Screen " + n + ": " + screen.getName() + "  (" + png + ")");
			if (activity.isFinishing()) {
				controller.pause().stop().destroy();
			} else if (intent != null) {
				controller.pause().stop();
			}
		}
	}

	/** Runs the screen's clock and requests until it opens another (returned) or has settled (null). */
	private static Intent run(Activity activity) throws InterruptedException {
		for (Duration t = Duration.ZERO; t.compareTo(SETTLE) < 0; t = t.plus(STEP)) {
			ShadowLooper.idleMainLooper(STEP.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
			TestBackend.awaitHttp();
			// The clock runs as fast as real time, so that images arrive (on the image loader's threads) as they would.
			Thread.sleep(STEP.toMillis());
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return next;
			}
		}
		return null;
	}

	private static void screenshot(Activity activity, File png) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
