/*
 * Each call starts a new thread that looks up the current chat user's cached profile and sends its
 * trimmed nickname to the chat server; nothing is reported back to the caller.
 */
package com.veltelio.chat.userinfo;

import android.text.TextUtils;

import com.easemob.chat.EMChatManager;

/**
 * 当前聊天用户的资料：登录后在后台从用户资料缓存取昵称，并作为聊天昵称（推送显示用）同步到聊天服务器。
 */
public class UserProfileManager {

	/** 后台取当前用户的昵称和头像；缓存里没有或没登录时什么也不做 */
	public void asyncGetCurrentUserInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String me = EMChatManager.getInstance().getCurrentUser();
				UserApiModel info = UserInfoCacheSvc.getByChatUserName(me);
				if (info != null && !TextUtils.isEmpty(info.Username)) {
					EMChatManager.getInstance().updateCurrentUserNick(info.Username.trim());
				}
			}
		}).start();
	}
}
