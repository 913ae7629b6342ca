package com.peldevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests do as a user: type, click, follow to the next screen; and a logged-in user. */
public class Screens {

	protected Screens() {
	}

	public static Store store() {
		return TestBackend.start().store;
	}

	/** A registered user, logged in as LoginActivity leaves one. */
	public static Store.User loggedIn(String mobile, String password) {
		Store.User u = store().register(mobile, password, null);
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

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Clicks the view and lets the requests it sends answer. */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		TestBackend.awaitHttp();
	}

	/** The screen that the activity started next must be the given one; it is started with that intent and loaded. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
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
