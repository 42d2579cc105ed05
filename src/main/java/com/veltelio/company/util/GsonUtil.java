/*
 * Wraps Gson to turn objects into JSON and to turn JSON text or org.json objects back into typed
 * values, creating a fresh Gson on each call. The overloads differ in failure handling: only
 * fromJson with a String and a Class swallows parse errors and returns null, while the others let
 * exceptions propagate.
 */
package com.veltelio.company.util;

import com.google.gson.Gson;
import com.veltelio.company.widget.Logs;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {

    private GsonUtil() {
    }

    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String str, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(str, type);
    }

    public static <T> T fromJson(String str, Class<T> type) {
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(str, type);
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return result;
    }

    public static <T> T fromJson(JSONObject json, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), type);
    }

    public static <T> T fromJson(JSONObject json, Type type)
            throws JSONException {
        Gson gson = new Gson();
        T result = null;
        // Throws JSONException if data is missing or not an array; an empty array returns null
        // instead of an empty list.
        JSONArray data = json.getJSONArray("data");
        if (data.toString() != null && data.toString() != ""
                && !data.toString().equals("[]")) {
            result = gson.fromJson(data.toString(), type);
        } else {
            Logs.w("no have data");
        }
        return result;
    }
}
