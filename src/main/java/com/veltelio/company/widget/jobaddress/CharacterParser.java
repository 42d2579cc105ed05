/*
 * Maps a string's first character to an upper-case initial. Latin letters are upper-cased
 * directly, while other characters are encoded as GB2312 and looked up by range in a sorted code
 * table. The result is "#" whenever neither path gives a letter, and getInstance hands out one
 * shared instance.
 */
package com.veltelio.company.widget.jobaddress;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * 汉字转拼音首字母：按 GB2312 一级汉字（按拼音排序）的区位码范围查表；
 * 英文字母原样转大写，其它字符（含二级汉字）为 "#"
 */
public class CharacterParser {

    /** 各声母第一个汉字的区位码（区号*100+位号），最后一项为一级汉字的上界 */
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String[] FIRST_LETTER = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};

    private static final CharacterParser characterParser = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 取字符串第一个字的拼音首字母（A-Z），取不到时为 "#"；例如 "北京" 得 "B"，"beijing" 得 "B"
     */
    public String getFirstLetter(String text) {
        if (text == null || text.trim().length() == 0) {
            return "#";
        }
        char ch = text.trim().charAt(0);
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            return String.valueOf(ch).toUpperCase(Locale.ENGLISH);
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(ch).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return "#";
        }
        if (bytes.length != 2) {
            return "#";
        }
        // Each byte minus 0xA0 gives section and position. For example, bytes 0xB0 0xA1 give
        // 16*100 + 1 = 1601, which lies in [1601, 1637) and returns "A".
        int secPos = ((bytes[0] & 0xff) - 0xA0) * 100 + ((bytes[1] & 0xff) - 0xA0);
        // FIRST_LETTER has one entry fewer than SEC_POS_VALUE, so SEC_POS_VALUE[i + 1] stays in
        // bounds. I, U and V have no entry and are never returned here.
        for (int i = 0; i < FIRST_LETTER.length; i++) {
            if (secPos >= SEC_POS_VALUE[i] && secPos < SEC_POS_VALUE[i + 1]) {
                return FIRST_LETTER[i];
            }
        }
        return "#";
    }
}
