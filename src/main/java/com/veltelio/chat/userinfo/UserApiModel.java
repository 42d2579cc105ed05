package com.veltelio.chat.userinfo;

/**
 * 聊天用到的用户资料：用户 id、邮箱、昵称、头像、聊天账号和密码。
 * 字段名和用户信息缓存里保存的 JSON 键相同。
 */
public class UserApiModel {
	/** 用户 id */
	public String Id;
	/** 登录邮箱 */
	public String Email;
	/** 昵称 */
	public String Username;
	/** 头像（服务器返回的文件名或地址） */
	public String HeadImg;
	/** 聊天 id */
	public String EaseMobUserName;
	/** 聊天密码 */
	public String EaseMobPassword;
}
