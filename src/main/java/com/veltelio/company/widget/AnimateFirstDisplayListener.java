/*
 * Image-loader callback that starts a 500 ms fade-in the first time each image URI finishes
 * loading into an ImageView, and does nothing on later loads of that URI.
 */
package com.veltelio.company.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 图片加载监听：某个地址的图片第一次显示时淡入，之后再显示同一地址时直接显示
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /** 已经显示过的图片地址（进程内共享） */
    private static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

    private static final int FADE_IN_MILLIS = 500;

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap or a target that is not an ImageView is left alone and is not recorded.
        if (loadedImage != null && view instanceof ImageView) {
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate((ImageView) view, FADE_IN_MILLIS);
                displayedImages.add(imageUri);
            }
        }
    }
}
