/*
 * Builds a SpannableString with an absolute pixel size applied to one clamped range of the text.
 */
package com.veltelio.company.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 富文本工具
 */
public class SpannableUtils {

    /**
     * 把 text 中 [start, end) 这一段的字号设为 textSizePx 像素，其余部分保持控件原来的字号
     */
    public static SpannableString setTextSize(String text, int start, int end, int textSizePx) {
        SpannableString span = new SpannableString(text);
        // Clamping keeps setSpan from throwing: for "abc" with start -1 and end 10 the range
        // becomes [0, 3); when start >= end, no span is set.
        start = Math.max(0, start);
        end = Math.min(text.length(), end);
        if (start < end) {
            span.setSpan(new AbsoluteSizeSpan(textSizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
