package com.veltelio.company.widget;

import android.util.Log;

/**
 * 调试日志
 */
public class Logs {
    /**
     * One tag for every message.
     */
    private static final String TAG = "veltelio";

    public static void i(String msg) {
        // String.valueOf logs a null message as "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
