/*
 * A process-wide Application that stores itself in a static field when created and initialises the
 * global image loader that the adapters reach through ImageLoader.getInstance. It keeps the
 * registered activities for exit. login clears the stored user and the cookie session before
 * opening the login screen.
 */
package com.peldevo.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.peldevo.service.UserService;
import com.peldevo.ui.Account.LoginActivity;
import com.peldevo.ui.Account.MyCookieStore;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用：记下打开的界面，退出时一并关闭；登录失效时转到登录
 */
public class ConfigApplication extends Application {
	private static ConfigApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static ConfigApplication getInstanse() {
		return instance;
	}

	/**
	 * Valid only after onCreate has set instance; a call made before that throws
	 * NullPointerException.
	 */
	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭所有还开着的界面
	 */
	public void exit() {
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}

	/**
	 * 忘掉当前用户与会话，打开登录界面
	 */
	public void login(Context context) {
		UserService.delete(context);
		MyCookieStore.cookieStore = null;
		MyCookieStore.SESSIONID = null;
		Intent intent = new Intent(context, LoginActivity.class);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
