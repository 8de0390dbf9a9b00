/*
 * Computes, entirely from local storage, a today-stage insight, a health score ("olive") and a
 * data-page summary for period tracking. Each public builder reads period records and event rows
 * through DbUtil. When a record lacks a cycle or period length, it falls back to the values stored
 * in SharedPreUtil, then turns the numbers into Chinese text. buildDataPageInsight runs the
 * private fill and build steps on one DataPageInsight in a fixed order, because later steps read
 * counts, averages and tips written by earlier ones. Database failures are swallowed and treated
 * as empty data. Dates are compared as midnight-aligned milliseconds or as unpadded year-month-day
 * string keys.
 */
package com.ld.life.ui.mens;

import com.ld.life.db.DbUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 纯本地的“今日洞察”与“健康橄榄”规则计算。
 * 输入：数据库经期记录/事件 + SharedPreUtil 中的经期设置。
 */
public final class MensLocalInsightEngine {

    /**
     * Stage codes passed in by the caller of buildTodayInsight. resolveStage maps each one to a
     * text, and any other value gets the same text as ZONE_AFTER_MENSES.
     */
    public static final int ZONE_MENSES = 0;
    public static final int ZONE_AFTER_MENSES = 1;
    public static final int ZONE_OVULATION = 2;
    public static final int ZONE_AFTER_OVULATION = 3;

    /** 事件类型 type 值 */
    public static final int EVENT_LOVE = 0;
    public static final int EVENT_FLOW = 1;
    public static final int EVENT_PAIN = 2;
    public static final int EVENT_WEIGHT = 3;
    public static final int EVENT_TEMP = 4;
    public static final int EVENT_MOOD = 5;
    public static final int EVENT_BAIDAI = 6;
    public static final int EVENT_COLOR = 7;
    /**
     * Chest and belly events are only counted. buildOverviewItems adds their two items only when
     * at least one of the two counts is non-zero.
     */
    public static final int EVENT_CHEST = 8;
    public static final int EVENT_BELLY = 9;

    /**
     * Private constructor: the class only holds static builders and result holders.
     */
    private MensLocalInsightEngine() {
    }

    /**
     * Result of buildTodayInsight. empty is true only when there are no period records, and tip2
     * stays "" unless at least two tips were collected.
     */
    public static final class TodayInsight {
        public String title = "今日洞察";
        public String mainText = "";
        public String tip1 = "";
        public String tip2 = "";
        public boolean empty;
    }

    /**
     * Result of buildHealthOlive. score is a 0–100 weighted mix of the three sub-scores, and level
     * and summary are derived from it. When there are no records, empty is set and every score
     * stays 0.
     */
    public static final class HealthOlive {
        public int score;
        public String level = "";
        public String summary = "";
        public int regularityScore;
        public int completenessScore;
        public int stabilityScore;
        public boolean empty;
    }

    /**
     * Per-cycle lists filled by buildCycleSeries, aligned by index and ordered oldest to newest
     * among the kept records. avgCircle and avgDays are rounded means unless applyAvgFromDb
     * replaces them with database averages.
     */
    public static final class CycleSeries {
        public List<Integer> cycleLengths = new ArrayList<>();
        public List<Integer> periodDays = new ArrayList<>();
        /** 与 cycleLengths 对齐，如 "3月" */
        public List<String> labels = new ArrayList<>();
        /**
         * Population standard deviation of cycleLengths; 0 when fewer than two cycles are kept.
         */
        public double cycleStdDev;
        public int avgCircle;
        public int avgDays;
        /**
         * Only filled by buildDataPageInsight, as a copy of the final data-page tips.
         */
        public List<String> tips = new ArrayList<>();
    }

    /** 概览指标 */
    public static final class StatItem {
        public final String label;
        public final String value;

        public StatItem(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /** 带操作类型的洞察建议 */
    public static final class InsightTip {
        /**
         * Higher values sort first in buildClickableTips, so PRIORITY_HIGH tips take the three
         * slots before normal ones.
         */
        public static final int PRIORITY_NORMAL = 1;
        public static final int PRIORITY_HIGH = 2;

        /**
         * Action codes tell the UI what a tip or the headline action opens. Every tip built here
         * with ACTION_NONE carries an empty actionLabel.
         */
        public static final int ACTION_NONE = 0;
        public static final int ACTION_TEMP = 1;
        public static final int ACTION_WEIGHT = 2;
        public static final int ACTION_MOOD = 3;
        public static final int ACTION_MENS_TAB = 4;

        public String text = "";
        public int priority = PRIORITY_NORMAL;
        public int actionType = ACTION_NONE;
        public String actionLabel = "";
    }

    /** 指标序列 */
    public static final class MetricSeries {
        /**
         * values and labels always have equal length. Labels read "month/day", and points are in
         * ascending day order.
         */
        public List<Float> values = new ArrayList<>();
        public List<String> labels = new ArrayList<>();
        public String unit = "";
        public String title = "";
    }

    /** 数据页聚合结果 */
    public static final class DataPageInsight {
        public CycleSeries cycle = new CycleSeries();
        public HealthOlive olive = new HealthOlive();

        /**
         * Raw count of period rows; 0 when the query returned null.
         */
        public int mensRecordCount;
        public int eventTotalCount;
        public int eventDayCount;
        /** 最近 30 天内有任意记录的天数 */
        public int activeDays30;
        public int tempCount;
        public int weightCount;
        public int flowCount;
        public int painCount;
        public int moodCount;
        public int loveCount;
        public int baidaiCount;
        public int colorCount;
        public int chestCount;
        public int bellyCount;

        /**
         * NaN means no usable value was parsed. The tip builders check Float.isNaN before
         * formatting these fields.
         */
        public float latestTemp = Float.NaN;
        public float avgTemp = Float.NaN;
        public float latestWeight = Float.NaN;
        /**
         * Newest weight minus oldest weight by day. It stays NaN when every parsed weight falls on
         * the same day.
         */
        public float weightDelta = Float.NaN;
        public float avgFlow = Float.NaN;
        public float avgPain = Float.NaN;

        /**
         * Distinct days inside the 30-day window on which each event type was recorded, unlike the
         * all-time counts above.
         */
        public int tempDays30;
        public int moodDays30;
        public int loveDays30;
        public int weightDays30;

        public List<StatItem> overviewItems = new ArrayList<>();
        public List<String> tips = new ArrayList<>();
        public List<InsightTip> insightTips = new ArrayList<>();
        /**
         * Set by fillHeadline together with actionType.
         */
        public String actionHint = "";
        public int actionType = InsightTip.ACTION_NONE;
        public String headline = "";

        public MetricSeries tempSeries = new MetricSeries();
        public MetricSeries weightSeries = new MetricSeries();
        public MetricSeries painSeries = new MetricSeries();
        public MetricSeries flowSeries = new MetricSeries();
    }

    /**
     * Builds the home-card text. The stage text comes from resolveStage. Up to two tips are then
     * taken in order from: the stage subtext, a short/long warning about the last cycle, and a
     * missing-records hint for the last 7 days. A null or empty date falls back to
     * StringUtils.getCurrentTimeType(1).
     */
    public static TodayInsight buildTodayInsight(String yyyyMmDd, int zone) {
        TodayInsight out = new TodayInsight();
        ArrayList<Map<String, Object>> records = safeMensAll();
        // Returns early, before the date is resolved, so an empty record list never reaches
        // resolveStage or the cycle series.
        if (records == null || records.isEmpty()) {
            out.empty = true;
            out.mainText = "暂无经期记录，在日历上标记月经开始后，这里会给出今日阶段洞察。";
            out.tip1 = "建议先完善经期长度与周期长度。";
            return out;
        }

        String date = yyyyMmDd;
        if (StringUtils.isEmpty(date)) {
            date = StringUtils.getCurrentTimeType(1);
        }

        StageInfo stage = resolveStage(date, records, zone);
        out.mainText = stage.mainText;

        List<String> tips = new ArrayList<>();
        if (!StringUtils.isEmpty(stage.subText)) {
            tips.add(stage.subText);
        }

        // Uses up to 12 recent cycles; the last list entry is the newest kept cycle. Example of
        // the ±3 day band: with avgCircle 29, a last cycle of 26 or less is called short, 32 or
        // more is called long, and 27–31 adds nothing.
        CycleSeries series = buildCycleSeries(records, 12);
        if (series.cycleLengths.size() >= 2 && series.avgCircle > 0) {
            int last = series.cycleLengths.get(series.cycleLengths.size() - 1);
            if (last <= series.avgCircle - 3) {
                tips.add("最近一次周期偏短（" + last + " 天，均值 " + series.avgCircle + " 天），可多留意身体变化。");
            } else if (last >= series.avgCircle + 3) {
                tips.add("最近一次周期偏长（" + last + " 天，均值 " + series.avgCircle + " 天），保持规律作息更稳妥。");
            }
        }

        String recentHint = recentRecordTip(date);
        if (!StringUtils.isEmpty(recentHint)) {
            tips.add(recentHint);
        }

        // Guarantees tip1 is never empty whenever records exist.
        if (tips.isEmpty()) {
            tips.add("坚持记录体温、心情与同房，洞察会更准确。");
        }
        out.tip1 = tips.get(0);
        if (tips.size() > 1) {
            out.tip2 = tips.get(1);
        }
        return out;
    }

    /**
     * Scores regularity from the spread of up to 6 recent cycle lengths, completeness from records
     * over the last 30 days, and stability from the average cycle and period lengths. Example with
     * weights 0.4/0.3/0.3: sub-scores 85, 40 and 100 give round(34 + 12 + 30) = 76, which is level
     * 良好.
     */
    public static HealthOlive buildHealthOlive() {
        HealthOlive out = new HealthOlive();
        ArrayList<Map<String, Object>> records = safeMensAll();
        if (records == null || records.isEmpty()) {
            out.empty = true;
            out.score = 0;
            out.level = "待建立";
            out.summary = "还没有足够的经期数据，先在日历记录几次月经，健康橄榄会开始生长。";
            return out;
        }

        CycleSeries series = buildCycleSeries(records, 6);
        out.regularityScore = scoreRegularity(series.cycleStdDev, series.cycleLengths.size());
        // Completeness does its own event and period queries rather than reusing the series above.
        out.completenessScore = scoreCompleteness();
        out.stabilityScore = scoreStability(series.avgCircle, series.avgDays);
        out.score = Math.round(out.regularityScore * 0.4f + out.completenessScore * 0.3f + out.stabilityScore * 0.3f);
        // Each sub-score already lies within 0–100, so the weighted mix does too; the clamp keeps
        // that range if the weights or sub-scores change.
        out.score = clamp(out.score, 0, 100);
        out.level = levelForScore(out.score);
        out.summary = summaryForOlive(out);
        return out;
    }

    /**
     * Runs the whole data-page aggregation, with all of its database reads, only to return the
     * cycle part.
     */
    public static CycleSeries buildCycleSeriesForDataPage() {
        return buildDataPageInsight().cycle;
    }

    /**
     * 数据页：本地汇总经期 / 事件 / 指标序列 / 建议。
     */
    public static DataPageInsight buildDataPageInsight() {
        // Order matters here. fillEventStats counts feed the overview, tips and headline. The
        // cycle averages are overwritten before the tips read them. The cycle tips copy is taken
        // last so it holds the final list.
        DataPageInsight out = new DataPageInsight();
        ArrayList<Map<String, Object>> mensAll = safeMensAll();
        out.mensRecordCount = mensAll == null ? 0 : mensAll.size();
        out.cycle = buildCycleSeries(mensAll, 12);
        // Replaces the averages computed from up to 12 records with the database's own averages,
        // when present. The olive built below makes its own 6-cycle series and does not see these
        // values.
        applyAvgFromDb(out.cycle);
        ArrayList<Map<String, Object>> events = safeEventsAll();
        fillEventStats(out, events);
        fillMetricSeries(out, events);
        buildOverviewItems(out);
        out.olive = buildHealthOlive();
        out.tips = buildDataPageTips(out, mensAll);
        out.insightTips = buildClickableTips(out, mensAll);
        fillHeadline(out, mensAll);
        out.cycle.tips = new ArrayList<>(out.tips);
        return out;
    }

    /**
     * Copies avgCircle and avgDay from the first row of mensAvgDay, each only when non-null. A
     * thrown error or an empty result leaves the series averages untouched.
     */
    private static void applyAvgFromDb(CycleSeries series) {
        ArrayList<Map<String, Object>> avgList = null;
        try {
            avgList = DbUtil.getInstance().mensAvgDay();
        } catch (Throwable ignored) {
        }
        if (avgList != null && !avgList.isEmpty()) {
            Object c = avgList.get(0).get("avgCircle");
            Object d = avgList.get(0).get("avgDay");
            if (c != null) {
                series.avgCircle = toInt(c);
            }
            if (d != null) {
                series.avgDays = toInt(d);
            }
        }
    }

    /**
     * A thrown error becomes an empty list, so callers see null only if eventSelect itself returns
     * null.
     */
    private static ArrayList<Map<String, Object>> safeEventsAll() {
        try {
            return DbUtil.getInstance().eventSelect();
        } catch (Throwable ignored) {
            return new ArrayList<>();
        }
    }

    /**
     * Makes a single pass over all event rows. It counts each type, collects distinct day keys
     * overall and within the last 30 days, and sums temperature, flow and pain for the averages.
     * It also tracks the newest and oldest weight and the newest temperature by day. Afterwards,
     * period spans from the period records are added to the 30-day active-day set.
     */
    private static void fillEventStats(DataPageInsight out, ArrayList<Map<String, Object>> events) {
        if (events == null) {
            return;
        }
        out.eventTotalCount = events.size();
        Set<String> days = new HashSet<>();
        Set<String> days30 = new HashSet<>();
        Set<String> tempDays30 = new HashSet<>();
        Set<String> moodDays30 = new HashSet<>();
        Set<String> loveDays30 = new HashSet<>();
        Set<String> weightDays30 = new HashSet<>();
        Calendar end = Calendar.getInstance();
        clearTime(end);
        long endMs = end.getTimeInMillis();
        // The window is today plus the 29 previous days, 30 calendar days in all. Rows dated after
        // today fall outside it because of the upper bound at endMs.
        long start30 = endMs - 29L * 24 * 3600 * 1000;
        float tempSum = 0;
        int tempN = 0;
        float flowSum = 0;
        int flowN = 0;
        float painSum = 0;
        int painN = 0;
        Float latestWeight = null;
        Float oldestWeight = null;
        long latestWeightMs = Long.MIN_VALUE;
        long oldestWeightMs = Long.MAX_VALUE;
        float latestTemp = Float.NaN;
        long latestTempMs = Long.MIN_VALUE;

        for (Map<String, Object> row : events) {
            if (row == null) {
                continue;
            }
            int type = toInt(row.get("type"));
            int year = toInt(row.get("year"));
            int month = toInt(row.get("month"));
            int day = toInt(row.get("day"));
            // The month is not zero-padded, which matches the keys built from Calendar below
            // (MONTH + 1), so both sources merge into the same set.
            String key = year + "-" + month + "-" + day;
            days.add(key);
            long dayMs = dayMillis(year, month, day);
            boolean in30 = dayMs >= start30 && dayMs <= endMs;
            if (in30) {
                days30.add(key);
            }
            String content = stringOf(row.get("content"));
            switch (type) {
                case EVENT_LOVE:
                    out.loveCount++;
                    if (in30) {
                        loveDays30.add(key);
                    }
                    break;
                case EVENT_FLOW:
                    out.flowCount++;
                    // Negative parsed values are left out of the average, but the row still counts
                    // toward flowCount; pain below is handled the same way.
                    int flow = toInt(content);
                    if (flow >= 0) {
                        flowSum += flow;
                        flowN++;
                    }
                    break;
                case EVENT_PAIN:
                    out.painCount++;
                    int pain = toInt(content);
                    if (pain >= 0) {
                        painSum += pain;
                        painN++;
                    }
                    break;
                case EVENT_WEIGHT:
                    out.weightCount++;
                    float w = parseFloat(content);
                    if (!Float.isNaN(w)) {
                        // Because of >= and <=, a later row on the same day replaces an earlier
                        // one for both the newest and the oldest weight.
                        if (dayMs >= latestWeightMs) {
                            latestWeight = w;
                            latestWeightMs = dayMs;
                        }
                        if (dayMs <= oldestWeightMs) {
                            oldestWeight = w;
                            oldestWeightMs = dayMs;
                        }
                    }
                    if (in30) {
                        weightDays30.add(key);
                    }
                    break;
                case EVENT_TEMP:
                    out.tempCount++;
                    float t = parseFloat(content);
                    if (!Float.isNaN(t)) {
                        tempSum += t;
                        tempN++;
                        if (dayMs >= latestTempMs) {
                            latestTemp = t;
                            latestTempMs = dayMs;
                        }
                    }
                    if (in30) {
                        tempDays30.add(key);
                    }
                    break;
                case EVENT_MOOD:
                    out.moodCount++;
                    if (in30) {
                        moodDays30.add(key);
                    }
                    break;
                case EVENT_BAIDAI:
                    out.baidaiCount++;
                    break;
                case EVENT_COLOR:
                    out.colorCount++;
                    break;
                case EVENT_CHEST:
                    out.chestCount++;
                    break;
                case EVENT_BELLY:
                    out.bellyCount++;
                    break;
                default:
                    break;
            }
        }
        // Period days count as active days too. Each record's span is walked from mensTime for
        // mensDays days, and any day inside the window is added. For example, a 5-day period that
        // started two days ago adds three days: two days ago, yesterday and today.
        ArrayList<Map<String, Object>> mensAll = safeMensAll();
        if (mensAll != null) {
            for (Map<String, Object> row : mensAll) {
                String mensTime = stringOf(row.get("mensTime"));
                int mensDays = toInt(row.get("mensDays"));
                // No default length is used here, unlike buildCycleSeries: a row without a
                // positive mensDays contributes no days.
                if (StringUtils.isEmpty(mensTime) || mensDays <= 0) {
                    continue;
                }
                try {
                    java.util.Date start = StringUtils.getDateFromStr(mensTime);
                    if (start == null) {
                        continue;
                    }
                    Calendar cursor = Calendar.getInstance();
                    cursor.setTime(start);
                    clearTime(cursor);
                    for (int d = 0; d < mensDays; d++) {
                        long cursorMs = cursor.getTimeInMillis();
                        if (cursorMs >= start30 && cursorMs <= endMs) {
                            days30.add(cursor.get(Calendar.YEAR) + "-" + (cursor.get(Calendar.MONTH) + 1) + "-"
                                    + cursor.get(Calendar.DAY_OF_MONTH));
                        }
                        cursor.add(Calendar.DAY_OF_MONTH, 1);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        out.eventDayCount = days.size();
        out.activeDays30 = days30.size();
        out.tempDays30 = tempDays30.size();
        out.moodDays30 = moodDays30.size();
        out.loveDays30 = loveDays30.size();
        out.weightDays30 = weightDays30.size();
        if (tempN > 0) {
            out.avgTemp = tempSum / tempN;
        }
        if (flowN > 0) {
            out.avgFlow = flowSum / flowN;
        }
        if (painN > 0) {
            out.avgPain = painSum / painN;
        }
        if (latestWeight != null) {
            out.latestWeight = latestWeight;
        }
        // A delta needs weights on two different days. A single weighed day keeps weightDelta NaN,
        // which suppresses the weight-change tips.
        if (oldestWeight != null && latestWeight != null && oldestWeightMs != latestWeightMs) {
            out.weightDelta = latestWeight - oldestWeight;
        }
        // Assigned unconditionally, since latestTemp starts as NaN and stays so when no
        // temperature parsed.
        out.latestTemp = latestTemp;
    }

    /**
     * Always lists the eight core metrics in a fixed order, showing "--" for a zero count.
     */
    private static void buildOverviewItems(DataPageInsight out) {
        out.overviewItems.clear();
        out.overviewItems.add(new StatItem("体温", countLabel(out.tempCount)));
        out.overviewItems.add(new StatItem("体重", countLabel(out.weightCount)));
        out.overviewItems.add(new StatItem("心情", countLabel(out.moodCount)));
        out.overviewItems.add(new StatItem("同房", countLabel(out.loveCount)));
        out.overviewItems.add(new StatItem("流量", countLabel(out.flowCount)));
        out.overviewItems.add(new StatItem("痛经", countLabel(out.painCount)));
        out.overviewItems.add(new StatItem("白带", countLabel(out.baidaiCount)));
        out.overviewItems.add(new StatItem("颜色", countLabel(out.colorCount)));
        if (out.chestCount > 0 || out.bellyCount > 0) {
            out.overviewItems.add(new StatItem("胸围", countLabel(out.chestCount)));
            out.overviewItems.add(new StatItem("肚围", countLabel(out.bellyCount)));
        }
    }

    private static String countLabel(int count) {
        return count > 0 ? count + "次" : "--";
    }

    /**
     * Builds up to five distinct text tips in this order: cycle regularity, average cycle,
     * predicted next start, 30-day activity, temperature, weight, mood, pain, flow, intercourse
     * and discharge. Regularity thresholds: a std dev up to 2.5 counts as regular, up to 5 as some
     * variation, and above that as large.
     */
    private static List<String> buildDataPageTips(DataPageInsight out, ArrayList<Map<String, Object>> records) {
        List<String> tips = new ArrayList<>();
        CycleSeries series = out.cycle;
        if (out.mensRecordCount == 0 && out.eventTotalCount == 0) {
            tips.add("暂无本地记录。同步云端或在日历标记经期后，这里会生成综合分析。");
            tips.add("建议记录体温、心情、流量与痛经，分析会更完整。");
            return tips;
        }
        // With fewer than two cycles the std dev is 0, so this branch must come first or a single
        // cycle would be described as regular.
        if (series.cycleLengths.size() < 2) {
            tips.add("至少记录 2 次完整周期后，可展示周期趋势图。");
        } else if (series.cycleStdDev <= 2.5) {
            tips.add("近几次周期较规律，标准差约 " + String.format(Locale.CHINA, "%.1f", series.cycleStdDev) + " 天。");
        } else if (series.cycleStdDev <= 5) {
            tips.add("周期有一定波动，标准差约 " + String.format(Locale.CHINA, "%.1f", series.cycleStdDev) + " 天，可关注睡眠与压力。");
        } else {
            tips.add("周期波动较大，建议结合体温与心情记录观察原因。");
        }
        if (series.avgCircle > 0) {
            if (series.avgCircle < 21 || series.avgCircle > 35) {
                tips.add("平均周期 " + series.avgCircle + " 天，略偏离常见 21–35 天区间。");
            } else if (series.cycleLengths.size() >= 2) {
                tips.add("平均周期 " + series.avgCircle + " 天，平均经期 " + series.avgDays + " 天。");
            }
        }
        String next = predictNextStart(records);
        if (!StringUtils.isEmpty(next)) {
            tips.add("按最近记录推算，下次经期大约在 " + next + "。");
        }
        // Activity tips only fire at the extremes: 3 or fewer active days when period records
        // exist, or 15 or more. Counts from 4 to 14 add nothing.
        if (out.activeDays30 <= 3 && out.mensRecordCount > 0) {
            tips.add("近 30 天仅有 " + out.activeDays30 + " 天有记录，补记体温/心情后洞察更准。");
        } else if (out.activeDays30 >= 15) {
            tips.add("近 30 天有 " + out.activeDays30 + " 天留下记录，数据完整度不错。");
        }
        if (out.tempCount == 0) {
            tips.add("还没有体温记录，排卵判断会更依赖日历预测。");
        } else if (out.tempDays30 == 0) {
            tips.add("近 30 天暂无体温，坚持测基础体温有助于观察排卵。");
        } else if (!Float.isNaN(out.avgTemp)) {
            tips.add("体温共 " + out.tempCount + " 次，均值约 "
                    + String.format(Locale.CHINA, "%.1f", out.avgTemp) + "℃"
                    + (!Float.isNaN(out.latestTemp)
                    ? "，最近 " + String.format(Locale.CHINA, "%.1f", out.latestTemp) + "℃。" : "。"));
        }
        if (out.weightCount >= 2 && !Float.isNaN(out.weightDelta)) {
            if (Math.abs(out.weightDelta) >= 1.0f) {
                // %+.1f keeps the sign, so a loss of 1.24 kg prints as -1.2 and a gain of 1.5 kg
                // as +1.5.
                tips.add("体重较早期变化约 " + String.format(Locale.CHINA, "%+.1f", out.weightDelta)
                        + "kg（最近 " + String.format(Locale.CHINA, "%.1f", out.latestWeight) + "kg）。");
            } else if (!Float.isNaN(out.latestWeight)) {
                tips.add("体重记录 " + out.weightCount + " 次，最近 "
                        + String.format(Locale.CHINA, "%.1f", out.latestWeight) + "kg，变化较平稳。");
            }
        } else if (out.weightCount == 0) {
            tips.add("可顺手记录体重，方便观察周期内体重波动。");
        }
        if (out.moodDays30 == 0 && out.moodCount == 0) {
            tips.add("还没有心情记录，点一下心情图标即可回顾情绪规律。");
        } else if (out.moodDays30 == 0 && out.moodCount > 0) {
            tips.add("近 30 天暂无心情记录，补记后可对照经前情绪变化。");
        }
        // Pain and flow averages need at least two records. Pain averages strictly between 1 and
        // 3, or flow averages strictly between 0.5 and 3.5, produce no tip.
        if (!Float.isNaN(out.avgPain) && out.painCount >= 2) {
            if (out.avgPain >= 3) {
                tips.add("痛经记录偏重（均值约 " + String.format(Locale.CHINA, "%.1f", out.avgPain) + "/4），经期注意休息与保暖。");
            } else if (out.avgPain <= 1) {
                tips.add("痛经程度整体较轻，继续保持规律作息。");
            }
        }
        if (!Float.isNaN(out.avgFlow) && out.flowCount >= 2) {
            if (out.avgFlow >= 3.5f) {
                tips.add("月经流量整体偏多，若伴随头晕乏力可留意补铁与休息。");
            } else if (out.avgFlow <= 0.5f) {
                tips.add("月经流量整体偏少，可结合经期天数一起观察。");
            }
        }
        if (out.loveCount > 0 && out.loveDays30 > 0) {
            tips.add("近 30 天有 " + out.loveDays30 + " 天同房记录，可结合排卵窗口查看。");
        }
        if (out.baidaiCount == 0 && out.colorCount == 0 && out.mensRecordCount > 0) {
            tips.add("经期可补充白带与经血颜色，方便回顾分泌物变化。");
        }
        // Empty and repeated tips are dropped and the list is cut at five, so tips added late in
        // the method only appear when earlier ones are absent.
        List<String> unique = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String tip : tips) {
            if (StringUtils.isEmpty(tip)) {
                continue;
            }
            if (seen.add(tip)) {
                unique.add(tip);
                if (unique.size() >= 5) {
                    break;
                }
            }
        }
        return unique;
    }

    /**
     * The headline prefers a non-empty olive summary. The action hint comes from the first rule
     * that matches, so a predictable next start always wins over the missing-temperature,
     * missing-mood and low-activity prompts.
     */
    private static void fillHeadline(DataPageInsight out, ArrayList<Map<String, Object>> records) {
        if (out.olive != null && !out.olive.empty) {
            out.headline = out.olive.summary;
        } else if (out.mensRecordCount == 0) {
            out.headline = "还没有经期记录。先在日历标记月经，这里会生成周期健康结论。";
        } else {
            out.headline = "继续记录体温与心情，健康分析会更准确。";
        }
        String next = predictNextStart(records);
        if (!StringUtils.isEmpty(next)) {
            out.actionHint = "下次经期约 " + next;
            out.actionType = InsightTip.ACTION_NONE;
        } else if (out.tempDays30 == 0) {
            out.actionHint = "近 30 天暂无体温，去补记";
            out.actionType = InsightTip.ACTION_TEMP;
        } else if (out.moodDays30 == 0) {
            out.actionHint = "近 30 天暂无心情，去补记";
            out.actionType = InsightTip.ACTION_MOOD;
        } else if (out.activeDays30 < 5) {
            out.actionHint = "记录偏少，打开日历补几条";
            out.actionType = InsightTip.ACTION_MENS_TAB;
        } else {
            out.actionHint = "查看体温趋势";
            out.actionType = InsightTip.ACTION_TEMP;
        }
    }

    /**
     * Clickable counterpart of the data-page tips, where each tip carries a priority and an
     * action. Cycle tips use the same thresholds, but checked from the widest spread down.
     * Temperature and mood prompts fire when either the all-time or the 30-day count is zero.
     */
    private static List<InsightTip> buildClickableTips(DataPageInsight out, ArrayList<Map<String, Object>> records) {
        List<InsightTip> tips = new ArrayList<>();
        CycleSeries series = out.cycle;
        if (out.mensRecordCount == 0 && out.eventTotalCount == 0) {
            tips.add(tip("暂无本地记录。同步云端或在日历标记经期后，这里会生成综合分析。",
                    InsightTip.PRIORITY_HIGH, InsightTip.ACTION_MENS_TAB, "去记录"));
            tips.add(tip("建议记录体温、心情、流量与痛经，分析会更完整。",
                    InsightTip.PRIORITY_NORMAL, InsightTip.ACTION_TEMP, "记体温"));
            return tips;
        }
        if (series.cycleLengths.size() < 2) {
            tips.add(tip("至少记录 2 次完整周期后，可展示周期趋势图。",
                    InsightTip.PRIORITY_HIGH, InsightTip.ACTION_MENS_TAB, "去记录"));
        } else if (series.cycleStdDev > 5) {
            tips.add(tip("周期波动较大（标准差约 " + String.format(Locale.CHINA, "%.1f", series.cycleStdDev)
                    + " 天），建议结合体温与心情观察。",
                    InsightTip.PRIORITY_HIGH, InsightTip.ACTION_TEMP, "看体温"));
        } else if (series.cycleStdDev > 2.5) {
            tips.add(tip("周期有一定波动，标准差约 " + String.format(Locale.CHINA, "%.1f", series.cycleStdDev)
                    + " 天，可关注睡眠与压力。",
                    InsightTip.PRIORITY_NORMAL, InsightTip.ACTION_NONE, ""));
        } else {
            tips.add(tip("近几次周期较规律，标准差约 " + String.format(Locale.CHINA, "%.1f", series.cycleStdDev) + " 天。",
                    InsightTip.PRIORITY_NORMAL, InsightTip.ACTION_NONE, ""));
        }
        String next = predictNextStart(records);
        if (!StringUtils.isEmpty(next)) {
            tips.add(tip("按最近记录推算，下次经期大约在 " + next + "。",
                    InsightTip.PRIORITY_NORMAL, InsightTip.ACTION_NONE, ""));
        }
        // One prompt covers both cases, no temperature ever or none in the last 30 days; the text
        // is chosen by which case holds.
        if (out.tempCount == 0 || out.tempDays30 == 0) {
            tips.add(tip(out.tempCount == 0
                            ? "还没有体温记录，排卵判断会更依赖日历预测。"
                            : "近 30 天暂无体温，坚持测基础体温有助于观察排卵。",
                    InsightTip.PRIORITY_HIGH, InsightTip.ACTION_TEMP, "记体温"));
        }
        if (out.weightCount == 0) {
            tips.add(tip("可顺手记录体重，方便观察周期内体重波动。",
                    InsightTip.PRIORITY_NORMAL, InsightTip.ACTION_WEIGHT, "记体重"));
        } else if (out.weightCount >= 2 && !Float.isNaN(out.weightDelta)
                && Math.abs(out.weightDelta) >= 1.0f) {
            tips.add(tip("体重较早期变化约 " + String.format(Locale.CHINA, "%+.1f", out.weightDelta) + "kg。",
                    InsightTip.PRIORITY_NORMAL, InsightTip.ACTION_WEIGHT, "看体重"));
        }
        if (out.moodCount == 0 || out.moodDays30 == 0) {
            tips.add(tip("补记心情后可对照经前情绪变化。",
                    InsightTip.PRIORITY_NORMAL, InsightTip.ACTION_MOOD, "记心情"));
        }
        if (!Float.isNaN(out.avgPain) && out.painCount >= 2 && out.avgPain >= 3) {
            tips.add(tip("痛经记录偏重，经期注意休息与保暖。",
                    InsightTip.PRIORITY_HIGH, InsightTip.ACTION_NONE, ""));
        }
        // Collections.sort is stable, so tips with equal priority keep the order they were added
        // in after high-priority ones move to the front.
        Collections.sort(tips, new Comparator<InsightTip>() {
            @Override
            public int compare(InsightTip a, InsightTip b) {
                return Integer.compare(b.priority, a.priority);
            }
        });
        // Repeated texts are dropped and at most three tips remain. For example, five tips sorted
        // into two high and three normal keep both high tips and the first normal one.
        List<InsightTip> unique = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (InsightTip t : tips) {
            if (t == null || StringUtils.isEmpty(t.text) || !seen.add(t.text)) {
                continue;
            }
            unique.add(t);
            if (unique.size() >= 3) {
                break;
            }
        }
        return unique;
    }

    /**
     * A null action label becomes "" so the UI can test for emptiness without a null check.
     */
    private static InsightTip tip(String text, int priority, int actionType, String actionLabel) {
        InsightTip t = new InsightTip();
        t.text = text;
        t.priority = priority;
        t.actionType = actionType;
        t.actionLabel = actionLabel == null ? "" : actionLabel;
        return t;
    }

    /**
     * Titles and units are set even when there are no events, so empty series still render with
     * labels. Temperature and weight points are limited to the last 90 calendar days (start is 89
     * days before today's midnight), while pain and flow take every row. Each point is stored as
     * {dayMillis, value, month, day}.
     */
    private static void fillMetricSeries(DataPageInsight out, ArrayList<Map<String, Object>> events) {
        out.tempSeries.title = "体温";
        out.tempSeries.unit = "℃";
        out.weightSeries.title = "体重";
        out.weightSeries.unit = "kg";
        out.painSeries.title = "痛经";
        out.painSeries.unit = "";
        out.flowSeries.title = "流量";
        out.flowSeries.unit = "";
        if (events == null || events.isEmpty()) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        clearTime(cal);
        long end = cal.getTimeInMillis();
        // 体温与体重只取最近 89 天
        long start = end - 89L * 24 * 3600 * 1000;
        List<float[]> temp = new ArrayList<>();
        List<float[]> weight = new ArrayList<>();
        List<float[]> pain = new ArrayList<>();
        List<float[]> flow = new ArrayList<>();
        for (Map<String, Object> row : events) {
            if (row == null) {
                continue;
            }
            int type = toInt(row.get("type"));
            int year = toInt(row.get("year"));
            int month = toInt(row.get("month"));
            int day = toInt(row.get("day"));
            long dayMs = dayMillis(year, month, day);
            String content = stringOf(row.get("content"));
            if (type == EVENT_TEMP) {
                float v = parseFloat(content);
                if (!Float.isNaN(v) && dayMs >= start) {
                    // Day millis are stored in a float. At that magnitude float rounding is about
                    // two minutes, far below one day, so ordering by day still holds.
                    temp.add(new float[]{dayMs, v, month, day});
                }
            } else if (type == EVENT_WEIGHT) {
                float v = parseFloat(content);
                if (!Float.isNaN(v) && dayMs >= start) {
                    weight.add(new float[]{dayMs, v, month, day});
                }
            } else if (type == EVENT_PAIN) {
                int v = toInt(content);
                if (v >= 0) {
                    pain.add(new float[]{dayMs, v, month, day});
                }
            } else if (type == EVENT_FLOW) {
                int v = toInt(content);
                if (v >= 0) {
                    flow.add(new float[]{dayMs, v, month, day});
                }
            }
        }
        fillSeriesAsc(out.tempSeries, temp, 30);
        fillSeriesAsc(out.weightSeries, weight, 30);
        fillSeriesAsc(out.painSeries, pain, 12);
        fillSeriesAsc(out.flowSeries, flow, 12);
    }

    /**
     * Sorts points by day, ascending, and keeps only the newest maxPoints. For example, 45
     * temperature points with maxPoints 30 keep indices 15 to 44.
     */
    private static void fillSeriesAsc(MetricSeries series, List<float[]> rows, int maxPoints) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        Collections.sort(rows, new Comparator<float[]>() {
            @Override
            public int compare(float[] a, float[] b) {
                return Float.compare(a[0], b[0]);
            }
        });
        int start = Math.max(0, rows.size() - maxPoints);
        for (int i = start; i < rows.size(); i++) {
            float[] p = rows.get(i);
            series.values.add(p[1]);
            series.labels.add((int) p[2] + "/" + (int) p[3]);
        }
    }

    /**
     * Moves the calendar to midnight of its current day, so two times on the same day compare as
     * equal millis.
     */
    private static void clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Midnight millis in the default time zone for a 1-based month; the month is shifted to
     * Calendar's 0-based MONTH field.
     */
    private static long dayMillis(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        clearTime(cal);
        return cal.getTimeInMillis();
    }

    /**
     * Accepts a comma as the decimal separator, so "36,5" parses as 36.5. Empty or unparseable
     * text gives NaN.
     */
    private static float parseFloat(String text) {
        if (StringUtils.isEmpty(text)) {
            return Float.NaN;
        }
        try {
            return Float.parseFloat(text.replace(",", ".").trim());
        } catch (Throwable ignored) {
            return Float.NaN;
        }
    }

    /**
     * Like safeEventsAll, a thrown error becomes an empty list.
     */
    private static ArrayList<Map<String, Object>> safeMensAll() {
        try {
            return DbUtil.getInstance().mensSelectAllData();
        } catch (Throwable ignored) {
            return new ArrayList<>();
        }
    }

    /**
     * Index 0 of records is treated as the newest (see predictNextStart). Reversing the list and
     * taking the last maxCycles rows therefore keeps the newest maxCycles records, oldest first.
     * Rows missing both lengths are dropped; a row missing only one takes the stored setting (28
     * or 7 by default). Example: circles 28, 30 and 32 give avgCircle 30 and stdDev sqrt(8/3) ≈
     * 1.6.
     */
    private static CycleSeries buildCycleSeries(ArrayList<Map<String, Object>> records, int maxCycles) {
        CycleSeries series = new CycleSeries();
        if (records == null || records.isEmpty()) {
            return series;
        }
        List<Map<String, Object>> ordered = new ArrayList<>(records);
        Collections.reverse(ordered);
        int start = Math.max(0, ordered.size() - maxCycles);
        float sumCycle = 0;
        float sumDays = 0;
        int n = 0;
        for (Map<String, Object> row : ordered.subList(start, ordered.size())) {
            int circle = toInt(row.get("mensCircle"));
            int days = toInt(row.get("mensDays"));
            String mensTime = stringOf(row.get("mensTime"));
            if (circle <= 0 && days <= 0) {
                continue;
            }
            if (circle <= 0) {
                circle = safeSpCircle();
            }
            if (days <= 0) {
                days = safeSpMensDays();
            }
            series.cycleLengths.add(circle);
            series.periodDays.add(days);
            series.labels.add(shortLabel(mensTime));
            sumCycle += circle;
            sumDays += days;
            n++;
        }
        if (n > 0) {
            series.avgCircle = Math.round(sumCycle / n);
            series.avgDays = Math.round(sumDays / n);
        }
        series.cycleStdDev = stdDev(series.cycleLengths);
        return series;
    }

    /**
     * Texts produced by resolveStage. mainText describes the stage, and subText becomes the first
     * tip candidate in buildTodayInsight.
     */
    private static final class StageInfo {
        String mainText = "";
        String subText = "";
    }

    /**
     * Works out the period day number when today falls inside a recorded period span. It also
     * works out the day count to the next start, preferring a recorded start on or after today and
     * otherwise using the prediction from the first record. Either value stays -1 when it cannot
     * be computed, which selects the fallback sentence for the zone.
     */
    private static StageInfo resolveStage(String date, ArrayList<Map<String, Object>> records, int zone) {
        StageInfo stage = new StageInfo();
        Map<String, Object> current = findCoveringRecord(date, records);
        int periodDay = -1;
        if (current != null) {
            String mensTime = stringOf(current.get("mensTime"));
            int mensDays = toInt(current.get("mensDays"));
            if (mensDays <= 0) {
                mensDays = safeSpMensDays();
            }
            long startMs = safeDateMillis(mensTime);
            long todayMs = safeDateMillis(date);
            if (startMs != Long.MIN_VALUE && todayMs != Long.MIN_VALUE) {
                // Counting starts at 1 on the start day. A result beyond mensDays is discarded, so
                // the generic period sentence is used.
                periodDay = (int) StringUtils.getDayFromSecond(Math.abs(todayMs - startMs)) + 1;
                if (periodDay > mensDays) {
                    periodDay = -1;
                }
            }
        }

        int daysToNext = -1;
        String nextStart = "";
        // If today is itself a recorded start, findNextStart returns that record and daysToNext is
        // 0. The period zone treats 0 as unknown (it needs > 0), while the other zones print "0
        // 天".
        Map<String, Object> next = findNextStart(date, records);
        if (next != null) {
            nextStart = stringOf(next.get("mensTime"));
            long todayMs = safeDateMillis(date);
            long nextMs = safeDateMillis(nextStart);
            if (todayMs != Long.MIN_VALUE && nextMs != Long.MIN_VALUE) {
                daysToNext = (int) StringUtils.getDayFromSecond(Math.abs(nextMs - todayMs));
                if (nextMs < todayMs) {
                    daysToNext = -1;
                }
            }
        } else {
            nextStart = predictNextStart(records);
            if (!StringUtils.isEmpty(nextStart)) {
                long todayMs = safeDateMillis(date);
                long nextMs = safeDateMillis(nextStart);
                if (todayMs != Long.MIN_VALUE && nextMs != Long.MIN_VALUE && nextMs >= todayMs) {
                    daysToNext = (int) StringUtils.getDayFromSecond(Math.abs(nextMs - todayMs));
                }
            }
        }

        // Any unrecognised zone value uses the follicular-phase texts of ZONE_AFTER_MENSES.
        switch (zone) {
            case ZONE_MENSES:
                if (periodDay > 0) {
                    stage.mainText = "今天处于经期第 " + periodDay + " 天，注意休息与保暖。";
                } else {
                    stage.mainText = "今天处于经期阶段，注意休息与保暖。";
                }
                stage.subText = daysToNext > 0
                        ? "本周期预计还可持续观察至下次来潮（约 " + daysToNext + " 天后）。"
                        : "可记录流量与痛经，方便回顾规律。";
                break;
            case ZONE_AFTER_MENSES:
                stage.mainText = "今天处于卵泡期，精力通常会逐渐回升。";
                stage.subText = daysToNext >= 0
                        ? "距离下次经期大约还有 " + daysToNext + " 天。"
                        : "适合安排运动与规律作息。";
                break;
            case ZONE_OVULATION:
                stage.mainText = "今天处于排卵窗口，受孕几率相对较高。";
                stage.subText = daysToNext >= 0
                        ? "距离下次经期大约还有 " + daysToNext + " 天"
                        + (StringUtils.isEmpty(nextStart) ? "。" : "（约 " + nextStart + "）。")
                        : "可结合排卵试纸与体温记录提高判断准确度。";
                break;
            case ZONE_AFTER_OVULATION:
                stage.mainText = "今天处于黄体期，身体可能更易感到疲惫或情绪波动。";
                stage.subText = daysToNext >= 0
                        ? "距离下次经期大约还有 " + daysToNext + " 天。"
                        : "保持规律作息，有助于下一周期更平稳。";
                break;
            default:
                stage.mainText = "今天处于卵泡期，精力通常会逐渐回升。";
                stage.subText = daysToNext >= 0
                        ? "距离下次经期大约还有 " + daysToNext + " 天。"
                        : "适合安排运动与规律作息。";
                break;
        }
        return stage;
    }

    /**
     * Returns the first row, in list order, whose span covers today. The span runs from mensTime
     * to that start plus StringUtils.getSecondFromDay(mensDays - 1), both ends inclusive. A
     * missing or non-positive mensDays uses the stored period length.
     */
    private static Map<String, Object> findCoveringRecord(String today, ArrayList<Map<String, Object>> records) {
        long todayMs = safeDateMillis(today);
        if (todayMs == Long.MIN_VALUE || records == null) {
            return null;
        }
        for (Map<String, Object> row : records) {
            String mensTime = stringOf(row.get("mensTime"));
            if (StringUtils.isEmpty(mensTime)) {
                continue;
            }
            int mensDays = toInt(row.get("mensDays"));
            if (mensDays <= 0) {
                mensDays = safeSpMensDays();
            }
            long startMs = safeDateMillis(mensTime);
            if (startMs == Long.MIN_VALUE) {
                continue;
            }
            long endMs = startMs + StringUtils.getSecondFromDay(Math.max(mensDays - 1, 0));
            if (todayMs >= startMs && todayMs <= endMs) {
                return row;
            }
        }
        return null;
    }

    /**
     * Picks the record with the earliest start that is on or after today. Rows with a missing or
     * unparseable start are skipped, and null means there is no such record.
     */
    private static Map<String, Object> findNextStart(String today, ArrayList<Map<String, Object>> records) {
        long todayMs = safeDateMillis(today);
        Map<String, Object> best = null;
        long bestMs = Long.MAX_VALUE;
        if (todayMs == Long.MIN_VALUE || records == null) {
            return null;
        }
        for (Map<String, Object> row : records) {
            String mensTime = stringOf(row.get("mensTime"));
            if (StringUtils.isEmpty(mensTime)) {
                continue;
            }
            long ms = safeDateMillis(mensTime);
            if (ms == Long.MIN_VALUE) {
                continue;
            }
            if (ms >= todayMs && ms < bestMs) {
                bestMs = ms;
                best = row;
            }
        }
        return best;
    }

    /**
     * Adds the first record's cycle length, or else the stored cycle setting, to that record's
     * start date. With neither value present the fallback is 28 days after the start. Returns ""
     * when the start is missing or cannot be parsed.
     */
    private static String predictNextStart(ArrayList<Map<String, Object>> records) {
        if (records == null || records.isEmpty()) {
            return "";
        }
        Map<String, Object> newest = records.get(0);
        String mensTime = stringOf(newest.get("mensTime"));
        int circle = toInt(newest.get("mensCircle"));
        if (circle <= 0) {
            circle = safeSpCircle();
        }
        if (StringUtils.isEmpty(mensTime) || circle <= 0) {
            return "";
        }
        try {
            java.util.Date start = StringUtils.getDateFromStr(mensTime);
            if (start == null) {
                return "";
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            cal.add(Calendar.DAY_OF_MONTH, circle);
            return StringUtils.getYyyyMmDdFromDate(cal.getTime());
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Scans today and the six days before it, with one database query per day. It notes
     * intercourse, temperature and mood events (types 0, 4 and 5, the values of EVENT_LOVE,
     * EVENT_TEMP and EVENT_MOOD). Returns one hint: nothing recorded at all, else missing
     * temperature, else missing mood. If only intercourse is missing, the result is "", and any
     * failure also gives "".
     */
    private static String recentRecordTip(String today) {
        try {
            java.util.Date date = StringUtils.getDateFromStr(today);
            if (date == null) {
                return "";
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            Set<String> seenLove = new HashSet<>();
            Set<String> seenTemp = new HashSet<>();
            Set<String> seenMood = new HashSet<>();
            for (int i = 0; i < 7; i++) {
                int y = cal.get(Calendar.YEAR);
                int m = cal.get(Calendar.MONTH) + 1;
                int d = cal.get(Calendar.DAY_OF_MONTH);
                ArrayList<Map<String, Object>> events = DbUtil.getInstance().eventSelect(y, m, d);
                if (events != null) {
                    for (Map<String, Object> event : events) {
                        int type = toInt(event.get("type"));
                        String key = y + "-" + m + "-" + d;
                        if (type == 0) {
                            seenLove.add(key);
                        } else if (type == 4) {
                            seenTemp.add(key);
                        } else if (type == 5) {
                            seenMood.add(key);
                        }
                    }
                }
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
            if (seenTemp.isEmpty() && seenMood.isEmpty() && seenLove.isEmpty()) {
                return "近 7 天暂无体温/心情/同房记录，补记后洞察更完整。";
            }
            if (seenTemp.isEmpty()) {
                return "近 7 天还没有体温记录，排卵判断会更依赖日历预测。";
            }
            if (seenMood.isEmpty()) {
                return "近 7 天还没有心情记录，可顺手点一下心情方便回顾。";
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Maps the cycle-length standard deviation to a score; fewer than two cycles give a neutral
     * 55. Example: a std dev of 1.6 falls in the ≤2.5 band and scores 85, while 7.0 scores 35.
     */
    private static int scoreRegularity(double stdDev, int n) {
        if (n < 2) {
            return 55;
        }
        if (stdDev <= 1.5) {
            return 95;
        }
        if (stdDev <= 2.5) {
            return 85;
        }
        if (stdDev <= 4) {
            return 70;
        }
        if (stdDev <= 6) {
            return 55;
        }
        return 35;
    }

    /**
     * Percentage of the last 30 days (today and the 29 before it) that carry an event or fall
     * inside a recorded period span, rounded. For example, 12 marked days give round(1200 / 30) =
     * 40. Any thrown error also returns 40.
     */
    private static int scoreCompleteness() {
        try {
            Calendar today = Calendar.getInstance();
            Set<String> daysMarked = new HashSet<>();
            ArrayList<Map<String, Object>> events = DbUtil.getInstance().eventSelect();
            if (events != null) {
                for (Map<String, Object> e : events) {
                    int y = toInt(e.get("year"));
                    int m = toInt(e.get("month"));
                    int d = toInt(e.get("day"));
                    daysMarked.add(y + "-" + m + "-" + d);
                }
            }
            ArrayList<Map<String, Object>> mens = safeMensAll();
            for (Map<String, Object> row : mens) {
                String mensTime = stringOf(row.get("mensTime"));
                int mensDays = toInt(row.get("mensDays"));
                if (StringUtils.isEmpty(mensTime) || mensDays <= 0) {
                    continue;
                }
                Calendar cursor = Calendar.getInstance();
                java.util.Date start = StringUtils.getDateFromStr(mensTime);
                if (start == null) {
                    continue;
                }
                cursor.setTime(start);
                for (int i = 0; i < mensDays; i++) {
                    // Keys use an unpadded month, the same form as the event keys above, so the
                    // lookups below match.
                    daysMarked.add(cursor.get(Calendar.YEAR) + "-" + (cursor.get(Calendar.MONTH) + 1) + "-" + cursor.get(Calendar.DAY_OF_MONTH));
                    cursor.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            Calendar cursor = Calendar.getInstance();
            int hit = 0;
            for (int i = 0; i < 30; i++) {
                String key = cursor.get(Calendar.YEAR) + "-" + (cursor.get(Calendar.MONTH) + 1) + "-" + cursor.get(Calendar.DAY_OF_MONTH);
                if (daysMarked.contains(key)) {
                    hit++;
                }
                cursor.add(Calendar.DAY_OF_MONTH, -1);
            }
            // The clamp only matters if the window length changes, since hit ranges from 0 to 30.
            return clamp(Math.round(hit * 100f / 30f), 0, 100);
        } catch (Throwable ignored) {
            return 40;
        }
    }

    /**
     * Gives 80 for an average cycle of 21–35 days, 60 for any other positive average, and 50 when
     * the average is unknown. It then adds 20 for 3–8 period days or 5 for any other positive
     * value, so the result ranges from 50 to 100.
     */
    private static int scoreStability(int avgCircle, int avgDays) {
        int score = 0;
        if (avgCircle >= 21 && avgCircle <= 35) {
            score += 80;
        } else if (avgCircle > 0) {
            score += 60;
        } else {
            score += 50;
        }
        if (avgDays >= 3 && avgDays <= 8) {
            score += 20;
        } else if (avgDays > 0) {
            score += 5;
        }
        return clamp(score, 0, 100);
    }

    /**
     * Thresholds are inclusive lower bounds: 85 and above, 70 and above, 50 and above, everything
     * else.
     */
    private static String levelForScore(int score) {
        if (score >= 85) {
            return "优秀";
        }
        if (score >= 70) {
            return "良好";
        }
        if (score >= 50) {
            return "一般";
        }
        return "需关注";
    }

    private static String summaryForOlive(HealthOlive olive) {
        return "综合 " + olive.score + " 分（" + olive.level + "）。"
                + "规律性 " + olive.regularityScore
                + "、记录完整度 " + olive.completenessScore
                + "、周期稳定 " + olive.stabilityScore + "。";
    }

    /**
     * Population standard deviation (divides by n, not n - 1); returns 0 for fewer than two
     * values.
     */
    private static double stdDev(List<Integer> values) {
        if (values == null || values.size() < 2) {
            return 0;
        }
        double mean = 0;
        for (int v : values) {
            mean += v;
        }
        mean /= values.size();
        double sumSq = 0;
        for (int v : values) {
            double d = v - mean;
            sumSq += d * d;
        }
        return Math.sqrt(sumSq / values.size());
    }

    /**
     * Turns a dash-separated date into its month number plus 月, so a second part of "03" gives
     * "3月". Text shorter than 7 characters gives "--", and a non-numeric second part returns the
     * input unchanged.
     */
    private static String shortLabel(String mensTime) {
        if (StringUtils.isEmpty(mensTime) || mensTime.length() < 7) {
            return "--";
        }
        try {
            String[] parts = mensTime.split("-");
            if (parts.length >= 2) {
                return Integer.parseInt(parts[1]) + "月";
            }
        } catch (Throwable ignored) {
        }
        return mensTime;
    }

    /**
     * Stored period length; 7 when the setting is empty or does not parse to a positive number.
     */
    private static int safeSpMensDays() {
        String v = SharedPreUtil.getInstance().getMenstruationDay();
        if (StringUtils.isEmpty(v)) {
            return 7;
        }
        int n = StringUtils.getIntFromString(v);
        return n > 0 ? n : 7;
    }

    /**
     * Stored cycle length; 28 when the setting is empty or does not parse to a positive number.
     */
    private static int safeSpCircle() {
        String v = SharedPreUtil.getInstance().getMenstruationCycle();
        if (StringUtils.isEmpty(v)) {
            return 28;
        }
        int n = StringUtils.getIntFromString(v);
        return n > 0 ? n : 28;
    }

    /**
     * Null becomes 0 and numbers are truncated with intValue. Anything else is passed as text to
     * StringUtils.getIntFromString.
     */
    private static int toInt(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        return StringUtils.getIntFromString(String.valueOf(o));
    }

    private static String stringOf(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Long.MIN_VALUE marks an empty or unparseable date, and every caller checks for it before
     * using the value.
     */
    private static long safeDateMillis(String yyyyMmDd) {
        if (StringUtils.isEmpty(yyyyMmDd)) {
            return Long.MIN_VALUE;
        }
        try {
            java.util.Date d = StringUtils.getDateFromStr(yyyyMmDd);
            return d == null ? Long.MIN_VALUE : d.getTime();
        } catch (Throwable ignored) {
            return Long.MIN_VALUE;
        }
    }

}
