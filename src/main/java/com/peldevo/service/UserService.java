/*
 * Keeps the current member as JSON under "wywl_user_info_key", following the same save, delete and
 * get pattern as AccountService.
 */
package com.peldevo.service;

import android.content.Context;

import com.peldevo.constans.PreferencesType;
import com.peldevo.entity.User;
import com.google.gson.Gson;

/**
 * 当前登录会员管理
 *
 */
public class UserService {
    private static Gson gson = new Gson();

    /**
     * 保存用户信息
     * @param context
     * @param user
     */
    public static void save(Context context, User user) {
        // A null user is stored as the text "null".
        PreferenceService.instance(context).saveSystemProperties("wywl_user_info_key", gson.toJson(user).toString(), PreferencesType.STRING);
    }

    /**
     * 删除用户信息
     * @param context
     */
    public static void delete(Context context) {
        PreferenceService.instance(context).removeSystemProperties("wywl_user_info_key");
    }

    /**
     * 获取当前用户
     * @param context
     * @return
     */
    public static User get(Context context) {
        // With no stored entry, the default "{}" is returned and cast to String.
        String userStr = (String) PreferenceService.instance(context).getSystemProperties("wywl_user_info_key", "{}", PreferencesType.STRING);

        // "{}" parses to a User with default fields, and a stored "null" parses to null, so only
        // the second case returns null.
        User user = gson.fromJson(userStr, User.class);

        if (null == user) {
            user = null;
        }
        return user;
    }
}
