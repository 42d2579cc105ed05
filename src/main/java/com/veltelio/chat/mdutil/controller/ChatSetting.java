/*
 * Static pass-throughs that read and write two notification settings, message notification and
 * message sound, on the model held by the DemoHelper singleton. Each call looks up the model
 * again, so this class caches nothing.
 */
package com.veltelio.chat.mdutil.controller;

import com.veltelio.chat.DemoHelper;
import com.veltelio.chat.DemoModel;

public class ChatSetting {
	
	/** Notice on the top bar */
	public static void setNoticeBar(Boolean blnNotice) {
		DemoModel settingsModel = DemoHelper.getInstance().getModel();
		settingsModel.setSettingMsgNotification(blnNotice);
	}
	
	/** Sound of notification */
	public static void setSoundNotify(Boolean blnSound) {
		DemoModel settingsModel = DemoHelper.getInstance().getModel();
		settingsModel.setSettingMsgSound(blnSound);
	}
	
	/** Notice on the top bar */
	public static boolean getNoticeBar() {
		DemoModel settingsModel = DemoHelper.getInstance().getModel();
		return settingsModel.getSettingMsgNotification();
	}
	
	/** Sound of notification */
	public static boolean getSoundNotify() {
		DemoModel settingsModel = DemoHelper.getInstance().getModel();
		return settingsModel.getSettingMsgSound();
	}
}
