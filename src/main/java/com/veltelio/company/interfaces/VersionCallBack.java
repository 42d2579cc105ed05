package com.veltelio.company.interfaces;

/**
 * @Decreption 版本控制回调 
 */
public interface VersionCallBack {
	/**
	 * 跳转
	 */
	public void versionCallBack();
}
