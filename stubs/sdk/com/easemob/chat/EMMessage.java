// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMMessage (the SDK is served by no registry).
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * One chat message (text only in the stand-in) with its extension attributes.
 */
public class EMMessage {

	/** Delivery state of a message. */
	public enum Status {
		CREATE, SUCCESS, FAIL
	}

	private final String from;
	private final String to;
	private final long msgTime = System.currentTimeMillis();
	private final TextMessageBody body;
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private volatile Status status = Status.CREATE;

	EMMessage(String from, String to, TextMessageBody body) {
		this.from = from;
		this.to = to;
		this.body = body;
	}

	/** A text message from the logged-in user to {@code username}. */
	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(EMChatManager.getInstance().getCurrentUser(), username, new TextMessageBody(content));
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public Status getStatus() {
		return status;
	}

	void setStatus(Status status) {
		this.status = status;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public void setAttribute(String name, boolean value) {
		attributes.put(name, value);
	}
}
