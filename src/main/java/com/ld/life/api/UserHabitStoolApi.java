/*
 * Turns a habit-record HTTP response body into StoolRecord values sorted by time, without any
 * network access. parseListFromHttpBody checks the envelope code and gets the record array from
 * data through extractRecordsArray, which accepts a plain array, a decrypted or plain JSON string,
 * or a wrapper object. Each object then goes to parseOne. parseOne reads fields under several
 * spellings through the read helpers, which skip missing or unreadable keys and fall back to
 * defaults, and it derives the local calendar date from the occurrence time. The class keeps no
 * mutable state; the compiled patterns and the comparator are shared constants.
 */
package com.ld.life.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ld.life.util.DESUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户排便习惯GET响应解析（仅解析，不含网络）。
 * <ul>
 *   <li>外框：{@code {"code":0,"data":<payload>}}</li>
 *   <li>{@code data} 可为 JSON 数组；若为字符串且为密文，先 {@link DESUtil#decryptText} 再解析数组</li>
 * </ul>
 */
public final class UserHabitStoolApi {
    /**
     * Private so the class is used only through its static methods.
     */
    private UserHabitStoolApi() {
    }

    /** 匹配 .NET 毫秒时间戳 {@code /Date(毫秒)/}，毫秒部分可含负号。 */
    private static final Pattern DOTNET_DATE_MS = Pattern.compile("/Date\\((-?\\d+)");

    /** SQL 风格时间字符串：{@code 2025-10-21 13:21:24.5600000}（小数多于 3 位时保留前 3 位毫秒）。 */
    private static final Pattern SQL_DATETIME_LONG_FRACTION =
            Pattern.compile("^(\\d{4}-\\d{2}-\\d{2}[ T]\\d{2}:\\d{2}:\\d{2})\\.(\\d{4,})\\s*$");

    /**
     * Immutable parsed record. year, month and day are the calendar date of occurredAtMs in the
     * device's default time zone, with month counted from 1.
     */
    public static final class StoolRecord {
        public final int id;
        public final int year;
        public final int month;
        public final int day;
        /** 发生时刻（UTC 毫秒 epoch） */
        public final long occurredAtMs;
        /** 有效时长：秒；无值表示接口未提供 */
        public final Integer durationSeconds;
        public final String note;

        public StoolRecord(int id,
                           int year,
                           int month,
                           int day,
                           long occurredAtMs,
                           Integer durationSeconds,
                           String note) {
            this.id = id;
            this.year = year;
            this.month = month;
            this.day = day;
            this.occurredAtMs = occurredAtMs;
            this.durationSeconds = durationSeconds;
            // note is never null, so callers can use it without a check.
            this.note = note == null ? "" : note;
        }
    }

    /**
     * 解析接口返回的 body；{@code data} 缺失或 {@code []} 返回空 list；格式错误返回 {@code null}。
     */
    public static List<StoolRecord> parseListFromHttpBody(String body, Gson gson) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JsonElement rootEl = JsonParser.parseString(body);
            if (!rootEl.isJsonObject()) {
                return null;
            }
            JsonObject root = rootEl.getAsJsonObject();
            // A missing or unreadable code reads as 0 and so passes; any non-zero code, such as
            // "1", makes the whole parse return null.
            int code = readIntFlexible(root, "code", "Code");
            if (code != 0) {
                return null;
            }
            JsonElement dataEl = firstNonNull(root, "data", "Data");
            // Missing or null data means no records, which the method tells apart from a malformed
            // body by returning an empty list rather than null.
            if (dataEl == null || dataEl.isJsonNull()) {
                return new ArrayList<>();
            }
            JsonArray arr = extractRecordsArray(dataEl);
            if (arr == null) {
                return null;
            }
            List<StoolRecord> list = new ArrayList<>();
            // Non-object entries and records without a positive time are dropped without notice,
            // so the result can be shorter than the array.
            for (JsonElement el : arr) {
                if (!el.isJsonObject()) {
                    continue;
                }
                StoolRecord r = parseOne(el.getAsJsonObject());
                if (r != null) {
                    list.add(r);
                }
            }
            Collections.sort(list, BY_TIME_THEN_ID);
            return list;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Returns the value of the first key that is present and non-null, so "data" wins over "Data"
     * when both are set.
     */
    private static JsonElement firstNonNull(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                return o.get(k);
            }
        }
        return null;
    }

    /**
     * 从 {@code data} 字段取出记录数组。
     * <ul>
     *   <li>已是 JSON 数组 → 直接返回</li>
     *   <li>字符串：以 {@code [} 开头视为明文，否则先解密，解密失败则按原文解析</li>
     *   <li>对象：尝试 {@code list} / {@code records} 等字段下的数组</li>
     * </ul>
     */
    private static JsonArray extractRecordsArray(JsonElement dataEl) {
        if (dataEl.isJsonArray()) {
            return dataEl.getAsJsonArray();
        }
        if (dataEl.isJsonPrimitive()) {
            // A string payload may be encrypted; unwrapDataPayload turns it into plain text before
            // it is parsed.
            String plain = unwrapDataPayload(dataEl.getAsString());
            if (TextUtils.isEmpty(plain)) {
                return null;
            }
            try {
                JsonElement inner = JsonParser.parseString(plain);
                if (inner.isJsonArray()) {
                    return inner.getAsJsonArray();
                }
                // Decrypted text holding an object goes through the same wrapper-key lookup as an
                // object payload.
                if (inner.isJsonObject()) {
                    return extractArrayFromWrapperObject(inner.getAsJsonObject());
                }
            } catch (Throwable e) {
                return null;
            }
            return null;
        }
        if (dataEl.isJsonObject()) {
            return extractArrayFromWrapperObject(dataEl.getAsJsonObject());
        }
        return null;
    }

    /** data 为对象时，常见包装：{"list":[], "records":[]} 等。 */
    private static JsonArray extractArrayFromWrapperObject(JsonObject o) {
        // Keys are tried in this order, and the first one holding an array wins. A wrapper with
        // none of them gives null, so the caller returns null rather than an empty list.
        String[] keys = {"list", "List", "rows", "Rows", "items", "Items", "records", "Records"};
        for (String k : keys) {
            if (o.has(k) && o.get(k).isJsonArray()) {
                return o.get(k).getAsJsonArray();
            }
        }
        return null;
    }

    /**
     * {@code data} 为纯 JSON 数组时直接返回；否则尝试用 {@link DESUtil#decryptText} 解密，失败则返回去空白的原文。
     */
    private static String unwrapDataPayload(String dataStr) {
        if (dataStr == null) {
            return null;
        }
        String trim = dataStr.trim();
        // A trimmed value starting with '[' is taken as a plain JSON array and is never passed to
        // decryption.
        if (trim.startsWith("[")) {
            return trim;
        }
        try {
            // Decryption gets the untrimmed string; if it throws, the trimmed text is parsed as
            // JSON instead.
            return DESUtil.decryptText(dataStr);
        } catch (Throwable e) {
            return trim;
        }
    }

    private static StoolRecord parseOne(JsonObject o) {
        // Missing or unparsable ids read as 0, and negative ids are clamped to 0 below.
        int id = readIntFlexible(o, "id", "Id", "ID", "stool_id", "StoolId", "record_id", "RecordId");
        long occurredAtMs = readOccurredAtMillis(o);
        // Records without a usable positive time are rejected.
        if (occurredAtMs <= 0L) {
            return null;
        }
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        cal.setTimeInMillis(occurredAtMs);
        int y = cal.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1. The date comes from the device time zone, so
        // the same record can fall on a different day in another zone.
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DAY_OF_MONTH);
        // durationSeconds stays null unless some key holds a number or a non-empty numeric string.
        Integer durSec = readNullableInt(o, "duration_seconds", "DurationSeconds", "durationSeconds");
        String note = readString(o, "note", "Note");
        return new StoolRecord(Math.max(id, 0), y, m, d, occurredAtMs, durSec, note);
    }

    /** 支持 .NET /Date(毫秒)/、SQL 七位小数、标准 JSON 数字毫秒（秒级则 ×1000）。 */
    private static long readOccurredAtMillis(JsonObject o) {
        String[] keys = {"occurred_at", "OccurredAt", "occurredAt", "Occurred_At"};
        for (String k : keys) {
            if (!o.has(k) || o.get(k).isJsonNull()) {
                continue;
            }
            JsonElement el = o.get(k);
            if (!el.isJsonPrimitive()) {
                continue;
            }
            JsonPrimitive p = el.getAsJsonPrimitive();
            if (p.isNumber()) {
                long raw = p.getAsLong();
                // Positive numbers below 10^12 are taken as seconds, so 1700000000 becomes
                // 1700000000000 ms; larger values are kept as milliseconds.
                if (raw > 0L && raw < 1_000_000_000_000L) {
                    raw *= 1000L;
                }
                // Zero or negative numbers do not return; the loop moves on to the next key.
                if (raw > 0L) {
                    return raw;
                }
            }
            if (p.isString()) {
                String s = p.getAsString().trim();
                // Strings go through parseDotNetDateToUtcMillis; a negative or failed result also
                // moves on to the next key, and -1 is returned when no key is left.
                long ms = parseDotNetDateToUtcMillis(s);
                if (ms > 0L) {
                    return ms;
                }
            }
        }
        return -1L;
    }

    /**
     * 解析 API 里常见的 .NET 时间写法，成功返回 UTC epoch 毫秒，否则 {@code -1}。
     * <br>支持：{@code /Date(1767938407747)/}、{@code /Date(-1234)/}、{@code 2025-10-21 13:21:24.5600000}、
     * {@code yyyy-MM-dd HH:mm:ss(.SSS)}（按本地时区换算为 UTC）。
     */
    public static long parseDotNetDateToUtcMillis(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return -1L;
        }
        // find() searches anywhere in the text and captures only the digits after '(', so anything
        // that follows them, such as an offset, is ignored: /Date(1500+0800)/ gives 1500.
        Matcher mm = DOTNET_DATE_MS.matcher(raw);
        if (mm.find()) {
            try {
                return Long.parseLong(mm.group(1));
            } catch (NumberFormatException e) {
                return -1L;
            }
        }
        String s = raw.trim();
        Matcher lm = SQL_DATETIME_LONG_FRACTION.matcher(s);
        // Fractions of four or more digits are cut to their first three, so .5600000 becomes .560,
        // which the SSS field reads as 560 ms.
        if (lm.matches()) {
            String frac = lm.group(2);
            String cut = frac.substring(0, 3);
            s = lm.group(1) + "." + cut;
        }
        // Listed from most to least detailed because SimpleDateFormat.parse may stop before the
        // end of the text; if yyyy-MM-dd came first, every time of day would be dropped.
        String[] patterns = {
                "yyyy-MM-dd HH:mm:ss.SSS",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd"
        };
        for (String p : patterns) {
            try {
                // A new formatter is built for each attempt, since SimpleDateFormat is not
                // thread-safe. The default time zone makes local wall-clock text become an epoch
                // value.
                SimpleDateFormat fmt = new SimpleDateFormat(p, Locale.CHINA);
                fmt.setTimeZone(TimeZone.getDefault());
                Date d = fmt.parse(s);
                if (d != null) {
                    return d.getTime();
                }
            } catch (ParseException ignored) {
                /* try next */
            }
        }
        return -1L;
    }

    /**
     * Returns the first key whose value is a number or a numeric string such as " 12 ". Unparsable
     * values move on to the next key, and 0 is returned when none fit, which callers cannot tell
     * apart from a real 0.
     */
    private static int readIntFlexible(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!o.has(k) || o.get(k).isJsonNull()) {
                continue;
            }
            try {
                JsonElement el = o.get(k);
                if (!el.isJsonPrimitive()) continue;
                JsonPrimitive p = el.getAsJsonPrimitive();
                if (p.isNumber()) return p.getAsInt();
                if (p.isString()) return Integer.parseInt(p.getAsString().trim());
            } catch (Exception ignore) {
            }
        }
        return 0;
    }

    /**
     * Like readIntFlexible, but returns null instead of 0 and skips empty strings.
     */
    private static Integer readNullableInt(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!o.has(k) || o.get(k).isJsonNull()) {
                continue;
            }
            try {
                JsonElement el = o.get(k);
                if (!el.isJsonPrimitive()) {
                    continue;
                }
                JsonPrimitive p = el.getAsJsonPrimitive();
                if (p.isNumber()) {
                    return p.getAsInt();
                }
                if (p.isString()) {
                    String s = p.getAsString().trim();
                    if (!s.isEmpty()) {
                        return Integer.parseInt(s);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /**
     * Returns the first non-null value as a string, numbers included. Values that cannot be read
     * as a string are skipped, and "" is the default.
     */
    private static String readString(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!o.has(k) || o.get(k).isJsonNull()) continue;
            try {
                return o.get(k).getAsString();
            } catch (Exception ignore) {
            }
        }
        return "";
    }

    /** 按真实发生时间升序（与接口排序无关）；时间相同时按 id 升序 */
    private static final Comparator<StoolRecord> BY_TIME_THEN_ID =
            (a, b) -> {
                // Equal times fall back to id, which fixes the order; records with a clamped id of
                // 0 come first among equal times.
                int c = Long.compare(a.occurredAtMs, b.occurredAtMs);
                if (c != 0) {
                    return c;
                }
                return Integer.compare(a.id, b.id);
            };
}
