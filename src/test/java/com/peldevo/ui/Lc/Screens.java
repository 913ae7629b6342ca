package com.peldevo.ui.Lc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldevo.TestBackend;
import com.peldevo.backend.Seed;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;

import java.math.BigDecimal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the Lc tests do as a user; users and projects of the backend replacement. */
final class Screens {

	private Screens() {
	}

	static Store store() {
		return TestBackend.start().store;
	}

	static Seed.Project project(long subjId) {
		return TestBackend.start().seed.project(subjId);
	}

	/** A registered user, logged in as LoginActivity leaves one, with a trade password, real name and balance. */
	static Store.User investor(String mobile, String balance) {
		Store.User u = store().register(mobile, "abc123", null);
		User user = new User();
		user.setToken(store().login(mobile));
		user.setTelNum(mobile);
		user.setMobile(mobile);
		UserService.save(RuntimeEnvironment.getApplication(), user);
		u.bizPwd = "123456";
		u.realStatus = "1";
		u.balance = new BigDecimal(balance);
		return u;
	}

	static Store.Coupon coupon(Store.User u, String value, String limitCycle, String limitMoney) {
		Store.Coupon c = new Store.Coupon();
		c.id = String.valueOf(store().nextId());
		c.value = value;
		c.limitCycle = limitCycle;
		c.limitMoney = limitMoney;
		c.validTime = "2020-01-01";
		c.invalidTime = "2099-12-31";
		u.coupons.add(c);
		return c;
	}

	/** The project's detail screen, loaded. */
	static ProjectDetailsActivity detail(long subjId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("_ID", subjId);
		ProjectDetailsActivity detail = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
		TestBackend.awaitHttp();
		return detail;
	}

	/** From the project's detail screen, "buy" to the invest screen, loaded. */
	static InvestActivity invest(long subjId) {
		ProjectDetailsActivity detail = detail(subjId);
		click(detail, R.id.tv_detail_buy);
		return next(detail, InvestActivity.class);
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Clicks the view and lets the requests it sends answer. */
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		TestBackend.awaitHttp();
	}

	/** The screen that the activity started next must be the given one; it is started with that intent and loaded. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		TestBackend.awaitHttp();
		return activity;
	}
}
