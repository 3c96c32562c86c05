/*
 * Static helpers that format money-like doubles, parse numbers leniently (bad input gives 0), join
 * string lists, and check the shape of an email address.
 */
package com.belnevio.xs.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串与数字的转换、格式化和校验
 */
public class URegex {

    /**
     * Matches a local part, then dot-separated domain labels ending in a label of at least two
     * letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 金额等数字的显示：保留两位小数（四舍五入）并去掉末尾的 0，如 15.0 → "15"，37.50 → "37.5"
     */
    public static String resultIntegerForDouble(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // BigDecimal.valueOf throws on NaN or infinity, so these values show as 0.
            return "0";
        }
        // valueOf goes through Double.toString, so 2.345 rounds HALF_UP to 2.35; toPlainString
        // shows 100.00 as 100 instead of 1E+2.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 字符串转 double，空或无法解析时为 0
     */
    public static double convertDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 字符串转 int，带小数的取整数部分，空或无法解析时为 0
     */
    public static int convertInt(String value) {
        if (value == null) {
            return 0;
        }
        String s = value.trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                // Falls back to parsing as a double: "12.9" gives 12 and "1e3" gives 1000; values
                // beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /**
     * 用 "、" 连接非空的各项，如 [川菜, 粤菜] → "川菜、粤菜"
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // Null and empty items are skipped, so no doubled separators appear.
                if (s == null || s.isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * 邮箱格式校验
     */
    public static boolean matchEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
