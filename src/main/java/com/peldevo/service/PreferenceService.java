/*
 * Stores and reads string preferences in one private file named system_properties. instance builds
 * a new wrapper on each call, but every wrapper opens the same file, so a value saved through one
 * is read through another. Each write commits at once.
 */
package com.peldevo.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevo.constans.PreferencesType;

/**
 * 偏好设置存取
 */
public class PreferenceService {
    private final SharedPreferences preferences;

    /**
     * The application context is used so the wrapper never holds an Activity.
     */
    private PreferenceService(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("system_properties", Context.MODE_PRIVATE);
    }

    public static PreferenceService instance(Context context) {
        return new PreferenceService(context);
    }

    /**
     * 保存
     */
    public void saveSystemProperties(String key, Object value, PreferencesType type) {
        // value must be a String or null, since it is cast before putString; commit writes
        // synchronously.
        preferences.edit().putString(key, (String) value).commit();
    }

    /**
     * 读取，没有时返回 defaultValue
     */
    public Object getSystemProperties(String key, Object defaultValue, PreferencesType type) {
        // defaultValue is cast the same way and is returned when the key is absent.
        return preferences.getString(key, (String) defaultValue);
    }

    /**
     * 删除
     */
    public void removeSystemProperties(String key) {
        preferences.edit().remove(key).commit();
    }
}
