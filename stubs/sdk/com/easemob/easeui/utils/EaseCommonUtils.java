// Stand-in for the easeui library class com.easemob.easeui.utils.EaseCommonUtils (easeui is served by no registry).
package com.easemob.easeui.utils;

import com.easemob.chat.EMMessage;

/**
 * Message helpers of easeui.
 */
public class EaseCommonUtils {
	/** Message attribute: true on a big-expression message. */
	public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
	/** Message attribute: the expression's identity code. */
	public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

	/**
	 * A big-expression message: text "[name]" for clients that cannot show it, plus the
	 * expression attributes.
	 */
	public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
		EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
		if (identityCode != null) {
			message.setAttribute(MESSAGE_ATTR_EXPRESSION_ID, identityCode);
		}
		message.setAttribute(MESSAGE_ATTR_IS_BIG_EXPRESSION, true);
		return message;
	}
}
