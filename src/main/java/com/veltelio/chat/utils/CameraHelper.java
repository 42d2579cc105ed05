/*
 * While the volatile start flag is set, each preview frame goes to the video call helper with the
 * current preview size, height first and width second; otherwise frames are dropped.
 */
package com.veltelio.chat.utils;

import android.hardware.Camera;

import com.easemob.chat.EMVideoCallHelper;

/**
 * 视频通话的本地摄像头预览：通话开始（setStartFlag(true)）后，把每一帧预览数据交给 SDK 发送。
 * 作为摄像头的 PreviewCallback 使用。
 */
public class CameraHelper implements Camera.PreviewCallback {
	private volatile boolean startFlag;

	/** 通话开始/结束 */
	public void setStartFlag(boolean startFlag) {
		this.startFlag = startFlag;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (startFlag && camera != null) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			EMVideoCallHelper.getInstance().processPreviewData(size.height, size.width, data);
		}
	}
}
