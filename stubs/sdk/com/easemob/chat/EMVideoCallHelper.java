// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMVideoCallHelper (the SDK is served by no registry).
package com.easemob.chat;

/**
 * Video settings of the outgoing call. The stand-in has no media channel: it keeps the settings,
 * rings the callee on {@link EMChatServer} and counts the preview frames handed to it while a call
 * is open.
 */
public class EMVideoCallHelper {
	private static final EMVideoCallHelper INSTANCE = new EMVideoCallHelper();

	/** Screen orientation of the video. */
	public enum EMVideoOrientation {
		EMPortrait, EMLandscape
	}

	private EMVideoOrientation orientation = EMVideoOrientation.EMPortrait;
	private int width = 320;
	private int height = 240;
	private String callee;
	private long framesSent;

	public static EMVideoCallHelper getInstance() {
		return INSTANCE;
	}

	public void setVideoOrientation(EMVideoOrientation orientation) {
		this.orientation = orientation;
	}

	public void setResolution(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Takes one camera preview frame (NV21) while a call is open. */
	public synchronized void processPreviewData(int height, int width, byte[] data) {
		if (callee != null && data != null) {
			framesSent++;
		}
	}

	/** Rings {@code username} on the chat server with the current video settings. */
	synchronized void startCall(String caller, String username) {
		callee = username;
		framesSent = 0;
		EMChatServer.getInstance().ring(caller, username, width + "x" + height + " " + orientation);
	}
}
