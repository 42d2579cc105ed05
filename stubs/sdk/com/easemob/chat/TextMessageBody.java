// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.TextMessageBody (the SDK is served by no registry).
package com.easemob.chat;

/**
 * Text content of a message.
 */
public class TextMessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
