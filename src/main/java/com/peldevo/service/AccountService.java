/*
 * Stores the login account as JSON in preferences under the key "login_account_key". save
 * serializes with Gson, delete removes the key, and get parses whatever is stored.
 */
package com.peldevo.service;

import android.content.Context;

import com.peldevo.constans.PreferencesType;
import com.peldevo.entity.AccountData;
import com.google.gson.Gson;

/**
 * 账号管理
 */
public class AccountService {
    /**
     * One shared Gson instance is used for both serializing and parsing.
     */
    private static Gson gson = new Gson();

    /**
     * 保存账号信息
     *
     * @param context
     * @param accountData
     */
    public static void save(Context context, AccountData accountData) {
        // Gson writes a null accountData as the text "null", which get later parses back to null.
        PreferenceService.instance(context).saveSystemProperties(
                "login_account_key", gson.toJson(accountData).toString(),
                PreferencesType.STRING);
    }

    /**
     * 删除账号信息
     *
     * @param context
     */
    public static void delete(Context context) {
        PreferenceService.instance(context).removeSystemProperties(
                "login_account_key");
    }

    /**
     * 获取账号
     *
     * @param context
     * @return
     */
    public static AccountData get(Context context) {
        // When nothing is saved, the default "{}" is read; the cast assumes the stored value is a
        // String.
        String userStr = (String) PreferenceService.instance(context)
                .getSystemProperties("login_account_key", "{}",
                        PreferencesType.STRING);

        // Parsing "{}" gives an AccountData with all fields at their defaults, not null, so an
        // empty result does not mean null here.
        AccountData accountData = gson.fromJson(userStr, AccountData.class);

        if (accountData == null) {
            accountData = null;
        }
        return accountData;
    }
}
