/*
 * Sends emoticons to one user through the chat manager. A small emoticon goes as a plain text
 * message whose body is its name. A big one goes as an expression message that EaseCommonUtils
 * builds from its name and identity code. Both calls pass a null callback, so results are not
 * reported.
 */
package com.veltelio.chat.mdutil.controller;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;

public class EmotionProcess {
	
	/**
	 * 发送小表情
	 * @param strToChatUsername
	 */
	public static void sendSmallEmotion(String strName, String strToChatUsername){
		// The emoticon name is the whole text body of the message.
		EMMessage message = EMMessage.createTxtSendMessage(strName, strToChatUsername);
        EMChatManager.getInstance().sendMessage(message, null);
	}
	
	/**
	 * 发送大表情
	 * @param strToChatUsername
	 */
	public static void sendBigEmotion(String strName, String strIdentityCode, String strToChatUsername){
		EMMessage message = EaseCommonUtils.createExpressionMessage(strToChatUsername, strName, strIdentityCode);
        EMChatManager.getInstance().sendMessage(message, null);
	}
}
