package com.veltelio.company.widget.image;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选公司照片的本地路径（进程内共享），添加公司和编辑公司页面共用
 */
public class Bimp {

	/** 公司照片最多张数 */
	public static int maxCount = 6;

	/** 已选照片的本地路径，按添加顺序 */
	public static List<String> drr = new ArrayList<String>();
}
