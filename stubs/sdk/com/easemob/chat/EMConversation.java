// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMConversation (the SDK is served by no registry).
package com.easemob.chat;

import java.util.List;

/**
 * The logged-in user's single chat with one peer; messages are read from the stand-in server.
 */
public class EMConversation {
	private final String owner;
	private final String userName;

	EMConversation(String owner, String userName) {
		this.owner = owner;
		this.userName = userName;
	}

	/** The peer's user name. */
	public String getUserName() {
		return userName;
	}

	/** Every message of the conversation, oldest first. */
	public List<EMMessage> getAllMessages() {
		return EMChatServer.getInstance().getMessages(owner, userName);
	}
}
