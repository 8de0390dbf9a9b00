/*
 * Shows one kind of event record, picked by an int event type from the launching Intent, as a
 * month or year calendar, two statistic cards and a dated history list. reloadFromDb loads the
 * rows DbUtil returns for that type into allRecords, sorted by date and then by id. refreshAll
 * then rebuilds every view from that list using two pieces of shared state: cursor, whose year and
 * month choose the period, and yearMode, which chooses month or year scope. Tab and arrow clicks
 * change that state and then call refreshAll, and onResume reloads and refreshes. Each record is a
 * map read through the keys year, month, day, id and content, and the parse helpers interpret
 * content differently for each type.
 */
package com.ld.life.ui.mens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.db.DbUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月经记录内列表：心情(5)、性事(0)、白带(6)、症状(10) 共用
 * 顶部 tab（月/年）+ 导航 + 日历视图（按记录类型显示图标）+ 统计区 + 历史列表
 */
public class MensMoodLoveDetailActivity extends BaseActivity {

    /**
     * Intent extra key that start writes and onCreate reads. Without it, onCreate falls back to
     * TYPE_MOOD.
     */
    public static final String EXTRA_EVENT_TYPE = "event_type";
    /**
     * These codes are passed unchanged to DbUtil.eventSelectByType. Every type branch below tests
     * MOOD, BAIDAI and SYMPTOM explicitly and sends any other value, including TYPE_LOVE, to the
     * love branch.
     */
    public static final int TYPE_BAIDAI = 6;
    public static final int TYPE_LOVE = 0;
    public static final int TYPE_MOOD = 5;
    public static final int TYPE_SYMPTOM = 10;

    /** 从小到大排列（时间正序，同一天按 id） */
    private static final Comparator<Map<String, Object>> BY_TIME_THEN_ID =
            (a, b) -> {
                // Every field is read through asInt, so a missing or unparsable year, month or day
                // counts as 0 and sorts before real dates. Example: same year, months 3 and 3,
                // days 5 and 7 gives a negative result, so the day-5 row comes first.
                int ya = asInt(a.get("year")), yb = asInt(b.get("year"));
                if (ya != yb) return Integer.compare(ya, yb);
                int ma = asInt(a.get("month")), mb = asInt(b.get("month"));
                if (ma != mb) return Integer.compare(ma, mb);
                int da = asInt(a.get("day")), db = asInt(b.get("day"));
                if (da != db) return Integer.compare(da, db);
                // Rows on the same calendar day are ordered by id ascending. lastRowPerDay relies
                // on this order to keep the highest-id row of each day.
                return Integer.compare(asInt(a.get("id")), asInt(b.get("id")));
            };

    /**
     * Overwritten in onCreate from the Intent. It is read by every branch that picks titles,
     * icons, stats and history text.
     */
    private int eventType = TYPE_MOOD;

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.tabMonth)
    TextView tabMonth;
    @BindView(R.id.tabYear)
    TextView tabYear;
    @BindView(R.id.btnPeriodPrev)
    TextView btnPeriodPrev;
    @BindView(R.id.periodLabel)
    TextView periodLabel;
    @BindView(R.id.btnPeriodNext)
    TextView btnPeriodNext;
    /**
     * Receives the week header and the day rows that fillMonthCalendar builds in code. It is
     * emptied and refilled on every refresh.
     */
    @BindView(R.id.monthCalendarHost)
    LinearLayout monthCalendarHost;
    /**
     * Holds twelve month cards in four rows of three, placed by fillYearCalendars.
     */
    @BindView(R.id.yearCalendarGrid)
    GridLayout yearCalendarGrid;
    @BindView(R.id.calendarEmptyText)
    TextView calendarEmptyText;
    @BindView(R.id.calendarHintText)
    TextView calendarHintText;
    @BindView(R.id.cardExtremesTitle)
    TextView cardExtremesTitle;
    @BindView(R.id.cardSummaryTitle)
    TextView cardSummaryTitle;
    /**
     * All four updateStats methods reuse the same stat TextViews and set their own texts and
     * visibilities. A method must therefore set every view it leaves visible, or text from the
     * previous type or period would remain.
     */
    @BindView(R.id.statMaxText)
    TextView statMaxText;
    @BindView(R.id.statMinText)
    TextView statMinText;
    @BindView(R.id.statAvgText)
    TextView statAvgText;
    @BindView(R.id.statDaysText)
    TextView statDaysText;
    @BindView(R.id.statPeriodHintText)
    TextView statPeriodHintText;
    @BindView(R.id.statExtraText)
    TextView statExtraText;
    @BindView(R.id.historyRecycler)
    RecyclerView historyRecycler;

    /**
     * false selects month scope and true selects year scope. It is changed only by the tab
     * listeners.
     */
    private boolean yearMode;
    /**
     * Starts at the current time and is moved by shiftPeriod. Only its YEAR and MONTH fields are
     * ever read.
     */
    private final Calendar cursor = Calendar.getInstance();
    /**
     * Every record of the current type, sorted by BY_TIME_THEN_ID. It is replaced on each
     * reloadFromDb and is never null after that call.
     */
    private List<Map<String, Object>> allRecords = new ArrayList<>();
    private MensMetricHistoryAdapter historyAdapter;

    /**
     * Launches this screen for the given event type by passing the type through EXTRA_EVENT_TYPE.
     */
    public static void start(Context context, int eventType) {
        Intent i = new Intent(context, MensMoodLoveDetailActivity.class);
        i.putExtra(EXTRA_EVENT_TYPE, eventType);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mens_mood_love_detail);
        ButterKnife.bind(this);

        // The title choice follows the same four-way split used everywhere else: mood, BAIDAI,
        // symptom, and everything else treated as love.
        eventType = getIntent().getIntExtra(EXTRA_EVENT_TYPE, TYPE_MOOD);
        if (eventType == TYPE_MOOD) {
            barTitle.setText(R.string.home_mood_love_title_mood);
        } else if (eventType == TYPE_BAIDAI) {
            barTitle.setText(R.string.home_baidai_detail_title);
        } else if (eventType == TYPE_SYMPTOM) {
            barTitle.setText(R.string.home_symptom_detail_title);
        } else {
            barTitle.setText(R.string.home_mood_love_title_love);
        }
        // The right-hand bar action is hidden here, and the calendar hint is forced visible for
        // every type.
        barRight.setVisibility(android.view.View.GONE);
        calendarHintText.setVisibility(android.view.View.VISIBLE);

        // A single adapter instance is kept for the activity's lifetime, and updateHistory only
        // replaces its data.
        historyAdapter = new MensMetricHistoryAdapter();
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);

        barBack.setOnClickListener(v -> finish());

        // The cursor is left unchanged when switching tabs. Going from month to year therefore
        // shows the cursor's year, and going back shows the same month as before.
        tabMonth.setOnClickListener(v -> {
            yearMode = false;
            applyTabStyle();
            refreshAll();
        });
        tabYear.setOnClickListener(v -> {
            yearMode = true;
            applyTabStyle();
            refreshAll();
        });

        // Previous has no lower bound. Next is disabled by updateNavButtons once the cursor
        // reaches the current period, and a disabled view delivers no click.
        btnPeriodPrev.setOnClickListener(v -> {
            shiftPeriod(-1);
            refreshAll();
        });
        btnPeriodNext.setOnClickListener(v -> {
            shiftPeriod(1);
            refreshAll();
        });

        // Style the tabs before the first refresh so the initial month-mode tab looks selected.
        // Then load and draw.
        applyTabStyle();
        reloadFromDb();
        refreshAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到页面时重新读库并刷新
        reloadFromDb();
        refreshAll();
    }

    private void reloadFromDb() {
        // A null result is replaced with an empty list so later loops need no null checks. The
        // list is sorted once here, so every filtered subset starts out in time order.
        allRecords = DbUtil.getInstance().eventSelectByType(eventType);
        if (allRecords == null) {
            allRecords = new ArrayList<>();
        }
        Collections.sort(allRecords, BY_TIME_THEN_ID);
    }

    /**
     * Calendar.add carries across years: MONTH 0 plus -1 gives MONTH 11 of the previous year. The
     * day of month may be clamped (for example, the 31st becomes the 28th or 29th), which is
     * harmless because only YEAR and MONTH are used.
     */
    private void shiftPeriod(int dir) {
        if (yearMode) {
            cursor.add(Calendar.YEAR, dir);
        } else {
            cursor.add(Calendar.MONTH, dir);
        }
    }

    /**
     * Swaps the selected and unselected background and text colour between the two tabs according
     * to yearMode.
     */
    private void applyTabStyle() {
        int white = getResources().getColor(R.color.white);
        int unselected = getResources().getColor(R.color.black_3c3c3c);
        if (yearMode) {
            tabMonth.setBackgroundResource(R.drawable.bg_home_metric_tab_unselected);
            tabMonth.setTextColor(unselected);
            tabYear.setBackgroundResource(R.drawable.bg_home_metric_tab_selected);
            tabYear.setTextColor(white);
        } else {
            tabMonth.setBackgroundResource(R.drawable.bg_home_metric_tab_selected);
            tabMonth.setTextColor(white);
            tabYear.setBackgroundResource(R.drawable.bg_home_metric_tab_unselected);
            tabYear.setTextColor(unselected);
        }
    }

    /**
     * The order matters. The label and buttons reflect the cursor first, and inPeriod is then
     * computed once and shared by the stats and history. The calendars read allRecords directly
     * through recordsForMonth.
     */
    private void refreshAll() {
        updatePeriodLabel();
        updateNavButtons();
        List<Map<String, Object>> inPeriod = filterPeriodRecords();

        // The empty text is always hidden here, because the calendar draws day cells even when the
        // period has no records.
        calendarEmptyText.setVisibility(android.view.View.GONE);
        if (yearMode) {
            monthCalendarHost.setVisibility(android.view.View.GONE);
            yearCalendarGrid.setVisibility(android.view.View.VISIBLE);
            fillYearCalendars();
        } else {
            monthCalendarHost.setVisibility(android.view.View.VISIBLE);
            yearCalendarGrid.setVisibility(android.view.View.GONE);
            // Month view sizes: cells at least 44dp tall, 13sp day numbers and 12dp icons. The
            // year view passes smaller values.
            fillMonthCalendar(dp(44), 13, 12);
        }

        // Exactly one stats method runs per refresh, chosen by the same type split as the title.
        if (eventType == TYPE_MOOD) {
            updateStatsMood(inPeriod);
        } else if (eventType == TYPE_BAIDAI) {
            updateStatsBaidai(inPeriod);
        } else if (eventType == TYPE_SYMPTOM) {
            updateStatsSymptom(inPeriod);
        } else {
            updateStatsLove(inPeriod);
        }

        updateHistory(inPeriod);
    }

    private void updatePeriodLabel() {
        if (yearMode) {
            // Calendar months are zero-based, so a cursor MONTH of 2 is shown as 3月.
            periodLabel.setText(String.format(Locale.CHINA, "%d年", cursor.get(Calendar.YEAR)));
        } else {
            periodLabel.setText(String.format(Locale.CHINA, "%d年%d月",
                    cursor.get(Calendar.YEAR), cursor.get(Calendar.MONTH) + 1));
        }
    }

    /**
     * Next is allowed only while the cursor is before the current period. Example: in month mode,
     * if today is in March and the cursor is on February of the same year, next is enabled; once
     * the cursor reaches March it is disabled. Year mode compares years only.
     */
    private void updateNavButtons() {
        Calendar now = Calendar.getInstance();
        boolean canNext;
        if (yearMode) {
            canNext = cursor.get(Calendar.YEAR) < now.get(Calendar.YEAR);
        } else {
            canNext = cursor.get(Calendar.YEAR) < now.get(Calendar.YEAR)
                    || (cursor.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && cursor.get(Calendar.MONTH) < now.get(Calendar.MONTH));
        }
        btnPeriodNext.setEnabled(canNext);
        // Dims the disabled arrow to 35% opacity in addition to disabling it.
        btnPeriodNext.setAlpha(canNext ? 1f : 0.35f);
    }

    /**
     * Stored months are 1-based, so the cursor's zero-based month is shifted by one before
     * comparing. For example, cursor MONTH 0 matches records whose month is 1. Year mode matches
     * on year alone.
     */
    private List<Map<String, Object>> filterPeriodRecords() {
        int y = cursor.get(Calendar.YEAR);
        int m = cursor.get(Calendar.MONTH) + 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : allRecords) {
            int ry = asInt(r.get("year"));
            int rm = asInt(r.get("month"));
            if (yearMode) {
                if (ry == y) out.add(r);
            } else {
                if (ry == y && rm == m) out.add(r);
            }
        }
        Collections.sort(out, BY_TIME_THEN_ID);
        return out;
    }

    /**
     * Takes a 1-based month. Both calendar builders call it once per drawn month, whatever the
     * current mode.
     */
    private List<Map<String, Object>> recordsForMonth(int y, int m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : allRecords) {
            if (asInt(r.get("year")) == y && asInt(r.get("month")) == m) {
                list.add(r);
            }
        }
        Collections.sort(list, BY_TIME_THEN_ID);
        return list;
    }

    /**
     * Collapses the rows to one per day. Later rows overwrite earlier ones, so with time-then-id
     * sorted input each day keeps its highest-id row. LinkedHashMap keeps the days in the order
     * they were first seen, which is ascending date.
     */
    private Map<String, Map<String, Object>> lastRowPerDay(List<Map<String, Object>> rows) {
        Map<String, Map<String, Object>> byDay = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            // The key uses unpadded numbers, such as 2-5 for month 2, day 5. It must match the
            // y-m-d keys built in both calendar loops, or lookups would miss.
            String key = asInt(r.get("year")) + "-" + asInt(r.get("month")) + "-" + asInt(r.get("day"));
            byDay.put(key, r);
        }
        return byDay;
    }

    /**
     * Draws one Sunday-first month grid into monthCalendarHost: a week header, leading blanks, one
     * cell per day and trailing blanks. The cell size, text size and icon size come from the
     * caller.
     */
    private void fillMonthCalendar(int cellHeightPx, int dayTextSp, int iconDp) {
        monthCalendarHost.removeAllViews();
        int y = cursor.get(Calendar.YEAR);
        int m0 = cursor.get(Calendar.MONTH);
        int m = m0 + 1;
        Map<String, Map<String, Object>> byDay = lastRowPerDay(recordsForMonth(y, m));

        // clear() removes leftover time fields before the date is set to the 1st of the cursor
        // month. DAY_OF_WEEK then runs from 1 for Sunday to 7 for Saturday, matching the header
        // order.
        Calendar month = Calendar.getInstance(Locale.CHINA);
        month.clear();
        month.set(Calendar.YEAR, y);
        month.set(Calendar.MONTH, m0);
        month.set(Calendar.DAY_OF_MONTH, 1);
        int firstDow = month.get(Calendar.DAY_OF_WEEK);
        int dim = month.getActualMaximum(Calendar.DAY_OF_MONTH);

        String[] week = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        int pink = getResources().getColor(R.color.pink9);
        int grey = getResources().getColor(R.color.grey_666666);

        LinearLayout weekRow = new LinearLayout(this);
        weekRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int wi = 0; wi < 7; wi++) {
            TextView tw = new TextView(this);
            tw.setText(week[wi]);
            tw.setGravity(Gravity.CENTER);
            tw.setTextSize(11);
            // Columns 0 and 6 are Sunday and Saturday, and both are coloured pink.
            tw.setTextColor(wi == 0 || wi == 6 ? pink : grey);
            weekRow.addView(tw, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        monthCalendarHost.addView(weekRow);

        // cell is the current column, from 0 to 6. A new row view is started whenever it wraps to
        // 0.
        int cell = 0;
        LinearLayout row = null;
        // Adds firstDow - 1 blank cells before day 1. Example: a month starting on Wednesday has
        // DAY_OF_WEEK 4, so there are three blanks and day 1 sits in column 3.
        for (int blank = 1; blank < firstDow; blank++) {
            if (cell == 0) {
                row = newRow();
                monthCalendarHost.addView(row);
            }
            row.addView(emptyCell(cellHeightPx));
            cell++;
            cell %= 7;
        }
        for (int d = 1; d <= dim; d++) {
            if (cell == 0) {
                row = newRow();
                monthCalendarHost.addView(row);
            }
            String key = y + "-" + m + "-" + d;
            Map<String, Object> rec = byDay.get(key);
            row.addView(buildDayCell(d, rec, cellHeightPx, dayTextSp, iconDp));
            cell++;
            cell %= 7;
        }
        // Pads the last row to seven cells. Example: 31 days starting in column 3 fill 34 cells,
        // so cell ends at 6 and one blank is added. A month ending in column 6 leaves cell at 0
        // and adds none.
        while (cell != 0 && cell < 7) {
            row.addView(emptyCell(cellHeightPx));
            cell++;
        }
    }

    /**
     * A full-width horizontal row whose height follows its tallest day cell.
     */
    private LinearLayout newRow() {
        LinearLayout r = new LinearLayout(this);
        r.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        r.setLayoutParams(lp);
        return r;
    }

    /**
     * Zero width with weight 1 makes every cell in a row share the width equally, so blank cells
     * line up with day cells.
     */
    private android.view.View emptyCell(int h) {
        android.view.View v = new android.view.View(this);
        v.setLayoutParams(new LinearLayout.LayoutParams(0, h, 1f));
        return v;
    }

    /**
     * Builds one day cell: the day number, plus type-specific icons when a record exists and its
     * content parses. A parsed record also turns the number pink.
     */
    private android.view.View buildDayCell(int day, Map<String, Object> rec, int cellHeightPx, int dayTextSp, int iconDp) {
        LinearLayout cell = new LinearLayout(this);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        clp.setMargins(dp(1), dp(2), dp(1), dp(2));
        cell.setLayoutParams(clp);
        // A minimum height is used instead of a fixed one, so a cell can grow if its icons need
        // more room.
        cell.setMinimumHeight(cellHeightPx);

        TextView tv = new TextView(this);
        tv.setText(String.valueOf(day));
        tv.setTextSize(dayTextSp);
        tv.setGravity(Gravity.CENTER);
        int black = getResources().getColor(R.color.black_3c3c3c);
        int pink = getResources().getColor(R.color.pink9);
        tv.setTextColor(black);
        cell.addView(tv);

        // With no record for the day, the cell shows only a black number.
        if (rec != null) {
            if (eventType == TYPE_MOOD) {
                // Only mood levels 0 to 4 get a face icon. Any other content leaves the cell like
                // an empty day.
                int lv = parseMoodLevel(String.valueOf(rec.get("content")));
                if (lv >= 0) {
                    tv.setTextColor(pink);
                    ImageView iv = new ImageView(this);
                    iv.setImageResource(moodDrawable(lv));
                    int sz = dp(iconDp);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(sz, sz));
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    cell.addView(iv);
                }
            } else if (eventType == TYPE_BAIDAI) {
                int bt = parseBaidaiType(String.valueOf(rec.get("content")));
                if (bt >= 0) {
                    tv.setTextColor(pink);
                    ImageView iv = new ImageView(this);
                    iv.setImageResource(baidaiDrawable(bt));
                    int sz = dp(iconDp);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(sz, sz));
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    cell.addView(iv);
                }
            } else if (eventType == TYPE_SYMPTOM) {
                // Symptom days share one generic icon whenever at least one tag parses.
                if (!parseSymptomTags(String.valueOf(rec.get("content"))).isEmpty()) {
                    tv.setTextColor(pink);
                    ImageView iv = new ImageView(this);
                    iv.setImageResource(R.drawable.symptom_record_ios);
                    int sz = dp(iconDp);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(sz, sz));
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    cell.addView(iv);
                }
            } else {
                // Love days show one icon per parsed value, in content order, duplicates included.
                int[] types = parseLoveTypes(String.valueOf(rec.get("content")));
                if (types.length > 0) {
                    tv.setTextColor(pink);
                    LinearLayout iconsRow = new LinearLayout(this);
                    iconsRow.setOrientation(LinearLayout.HORIZONTAL);
                    iconsRow.setGravity(Gravity.CENTER);
                    // Love icons are 2dp smaller than other types but never below 8dp. The month
                    // view gets 12 - 2 = 10dp, and the year view gets max(8, 7) = 8dp.
                    int sz = dp(Math.max(8, iconDp - 2));
                    for (int t : types) {
                        ImageView iv = new ImageView(this);
                        iv.setImageResource(loveDrawable(t));
                        LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(sz, sz);
                        ilp.setMargins(dp(1), 0, dp(1), 0);
                        iv.setLayoutParams(ilp);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iconsRow.addView(iv);
                    }
                    cell.addView(iconsRow);
                }
            }
        }

        return cell;
    }

    /**
     * Repeats the month-grid algorithm for all twelve months of the cursor year, each as a small
     * card, using 22dp cells, 7sp numbers and 9dp icons.
     */
    private void fillYearCalendars() {
        yearCalendarGrid.removeAllViews();
        int y = cursor.get(Calendar.YEAR);
        int cellH = dp(22);
        int dayTextSp = 7;
        int iconDp = 9;

        for (int mon = 1; mon <= 12; mon++) {
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(dp(2), dp(4), dp(2), dp(4));

            TextView hd = new TextView(this);
            hd.setText(String.format(Locale.CHINA, "%d月", mon));
            hd.setTextSize(10);
            hd.setGravity(Gravity.CENTER);
            hd.setTextColor(getResources().getColor(R.color.pink9));
            card.addView(hd);

            LinearLayout body = new LinearLayout(this);
            body.setOrientation(LinearLayout.VERTICAL);
            Map<String, Map<String, Object>> byDay = lastRowPerDay(recordsForMonth(y, mon));

            Calendar month = Calendar.getInstance(Locale.CHINA);
            month.clear();
            month.set(Calendar.YEAR, y);
            month.set(Calendar.MONTH, mon - 1);
            month.set(Calendar.DAY_OF_MONTH, 1);
            int firstDow = month.get(Calendar.DAY_OF_WEEK);
            int dim = month.getActualMaximum(Calendar.DAY_OF_MONTH);

            LinearLayout wh = new LinearLayout(this);
            wh.setOrientation(LinearLayout.HORIZONTAL);
            String[] week = new String[]{"日", "一", "二", "三", "四", "五", "六"};
            int pink = getResources().getColor(R.color.pink9);
            int grey = getResources().getColor(R.color.grey_999999);
            for (int wi = 0; wi < 7; wi++) {
                TextView tw = new TextView(this);
                tw.setText(week[wi]);
                tw.setTextSize(6);
                tw.setGravity(Gravity.CENTER);
                tw.setTextColor(wi == 0 || wi == 6 ? pink : grey);
                wh.addView(tw, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            body.addView(wh);

            int cell = 0;
            LinearLayout row = null;
            for (int blank = 1; blank < firstDow; blank++) {
                if (cell == 0) {
                    row = newRow();
                    body.addView(row);
                }
                row.addView(emptyCell(cellH));
                cell++;
                cell %= 7;
            }
            for (int d = 1; d <= dim; d++) {
                if (cell == 0) {
                    row = newRow();
                    body.addView(row);
                }
                String key = y + "-" + mon + "-" + d;
                Map<String, Object> rec = byDay.get(key);
                row.addView(buildDayCell(d, rec, cellH, dayTextSp, iconDp));
                cell++;
                cell %= 7;
            }
            while (cell != 0 && cell < 7) {
                row.addView(emptyCell(cellH));
                cell++;
            }

            card.addView(body);

            // The row is the quarter and the column is the position within it. Example: mon 5 goes
            // to row 1, column (5 - 1) % 3 = 1, the middle of the second row.
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams(
                    GridLayout.spec(mon <= 3 ? 0 : mon <= 6 ? 1 : mon <= 9 ? 2 : 3),
                    GridLayout.spec((mon - 1) % 3, 1f));
            // Width 0 combined with the column weight of 1 gives the three columns equal width.
            glp.width = 0;
            glp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            glp.setMargins(dp(2), dp(4), dp(2), dp(4));
            yearCalendarGrid.addView(card, glp);
        }
    }

    /**
     * Mood stats use one row per day. A lower level counts as better, level 2 counts as neither
     * good nor bad, and the day total includes days whose content does not parse.
     */
    private void updateStatsMood(List<Map<String, Object>> inPeriod) {
        cardExtremesTitle.setText(getString(R.string.home_mood_card_left));
        cardSummaryTitle.setText(getString(R.string.home_mood_card_right));
        statAvgText.setVisibility(View.GONE);
        statMinText.setVisibility(View.VISIBLE);
        statExtraText.setVisibility(View.VISIBLE);

        Map<String, Map<String, Object>> daily = lastRowPerDay(inPeriod);
        if (daily.isEmpty()) {
            statMaxText.setText(R.string.home_metric_stat_placeholder);
            statMinText.setText(R.string.home_metric_stat_placeholder);
            statDaysText.setText(R.string.home_metric_stat_placeholder);
            statPeriodHintText.setText(R.string.home_metric_stat_placeholder);
            statExtraText.setText(R.string.home_metric_stat_placeholder);
            return;
        }
        int goodCount = 0;
        int badCount = 0;
        // The sentinels let the first valid level set both extremes: any level 0 to 4 is below 99
        // and above -1. Strict comparisons over ascending days keep the earliest day on ties.
        int bestLv = 99;
        int bestD = -1, bestM = -1, bestY = -1;
        int worstLv = -1;
        int wd = -1, wm = -1, wy = -1;

        for (Map<String, Object> r : daily.values()) {
            int lv = parseMoodLevel(String.valueOf(r.get("content")));
            // Days with unparsable content are skipped for the extremes and counts but are still
            // included in daily.size().
            if (lv < 0) {
                continue;
            }
            int d = asInt(r.get("day"));
            int m = asInt(r.get("month"));
            int yr = asInt(r.get("year"));
            if (lv < bestLv) {
                bestLv = lv;
                bestD = d;
                bestM = m;
                bestY = yr;
            }
            if (lv > worstLv) {
                worstLv = lv;
                wd = d;
                wm = m;
                wy = yr;
            }
            // Example: levels 0, 2 and 4 on three days give good 1, bad 1, best 0 and worst 4.
            if (lv <= 1) {
                goodCount++;
            }
            if (lv >= 3) {
                badCount++;
            }
        }

        // bestD stays -1 only when no day had a valid level. In that case the best and worst lines
        // fall back to the placeholder.
        if (bestD > 0) {
            // The month is passed minus one, in the same zero-based form as every formatDateCn
            // call in this class.
            statMaxText.setText(getString(R.string.home_mood_best, moodName(bestLv), MensMetricHistoryAdapter.formatDateCn(bestY, bestM - 1, bestD)));
        } else {
            statMaxText.setText(R.string.home_metric_stat_placeholder);
        }
        if (wd > 0) {
            statMinText.setText(getString(R.string.home_mood_worst, moodName(worstLv), MensMetricHistoryAdapter.formatDateCn(wy, wm - 1, wd)));
        } else {
            statMinText.setText(R.string.home_metric_stat_placeholder);
        }
        statDaysText.setText(getString(R.string.home_mood_stat_days, daily.size()));
        statPeriodHintText.setText(getString(R.string.home_mood_stat_good, goodCount));
        statExtraText.setText(getString(R.string.home_mood_stat_bad, badCount));
    }

    /**
     * Love stats mix two scopes. The peak month and year total always cover the whole cursor year,
     * while the max-day and count lines follow inPeriod.
     */
    private void updateStatsLove(List<Map<String, Object>> inPeriod) {
        int year = cursor.get(Calendar.YEAR);
        statExtraText.setVisibility(View.GONE);
        statAvgText.setVisibility(View.GONE);
        if (yearMode) {
            cardExtremesTitle.setText(getString(R.string.home_love_card_left_year));
        } else {
            cardExtremesTitle.setText(getString(R.string.home_love_card_left_month));
        }
        cardSummaryTitle.setText(getString(R.string.home_love_card_right));

        // Collected from allRecords rather than inPeriod, so month mode still reports figures for
        // the full year.
        List<Map<String, Object>> yearRows = new ArrayList<>();
        for (Map<String, Object> r : allRecords) {
            if (asInt(r.get("year")) == year) {
                yearRows.add(r);
            }
        }
        Collections.sort(yearRows, BY_TIME_THEN_ID);
        // Indexed by 1-based month, with slot 0 unused. Rows with a month outside 1 to 12 count
        // toward yearTotal but toward no month.
        int[] monthSum = new int[13];
        for (Map<String, Object> r : yearRows) {
            int mm = asInt(r.get("month"));
            if (mm >= 1 && mm <= 12) {
                monthSum[mm]++;
            }
        }
        // The strict comparison keeps the earliest month on ties. Example: February 3 and May 3
        // gives month 2 with 3 records.
        int bestMonth = 1;
        int bestCount = 0;
        for (int mm = 1; mm <= 12; mm++) {
            if (monthSum[mm] > bestCount) {
                bestCount = monthSum[mm];
                bestMonth = mm;
            }
        }
        int yearTotal = yearRows.size();

        if (yearTotal == 0) {
            statDaysText.setText(R.string.home_metric_stat_placeholder);
            statPeriodHintText.setText(R.string.home_metric_stat_placeholder);
        } else {
            statDaysText.setText(getString(R.string.home_love_peak_month, bestMonth, bestCount));
            statPeriodHintText.setText(getString(R.string.home_love_year_total, yearTotal));
        }

        // Counts records per day without collapsing them, so two records on one day count as 2.
        Map<String, Integer> dayCount = new ArrayMap<>();
        for (Map<String, Object> r : inPeriod) {
            String k = asInt(r.get("year")) + "-" + asInt(r.get("month")) + "-" + asInt(r.get("day"));
            Integer c = dayCount.get(k);
            dayCount.put(k, c == null ? 1 : c + 1);
        }
        // With no records in the period, the min line is hidden in year mode and shows the
        // placeholder in month mode.
        if (inPeriod.isEmpty()) {
            statMaxText.setText(R.string.home_metric_stat_placeholder);
            statMinText.setText(R.string.home_metric_stat_placeholder);
            statMinText.setVisibility(yearMode ? View.GONE : View.VISIBLE);
            return;
        }

        if (yearMode) {
            statMinText.setVisibility(View.GONE);
            Map<String, Integer> monthTimes = new ArrayMap<>();
            for (Map<String, Object> r : yearRows) {
                String k = asInt(r.get("year")) + "-" + asInt(r.get("month")) + "-" + asInt(r.get("day"));
                Integer c = monthTimes.get(k);
                monthTimes.put(k, c == null ? 1 : c + 1);
            }
            int maxT = 0;
            String maxDay = null;
            // On equal counts, the day kept depends on ArrayMap's iteration order, which is by key
            // hash rather than by date.
            for (Map.Entry<String, Integer> e : monthTimes.entrySet()) {
                if (e.getValue() > maxT) {
                    maxT = e.getValue();
                    maxDay = e.getKey();
                }
            }
            if (maxDay != null) {
                // Splits the y-m-d key back into its three numbers to format the date.
                String[] p = maxDay.split("-");
                int yy = Integer.parseInt(p[0]);
                int mm = Integer.parseInt(p[1]);
                int dd = Integer.parseInt(p[2]);
                statMaxText.setText(getString(R.string.home_love_max_day_year, MensMetricHistoryAdapter.formatDateCn(yy, mm - 1, dd), maxT));
            }
        } else {
            statMinText.setVisibility(View.VISIBLE);
            int maxT = 0;
            String maxDay = null;
            for (Map.Entry<String, Integer> e : dayCount.entrySet()) {
                if (e.getValue() > maxT) {
                    maxT = e.getValue();
                    maxDay = e.getKey();
                }
            }
            if (maxDay != null) {
                String[] p = maxDay.split("-");
                int yy = Integer.parseInt(p[0]);
                int mm = Integer.parseInt(p[1]);
                int dd = Integer.parseInt(p[2]);
                statMaxText.setText(getString(R.string.home_love_most_records_day, MensMetricHistoryAdapter.formatDateCn(yy, mm - 1, dd), maxT));
            }
            // This is a record count, not a day count, so several records on one day each add to
            // it.
            statMinText.setText(getString(R.string.home_love_month_total_only, inPeriod.size()));
        }
    }

    /**
     * BAIDAI stats count days, one per day, for each type index 0 to 4. The day total also
     * includes days whose content does not parse.
     */
    private void updateStatsBaidai(List<Map<String, Object>> inPeriod) {
        cardExtremesTitle.setText(R.string.home_baidai_card_left);
        cardSummaryTitle.setText(R.string.home_baidai_card_right);
        statAvgText.setVisibility(View.GONE);
        statMinText.setVisibility(View.VISIBLE);
        statExtraText.setVisibility(View.VISIBLE);

        Map<String, Map<String, Object>> daily = lastRowPerDay(inPeriod);
        if (daily.isEmpty()) {
            statMaxText.setText(R.string.home_metric_stat_placeholder);
            statMinText.setText(R.string.home_metric_stat_placeholder);
            statDaysText.setText(R.string.home_metric_stat_placeholder);
            statPeriodHintText.setText(R.string.home_metric_stat_placeholder);
            statExtraText.setText(R.string.home_metric_stat_placeholder);
            return;
        }
        int[] typeDays = new int[5];
        for (Map<String, Object> r : daily.values()) {
            int bt = parseBaidaiType(String.valueOf(r.get("content")));
            if (bt >= 0 && bt < 5) {
                typeDays[bt]++;
            }
        }
        int topType = -1;
        int topDays = 0;
        // Strict comparison keeps the lowest index on ties. topType stays -1 only when no day
        // parsed.
        for (int t = 0; t < 5; t++) {
            if (typeDays[t] > topDays) {
                topType = t;
                topDays = typeDays[t];
            }
        }
        if (topType >= 0) {
            statMaxText.setText(getString(R.string.home_baidai_top_type, baidaiName(topType), topDays));
        } else {
            statMaxText.setText(R.string.home_metric_stat_placeholder);
        }
        statMinText.setText(getString(R.string.home_baidai_total_days, daily.size()));
        // Three fixed slots: index 0, index 4, and indices 1 to 3 summed.
        statDaysText.setText(getString(R.string.home_baidai_stat_dry, typeDays[0]));
        statPeriodHintText.setText(getString(R.string.home_baidai_stat_egg, typeDays[4]));
        statExtraText.setText(getString(R.string.home_baidai_stat_other, typeDays[1] + typeDays[2] + typeDays[3]));
    }

    /**
     * Symptom stats count, for each tag, the days it appears on, plus the total of tag occurrences
     * across those days.
     */
    private void updateStatsSymptom(List<Map<String, Object>> inPeriod) {
        cardExtremesTitle.setText(R.string.home_symptom_card_left);
        cardSummaryTitle.setText(R.string.home_symptom_card_right);
        statAvgText.setVisibility(View.GONE);
        statMinText.setVisibility(View.VISIBLE);
        statExtraText.setVisibility(View.VISIBLE);

        Map<String, Map<String, Object>> daily = lastRowPerDay(inPeriod);
        if (daily.isEmpty()) {
            statMaxText.setText(R.string.home_metric_stat_placeholder);
            statMinText.setText(R.string.home_metric_stat_placeholder);
            statDaysText.setText(R.string.home_metric_stat_placeholder);
            statPeriodHintText.setText(R.string.home_metric_stat_placeholder);
            statExtraText.setText(R.string.home_metric_stat_placeholder);
            return;
        }
        // Each day contributes at most one count per tag, because parseSymptomTags removes
        // duplicates within a record and daily holds one record per day. The map keeps tags in
        // first-seen order.
        Map<String, Integer> tagDays = new LinkedHashMap<>();
        int tagHits = 0;
        for (Map<String, Object> r : daily.values()) {
            for (String tag : parseSymptomTags(String.valueOf(r.get("content")))) {
                Integer c = tagDays.get(tag);
                tagDays.put(tag, c == null ? 1 : c + 1);
                tagHits++;
            }
        }
        // 出现次数最多与次多的标签
        String topTag = null;
        String secondTag = null;
        int topCount = 0;
        int secondCount = 0;
        // Example: days {A, B}, {A} and {C} give A=2, B=1, C=1. A becomes top, B becomes second,
        // and C does not replace B because 1 is not greater than 1. A tag tying the current top
        // goes to second.
        for (Map.Entry<String, Integer> e : tagDays.entrySet()) {
            int c = e.getValue();
            if (c > topCount) {
                secondTag = topTag;
                secondCount = topCount;
                topTag = e.getKey();
                topCount = c;
            } else if (c > secondCount) {
                secondTag = e.getKey();
                secondCount = c;
            }
        }
        if (topTag != null) {
            statMaxText.setText(getString(R.string.home_symptom_top_tag, topTag, topCount));
        } else {
            statMaxText.setText(R.string.home_metric_stat_placeholder);
        }
        if (secondTag != null) {
            statMinText.setText(getString(R.string.home_symptom_second_tag, secondTag, secondCount));
        } else {
            // With only one distinct tag, the second line shows the day total instead.
            statMinText.setText(getString(R.string.home_symptom_total_days, daily.size()));
        }
        statDaysText.setText(getString(R.string.home_symptom_total_days, daily.size()));
        statPeriodHintText.setText(getString(R.string.home_symptom_unique_tags, tagDays.size()));
        statExtraText.setText(getString(R.string.home_symptom_tag_hits, tagHits));
    }

    /**
     * Lists every record in the period, not one per day, newest first. Content that does not parse
     * is shown as a dash.
     */
    private void updateHistory(List<Map<String, Object>> inPeriod) {
        List<Map<String, Object>> sorted = new ArrayList<>(inPeriod);
        Collections.sort(sorted, BY_TIME_DESC);
        List<MensMetricHistoryAdapter.Row> rows = new ArrayList<>();
        for (Map<String, Object> r : sorted) {
            int yy = asInt(r.get("year"));
            int mm = asInt(r.get("month"));
            int dd = asInt(r.get("day"));
            String dateStr = MensMetricHistoryAdapter.formatDateCn(yy, mm - 1, dd);
            String desc;
            if (eventType == TYPE_MOOD) {
                int lv = parseMoodLevel(String.valueOf(r.get("content")));
                desc = lv < 0 ? "—" : moodName(lv);
            } else if (eventType == TYPE_BAIDAI) {
                int bt = parseBaidaiType(String.valueOf(r.get("content")));
                desc = bt < 0 ? "—" : baidaiName(bt);
            } else if (eventType == TYPE_SYMPTOM) {
                desc = formatSymptomContent(String.valueOf(r.get("content")));
                if (TextUtils.isEmpty(desc)) {
                    desc = "—";
                }
            } else {
                desc = formatLoveContent(String.valueOf(r.get("content")));
                if (TextUtils.isEmpty(desc)) {
                    desc = "—";
                }
            }
            rows.add(new MensMetricHistoryAdapter.Row(dateStr, desc));
        }
        historyAdapter.setData(rows);
    }

    /**
     * Reverses the ascending order, so the latest date comes first and, within one day, the
     * highest id comes first.
     */
    private static final Comparator<Map<String, Object>> BY_TIME_DESC = (a, b) -> -BY_TIME_THEN_ID.compare(a, b);

    /**
     * Maps each parsed value to its label and joins the labels with 、. Duplicate values appear
     * twice.
     */
    private String formatLoveContent(String raw) {
        int[] types = parseLoveTypes(raw);
        if (types.length == 0) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (int t : types) {
            names.add(loveTagName(t));
        }
        return TextUtils.join("、", names);
    }

    private String formatSymptomContent(String raw) {
        List<String> tags = parseSymptomTags(raw);
        if (tags.isEmpty()) {
            return "";
        }
        return TextUtils.join("、", tags);
    }

    /** 按顿号、逗号、竖线、斜杠拆分，去空白去重 */
    private static List<String> parseSymptomTags(String content) {
        List<String> tags = new ArrayList<>();
        if (content == null || content.trim().isEmpty()) {
            return tags;
        }
        // Runs of separators split as one. Example: "A, B/A" gives [A, B]. A leading separator
        // yields an empty first piece, which the isEmpty check drops. Spaces alone do not split.
        for (String p : content.split("[、,，|/]+")) {
            String t = p == null ? "" : p.trim();
            if (!t.isEmpty() && !tags.contains(t)) {
                tags.add(t);
            }
        }
        return tags;
    }

    /**
     * Values outside 0 to 4 show as their number, though parseLoveTypes only yields 0 to 4.
     */
    private String loveTagName(int type) {
        switch (type) {
            case 0:
                return getString(R.string.home_love_tag_0);
            case 1:
                return getString(R.string.home_love_tag_1);
            case 2:
                return getString(R.string.home_love_tag_2);
            case 3:
                return getString(R.string.home_love_tag_3);
            case 4:
                return getString(R.string.home_love_tag_4);
            default:
                return String.valueOf(type);
        }
    }

    /**
     * Callers pass String.valueOf of the map value, so a missing content arrives as "null" and
     * yields -1. Surrounding spaces are trimmed: " 3 " gives 3, while "7" gives -1.
     */
    private static int parseMoodLevel(String content) {
        if (content == null || content.isEmpty()) {
            return -1;
        }
        try {
            int v = Integer.parseInt(content.trim());
            return v >= 0 && v <= 4 ? v : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Splits on ASCII commas only and keeps duplicates and their order. Example: "1,3,x,7" gives
     * [1, 3], because "x" fails to parse and 7 is out of range.
     */
    private static int[] parseLoveTypes(String content) {
        if (content == null || content.isEmpty()) {
            return new int[0];
        }
        String[] parts = content.split(",");
        List<Integer> vals = new ArrayList<>();
        for (String p : parts) {
            if (TextUtils.isEmpty(p)) {
                continue;
            }
            try {
                int v = Integer.parseInt(p.trim());
                if (v >= 0 && v <= 4) {
                    vals.add(v);
                }
            } catch (Exception ignored) {
            }
        }
        int[] out = new int[vals.size()];
        for (int i = 0; i < vals.size(); i++) {
            out[i] = vals.get(i);
        }
        return out;
    }

    /**
     * Same rules as parseMoodLevel: a trimmed integer from 0 to 4, otherwise -1.
     */
    private static int parseBaidaiType(String content) {
        if (content == null || content.isEmpty()) {
            return -1;
        }
        try {
            int v = Integer.parseInt(content.trim());
            return v >= 0 && v <= 4 ? v : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Any level outside 0 to 4 is shown as a dash.
     */
    private String moodName(int level) {
        switch (level) {
            case 0:
                return getString(R.string.home_mood_name_0);
            case 1:
                return getString(R.string.home_mood_name_1);
            case 2:
                return getString(R.string.home_mood_name_2);
            case 3:
                return getString(R.string.home_mood_name_3);
            case 4:
                return getString(R.string.home_mood_name_4);
            default:
                return "—";
        }
    }

    private String baidaiName(int type) {
        switch (type) {
            case 0:
                return getString(R.string.home_baidai_tag_0);
            case 1:
                return getString(R.string.home_baidai_tag_1);
            case 2:
                return getString(R.string.home_baidai_tag_2);
            case 3:
                return getString(R.string.home_baidai_tag_3);
            case 4:
                return getString(R.string.home_baidai_tag_4);
            default:
                return "—";
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. Example: at density 3, 44dp gives
     * (int) (132 + 0.5) = 132.
     */
    private int dp(int v) {
        float d = getResources().getDisplayMetrics().density;
        return (int) (v * d + 0.5f);
    }

    /**
     * Integers are returned as they are. Anything else is parsed from its string form, so a Long
     * or numeric String works, while null (which becomes "null") or other text gives 0.
     */
    private static int asInt(Object o) {
        if (o instanceof Integer) {
            return (Integer) o;
        }
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Types 0 to 4 get their own small icon, and any other value gets the general fallback
     * drawable.
     */
    private static int baidaiDrawable(int type) {
        switch (type) {
            case 0:
                return R.drawable.baidai_fagan_small;
            case 1:
                return R.drawable.baidai_chouhou_small;
            case 2:
                return R.drawable.baidai_ruye_small;
            case 3:
                return R.drawable.baidai_shuizhuang_small;
            case 4:
                return R.drawable.baidai_danqing_small;
            default:
                return R.drawable.baidaihome;
        }
    }

    /**
     * Type 0 shares the default branch, so 0 and any value outside 1 to 4 show the same icon.
     */
    private static int loveDrawable(int type) {
        switch (type) {
            case 1:
                return R.drawable.mens_condom_small;
            case 2:
                return R.drawable.mens_acyeterion_small;
            case 3:
                return R.drawable.mens_love_out_small;
            case 4:
                return R.drawable.love_ziwei_small;
            default:
                return R.drawable.mens_love_n_small;
        }
    }

    /**
     * Returns 0 for levels outside 0 to 4. buildDayCell only calls it after parseMoodLevel has
     * returned 0 to 4.
     */
    private static int moodDrawable(int level) {
        switch (level) {
            case 0:
                return R.drawable.smile_very_happy_n;
            case 1:
                return R.drawable.smile_happy_n;
            case 2:
                return R.drawable.smile_noraml_n;
            case 3:
                return R.drawable.smile_unhappy_n;
            case 4:
                return R.drawable.smile_cry_n;
            default:
                return 0;
        }
    }
}
