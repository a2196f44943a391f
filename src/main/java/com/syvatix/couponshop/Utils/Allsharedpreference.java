package com.syvatix.couponshop.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and clearing on the app's preferences file (Constants.PREF_NAME), the same file that
 * SharedPrefsData writes.
 */
public class Allsharedpreference {
    private final SharedPreferences preferences;

    public Allsharedpreference(Context context) {
        preferences = context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setShared_Booleen(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getShared_Booleen(String key) {
        return preferences.getBoolean(key, false);
    }

    public void clearAllSharedPreferences() {
        preferences.edit().clear().apply();
    }
}
