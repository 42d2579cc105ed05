/*
 * A GridView that always measures with a very large AT_MOST height, so it reports the full height
 * of all its rows instead of scrolling, for use inside a scrolling parent.
 */
package com.veltelio.company.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：按全部行的高度测量，用于放在 ScrollView 等可滚动页面中
 */
public class GlobalGridView extends GridView {

    public GlobalGridView(Context context) {
        super(context);
    }

    public GlobalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加一个很大的高度，GridView 会把所有行都量进去
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size clear of the two mode bits that MeasureSpec packs into the top
        // of the int; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
