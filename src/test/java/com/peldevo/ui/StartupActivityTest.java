/*
 * Robolectric tests of the splash screen: which screen it opens and after how much looper time,
 * how it treats a saved login the backend no longer accepts, and how often it asks again for
 * storage after the user comes back from the settings. installed starts the test backend and
 * grants storage before each test; launch runs the splash until it finishes and stored saves a
 * logged-in user into UserService.
 */
package com.peldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class StartupActivityTest {

	@Before
	public void installed() {
		TestBackend.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Launches the splash, lets its requests answer and its timers run for the given time; returns what it opened. */
	private static Intent launch(long millis) {
		StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
		TestBackend.awaitHttp();
		// Moves the looper clock on by millis, running the posts due within that time.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private static User stored(String mobile, String token) {
		User user = new User();
		user.setTelNum(mobile);
		user.setMobile(mobile);
		user.setToken(token);
		UserService.save(RuntimeEnvironment.getApplication(), user);
		return user;
	}

	@Test
	public void theFirstRunShowsTheGuideWhoseLastPageOpensHome() {
		Store store = TestBackend.start().store;
		Store.User u = store.register("13900000701", "abc123", null);
		// The store's flag is copied into the saved user, which the assertion on isHasBuyNew
		// checks.
		u.isBuyNew = true;
		stored("13900000701", store.login("13900000701"));

		// No isFirstIn flag is saved yet, so the first run opens the guide.
		Intent guide = launch(500);
		assertEquals(WelComeGuideActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(UserService.get(RuntimeEnvironment.getApplication()).isHasBuyNew());

		Activity activity = Robolectric.buildActivity(WelComeGuideActivity.class, guide).setup().get();
		View skip = activity.findViewById(R.id.tvtiaoguo);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// Three pages; skip stays hidden until the last one, index 2.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, skip.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, skip.getVisibility());
		skip.performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Skipping saves isFirstIn as false; the next test writes that flag directly to act as a
		// later run.
		assertFalse(activity.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
	}

	@Test
	public void laterRunsOpenHomeAndForgetAUserWhoseLoginExpired() {
		// commit writes the flag before the splash reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		// A token the store never issued, so the backend refuses it.
		stored("13900000702", "expired-token");

		StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		// The refused login is cleared from the saved user.
		assertNull(UserService.get(splash).getTelNum());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// Home is not opened after 500 ms but is after 1000 ms, so the delay on a later run lies
		// between them.
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void comingBackFromTheSettingsAsksForTheStorageOnlyOnce() {
		// Overrides the grant made in installed.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
		StartupActivity splash = controller.get();
		TestBackend.awaitHttp();
		String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		// Delivers a refusal for request code 12 directly, as the user would through the system
		// dialog.
		splash.onRequestPermissionsResult(12, storage, new int[]{PackageManager.PERMISSION_DENIED});
		// The refusal shows a popup; its rltGo button is taken here as going to the settings.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rltGo).performClick();
		// Kept to compare by identity: a new request is a new object.
		ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();

		// Back from the settings, still without the permission: asked again, once.
		controller.pause().stop().restart().start().resume();
		TestBackend.awaitHttp();
		ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
		// Still refused on return, so the permission was requested again.
		assertNotSame(asked, again);
		// A plain pause and resume asks nothing more: the last request is the same object.
		controller.pause().resume();
		TestBackend.awaitHttp();
		assertSame(again, shadowOf(splash).getLastRequestedPermission());
	}
}
