/*
 * Static accessors for the logged-in user's chat profile; every call opens the preference file
 * through the application instance, and all setters go through put.
 */
package com.veltelio.chat.userinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltelio.company.widget.GlobalApplication;

/**
 * 当前登录用户的聊天资料，存在 SharedPreferences 文件 "chat_user_info" 里，
 * 键见 {@link SharePrefConstant}。写入 null 即删除该项。
 */
public class PrefUtils {
	private static final String PREFS = "chat_user_info";

	private static SharedPreferences prefs() {
		return GlobalApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
	 * getter called right after a setter already sees the new value.
	 */
	private static void put(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static void setUserId(String id) {
		put(SharePrefConstant.UserId, id);
	}

	public static void setUserEmail(String email) {
		put(SharePrefConstant.UserEmail, email);
	}

	public static void setUserName(String name) {
		put(SharePrefConstant.UserName, name);
	}

	public static String getUserName() {
		// Returns null when no name has been stored.
		return prefs().getString(SharePrefConstant.UserName, null);
	}

	public static void setUserPic(String pic) {
		put(SharePrefConstant.UserPic, pic);
	}

	public static void setUserChatId(String chatId) {
		put(SharePrefConstant.UserChatId, chatId);
	}

	public static String getUserChatId() {
		return prefs().getString(SharePrefConstant.UserChatId, null);
	}

	public static void setUserChatPwd(String chatPwd) {
		put(SharePrefConstant.UserChatPwd, chatPwd);
	}
}
