/*
 * Regex helpers for text read from business cards: the public methods test, strip or count
 * character classes, and the find-based ones return the first match, or "" when there is none, so
 * callers test for emptiness rather than null.
 */
package com.prinenex.erpmobile.baiduocr;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 名片识别文字的提取小工具: 手机号, 邮编, 邮箱, 网址, 中文, 数字与字母
 */
public class OcrUtils {

    /**
     * The digit lookarounds stop matches inside longer numbers: "Tel13800000000" gives
     * "13800000000", while a 12-digit run gives nothing.
     */
    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    /**
     * The same guard for exactly six digits, so an 11-digit mobile number never yields a postcode.
     */
    private static final Pattern ZIPCODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern WEBSITE = Pattern.compile("(?i)(https?://)?(www\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+(/[\\w./?%&=#-]*)?");

    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    public static boolean isAllNums(String str) {
        return str != null && str.matches("\\d+");
    }

    public static boolean isChinese(String str) {
        // Only the basic CJK block and at least one character, so "" and strings with punctuation
        // or Latin letters are false.
        return str != null && str.matches("[\\u4e00-\\u9fa5]+");
    }

    public static boolean isEnglish(String str) {
        // Spaces count as English here, so "Sales Dept" is true.
        return str != null && str.matches("[a-zA-Z\\s]+");
    }

    public static int getNumOfletters(String str) {
        // Null throws here, unlike the is- methods, which return false.
        return str.replaceAll("[^a-zA-Z]", "").length();
    }

    public static int getNumOfdigits(String str) {
        return str.replaceAll("\\D", "").length();
    }

    public static String deleteEngletters(String str) {
        return str.replaceAll("[a-zA-Z]", "");
    }

    public static String deleteNum(String str) {
        return str.replaceAll("\\d", "");
    }

    public static String getChinese(String str) {
        return str.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }

    /** 第一个手机号, 没有时为"" */
    public static String getMobileNO(String str) {
        return find(MOBILE, str);
    }

    /** 第一个邮箱, 没有时为"" */
    public static String matchEmail(String str) {
        return find(EMAIL, str);
    }

    /** 第一个网址, 没有时为"" */
    public static String matchWebsite(String str) {
        return find(WEBSITE, str);
    }

    public static boolean isHttpUrl(String str) {
        // Unlike matchWebsite, the whole string must be the address, so any text around it makes
        // the result false.
        return WEBSITE.matcher(str).matches();
    }

    /** 各行中的六位邮编 */
    public static ArrayList<String> matchZipcode(List<String> lines) {
        ArrayList<String> codes = new ArrayList<>();
        for (String line : lines) {
            Matcher m = ZIPCODE.matcher(line);
            // Every six-digit run of every line is kept, in line order, duplicates included.
            while (m.find()) {
                codes.add(m.group());
            }
        }
        return codes;
    }

    private static String find(Pattern pattern, String str) {
        Matcher m = pattern.matcher(str);
        return m.find() ? m.group() : "";
    }
}
