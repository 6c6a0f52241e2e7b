package com.telmelia.mepl.consumableissuedonline.DataHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the app's settings and session values as strings in the default shared preferences.
 */
public class DataHandler {
    private SharedPreferences sharedPreferences;

    public DataHandler(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void addData(String key, String value) {
        // apply writes in the background; this preferences object returns the new value at once,
        // but it may not be on disk yet.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key that was never stored, so callers can compare without a null check.
     */
    public String getData(String key) {
        return sharedPreferences.getString(key, "");
    }
}
