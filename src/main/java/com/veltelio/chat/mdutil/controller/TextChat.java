/*
 * Sends one plain text message to the given user through the chat manager, with a null callback,
 * so delivery results are not reported.
 */
package com.veltelio.chat.mdutil.controller;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

public class TextChat {
	/**
	 * 发送文字信息
	 */
	public static void sendMessage(String strMessage, String strToChatUsername){
		EMMessage message = EMMessage.createTxtSendMessage(strMessage, strToChatUsername);
        EMChatManager.getInstance().sendMessage(message, null);
	}
}
