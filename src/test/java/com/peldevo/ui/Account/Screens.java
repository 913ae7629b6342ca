package com.peldevo.ui.Account;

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

/** What the account tests do as a user: type, click, follow to the next screen; and a logged-in user. */
final class Screens {

	private Screens() {
	}

	static Store store() {
		return TestBackend.start().store;
	}

	/** A registered user, logged in as LoginActivity leaves one. */
	static Store.User loggedIn(String mobile, String password) {
		Store.User u = store().register(mobile, password, null);
		User user = new User();
		user.setToken(store().login(mobile));
		user.setTelNum(mobile);
		user.setMobile(mobile);
		UserService.save(RuntimeEnvironment.getApplication(), user);
		return u;
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Clicks the view and lets the requests it sends answer. */
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		TestBackend.awaitHttp();
	}

	/** The screen that the activity started next must be the given one; it is started with that intent. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
