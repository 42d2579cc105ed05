/*
 * Extends EaseConstant with app string keys: identifiers for fixed list entries, account-state
 * values, a message attribute name and broadcast action names for contact, group and
 * friend-request changes.
 */
package com.veltelio.chat;

import com.easemob.easeui.EaseConstant;

public class Constant extends EaseConstant{
    /**
     * Fixed entries in the contact list use these username-like identifiers.
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    
    /**
     * These values name account states, such as removal or a login conflict.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    
    //用于联系人变动的广播
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    //用于群变动的广播
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    //添加好友的广播
    public static final String ACTION_CONTACT_ADDFRIEND = "action_contact_addfriend";
}
