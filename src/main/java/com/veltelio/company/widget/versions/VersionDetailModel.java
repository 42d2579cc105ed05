package com.veltelio.company.widget.versions;

import java.io.Serializable;

/**
 * 服务器上最新版本的信息 (p/getversion 的 data), 由 Gson 读出.
 * code 是版本号(与本地 versionCode 比较), status 为 1 表示强制更新, version 是版本名
 * ("1.2.3"), content 是以"#"分隔的更新说明, path 是安装包的相对路径.
 */
public class VersionDetailModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;//版本号
	private int status;//更新方式 1 强制更新
	private String version;//版本名
	private String content;//更新说明, 以"#"分隔
	private String path;//安装包相对路径

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
