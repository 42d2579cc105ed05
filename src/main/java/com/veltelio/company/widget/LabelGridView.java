/*
 * Adds no behaviour: each constructor passes straight to GlobalGridView, so the grid measures to
 * the full height of all its rows.
 */
package com.veltelio.company.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签网格：按全部行的高度测量，所有条目的 View 都会被创建，
 * 调用方可用 getChildCount()/getChildAt(i) 遍历每个标签
 */
public class LabelGridView extends GlobalGridView {

    public LabelGridView(Context context) {
        super(context);
    }

    public LabelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
