package com.veltelio.company.widget.image;

import java.util.List;

/**
 * 图集实体类
 */
public class ImageBucket {
	/** 图片集中有多少张图片 */
	public int             count      = 0;
	/** 图片集名字 */
	public String          bucketName;

	/** 该图集中所有的图片 */
	public List<ImageItem> imageList;
}
