// Stand-in for the easeui library class com.easemob.easeui.EaseConstant (easeui is served by no registry).
package com.easemob.easeui;

/**
 * Keys and values of the arguments a chat screen takes.
 */
public class EaseConstant {
	/** Fragment argument / extra: the chat type, an int. */
	public static final String EXTRA_CHAT_TYPE = "chatType";
	/** Fragment argument / extra: the peer's user name. */
	public static final String EXTRA_USER_ID = "userId";
	/** Chat type of a one-to-one chat. */
	public static final int CHATTYPE_SINGLE = 1;
}
