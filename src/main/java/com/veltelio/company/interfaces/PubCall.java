package com.veltelio.company.interfaces;

/**
 * @Decreption 共有的  回调
 */
public interface PubCall {
	/**
	 * 跳转
	 */
	public void jumps();
	/**
	 * 处理完成,or其他
	 */
	public void finishIng();
}
