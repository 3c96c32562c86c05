/*
 * String helpers: capitalizing the first letter, round-tripping text through UTF-8, validating
 * mobile numbers with a regex, adding strikethrough spans, formatting prices with floor rounding,
 * and trimming trailing whitespace. The price methods build on getPrice2Format, and the struck-out
 * price goes through addDeleteLine.
 */
package com.belnevio.xs.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 描   述: 字符串工具类
 */

public class StringUtil {
    /**
     * 首字母大写
     */
    public static String captureName(String str) {
        // A null str throws NullPointerException.
        char[] cs = str.toCharArray();
        if (cs.length > 0 && cs[0] >= 'a' && cs[0] <= 'z') {
            // Subtracting 32 turns ASCII lowercase into uppercase, e.g. 'a' (97) becomes 'A' (65);
            // other characters are left unchanged.
            cs[0] -= 32;
        }
        return String.valueOf(cs);
    }

    /**
     * 转Utf-8
     */
    public static String urltoUTF8(String uri) {
        String s = null;
        try {
            // Encodes to UTF-8 bytes and decodes them back; it does no percent-encoding, and null
            // is returned only if the encoding is rejected.
            s = new String(uri.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 判断手机号
     */
    public static boolean isMobileNum(String mobiles) {
        // All alternatives are 11 digits: 13x, 15x or 18x; 145 or 147; 1700, 1705 or 1709; 176,
        // 177 or 178. For example 13812345678 matches and 19912345678 does not.
        String telRegex = "^1[358]\\d{9}$|^14[57]\\d{8}$|^170[059]\\d{7}$|^17[678]\\d{8}$";

        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    /**
     * 添加删除线
     */
    public static SpannableString addDeleteLine(String text) {
        SpannableString msp = new SpannableString(text);
        // The span covers the whole text.
        msp.setSpan(new StrikethroughSpan(), 0, msp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //SPAN_EXCLUSIVE_EXCLUSIVE
        return msp;
    }
    /**
     * 添加删除线
     */
    public static SpannableString addDeleteLine(String text,int startPosition,int endPosition) {
        SpannableString msp = new SpannableString(text);
        // Bounds are clamped, e.g. for "¥12.50" (length 6) an end of 10 becomes 6 and a start of
        // -2 becomes 0.
        if(endPosition>msp.length()){
            endPosition=msp.length();
        }
        if(startPosition<0){
            startPosition=0;
        }
        msp.setSpan(new StrikethroughSpan(), startPosition, endPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //SPAN_EXCLUSIVE_EXCLUSIVE
        return msp;
    }

    /**
     * 获取带有删除线的价格
     */
    public static SpannableString getPriceAndSymbolFormatLine(double price) {
        // Example: 12.349 formats as "¥12.34" with a strikethrough.
        String str = String.format("¥%s", StringUtil.getPrice2Format(price));
        return addDeleteLine(str);
    }

    /**
     * 获取带符号的格式化价格
     */
    public static String getPriceAndSymbolFormat(double price) {
        String str = String.format("¥%s", StringUtil.getPrice2Format(price));
        return str;
    }

    /**
     * 保留2位小数格式化
     */
    public static String getPrice2Format(double str) {
        DecimalFormat df = new DecimalFormat("0.00");   //定义小数的格式
        // FLOOR rounds toward negative infinity, so 12.349 gives "12.34" and -1.231 gives "-1.24".
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(str);
    }

    /**
     * 保留1位小数格式化
     */
    public static String getPrice1Format(double d) {
        DecimalFormat df = new DecimalFormat("0.0");   //定义小数的格式
        // Example: 3.99 gives "3.9".
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(d);
    }

    /**
     * 去掉末尾的空白字符
     */
    public static CharSequence trimFrom(CharSequence charSequence) {
        int limit;
        // Scans back from the end; limit stops at the last character that is not trimmable, or at
        // -1 if every character is trimmable, which yields an empty result. "ab \n" gives "ab".
        for (limit = charSequence.length() - 1; limit >= 0; limit--) {
            char b = charSequence.charAt(limit);
            if (!isTrimmableChar(b)) {
                break;
            }
        }
        return charSequence.subSequence(0, limit + 1);
    }

    /**
     * 是否为可去除的空白字符（不含数字空格 U+2007）
     */
    private static boolean isTrimmableChar(char c) {
        // Numeric cases are character codes.
        switch (c) {
            case '\t':
            case '\n':
            case 11:
            case '\f':
            case '\r':
            case ' ':
            case 133:
            case 5760:
            case 8232:
            case 8233:
            case 8287:
            case 12288:
                return true;
            // Checked before default so that the range test below excludes 8199.
            case 8199:
                return false;
            default:
                // Covers 8192 to 8202 inclusive; with 8199 handled above, 10 of those 11 codes
                // return true.
                return c >= 8192 && c <= 8202;
        }
    }
}
