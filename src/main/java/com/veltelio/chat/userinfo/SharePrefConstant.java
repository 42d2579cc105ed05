/*
 * String keys for stored values of the user and their chat account. Each key's text equals its
 * field name, so renaming a key's value changes which stored entry is read.
 */
package com.veltelio.chat.userinfo;

public class SharePrefConstant {
	
	
    /** 用户名称*/
	public static final String UserName="UserName";
    /** 用户头像*/
	public static final String UserPic="UserPic";
	/** 简历id*/
	public static final String UserId="UserId";
	/** 登录邮箱*/
	public static final String UserEmail="UserEmail";
	/** 聊天id*/
	public static final String ChatUserId="ChatUserId";
	/** 聊天昵称*/
	public static final String ChatUserNick="ChatUserNick";
    /** 聊天头像*/
	public static final String ChatUserPic="ChatUserPic";
	/** 聊天id*/
	public static final String UserChatId="UserChatId";
	/** 聊天密码*/
	public static final String UserChatPwd="UserChatPwd";

}
