/*
 * Builds Universal Image Loader settings: a loader configuration with a disc cache under the app's
 * own cache directory, and display options with placeholder images and rounded corners. Both
 * methods keep no state and build a new object on each call.
 */
package com.veltelio.company.widget.image;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderUtils {

	/**
	 * @param cachePath 缓存图片路径
	 */
	public ImageLoaderConfiguration getConfigs(Context cxt, String cachePath) {

		File cacheDir = StorageUtils.getOwnCacheDirectory(cxt, cachePath);

		// Priority 3 (NORM_PRIORITY 5 minus 2) keeps loading below normal threads. LIFO loads the
		// most recently requested image first, and cache file names are MD5 hashes of the URI in a
		// cache without size limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(cxt)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).discCache(new UnlimitedDiscCache(cacheDir)).build();

		return config;
	}

	/**
	 * 图片加载配置
	 */
	public DisplayImageOptions getDisplayImageOptions(int loadImg, int emptyImg, int failImg, int round) {
		// round is the corner radius given to RoundedBitmapDisplayer. IN_SAMPLE_INT decodes with a
		// whole-number subsample factor, and results are kept in both the memory and disc caches.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(loadImg)
				.showImageForEmptyUri(emptyImg).showImageOnFail(failImg).cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).displayer(new RoundedBitmapDisplayer(round)).build();
		return options;
	}
}
