/*
 * Keeps chat profiles keyed by chat id in a static map that is mirrored as JSON in a preference
 * file. Both public methods run load first and are synchronized on the class, so the map and
 * loadedFrom change only under that lock. Models are copied by a JSON round trip on the way in and
 * on the way out, so editing a passed or returned model never alters the cache.
 */
package com.veltelio.chat.userinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.veltelio.company.widget.GlobalApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天用户资料缓存（昵称、头像），按聊天 id（EaseMobUserName）存放：
 * 内存里一份，本地 SharedPreferences 文件 "chat_user_cache" 里一份（JSON）。
 * 聊天界面从这里取昵称和头像。
 */
public class UserInfoCacheSvc {
	private static final String PREFS = "chat_user_cache";
	private static final Gson gson = new Gson();
	private static Map<String, UserApiModel> cache;
	private static SharedPreferences loadedFrom;

	/**
	 * 新增或整条替换一个用户的资料，内存缓存和本地缓存同时更新。
	 * @return 没有聊天 id 时不保存，返回 false
	 */
	public static synchronized boolean createOrUpdate(UserApiModel user) {
		if (user == null || TextUtils.isEmpty(user.EaseMobUserName)) {
			return false;
		}
		SharedPreferences prefs = load();
		String json = gson.toJson(user);
		// Memory gets a copy parsed from the same JSON string that is written to the file.
		cache.put(user.EaseMobUserName, gson.fromJson(json, UserApiModel.class));
		prefs.edit().putString(user.EaseMobUserName, json).apply();
		return true;
	}

	/** 按聊天 id 取资料（副本），没有时返回 null */
	public static synchronized UserApiModel getByChatUserName(String chatUserName) {
		if (TextUtils.isEmpty(chatUserName)) {
			return null;
		}
		load();
		UserApiModel user = cache.get(chatUserName);
		return user == null ? null : gson.fromJson(gson.toJson(user), UserApiModel.class);
	}

	/** 第一次用到（或换了应用实例）时从本地缓存读进内存 */
	private static SharedPreferences load() {
		SharedPreferences prefs = GlobalApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (cache == null || loadedFrom != prefs) {
			cache = new HashMap<String, UserApiModel>();
			for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
				// Only string values are parsed; entries of other types are skipped.
				if (entry.getValue() instanceof String) {
					cache.put(entry.getKey(), gson.fromJson((String) entry.getValue(), UserApiModel.class));
				}
			}
			loadedFrom = prefs;
		}
		return prefs;
	}
}
