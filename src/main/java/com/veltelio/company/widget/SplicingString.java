package com.veltelio.company.widget;

import android.content.Context;

/**
 * Helpers for comma-separated lists and for string resources with format arguments.
 */
public class SplicingString {

    /**
     * 字符串拼接
     */
    public static String add(String s, String string) {
        // A null or empty list yields just the new item, with no leading comma; e.g. add("a", "b")
        // gives "a,b".
        if (s == null || s.equals("")) {
            return string;
        } else {
            return s + "," + string;
        }
    }

    /**
     * 字符串去除
     */
    public static String remove(String s, String string) {
        // Drops the first item equal to string, so "201,2" minus "2" gives "201" and "3,1,12"
        // minus "1" gives "3,12" (a text replace would have missed or cut into other items).
        java.util.List<String> items = new java.util.ArrayList<String>(java.util.Arrays.asList(s.split(",")));
        items.remove(string);
        return android.text.TextUtils.join(",", items);
    }

    /**
     * 字符串指定位置替换
     */
    public static String replaceIndex(int index, String res, String str) {
        // Replaces one character; index must be 0 to length-1 or substring throws. For example,
        // (1, "abc", "X") gives "aXc".
        return res.substring(0, index) + str + res.substring(index + 1);
    }


    /**
     * 字符串指定位置格式化, string
     */
    public static String splicingFormat(Context context, int id, String str) {
        String format = context.getResources().getString(id);
        return String.format(format, str);
    }

    /**
     * 字符串指定位置格式化, int
     */
    public static String splicingFormat(Context context, int id, int str) {
        String format = context.getResources().getString(id);
        return String.format(format, str);
    }

    /**
     * 字符串指定位置格式化, float
     */
    public static String splicingFormat(Context context, int id, float str) {
        String format = context.getResources().getString(id);
        return String.format(format, str);
    }
}
