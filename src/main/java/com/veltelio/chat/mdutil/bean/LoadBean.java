/*
 * Serializable holder for a single file name, with a getter and setter.
 */
package com.veltelio.chat.mdutil.bean;

import java.io.Serializable;

/**
 * 上传/下载列表里的一个本地文件（文件名）。
 */
public class LoadBean implements Serializable {

	/** 序列化ID*/
	private static final long serialVersionUID = 1L;
	private String fileName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
