package com.veltelio.company.widget;

import android.content.Context;

/**
 * 尺寸换算工具：dp 转为当前屏幕的像素
 */
public class DensityUtil {

    /**
     * 根据手机的分辨率把 dp 转成 px，四舍五入；例如 density 为 3 时 10dp 得 30px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
