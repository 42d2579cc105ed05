/*
 * Orders JobAddressBean items by an upper-cased initial, placing "#" after every other initial,
 * then by lower-cased spelling with name as fallback. The initial is sortLetters or, when that is
 * empty, CharacterParser's result.
 */
package com.veltelio.company.widget.jobaddress;

import java.util.Comparator;
import java.util.Locale;

/**
 * 按拼音排列城市：先比首字母（sortLetters，没有或为 "#" 的排最后），再比全拼（spelling），
 * 没有全拼时用名称第一个字的拼音首字母
 */
public class PinyinComparator implements Comparator<JobAddressBean> {

    private final CharacterParser characterParser = CharacterParser.getInstance();

    @Override
    public int compare(JobAddressBean o1, JobAddressBean o2) {
        String l1 = letters(o1);
        String l2 = letters(o2);
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        // When exactly one side is "#", it sorts last; for example, "#" against "B" returns 1.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int c = l1.compareTo(l2);
        if (c != 0) {
            return c;
        }
        return spelling(o1).compareTo(spelling(o2));
    }

    private String letters(JobAddressBean bean) {
        String s = bean.getSortLetters();
        if (s == null || s.length() == 0) {
            // Spelling is preferred, so a bean with spelling "beijing" gets "B" without a GB2312
            // lookup.
            s = characterParser.getFirstLetter(bean.getSpelling() != null ? bean.getSpelling() : bean.getName());
        }
        return s.toUpperCase(Locale.ENGLISH);
    }

    private static String spelling(JobAddressBean bean) {
        String s = bean.getSpelling() != null ? bean.getSpelling() : bean.getName();
        return s == null ? "" : s.toLowerCase(Locale.ENGLISH);
    }
}
