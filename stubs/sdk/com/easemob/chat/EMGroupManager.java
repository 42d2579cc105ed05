// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMGroupManager (the SDK is served by no registry).
package com.easemob.chat;

/**
 * Group chats. The stand-in server has no groups.
 */
public class EMGroupManager {
	private static final EMGroupManager INSTANCE = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	/** Loads the user's groups into memory; with no groups on the stand-in server there is nothing to load. */
	public void loadAllGroups() {
	}
}
