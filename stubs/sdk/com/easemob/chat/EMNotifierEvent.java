// Stand-in for the easemob chat SDK 2.x class com.easemob.EMNotifierEvent (the SDK is served by no registry;
// kept in com.easemob.chat beside the manager that sends it).
package com.easemob.chat;

/**
 * A chat event; the stand-in only reports new messages, with the message as data.
 */
public class EMNotifierEvent {

	public enum Event {
		EventNewMessage
	}

	private final Event event;
	private final Object data;

	EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
