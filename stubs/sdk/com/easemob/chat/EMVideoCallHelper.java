// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMVideoCallHelper (the SDK is served by no registry).
package com.easemob.chat;

/**
 * Video settings of the outgoing call. The stand-in has no media channel: it keeps the settings,
 * the callee, and counts the preview frames handed to it while a call is open.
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

	synchronized void startCall(String username) {
		callee = username;
		framesSent = 0;
	}
}
