/*
 * Static helpers that turn strings into numbers, dates and times. On bad input they mostly fall
 * back to 0, an empty string or null rather than throwing. All date text passes through the
 * private format and parse methods with fixed patterns and Locale.CHINA, and dates travel as epoch
 * milliseconds. getSecondFromYyyyMmDd and timeSubtract instead throw when the date text cannot be
 * parsed.
 */
package com.ld.life.util;

import android.app.Activity;
import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串、数字与日期的常用转换
 * <p>
 * 方法名中的 "Second" 沿用旧名，数值单位一律为毫秒（与 Date.getTime()、System.currentTimeMillis() 相同）。
 */
public class StringUtils {

    /** 一天的毫秒数 */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static final String FORMAT_DAY = "yyyy-MM-dd";
    private static final String FORMAT_DAY_CHINA = "yyyy年MM月dd日";
    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern IMAGE_SIZE = Pattern.compile("(\\d+)[xX*](\\d+)");

    /**
     * 判断字符串是否为空：null、空串或 "null"
     */
    public static boolean isEmpty(String str) {
        // Text of only whitespace counts as empty, but the word null counts only when it is
        // exactly lowercase with no surrounding spaces.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    // ======================= 编码 =======================

    public static String getURLEncoder(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLEncoder turns spaces into plus signs rather than %20; the catch returns the input
            // unchanged.
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    public static String getURLDecoder(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Malformed percent escapes make URLDecoder throw, and the input is then returned as
            // it came.
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    // ======================= 数字 =======================

    /** 解析整数，失败返回 0 */
    public static int getIntFromString(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            try {
                // The fallback reads decimals and truncates them, so "3.7" gives 3; a value beyond
                // int range is clamped by the double-to-int cast to Integer.MAX_VALUE or
                // MIN_VALUE.
                return (int) Double.parseDouble(str.trim());
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    /** 解析长整数，失败返回 0 */
    public static long getLongFromString(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Unlike getIntFromString there is no decimal fallback, so "3.7" gives 0 here.
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 解析浮点数，失败返回 0 */
    public static float getFloatFromString(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 数据库/Map 中取出的值转 int（Number 或数字字符串），失败返回 0 */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof Number) {
            // Number values are truncated by intValue, so 2.9 gives 2; other objects are read
            // through their text.
            return ((Number) obj).intValue();
        }
        return getIntFromString(String.valueOf(obj));
    }

    /** 角标数字：超过 99 显示 "99+" */
    public static String getMaxInt(int num) {
        return num > 99 ? "99+" : String.valueOf(num);
    }

    /**
     * 向上取整的整除：total 个条目每组 size 个共需几组，例如 (5, 2) 得 3，(56, 28) 得 2
     */
    public static int ceilDiv(int total, int size) {
        // A size of zero or less would divide by zero, so 0 groups is returned instead.
        if (size <= 0) {
            return 0;
        }
        return total / size + (total % size == 0 ? 0 : 1);
    }

    /**
     * 按行排列时第 curRow 行的个数：前面的行都排满 hNum 个，最后一行放剩下的
     *
     * @param total  条目总数
     * @param hNum   每行个数
     * @param rowNum 总行数
     * @param curRow 当前行（从 0 开始）
     */
    public static int getCurHNum(int total, int hNum, int rowNum, int curRow) {
        if (curRow < rowNum - 1) {
            return hNum;
        }
        // Example: with 10 items, 4 per row and 3 rows, rows 0 and 1 get 4 and row 2 gets 10 - 8 =
        // 2. The result is kept between 0 and hNum when total and rowNum disagree.
        int rest = total - hNum * (rowNum - 1);
        if (rest > hNum) {
            rest = hNum;
        }
        return rest < 0 ? 0 : rest;
    }

    // ======================= 尺寸 =======================

    /** 宽度固定，按原图宽高比算高度 */
    public static int getHeightFromWidth(float width, float picWidth, float picHeight) {
        // A zero or negative source width gives no ratio, so the width is returned unchanged;
        // otherwise a width of 300 for a 750 by 1000 image gives 400.
        if (picWidth <= 0) {
            return (int) width;
        }
        return (int) (width * picHeight / picWidth);
    }

    /** 高度固定，按原图宽高比算宽度 */
    public static int getWidthFromHeight(float height, float picWidth, float picHeight) {
        // Same guard on the height; a height of 400 for a 750 by 1000 image gives 300.
        if (picHeight <= 0) {
            return (int) height;
        }
        return (int) (height * picWidth / picHeight);
    }

    /** 高度 = 宽度 × 比例 */
    public static int getHeightFromRate(int width, double rate) {
        return (int) (width * rate);
    }

    /**
     * 从图片地址中取出 "宽x高"，例如 ".../abc_750x1000.jpg" 得 {"750", "1000"}；取不到返回 null
     */
    public static String[] getImageWidthAndHeight(String url) {
        if (isEmpty(url)) {
            return null;
        }
        Matcher matcher = IMAGE_SIZE.matcher(url);
        String[] size = null;
        // Each match overwrites the previous one, so the last size in the address wins:
        // "a_100x200_750x1000.jpg" gives 750 and 1000. x, X and * all act as separators.
        while (matcher.find()) {
            size = new String[]{matcher.group(1), matcher.group(2)};
        }
        return size;
    }

    // ======================= 校验 =======================

    /** 手机号：1 开头的 11 位数字 */
    public static boolean isHave(String phone) {
        // Surrounding spaces are trimmed before the whole-string match, so padded input still
        // passes.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** 密码：6-16 位 */
    public static boolean isHavePw(String pw) {
        // The length counts characters as given, spaces included, with no trimming.
        return pw != null && pw.length() >= 6 && pw.length() <= 16;
    }

    /** 评论昵称不能为空 */
    public static boolean isValidCommentNickname(String nickname) {
        return !isEmpty(nickname);
    }

    /** 评论内容不能为空 */
    public static boolean isValidCommentContent(String content) {
        return !isEmpty(content);
    }

    /** 软键盘是否弹出：可见区域底部比根布局高出一截即认为键盘在显示 */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible frame ends above two thirds of the decor
        // view's height: with a height of 1800 the limit is 1200, so a bottom of 1000 returns
        // true.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    // ======================= 当前时间 =======================

    public static long getCurrentTimeLong() {
        return System.currentTimeMillis();
    }

    /** 当前时间戳（毫秒）字符串，用于文件名与防缓存参数 */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** 当天日期 yyyy-MM-dd */
    public static String getCurrentTime2() {
        // Gives the same text as the no-argument getCurrentTime3.
        return format(new Date(), FORMAT_DAY);
    }

    /** 当天日期 yyyy-MM-dd（本地记录按天的键） */
    public static String getCurrentTime3() {
        return format(new Date(), FORMAT_DAY);
    }

    /** 指定日期 yyyy-MM-dd（本地记录按天的键） */
    public static String getCurrentTime3(Date date) {
        return format(date, FORMAT_DAY);
    }

    /**
     * 当前时间：type 为 0 时 yyyy-MM-dd HH:mm:ss，其它 yyyy-MM-dd
     */
    public static String getCurrentTimeType(int type) {
        // Only 0 selects the pattern with the time; every other value gives the day alone.
        return format(new Date(), type == 0 ? FORMAT_TIME : FORMAT_DAY);
    }

    // ======================= 日期与字符串 =======================

    /** yyyy-MM-dd */
    public static String getYyyyMmDdFromDate(Date date) {
        return format(date, FORMAT_DAY);
    }

    /** 显示用：yyyy年MM月dd日 */
    public static String getYyyyMmDdFromDate2(Date date) {
        return format(date, FORMAT_DAY_CHINA);
    }

    /** 显示用的 yyyy年MM月dd日 转成 yyyy-MM-dd */
    public static String getYyyyMmDdFromDate3(String chinaTime) {
        Date date = getDateFromChinaTime(chinaTime);
        return date == null ? "" : format(date, FORMAT_DAY);
    }

    /** yyyy-MM-dd 转成显示用的 yyyy年MM月dd日 */
    public static String getYyyyMmDdFromDate4(String time) {
        Date date = getDateFromStr(time);
        return date == null ? "" : format(date, FORMAT_DAY_CHINA);
    }

    /** 年月日拼成 yyyy-MM-dd，月份从 1 开始 */
    public static String getYyyyMmDdFromYearAndMonthAndDay(int year, int month, int day) {
        // The fields are padded but not checked, so a month of 13 or a day of 31 in a short month
        // comes out as written; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public static String getYearFromDate(Date date) {
        return format(date, "yyyy");
    }

    public static String getMonthFromDate(Date date) {
        // The single-letter patterns give no leading zero, so the fifth month gives "5", not "05".
        return format(date, "M");
    }

    public static String getDayFromDate(Date date) {
        return format(date, "d");
    }

    /** 解析 yyyy-MM-dd，失败返回 null */
    public static Date getDateFromStr(String str) {
        return parse(str, FORMAT_DAY);
    }

    /** 解析 yyyy年MM月dd日，失败返回 null */
    public static Date getDateFromStr2(String str) {
        return parse(str, FORMAT_DAY_CHINA);
    }

    /** 解析 yyyy年MM月dd日，失败返回 null */
    public static Date getDateFromChinaTime(String str) {
        return parse(str, FORMAT_DAY_CHINA);
    }

    /** 解析 yyyy年MM月dd日（界面上显示的日期），失败返回 null */
    public static Date toDate(String str) {
        return parse(str, FORMAT_DAY_CHINA);
    }

    /** 解析 yyyy-MM-dd，失败返回 null */
    public static Date toDate2(String str) {
        return parse(str, FORMAT_DAY);
    }

    /**
     * 服务端日期（如 "2024-05-01T00:00:00"、"2024-05-01 00:00:00"、"2024/5/1"）截成 yyyy-MM-dd；无法识别返回 null
     */
    public static String clipSqlDateToYyyyMmDd(String sqlDate) {
        if (isEmpty(sqlDate)) {
            return null;
        }
        // Slashes become dashes and the text is cut at the first T or space, which drops any time
        // part. The lenient day parse then accepts a one-digit month and day, and reformatting
        // pads them.
        String s = sqlDate.trim().replace('/', '-');
        int cut = s.length();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == 'T' || c == ' ') {
                cut = i;
                break;
            }
        }
        Date date = parse(s.substring(0, cut), FORMAT_DAY);
        return date == null ? null : format(date, FORMAT_DAY);
    }

    // ======================= 毫秒数 =======================

    /** yyyy-MM-dd 的零点（毫秒）；无法解析时抛出 IllegalArgumentException */
    public static long getSecondFromYyyyMmDd(String str) {
        Date date = getDateFromStr(str);
        if (date == null) {
            // callers such as ParentingDefaults and RetentionGrowthHooks catch a parse failure
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + str);
        }
        return date.getTime();
    }

    /** 毫秒数转 yyyy-MM-dd */
    public static String getYyyyMmDdFromSecond(long time) {
        return format(new Date(time), FORMAT_DAY);
    }

    /** 毫秒数转 Date */
    public static Date getDateFromSecond(long time) {
        return new Date(time);
    }

    /** yyyy-MM-dd HH:mm:ss（或 yyyy-MM-dd）转毫秒数；无法解析返回 0 */
    public static long getSecondsFromDate(String str) {
        // The full time pattern is tried first; date-only text fails it and is then read as that
        // day at midnight.
        Date date = parse(str, FORMAT_TIME);
        if (date == null) {
            date = parse(str, FORMAT_DAY);
        }
        return date == null ? 0 : date.getTime();
    }

    /** 天数转毫秒数 */
    public static long getSecondFromDay(int day) {
        // DAY_MS is a long, so day is widened before the multiply and large day counts do not
        // overflow int.
        return day * DAY_MS;
    }

    /** 毫秒数转整天数（舍去不足一天的部分） */
    public static long getDayFromSecond(long time) {
        // Division truncates toward zero, so a span of minus 1.5 days gives -1.
        return time / DAY_MS;
    }

    /** 毫秒数转天数（不足一天按一天算） */
    public static long getDayFromSecondCeil(long time) {
        // Any positive remainder rounds up: 1 ms gives 1 day, and 0 gives 0.
        return (long) Math.ceil(time / (double) DAY_MS);
    }

    /** 距离 yyyy-MM-dd 那天零点还有多少毫秒（已过为负） */
    public static long timeSubtract(String time) {
        // Throws IllegalArgumentException through getSecondFromYyyyMmDd when time cannot be
        // parsed.
        return getSecondFromYyyyMmDd(time) - System.currentTimeMillis();
    }

    /** 从 time（毫秒）到现在过了多少分钟 */
    public static long timeSubMin(long time) {
        return (System.currentTimeMillis() - time) / (60 * 1000);
    }

    /** 两个毫秒数相差的秒数 */
    public static long getSubSecond(long time1, long time2) {
        return (time1 - time2) / 1000;
    }

    /** 播放位置（毫秒）转 mm:ss */
    public static String getMMDDFromSecond(long time) {
        long second = time / 1000;
        // Minutes are not wrapped into hours: 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", second / 60, second % 60);
    }

    /** 两个 mm:ss 相差的秒数：end - start */
    public static int getSecondFromMMDD(String start, String end) {
        return getSecondFromMMSS(end) - getSecondFromMMSS(start);
    }

    private static int getSecondFromMMSS(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        String[] parts = str.trim().split(":");
        int second = 0;
        for (String part : parts) {
            // Each part multiplies the running total by 60 before adding, so "1:02:03" gives 3723
            // and "02:03" gives 123; a part that is not a number counts as 0.
            second = second * 60 + getIntFromString(part);
        }
        return second;
    }

    // ======================= 相差天数 =======================

    /** 两个 yyyy-MM-dd 相差的天数（绝对值） */
    public static int getDayFromTimeSub(String time1, String time2) {
        return Math.abs(getDayFromTimeSubNoAbs(time1, time2));
    }

    /** 两个 yyyy-MM-dd 相差的天数：time1 - time2 */
    public static int getDayFromTimeSubNoAbs(String time1, String time2) {
        Date date1 = getDateFromStr(time1);
        Date date2 = getDateFromStr(time2);
        if (date1 == null || date2 == null) {
            return 0;
        }
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes, so midnights one
        // calendar day apart still give 1.
        return (int) Math.round((date1.getTime() - date2.getTime()) / (double) DAY_MS);
    }

    /** 从 date 到现在过了多少天 */
    public static int getDaySub(Date date) {
        return getDaySubDateAndDate(new Date(), date);
    }

    /** date 与 yyyy-MM-dd 相差的天数：date - time */
    public static int getDaySub2(Date date, String time) {
        Date date2 = getDateFromStr(time);
        if (date == null || date2 == null) {
            return 0;
        }
        // Floor rounds toward the earlier day, so a date in the afternoon of the day before time
        // gives -1, not 0.
        return (int) Math.floor((date.getTime() - date2.getTime()) / (double) DAY_MS);
    }

    /** 两个日期相差的整天数：date1 - date2 */
    public static int getDaySubDateAndDate(Date date1, Date date2) {
        // Integer division truncates toward zero, so 36 hours gives 1 and -36 hours gives -1.
        return (int) ((date1.getTime() - date2.getTime()) / DAY_MS);
    }

    /** 是否今天 */
    public static boolean isToday(Date date) {
        return isSameDay(date, format(new Date(), FORMAT_DAY));
    }

    /** date 是否是 yyyy-MM-dd 那一天 */
    public static boolean isSameDay(Date date, String time) {
        // Both sides are compared as yyyy-MM-dd text in the default time zone, with time trimmed
        // first.
        return date != null && time != null && format(date, FORMAT_DAY).equals(time.trim());
    }

    /**
     * 与排卵日相差 daySub 天（当天 - 排卵日）时的受孕几率（百分数）
     */
    public static int getPercent(int daySub) {
        // Every day outside -5 to 2 gives 1.
        switch (daySub) {
            case -5:
                return 10;
            case -4:
                return 16;
            case -3:
                return 20;
            case -2:
                return 27;
            case -1:
                return 31;
            case 0:
                return 33;
            case 1:
                return 20;
            case 2:
                return 8;
            default:
                return 1;
        }
    }

    // ======================= 其它 =======================

    /**
     * 经期下载数据统一成 JSON 数组文本：空值或 "null" 得 ""；包在对象里的数组（data/list 等字段）取出数组
     */
    public static String normalizeMensDownloadPayload(String payload) {
        if (isEmpty(payload)) {
            return "";
        }
        String s = payload.trim();
        if (s.startsWith("{")) {
            try {
                // Returns the text of the first array-valued field met while iterating the keys;
                // an object with no array, or invalid JSON, gives "".
                JSONObject object = new JSONObject(s);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    Object value = object.opt(keys.next());
                    if (value instanceof JSONArray) {
                        return value.toString();
                    }
                }
                return "";
            } catch (Exception e) {
                return "";
            }
        }
        // Text that does not start with a brace, an array included, is returned trimmed without
        // checking that it is JSON.
        return s;
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String str, String pattern) {
        if (isEmpty(str)) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            // SimpleDateFormat is lenient by default and stops at the end of the pattern.
            // Out-of-range fields therefore roll over, so month 13 becomes the first month of the
            // next year, and trailing text is ignored.
            return sdf.parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
