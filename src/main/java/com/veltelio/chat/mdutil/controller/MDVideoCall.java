/*
 * Video-call controls reached through a lazily created shared instance. They start a call to a
 * user and pass orientation and resolution settings to the SDK's video-call helper. The callHelper
 * field only keeps the last fetched EMVideoCallHelper singleton, refreshed by each of those
 * setters. setCameraDirection checks the device cameras by which way they face.
 */
package com.veltelio.chat.mdutil.controller;

import android.content.Context;
import android.hardware.Camera;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.veltelio.chat.utils.CameraHelper;
import com.veltelio.company.R;
import com.veltelio.company.widget.Logs;

public class MDVideoCall {
	private static MDVideoCall service;
	private EMVideoCallHelper callHelper;
	
	public static MDVideoCall getInStance(){
		if(service == null)
			service = new MDVideoCall();
		return service;
	}
	
	/**
	 * 发起视频通话
	 * @param callHelper
	 * @param userName
	 * @param cxt
	 */
	public void VideoCall(CameraHelper callHelper, String userName, Context cxt){
		try {
			EMChatManager.getInstance().makeVideoCall(userName);
			// The start flag is set only when makeVideoCall returns without throwing.
			callHelper.setStartFlag(true);
		} catch (EMServiceNotReadyException e) {
			// When the service is not ready, a toast is shown and the CameraHelper flag stays
			// unchanged.
			Toast.makeText(cxt, R.string.Is_not_yet_connected_to_the_server, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 视频转语音
	 */
	public void videoToAudio(){
		
	}
	
	/**
	 * 设置屏幕方向
	 * @param Orientation
	 */
	public void setScreenDirection(EMVideoCallHelper.EMVideoOrientation Orientation){
		callHelper = EMVideoCallHelper.getInstance();
		//设置屏幕方向
		callHelper.setVideoOrientation(Orientation);
	}
	
	/**
	 * 图像分辨率
	 * @param mwidth
	 * @param mheight
	 */
	public void setImageResolution(int mwidth, int mheight){
		callHelper = EMVideoCallHelper.getInstance();
		//设置分辨率
		callHelper.setResolution(mwidth, mheight);
	}
	
	/**
	 * 视频码率
	 */
	public void setVideoBitrate(int bitrate){
		
	}
	
	/**
	 * 静音
	 * @param isMute
	 */
	public void setMicrophoneMute(boolean isMute){
		
	}
	
	/**
	 * 扬声器
	 * @param isOpen
	 */
	public void openSpeakerOn(boolean isOpen){
		
	}
	
	/**
	 * The argument is compared with CameraInfo.facing, so callers pass
	 * Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT.
	 */
	public void setCameraDirection(int Orientation){
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		//获取摄像头设备的总数目  
		int cameraCount = Camera.getNumberOfCameras();
		//遍历摄像头，开启朝向匹配的摄像头  
		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {  
		    Camera.getCameraInfo(camIdx, cameraInfo);  
		    if (cameraInfo.facing == Orientation) {  
		        try {  
		            // Each matching camera is opened and released at once, so none stays open. A
		            // RuntimeException, such as a camera already in use, is logged and the loop
		            // goes on.
		            Camera.open(camIdx).release();  
		        } catch (RuntimeException e) {  
		            e.printStackTrace();
		            Logs.i(e.toString());
		        }  
		    }  
		}
	}
	
	/**
	 * 窗口切换
	 */
	public void windowsWitch(){
		
	}
	
	/**
	 * 窗口大小
	 */
	public void resizeWindow(){
		
	}
}
