/*
 * Wraps one named private SharedPreferences file for strings, ints and comma-joined string arrays,
 * plus static int access to the default preferences file. Every write uses commit, which stores
 * synchronously on the calling thread.
 */
package com.veltelio.company.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读写
 */
public class SharedPreferencesHelper {
    private SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        // Returns null when the key is absent.
        return sp.getString(key, null);
    }

    public void putStringValue(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public int getValue(String key) {
        // Returns 0 when the key is absent, which cannot be told apart from a stored 0.
        return sp.getInt(key, 0);
    }

    public void putValue(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * 读取以逗号保存的数组, 没有时返回空数组
     */
    public String[] getSharedPreference(String key) {
        String value = sp.getString(key, "");
        // split drops trailing empty items, so "a,," reads back as ["a"]; a stored "" reads back
        // as an empty array.
        return value.equals("") ? new String[0] : value.split(",");
    }

    /**
     * Joins with commas: {"a","b"} is stored as "a,b". An item containing a comma comes back as
     * two items, and an empty array round-trips to an empty array.
     */
    public void setSharedPreference(String key, String[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(values[i]);
        }
        sp.edit().putString(key, sb.toString()).commit();
    }

    /**
     * 默认 SharedPreferences 中的整数
     */
    public static int getValue(Context context, String key, int defValue) {
        // Reads the app's default preferences file, which is separate from the file named in the
        // constructor.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void putValue(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }
}
