/*
 * Local chat state kept in one private SharedPreferences file: the two notification switches, the
 * current chat user name, and a per-user set of contact names. Contacts are stored under the key
 * prefix plus the current user name, so both contact methods depend on setCurrentUserName having
 * run first, and both do nothing useful while no user is set. Writes use apply, which returns at
 * once and saves in the background.
 */
package com.veltelio.chat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 聊天的本地数据：新消息提醒设置、当前聊天用户名、当前用户的联系人（离线时用）。
 * 存在 SharedPreferences 文件 "chat_model" 里。
 */
public class DemoModel {
	private static final String PREFS = "chat_model";
	private static final String KEY_NOTIFICATION = "setting_msg_notification";
	private static final String KEY_SOUND = "setting_msg_sound";
	private static final String KEY_CURRENT_USER = "current_user_name";
	/**
	 * Prefix joined to the user name, e.g. user "tom" gives key "contacts_tom".
	 */
	private static final String KEY_CONTACTS = "contacts_";

	private final SharedPreferences prefs;

	public DemoModel(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** 新消息是否在通知栏提示（默认是） */
	public void setSettingMsgNotification(boolean paramBoolean) {
		prefs.edit().putBoolean(KEY_NOTIFICATION, paramBoolean).apply();
	}

	public boolean getSettingMsgNotification() {
		return prefs.getBoolean(KEY_NOTIFICATION, true);
	}

	/** 新消息提示是否有声音（默认是） */
	public void setSettingMsgSound(boolean paramBoolean) {
		prefs.edit().putBoolean(KEY_SOUND, paramBoolean).apply();
	}

	public boolean getSettingMsgSound() {
		return prefs.getBoolean(KEY_SOUND, true);
	}

	public void setCurrentUserName(String username) {
		prefs.edit().putString(KEY_CURRENT_USER, username).apply();
	}

	public String getCurrentUsernName() {
		return prefs.getString(KEY_CURRENT_USER, null);
	}

	/** 保存当前用户的联系人用户名 */
	public void saveContactList(Collection<String> usernames) {
		String user = getCurrentUsernName();
		// With no current user nothing is written.
		if (user != null) {
			prefs.edit().putStringSet(KEY_CONTACTS + user, new HashSet<String>(usernames)).apply();
		}
	}

	/** 本地保存的当前用户的联系人用户名 */
	public Set<String> getContactNames() {
		String user = getCurrentUsernName();
		Set<String> names = user == null ? null : prefs.getStringSet(KEY_CONTACTS + user, null);
		// Always returns a new, modifiable set, never null; the set from getStringSet itself must
		// not be changed.
		return names == null ? new HashSet<String>() : new HashSet<String>(names);
	}

	/** 从本地联系人里删除 */
	public void deleteContact(String username) {
		Set<String> names = getContactNames();
		// The store is rewritten only when the name was actually present.
		if (names.remove(username)) {
			saveContactList(names);
		}
	}
}
