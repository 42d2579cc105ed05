/*
 * Holds process-wide mutable flags used as shared state between parts of the app. Every field is
 * public, static and non-final with no synchronization, starting at 0, false or 125, so any class
 * can change them and all readers see one shared value.
 */
package com.veltelio.company.util;

public class GlobalStates {
	/**
	 * 职位操作回退
	 */
	public static int JOBBACKDATAFLAG = 0;
	/**
	 * 首页职位
	 */
	public static int HOMEJOBFLAG = 0;

	/**
	 * 公司信息添加跳转,只是跳转
	 */
	public static int COMPANYINFOANDADD = 0;
	/**
	 * 储存一次，
	 */
	public static int COMPANYDELETE = 0;

	/**
	 * 编辑
	 */
	public static int EDITCOMPANY = 0;

	/**
	 * 添加和编辑
	 */
	public static int COMPANYADDANDEDIT = 0;

	/**
	 * 欢迎界面或广告页面
	 */
	public static int WELCOMEORLOADING = 0;

	/**
	 * 版本更新
	 */
	public static int VERSIONCONTROLLER = 0;

	/**
	 * 弹出选择照片方式窗口
	 */
	public static boolean SELECTPHOTOOROTHER = false;
	
	/**
	 * 更新职位信息
	 */
	public static int UPDATEPOSITIONINFO = 0;
	
	/**
	 * 主界面切换默认的fragment
	 */
	public static int REFRESHMAINACTIVITYFRAGMENT = 0;
	
	/**
	 * 设置界面退出登录
	 */
	public static int LOGOUTFROMSETTING = 0;
	
	/**
	 * 备注发送简历
	 */
	public static int REMARK = 0;
	
	/**
	 * 简历状态显示
	 */
	public static int RESUME_DETAIL = 125;
	/**
	 * 正在发布
	 */
	public static int PUBLISHPOSITION = 0;
	
}
