// Stand-in for the easeui library class com.easemob.easeui.controller.EaseUI (easeui is served by no registry).
package com.easemob.easeui.controller;

import android.content.Context;

import com.easemob.easeui.domain.EaseUser;

/**
 * easeui set-up: the app context and the provider of nicks and avatars shown in chat screens.
 */
public class EaseUI {
	private static final EaseUI INSTANCE = new EaseUI();
	private Context appContext;
	private EaseUserProfileProvider userProvider;

	/** Gives the nick and avatar of a chat user, or null when unknown. */
	public interface EaseUserProfileProvider {
		EaseUser getUser(String username);
	}

	public static EaseUI getInstance() {
		return INSTANCE;
	}

	/** Initialises easeui once per process; returns false if it was already done. */
	public synchronized boolean init(Context context) {
		if (appContext != null) {
			return false;
		}
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		return true;
	}

	public void setUserProfileProvider(EaseUserProfileProvider provider) {
		userProvider = provider;
	}

	public EaseUserProfileProvider getUserProfileProvider() {
		return userProvider;
	}
}
