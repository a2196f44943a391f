package com.syvatix.couponshop.Utils;

import android.content.Context;

/**
 * Reads and writes string values in a named SharedPreferences file. A missing key reads as "".
 */
public class SharedPrefsData {
    public static String getString(Context context, String key, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value, String prefName) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
