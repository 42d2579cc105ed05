// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMVideoCallHelper (the SDK is served by no registry).
package com.easemob.chat;

/**
 * Video settings of the outgoing call. The stand-in has no media channel: it keeps the settings and
 * rings the callee on {@link EMChatServer}; the preview frames handed to it go nowhere.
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

	/** Takes one camera preview frame (NV21); the stand-in has no channel to send it on. */
	public synchronized void processPreviewData(int height, int width, byte[] data) {
	}

	/** Rings {@code username} on the chat server with the current video settings. */
	synchronized void startCall(String caller, String username) {
		EMChatServer.getInstance().ring(caller, username, width + "x" + height + " " + orientation);
	}
}
