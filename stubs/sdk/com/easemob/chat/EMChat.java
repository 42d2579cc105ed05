// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMChat (the SDK is served by no registry).
package com.easemob.chat;

/**
 * Global state of the chat SDK.
 */
public class EMChat {
	private static final EMChat INSTANCE = new EMChat();

	public static EMChat getInstance() {
		return INSTANCE;
	}

	/** True while a user is logged in. */
	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}
}
