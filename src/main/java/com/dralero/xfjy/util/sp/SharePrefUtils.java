/*
 * Keeps the user id, token and first-launch flag in the private "user" preferences file, reached
 * through the application context. Saves use apply, so a read right after a save sees the new
 * value while the disk write happens in the background.
 */
package com.dralero.xfjy.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralero.xfjy.MyApplication;

/**
 * The stored user id, token and first-launch flag.
 */
public class SharePrefUtils {
    private static final String NAME = "user";
    private static final String USER_ID = "user_id";
    private static final String TOKEN = "token";
    private static final String IS_FIRST = "is_first";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserId(String userId) {
        sp().edit().putString(USER_ID, userId).apply();
    }

    public static String getUserId() {
        // Empty string when no id has been saved.
        return sp().getString(USER_ID, "");
    }

    public static void saveToken(String token) {
        sp().edit().putString(TOKEN, token).apply();
    }

    public static String getToken() {
        // Empty string when no token has been saved.
        return sp().getString(TOKEN, "");
    }

    /**
     * True until saveIsFirst(false), i.e. until the guide has been shown.
     */
    public static boolean getIsFirst() {
        // The default of true makes a fresh install read as a first launch.
        return sp().getBoolean(IS_FIRST, true);
    }

    public static void saveIsFirst(boolean isFirst) {
        sp().edit().putBoolean(IS_FIRST, isFirst).apply();
    }
}
