/*
 * Turns each CJK character into a lowercase initial. The character is encoded as GB2312, its two
 * bytes are turned into a row-and-column code, and the code is looked up in the bands of
 * SECTION_STARTS. A character outside the checked range, one that does not encode to two bytes, or
 * one whose code falls in no band is copied unchanged. Callers share one lazily created instance.
 */
package com.melrifen.newfashionme.view.sidebar;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母：把汉字按 GB2312 编码，一级汉字按拼音排序，用各声母起始区位码的分界表查出首字母。
 * 二级汉字（按部首排序）和非汉字原样保留。例如 "张三abc" 得到 "zsabc"。
 */
public class CharacterParser {

    /** 各首字母在 GB2312 一级汉字里的起始区位码，最后一个是一级汉字的末尾 */
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** 每个汉字换成它的拼音首字母（小写），其它字符不变；null 得到空串 */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(chs.length());
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Only chars in 0x4E00–0x9FA5 are looked up. A 0 result means "keep the original
            // char".
            char letter = c >= 0x4E00 && c <= 0x9FA5 ? firstLetter(c) : 0;
            builder.append(letter != 0 ? letter : c);
        }
        return builder.toString();
    }

    /** 返回汉字的拼音首字母，查不到时返回 0 */
    private static char firstLetter(char c) {
        byte[] bytes;
        try {
            // If the platform lacks GB2312, the exception path returns 0 and the character is kept
            // as it is.
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        // Example: bytes 0xB0 and 0xA1 give (176 − 160) × 100 + (161 − 160) = 1601, the first
        // entry of SECTION_STARTS.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            // Band i covers [SECTION_STARTS[i], SECTION_STARTS[i+1]). i+1 stays in bounds because
            // the table has one more entry than FIRST_LETTERS.
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        return 0;
    }
}
