package com.ld.life.ui.mens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.homeMens.MensData;
import com.ld.life.ui.diary.DiaryDetailActivity;
import com.ld.life.ui.diary.DiaryListActivity;
import com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Month calendar of period, fertile-window and ovulation days that also listens to its own date
 * selection.
 */
public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {
    private static final int MENS_DAY_BG_COLOR = 0xFFFB6D9D;
    private static final int FORECAST_MENS_BG_COLOR = 0xFFFFD8E5;
    @BindView(R.id.baidaiText)
    TextView baidaiText;
    @BindView(R.id.baidaichouhouImage)
    ImageView baidaichouhouImage;
    @BindView(R.id.baidaidanqingImage)
    ImageView baidaidanqingImage;
    @BindView(R.id.baidaifaganImage)
    ImageView baidaifaganImage;
    @BindView(R.id.baidairuyeImage)
    ImageView baidairuyeImage;
    @BindView(R.id.baidaishuizhuangImage)
    ImageView baidaishuizhuangImage;
    @BindView(R.id.loveCondomImage)
    ImageView loveCondomImage;
    @BindView(R.id.loveMedicineImage)
    ImageView loveMedicineImage;
    @BindView(R.id.loveNoImage)
    ImageView loveNoImage;
    @BindView(R.id.loveOutImage)
    ImageView loveOutImage;
    @BindView(R.id.loveZiWeiImage)
    ImageView loveZiWeiImage;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    private String riqi;
    private AppContext appContext;
    private Calendar selectCalendar;
    private TextView timeSelectText;
    @BindView(R.id.todayTipLinear)
    LinearLayout todayTipLinear;
    private ArrayList<MensData> mensDataList = new ArrayList<>();
    /**
     * Day keys (year-month-day, month 1-based) of days with events; when non-empty, addCalendarTag
     * uses it instead of scanning the event list.
     */
    private Set<String> mensCalendarEventDayKeySet = new HashSet<>();

    /**
     * Base cycle for forecasts: start date string, cycle length (always positive) and period
     * length.
     */
    private static class ForecastAnchor {
        private final String startTime;
        private final int circleDays;
        private final int mensDays;

        private ForecastAnchor(String startTime, int circleDays, int mensDays) {
            this.startTime = startTime;
            this.circleDays = circleDays;
            this.mensDays = mensDays;
        }
    }

    /**
     * Records one cycle starting at startDate and adds a tag to map for each of its circleDays
     * days; endTime must parse with StringUtils.getDateFromStr.
     */
    private void appendMensSegment(Map<String, Calendar> map, ArrayList<Map<String, Object>> list,
                                   java.util.Calendar calendar, Date startDate, String endTime, int circleDays,
                                   int mensDays, boolean isForecast) {
        // Each call appends one record to mensDataList; nothing in this method clears it.
        MensData mensData = new MensData();
        mensData.setStartTime(startDate.getTime());
        mensData.setEndTime(StringUtils.getDateFromStr(endTime).getTime());
        mensData.setCircleDays(circleDays);
        mensData.setMensDays(mensDays);
        mensData.setForecast(isForecast);
        mensDataList.add(mensData);

        java.util.Calendar mensCal = java.util.Calendar.getInstance();
        mensCal.setTime(startDate);
        int mensStartYear = mensCal.get(java.util.Calendar.YEAR);
        int mensStartMonth = mensCal.get(java.util.Calendar.MONTH) + 1;
        int mensStartDay = mensCal.get(java.util.Calendar.DATE);

        // The end is exclusive, and the lenient Calendar rolls over month and year. For example, 5
        // days from the 30th of a 31-day month end on the 4th, so the period covers the 30th
        // through the 3rd.
        mensCal.set(java.util.Calendar.DATE, mensCal.get(java.util.Calendar.DATE) + mensDays);
        int mensEndYear = mensCal.get(java.util.Calendar.YEAR);
        int mensEndMonth = mensCal.get(java.util.Calendar.MONTH) + 1;
        int mensEndDay = mensCal.get(java.util.Calendar.DATE);

        // The ovulation day is circleDays - 14 days after startDate, e.g. day index 14 of a 28-day
        // cycle. Cycles shorter than 14 days put it before startDate, outside the loop.
        Date ovuDay = getOvuDay(startDate, 0, circleDays);
        boolean ovuTargetLazy = false;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(ovuDay);
        int ovuYear = c.get(java.util.Calendar.YEAR);
        int ovuMonth = c.get(java.util.Calendar.MONTH) + 1;
        int ovuDayOfMonth = c.get(java.util.Calendar.DATE);

        // Ovulation window: from 5 days before to 4 days after the ovulation day
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) - 5);
        int ovuTargetStartYear = c.get(java.util.Calendar.YEAR);
        int ovuTargetStartMonth = c.get(java.util.Calendar.MONTH) + 1;
        int ovuTargetStartDay = c.get(java.util.Calendar.DATE);

        // Moving 9 days on from the window start lands on ovulation day + 4; both ends are
        // inclusive, giving 10 days.
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + 9);
        int ovuTargetEndYear = c.get(java.util.Calendar.YEAR);
        int ovuTargetEndMonth = c.get(java.util.Calendar.MONTH) + 1;
        int ovuTargetEndDay = c.get(java.util.Calendar.DATE);
        int rankMensStartShowText = 0;
        int pailuanNum = 0;
        int pailuanNumCun = 0;
        int pailuanNumRank = 0;
        // Tags every day of one cycle, i from 0 to circleDays - 1, and numbers each day within its
        // zone. Period days count from 1. Days before the fertile window restart at 1. The window
        // counts up to and including the ovulation day, and days after ovulation restart at 1
        // again. Example: a 28-day cycle with 5 period days starting on the 1st gives the 1st-5th
        // 1-5, the 6th-9th 1-4, the 10th-15th 1-6 with the 15th as ovulation day, and the
        // 16th-28th 1-13.
        for (int i = 0; i < circleDays; i++) {
            // The caller's calendar is reused as scratch and is left on the last day of the cycle.
            calendar.setTime(startDate);
            calendar.set(java.util.Calendar.DATE, calendar.get(java.util.Calendar.DATE) + i);
            int year = calendar.get(java.util.Calendar.YEAR);
            int mouth = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DATE);

            boolean inMensDay;
            // Dates are compared field by field. When start and end fall in different months, a
            // day matches by lying on or after the start in the first month, or before the end in
            // the second, so a range can span at most two consecutive months.
            if (mensStartMonth == mensEndMonth) {
                inMensDay = year == mensStartYear && mouth == mensStartMonth && day >= mensStartDay
                        && year == mensEndYear && mouth == mensEndMonth && day < mensEndDay;
            } else {
                inMensDay = (year == mensStartYear && mouth == mensStartMonth && day >= mensStartDay)
                        || (year == mensEndYear && mouth == mensEndMonth && day < mensEndDay);
            }
            boolean inOvuTarget;
            if (ovuTargetStartMonth == ovuTargetEndMonth) {
                inOvuTarget = year == ovuTargetStartYear && mouth == ovuTargetStartMonth && day >= ovuTargetStartDay
                        && year == ovuTargetEndYear && mouth == ovuTargetEndMonth && day <= ovuTargetEndDay;
            } else {
                inOvuTarget = (year == ovuTargetStartYear && mouth == ovuTargetStartMonth && day >= ovuTargetStartDay)
                        || (year == ovuTargetEndYear && mouth == ovuTargetEndMonth && day <= ovuTargetEndDay);
            }
            if (inMensDay) {
                // 1 marks the first period day; 2 marks a day whose day-of-month is one away from
                // the exclusive end day, normally the last period day.
                int flag = day == mensStartDay ? 1 :
                        (Math.abs(day - mensEndDay) == 1 ? 2 : 0);
                rankMensStartShowText = i + 1;
                addCalendarTag(year, mouth, day, 0, map, list, rankMensStartShowText, 0, flag, isForecast);
            } else if (inOvuTarget) {
                if (year == ovuYear && mouth == ovuMonth && day == ovuDayOfMonth) {
                    ovuTargetLazy = true;
                    // pailuanNumCun holds the count of pre-window days, so subtracting it and the
                    // period days restarts the numbering at the window's first day.
                    pailuanNum = i + 1 - rankMensStartShowText - pailuanNumCun;
                    addCalendarTag(year, mouth, day, 1, map, list, pailuanNum, 2, 0, isForecast);
                } else {
                    // Once the ovulation day has passed, window days and later days both count
                    // from the day after ovulation, and zone position 3 replaces 2 or 1.
                    if (ovuTargetLazy) {
                        pailuanNumRank = i + 1 - pailuanNum - rankMensStartShowText - pailuanNumCun;
                    } else {
                        pailuanNum = i + 1 - rankMensStartShowText - pailuanNumCun;
                    }
                    addCalendarTag(year, mouth, day, 2, map, list, ovuTargetLazy ? pailuanNumRank : pailuanNum,
                            ovuTargetLazy ? 3 : 2, 0, isForecast);
                }
            } else {
                if (ovuTargetLazy) {
                    pailuanNumRank = i + 1 - pailuanNum - rankMensStartShowText - pailuanNumCun;
                } else {
                    pailuanNumCun = i + 1 - rankMensStartShowText;
                }
                addCalendarTag(year, mouth, day, 3, map, list, ovuTargetLazy ? pailuanNumRank : pailuanNumCun,
                        ovuTargetLazy ? 3 : 1, 0, isForecast);
            }
        }
    }

    private ForecastAnchor getForecastAnchor(ArrayList<Map<String, Object>> list) {
        // Scans from the end of the list, so the last entry whose end date matches its length and
        // whose cycle is positive wins; its period length is raised to at least 2 days.
        for (int i = list.size() - 1; i >= 0; i--) {
            Map<String, Object> map = list.get(i);
            String startTime = String.valueOf(map.get("mensTime"));
            String endTime = String.valueOf(map.get("mensEndTime"));
            int mensDays = StringUtils.getIntFromString(String.valueOf(map.get("mensDays")));
            int circleDays = StringUtils.getIntFromString(String.valueOf(map.get("mensCircle")));
            if (isValidMensRecord(startTime, endTime, mensDays) && circleDays > 0) {
                return new ForecastAnchor(startTime, circleDays, Math.max(mensDays, 2));
            }
        }

        // Falls back to the stored settings when no list entry qualifies; these are not checked
        // against an end date. Returns null when there is no start time or the cycle is not
        // positive.
        String startTime = SharedPreUtil.getInstance().getMenstruationTime();
        int circleDays = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
        int mensDays = getSafeMensDays();
        if (!StringUtils.isEmpty(startTime) && circleDays > 0) {
            return new ForecastAnchor(startTime, circleDays, mensDays);
        }
        return null;
    }

    private boolean isValidMensRecord(String startTime, String endTime, int mensDays) {
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || mensDays <= 0) {
            return false;
        }
        // The end time is inclusive and in yyyy-MM-dd form: a 5-day record starting on the 1st
        // must end on the 5th, that is start plus mensDays - 1 days.
        return StringUtils.getYyyyMmDdFromSecond(StringUtils.getSecondFromYyyyMmDd(startTime)
                + StringUtils.getSecondFromDay(mensDays - 1)).equals(endTime);
    }

    public void addCalendarTag(int year, int month, int day, int paiLuanRiBgTag,
                               Map<String, Calendar> map, ArrayList<Map<String, Object>> list,
                               int paiLuanNum, int paiLuanNumShow, int mensStartEndTag, boolean isForecast) {
        int schemeColor = 0;
        int bgColorMens = 0;
        String bottomText = "";

        // Tag 0 is a period day, 1 the ovulation day, 2 another fertile-window day, 3 any
        // remaining day; any other tag keeps color 0 and no background.
        switch (paiLuanRiBgTag) {
            case 0:
                schemeColor = 0xffffffff;
                bgColorMens = MENS_DAY_BG_COLOR;
                break;
            case 1:
                schemeColor = 0xfff55dff;
                bottomText = "排卵日";
                break;
            case 2:
                schemeColor = 0xffffd173;
                break;
            case 3:
                schemeColor = 0xff71dc70;
                break;
        }
        // The key set is used only when non-empty; an empty set falls back to a linear scan of
        // list, so an empty set does not mean there are no events.
        boolean eventExist = mensCalendarEventDayKeySet != null && !mensCalendarEventDayKeySet.isEmpty()
                ? mensCalendarEventDayKeySet.contains(eventDayKey(year, month, day))
                : isEventExist(list, year, month, day);
        if (eventExist) {
            Calendar calendar = getSchemeCalendar(year, month, day, schemeColor, bottomText, 1, paiLuanNum, paiLuanNumShow, bgColorMens, mensStartEndTag, paiLuanRiBgTag == 1 ? 1 : 0, isForecast, FORECAST_MENS_BG_COLOR);
            // A later tag that yields the same key replaces the earlier one, e.g. where two
            // segments overlap.
            map.put(calendar.toString(), calendar);
        } else {
            Calendar calendar = getSchemeCalendar(year, month, day, schemeColor, bottomText, 0, paiLuanNum, paiLuanNumShow, bgColorMens, mensStartEndTag, paiLuanRiBgTag == 1 ? 1 : 0, isForecast, FORECAST_MENS_BG_COLOR);
            map.put(calendar.toString(), calendar);
        }

    }

    public boolean isEventExist(List<Map<String, Object>> myEventList, int eventYear, int eventMonth, int eventDay) {
        // Unboxes each entry's year, month and day; an entry missing one, or holding a
        // non-Integer, throws here, while rebuildEventDayKeySet skips such entries.
        return myEventList.stream()
                .anyMatch(map -> ((int) map.get("year") == eventYear)
                        && ((int) map.get("month") == eventMonth)
                        && ((int) map.get("day") == eventDay));
    }

    /**
     * Clears before filling so keys from an earlier list do not linger; a null list leaves the set
     * empty, which sends addCalendarTag back to scanning.
     */
    private void rebuildEventDayKeySet(List<Map<String, Object>> myEventList) {
        if (mensCalendarEventDayKeySet == null) {
            mensCalendarEventDayKeySet = new HashSet<>();
        } else {
            mensCalendarEventDayKeySet.clear();
        }
        if (myEventList == null) {
            return;
        }
        for (Map<String, Object> m : myEventList) {
            if (m == null) {
                continue;
            }
            // Catches per entry so one malformed map does not abort the whole rebuild.
            try {
                int y = (int) m.get("year");
                int mo = (int) m.get("month");
                int d = (int) m.get("day");
                mensCalendarEventDayKeySet.add(eventDayKey(y, mo, d));
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The month is 1-based and unpadded, matching the month + 1 values the callers pass; both
     * sides must build keys the same way.
     */
    private static String eventDayKey(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * Start of the cycle that is rank cycles after startDay; rank 0 returns startDay itself.
     */
    public Date getMenstruationDay(Date startDay, int rank, int paiLuanDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(startDay);
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + rank * paiLuanDays);
        return c.getTime();
    }

    /**
     * Ovulation day of cycle rank: 14 days before the next cycle begins.
     */
    public Date getOvuDay(Date startDay, int rank, int paiLuanDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(startDay);
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + rank * paiLuanDays);
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + paiLuanDays - 14);
        return c.getTime();
    }


    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text, int flag, int zoneTag,
                                       int zonePositionTag, int bgColorMens,
                                       int mensStartEndTag, int isOvuDay,
                                       boolean isForecast, int forecastBgColor) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        // A non-empty scheme is what makes the calendar view treat the day as marked.
        calendar.setScheme(" ");
        calendar.setFlag(flag);
        calendar.setZonePositionTag(zonePositionTag);
        calendar.setZoneTag(zoneTag);
        calendar.setBottomText(text);
        calendar.setBgColorMens(bgColorMens);
        calendar.setMensStarEndTag(mensStartEndTag);
        calendar.setIsOvuDay(isOvuDay);
        calendar.setForecast(isForecast);
        calendar.setForecastBgColor(forecastBgColor);
        return calendar;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The back-to-today tip is hidden only while today itself is selected.
        if (calendar.isCurrentDay()) {
            todayTipLinear.setVisibility(INVISIBLE);
        } else {
            todayTipLinear.setVisibility(VISIBLE);
        }
        // The selection and riqi are stored before the loaders below run.
        selectCalendar = calendar;
        // Zero-padded so riqi has yyyy-MM-dd form: month 3 and day 7 become 03 and 07.
        String calendarM = selectCalendar.getMonth() < 10 ? "0" + selectCalendar.getMonth() : selectCalendar.getMonth() + "";
        String calendarD = selectCalendar.getDay() < 10 ? "0" + selectCalendar.getDay() : selectCalendar.getDay() + "";
        riqi = selectCalendar.getYear() + "-" + calendarM + "-" + calendarD;
        timeSelectText.setText(selectCalendar.getYear() + "年" + selectCalendar.getMonth() + "月");
        loadNetTip(calendar.getZonePositionTag(), calendar.getZoneTag());
        refreshLocalInsightModules(calendar.getZonePositionTag());
        selectDateEventFromDb();
        selectDateCheckMensFromDb(calendar);
        calCurStatus();
        refreshStoolForHomeRow();
    }


    @OnClick({R.id.loveLinear, R.id.baidaiLinear, R.id.addTempLinear, R.id.addWeightLinear, R.id.diaryLinear, R.id.todayTipLinear,
            R.id.addXiongWeiLinear, R.id.addDuWeiLinear, R.id.addStoolImage, R.id.stoolAddLinear,
            R.id.mensConfigLinear, R.id.mensConfigActionText, R.id.descLinear, R.id.addMoreRecordLinear, R.id.addSymptomLinear,
            R.id.tempText, R.id.weightText, R.id.xiongweiText, R.id.duweiText, R.id.symptomText,
            R.id.homeStoolTrendEntry, R.id.homeDiaryTrendEntry, R.id.mensLoveTrendEntry, R.id.homeSymptomTrendEntry, R.id.mensMoodTrendEntry, R.id.homeBaidaiTrendEntry,
            R.id.mensTempTrendEntry, R.id.mensChestTrendEntry, R.id.mensBellyTrendEntry, R.id.mensWeightTrendEntry})
    public void onViewClicked(View view) {
        String str;
        // Record entries are blocked for future dates; navigation and trend entries are not.
        switch (view.getId()) {
            case R.id.baidaiLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                // Builds a comma-separated list of visible option indices with a trailing comma,
                // e.g. "1,3,". The label ends on the last visible option, since each match
                // overwrites it.
                str = "";
                if (baidaifaganImage.getVisibility() == View.VISIBLE) {
                    str += "0,";
                    baidaiText.setText("发干");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                if (baidaichouhouImage.getVisibility() == View.VISIBLE) {
                    str += "1,";
                    baidaiText.setText("稠厚");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                if (baidairuyeImage.getVisibility() == View.VISIBLE) {
                    str += "2,";
                    baidaiText.setText("乳液");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                if (baidaishuizhuangImage.getVisibility() == View.VISIBLE) {
                    str += "3,";
                    baidaiText.setText("水状");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                if (baidaidanqingImage.getVisibility() == View.VISIBLE) {
                    str += "4,";
                    baidaiText.setText("蛋清");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                popBaidaiSelect(str);
                break;
            case R.id.loveLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                // Same trailing-comma index list as above, with no label update.
                str = "";
                if (loveNoImage.getVisibility() == View.VISIBLE) {
                    str = "0,";
                }
                if (loveCondomImage.getVisibility() == View.VISIBLE) {
                    str += "1,";
                }
                if (loveMedicineImage.getVisibility() == View.VISIBLE) {
                    str += "2,";
                }
                if (loveOutImage.getVisibility() == View.VISIBLE) {
                    str += "3,";
                }
                if (loveZiWeiImage.getVisibility() == View.VISIBLE) {
                    str += "4,";
                }
                popLoveSelect(str);
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加同房记录");
                break;
            case R.id.diaryLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                appContext.startActivity(DiaryDetailActivity.class, getContext(), new String[]{"0", "0"});
                break;
            case R.id.todayTipLinear:
                mCalendarView.scrollToCurrent();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "回到今天");
                break;
            case R.id.addTempLinear:
            case R.id.tempText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                tempSelect();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加温度");
                break;
            case R.id.addWeightLinear:
            case R.id.weightText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                weightSelect();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加体重");
                break;
            case R.id.addXiongWeiLinear:
            case R.id.xiongweiText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                xiongweiSelect();
                break;
            case R.id.addDuWeiLinear:
            case R.id.duweiText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                duweiSelect();
                break;
            case R.id.addStoolImage:
            case R.id.stoolAddLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                popStoolAdd();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加排便记录");
                break;
            case R.id.mensConfigLinear:
            case R.id.mensConfigActionText:
                appContext.startActivity(PreparePregnancyActivity.class, getContext(), new String[]{"1"});
                MobclickAgent.onEvent(getContext(), "mensCalendar", "跳转备孕设置");
                break;
            case R.id.homeStoolTrendEntry:
                MensStoolDetailActivity.start(getContext());
                break;
            case R.id.homeDiaryTrendEntry:
                appContext.startActivity(DiaryListActivity.class, getContext(), new String[]{"0"});
                break;
            case R.id.mensLoveTrendEntry:
                MensMoodLoveDetailActivity.start(getContext(), 0);
                break;
            case R.id.homeSymptomTrendEntry:
                MensMoodLoveDetailActivity.start(getContext(), 10);
                MobclickAgent.onEvent(getContext(), "mensCalendar", "症状详情");
                break;
            case R.id.mensMoodTrendEntry:
                MensMoodLoveDetailActivity.start(getContext(), 5);
                break;
            case R.id.homeBaidaiTrendEntry:
                MensMoodLoveDetailActivity.start(getContext(), 6);
                break;
            case R.id.mensTempTrendEntry:
                MensMetricDetailActivity.start(getContext(), 4);
                break;
            case R.id.mensWeightTrendEntry:
                MensMetricDetailActivity.start(getContext(), 3);
                break;
            case R.id.mensChestTrendEntry:
                MensMetricDetailActivity.start(getContext(), 8);
                break;
            case R.id.mensBellyTrendEntry:
                MensMetricDetailActivity.start(getContext(), 9);
                break;
            case R.id.addMoreRecordLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                popLoveSelectAddMore();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加更多记录");
                break;
            case R.id.addSymptomLinear:
            case R.id.symptomText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                showSymptomSelectDialog();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "选择症状");
                break;
            case R.id.descLinear:
                appContext.startActivity(MensDescActivity.class, getContext());
                MobclickAgent.onEvent(getContext(), "mensCalendar", "跳转名词解释");
                break;
            default:
                break;
        }
    }

}
