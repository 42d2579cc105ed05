/*
 * Base list adapter that holds the inflater and Universal Image Loader objects its subclasses need
 * to build rows. The overrides here report an empty list: a count of 0, null items and null views.
 * A subclass must replace getCount, getItem, getItemId and getView to show any rows. The
 * two-argument constructor also builds display options and a disk-cache configuration, and it
 * initialises the shared ImageLoader singleton.
 */
package com.veltelio.company.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltelio.company.R;
import com.veltelio.company.util.Constants;
import com.veltelio.company.widget.image.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class GlobalAdapter extends BaseAdapter {

    protected LayoutInflater inflater;

    protected ImageLoaderUtils loaderUtils;
    protected DisplayImageOptions options;
    /**
     * This is the process-wide loader singleton, so the same instance is shared with
     * GlobalApplication.setImageLoader.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Leaves loaderUtils and options null, so a subclass built this way has no display options to
     * pass when it loads an image.
     */
    public GlobalAdapter(Context cxt) {
        this.inflater = LayoutInflater.from(cxt);
    }

    public GlobalAdapter(Context cxt, int round) {
        this.inflater = LayoutInflater.from(cxt);
        loaderUtils = new ImageLoaderUtils();
        // The same company_bg drawable fills all three image slots, and round is passed through
        // unchanged.
        options = loaderUtils.getDisplayImageOptions(R.drawable.company_bg, R.drawable.company_bg, R.drawable.company_bg, round);
        ImageLoaderConfiguration config = loaderUtils.getConfigs(cxt, Constants.PATH);
        imageLoader.init(config);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
