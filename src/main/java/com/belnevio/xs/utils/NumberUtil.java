/*
 * Writes whole numbers from 0 to 99 as Chinese numerals.
 */
package com.belnevio.xs.utils;

/**
 * 数字转换
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 0 到 99 转中文数字，如 1 → "一"，10 → "十"，12 → "十二"，20 → "二十"；其他数字原样返回
     */
    public static String int2chineseNum(int num) {
        if (num < 0 || num > 99) {
            return String.valueOf(num);
        }
        if (num < 10) {
            return DIGITS[num];
        }
        int tens = num / 10;
        int ones = num % 10;
        // 35 gives tens 3 and ones 5, so the result is 三十五; for 10 to 19 the leading 一 is left
        // out.
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
