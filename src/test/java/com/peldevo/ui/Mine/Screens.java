package com.peldevo.ui.Mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the profile, bank-card and account tests do as a user: type, click, follow to the next screen; a logged-in user. */
public final class Screens {

	private Screens() {
	}

	public static Store store() {
		return TestBackend.start().store;
	}

	/** A registered user, logged in as LoginActivity leaves one. */
	public static Store.User loggedIn(String mobile) {
		Store.User u = store().register(mobile, "abc123", null);
		User user = new User();
		user.setToken(store().login(mobile));
		user.setTelNum(mobile);
		user.setMobile(mobile);
		UserService.save(RuntimeEnvironment.getApplication(), user);
		return u;
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the view and lets the requests it sends answer. */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		TestBackend.awaitHttp();
	}

	/** The screen that the activity started next must be the given one; it is started with that intent. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(screen, intent).setup().get();
		TestBackend.awaitHttp();
		return next;
	}

	/** Starts the screen as Android does and lets its first requests answer. */
	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		TestBackend.start();
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		TestBackend.awaitHttp();
		return activity;
	}
}
