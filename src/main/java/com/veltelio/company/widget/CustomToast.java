/*
 * Static helpers that show a toast at once: short or long from a string resource or a text, plus a
 * short toast centered on screen.
 */
package com.veltelio.company.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示框
 */
public class CustomToast {

    public static void newToastShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void newToastShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void newToastLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void newToastLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void newToastCenter(Context context, int resId) {
        // Resolves the resource to text so both centered variants share one body that adjusts the
        // Toast before show().
        newToastCenter(context, context.getString(resId));
    }

    public static void newToastCenter(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // CENTER gravity with zero offsets replaces the default position near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
