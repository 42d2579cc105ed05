package com.veltelio.chat.widget;

import java.io.File;

/**
 * 聊天模块的文件操作。
 */
public class FileHelper {

	/**
	 * 删除一个文件
	 * @param path 文件的完整路径
	 * @return 删掉了返回 true；不存在、是目录或删除失败返回 false
	 */
	public static boolean deleteFile(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		return file.isFile() && file.delete();
	}
}
