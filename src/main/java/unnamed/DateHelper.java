/*
 * Static helpers that parse dates and build date labels, many of them switching on the current
 * language read from LanguageViewModel at each call. When that language equals a resolved
 * constant, several label helpers split the input on resolved separators and rebuild it through a
 * resolved format, calling monthName and translateText for the month and word parts; otherwise
 * they return the input or a simple format. Every separator, pattern and format comes from
 * StringResolver.resolve, so those values set the shape each input must have. parseDateParts
 * relies on parseDate, and daysInMonth and currentMonthLastDay share the same Calendar roll
 * technique.
 */
package unnamed;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateHelper {
    /**
     * Resolved once when the class initializes; parseYearMonth builds its SimpleDateFormat from
     * this field on every call, so changing it affects later calls.
     */
    public static String datePattern = StringResolver.resolve("", "");
    /**
     * The methods below read the language from LanguageViewModel on each call through locals of
     * the same name, which shadow this field.
     */
    public static String language = StringResolver.resolve("", "");

    /**
     * Parses the text with datePattern and joins the year and the one-based month with resolved
     * separators; if the start of the text can't be parsed, the stack trace is printed and an
     * empty string is returned.
     */
    public static String parseYearMonth(String date) {
        SimpleDateFormat format = new SimpleDateFormat(datePattern);
        try {
            Date converDate = format.parse(date);
            // Date.getYear() counts from 1900 and getMonth() from 0, so both are shifted; +1900
            // runs as int addition before any string is joined because evaluation goes left to
            // right, and the month sum is bracketed so that month index 4 gives 5 rather than the
            // text 41.
            return converDate.getYear() + 1900 + StringResolver.resolve("", "") + (converDate.getMonth() + 1)
                    + StringResolver.resolve("", "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Returns the day count of the current month: from day 1, roll by -1 wraps within the same
     * month instead of moving into the previous one as add would, so a 30-day month gives 30.
     */
    public static int currentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
        return calendar.get(Calendar.DATE);
    }


    /**
     * Picks one of two replacement chains by whether the content holds the first resolved marker;
     * each replace swaps every occurrence and works on the previous result, so the order of the
     * calls decides what later ones can see. A null content throws NullPointerException at
     * contains.
     */
    public static String cleanText(String content) {
        if (content.contains(StringResolver.resolve("", ""))) {
            return content.replace(StringResolver.resolve("", ""), StringResolver.resolve("", "")).replace(StringResolver.resolve("", ""), StringResolver.resolve("", ""))
                    .replace(StringResolver.resolve("", ""), "");
        }
        return content.replace(StringResolver.resolve("", ""), StringResolver.resolve("", "")).replace(StringResolver.resolve("", ""), "");
    }

    /*
    format label according to language
    * */
    public static String formatDayLabel(String label) {
        StringBuffer locStr = new StringBuffer();
        String language = LanguageViewModel.getInstance().language;
        if (StringResolver.resolve("", "").equals(language)) {
            String midStr = StringResolver.resolve("", "");
            if (label.contains(StringResolver.resolve("", ""))) {
                String[] splitLabel = label.split(StringResolver.resolve("", ""));
                String[] strArray = splitLabel[0].split(" ");
                locStr.append(String.format(midStr, splitLabel[1], translateText(strArray[0]), strArray[1]));
            } else {
                locStr.append(label);
            }
        } else {
            locStr.append(label);
        }
        return locStr.toString();
    }

    /*
    月文本
    * */
    public static String monthName(int date) {
        String label = date + StringResolver.resolve("", "");
        String language = LanguageViewModel.getInstance().language;
        switch (date) {
            case 1:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 2:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 3:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 4:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 5:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 6:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 7:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 8:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 9:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 10:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 11:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            case 12:
                if (StringResolver.resolve("", "").equals(language)) {
                    return StringResolver.resolve("", "");
                }
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * Maps a word to one of twelve resolved translations. The hashCode switch narrows the
     * candidates, and the equals test in each case rejects a different string that shares the
     * hash, leaving index at -1; the second switch turns index 0 to 11 into its resolved text.
     * Unmatched input is returned as is, and a null value throws NullPointerException at hashCode.
     */
    public static String translateText(String value) {
        String language = LanguageViewModel.getInstance().language;
        // match by hash first, then by exact text
        int index;
        switch (value.hashCode()) {
            case 66051:
                index = value.equals(StringResolver.resolve("", "")) ? 3 : -1;
                break;
            case 66195:
                index = value.equals(StringResolver.resolve("", "")) ? 7 : -1;
                break;
            case 68578:
                index = value.equals(StringResolver.resolve("", "")) ? 11 : -1;
                break;
            case 70499:
                index = value.equals(StringResolver.resolve("", "")) ? 1 : -1;
                break;
            case 74231:
                index = value.equals(StringResolver.resolve("", "")) ? 0 : -1;
                break;
            case 74849:
                index = value.equals(StringResolver.resolve("", "")) ? 6 : -1;
                break;
            case 74851:
                index = value.equals(StringResolver.resolve("", "")) ? 5 : -1;
                break;
            case 77118:
                index = value.equals(StringResolver.resolve("", "")) ? 2 : -1;
                break;
            case 77125:
                index = value.equals(StringResolver.resolve("", "")) ? 4 : -1;
                break;
            case 78517:
                index = value.equals(StringResolver.resolve("", "")) ? 10 : -1;
                break;
            case 79104:
                index = value.equals(StringResolver.resolve("", "")) ? 9 : -1;
                break;
            case 83006:
                index = value.equals(StringResolver.resolve("", "")) ? 8 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return StringResolver.resolve("", "");
            case 1:
                return StringResolver.resolve("", "");
            case 2:
                return StringResolver.resolve("", "");
            case 3:
                return StringResolver.resolve("", "");
            case 4:
                return StringResolver.resolve("", "");
            case 5:
                return StringResolver.resolve("", "");
            case 6:
                return StringResolver.resolve("", "");
            case 7:
                return StringResolver.resolve("", "");
            case 8:
                return StringResolver.resolve("", "");
            case 9:
                return StringResolver.resolve("", "");
            case 10:
                return StringResolver.resolve("", "");
            case 11:
                return StringResolver.resolve("", "");
            default:
                return value;
        }
    }

    /*
    format range label according to language
    * */
    public static String formatRange(int from, int to) {
        String numStr = StringResolver.resolve("", "");
        String language = LanguageViewModel.getInstance().language;
        if (StringResolver.resolve("", "").equals(language)) {
            return String.format(StringResolver.resolve("", ""), monthName(to) + "", from + "");
        }
        return String.format(numStr, from + "", to + "");
    }

    /*
    format date label according to language
    * */
    public static String formatDateLabel(String value) {
        String language = LanguageViewModel.getInstance().language;
        if (StringResolver.resolve("", "").equals(language)) {
            StringBuffer sb = new StringBuffer();
            if (value.contains(StringResolver.resolve("", ""))) {
                String[] strArray = value.replace(StringResolver.resolve("", ""), StringResolver.resolve("", "")).replace(StringResolver.resolve("", ""), "").split(StringResolver.resolve("", ""));

                sb.append(String.format(StringResolver.resolve("", ""), monthName(Integer.parseInt(strArray[1])), strArray[0]));
            } else {
                sb.append(value);
            }
            return sb.toString();
        }
        return value;
    }

    /*
    format date with template according to language
    * */
    public static String formatTemplate(String template, int day, int month, int year) {
        if (template == null || template.isEmpty()) {
            template = StringResolver.resolve("", "");
        }

        StringBuffer dateLab = new StringBuffer();

        String language = LanguageViewModel.getInstance().language;
        if (StringResolver.resolve("", "").equals(language)) {
            dateLab.append(String.format(StringResolver.resolve("", ""), monthName(month), year, day));
        } else {
            dateLab.append(String.format(template, day, month, year));
        }
        return dateLab.toString();
    }


    /**
     * On a matching language and a date holding the marker, the text is split into a meal period
     * and a time part. The time part is split again: its first piece is stripped of spaces and
     * parsed as a month for monthName, and its second piece has a marker removed. Any other input
     * only has the marker replaced when it is present.
     */
    public static String formatRangeText(String date) {
        StringBuffer rangePeriod = new StringBuffer();
        String language = LanguageViewModel.getInstance().language;
        if (StringResolver.resolve("", "").equals(language) && date.contains(StringResolver.resolve("", ""))) {
            String dateTime = StringResolver.resolve("", "");
            String[] strArray = date.split(StringResolver.resolve("", ""));
            String mealPeriod = strArray[0];
            String[] strTime = strArray[1].split(StringResolver.resolve("", ""));
            String time = strTime[1].replace(StringResolver.resolve("", ""), "");
            rangePeriod.append(String.format(dateTime, monthName(Integer.parseInt(strTime[0].replace(" ", ""))), time, mealPeriod));
        } else {
            rangePeriod.append(date.contains(StringResolver.resolve("", "")) ? date.replace(StringResolver.resolve("", ""), StringResolver.resolve("", "")) : date);
        }
        return rangePeriod.toString();
    }

    /**
     * 当月天数
     */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 2 becomes index 1.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);// 把日期设置为当月第一天
        calendar.roll(Calendar.DAY_OF_MONTH, -1);// 日期回滚一天，也就是最后一天
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Concatenates every match of the resolved pattern in the order found; text with no match
     * gives an empty string. The pattern is compiled again on every call.
     */
    public static String extractMatches(String text) {
        StringBuffer buffer = new StringBuffer();
        Pattern pattern = Pattern.compile(StringResolver.resolve("", ""));
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            buffer.append(matcher.group());
        }

        return buffer.toString();
    }

    /**
     * @param dateStr     字符串日期
     * @param formatStr   格式
     * @return 返回单独对应格式的值
     */
    public static int[] parseDateParts(String dateStr, String formatStr) {
        if (formatStr == null) {
            formatStr = StringResolver.resolve("", "");
        }
        Date date = parseDate(dateStr, formatStr);
        int[] ymd = new int[3];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        ymd[0] = calendar.get(Calendar.YEAR);
        ymd[1] = calendar.get(Calendar.MONTH) + 1;
        ymd[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return ymd;
    }


    /*
    format label according to language
    * */
    public static String formatYearLabel(String date) {
        String language = LanguageViewModel.getInstance().language;
        if (StringResolver.resolve("", "").equals(language)) {
            StringBuffer sb = new StringBuffer();
            if (date.contains(StringResolver.resolve("", ""))) {
                String[] strArray = date.split(StringResolver.resolve("", ""));
                sb.append(extractMatches(strArray[1]) + StringResolver.resolve("", ""));
                sb.append(translateText(strArray[0]));
            } else {
                sb.append(date);
            }
            return sb.toString();
        }
        return date.replace(StringResolver.resolve("", ""), "").replace(StringResolver.resolve("", ""), "").replace(" ", StringResolver.resolve("", ""));
    }

    /**
     * Uses the ParsePosition form of parse, which returns null instead of throwing when parsing
     * fails and ignores characters after the parsed text. A null date returns null, and the
     * default locale and time zone apply.
     */
    public static Date parseDateAt(String date, String pattern) {
        if (date == null) {
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date rtn = format.parse(date, pos);
        return rtn;
    }

    /**
     * Parses with the Chinese locale, or with the US locale when the language matches, in a
     * resolved time zone. A null input gives null, but any parse failure is reported through
     * CrashReporter and answered with the current time, so a failure still yields a Date.
     */
    public static Date parseDate(String dateStr, String formatStr) {
        if (dateStr == null) {
            return null;
        }
        // The locale decides how month and weekday names in the text are read.
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINESE);
        if (StringResolver.resolve("", "").equals(LanguageViewModel.getInstance().language)) {
            format = new SimpleDateFormat(formatStr, Locale.US);
        }

        format.setTimeZone(TimeZone.getTimeZone(StringResolver.resolve("", "")));
        try {
            return format.parse(dateStr);
        } catch (Exception e) {
            Date date = Calendar.getInstance().getTime();
            CrashReporter.logger.report(StringResolver.resolve("", ""), e);
            return date;
        }

    }

}
