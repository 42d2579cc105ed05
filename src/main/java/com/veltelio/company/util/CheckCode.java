/*
 * Two static regex checks on input text; both throw on a null argument.
 */
package com.veltelio.company.util;

import java.util.regex.Pattern;

/**
 * 输入内容校验
 */
public class CheckCode {

    /**
     * 是否全部为数字 (空串也算)
     */
    public static boolean isNumeric(String str) {
        // matches() needs the whole string to fit the pattern: "123" and "" give true, "12a" gives
        // false.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * 是否含有中文
     */
    public static boolean isContainChinese(String str) {
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }
}
