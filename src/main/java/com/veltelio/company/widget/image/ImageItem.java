/*
 * Holds one picture's id, file path, thumbnail path and selected flag, and is Serializable so
 * instances can go through Java serialization.
 */
package com.veltelio.company.widget.image;

import java.io.Serializable;

/**
 * 图片实体类
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 图片ID */
	public String             imageId;

	/** 图片path */
	public String             imagePath;

	/** 缩略图路径 */
	public String             thumbnailPath;

	/** 图片是否选中标志 */
	public boolean            isSelected       = false;

}
