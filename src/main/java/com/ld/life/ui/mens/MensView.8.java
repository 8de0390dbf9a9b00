package com.ld.life.ui.mens;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.homeMens.MensData;
import com.ld.life.db.DbUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.swip.zyswitch.ZySwitch;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.fromMensDayText)
    TextView fromMensDayText;
    @BindView(R.id.mensStartTimeText)
    TextView mensStartTimeText;
    @BindView(R.id.mensSwitchText)
    TextView mensSwitchText;
    @BindView(R.id.mensSwitch)
    ZySwitch mensSwitch;
    private ArrayList<MensData> mensDataList = new ArrayList<>();
    //上一次周期开始时间
    private long preStartTime = 0;
    private String preStartTimeStr;
    //上一次周期结束时间
    private long preEndTime = 0;
    private int preMensDay = 0;
    //下一次周期开始时间
    private long nextStartTime = 0;
    private String nextStartTimeStr;
    //下一次周期结束时间
    private long nextEndTime = 0;
    private int nextMensDay = 0;
    //当前所选时间
    private long curTime = 0;
    private Calendar selectCalendar;
    private int timeType;
    private AppContext appContext;

    public void calCurStatus() {
        try {
            if (mensDataList == null || mensDataList.isEmpty()) {
                return;
            }

            // The stored selection wins, then the calendar view's selection, and finally today's
            // date.
            Calendar targetCalendar = selectCalendar;
            if (targetCalendar == null && mCalendarView != null) {
                targetCalendar = mCalendarView.getSelectedCalendar();
            }

            String curTimeStr = targetCalendar == null
                    ? StringUtils.getCurrentTimeType(1)
                    : StringUtils.getYyyyMmDdFromYearAndMonthAndDay(
                    targetCalendar.getYear(),
                    targetCalendar.getMonth(),
                    targetCalendar.getDay());
            Date curDate = StringUtils.getDateFromStr(curTimeStr);
            if (curDate == null) {
                return;
            }

            long curDateTime = curDate.getTime();
            for (int i = 0; i < mensDataList.size(); i++) {
                MensData mensData = mensDataList.get(i);
                if (mensData == null) {
                    continue;
                }

                // A record is only evaluated together with the one after it. Reaching the last
                // record ends the method, so the newest record never sets the texts.
                MensData nextMensData = (i + 2) <= mensDataList.size() ? mensDataList.get(i + 1) : null;
                if (nextMensData == null) {
                    return;
                }

                // Only the pair whose range, from this start up to but not including the next
                // start, holds the date updates the texts.
                if (curDateTime < mensData.getStartTime() || curDateTime >= nextMensData.getStartTime()) {
                    continue;
                }

                // Inside the period the count starts at 1: start day 1 and selected day 3 shows
                // day 3. The last day counted is start + (days - 1). Past that, the text counts
                // down to the next start.
                if (curDateTime >= mensData.getStartTime()
                        && curDateTime <= mensData.getStartTime() + StringUtils.getSecondFromDay(mensData.getMensDays() - 1)) {
                    long dayFromSecond = StringUtils.getDayFromSecond(Math.abs(curDateTime - mensData.getStartTime()));
                    int days = (int) dayFromSecond + 1;
                    if (fromMensDayText != null) {
                        fromMensDayText.setText("经期第" + days + "天");
                    }
                } else {
                    long dayFromSecond = StringUtils.getDayFromSecond(Math.abs(curDateTime - nextMensData.getStartTime()));
                    if (fromMensDayText != null) {
                        fromMensDayText.setText("距离经期还有" + (int) dayFromSecond + "天");
                    }
                }

                Date startDate = StringUtils.getDateFromSecond(nextMensData.getStartTime());
                if (startDate != null && mensStartTimeText != null) {
                    mensStartTimeText.setText("预计" + StringUtils.getMonthFromDate(startDate)
                            + "月" + StringUtils.getDayFromDate(startDate) + "日");
                }
            }
        } catch (Throwable throwable) {
        }
    }

    private int getSafeMensDays() {
        String menstruationDayStr = SharedPreUtil.getInstance().getMenstruationDay();
        if (StringUtils.isEmpty(menstruationDayStr)) {
            return 7;
        }

        int menstruationDays = StringUtils.getIntFromString(menstruationDayStr);
        if (menstruationDays <= 0) {
            return 7;
        }

        // Missing or non-positive values fall back to 7. A stored 1 is raised to 2, so start +
        // (days - 1) always lands after the start.
        return Math.max(menstruationDays, 2);
    }

    /**
     * Missing or non-positive values fall back to 28, and any positive value is returned
     * unchanged.
     */
    private int getSafeMensCircle() {
        String menstruationCycleStr = SharedPreUtil.getInstance().getMenstruationCycle();
        if (StringUtils.isEmpty(menstruationCycleStr)) {
            return 28;
        }

        int menstruationCircle = StringUtils.getIntFromString(menstruationCycleStr);
        if (menstruationCircle <= 0) {
            return 28;
        }

        return menstruationCircle;
    }

    private boolean isFutureSelectedDate() {
        // Returns false when nothing is selected.
        return selectCalendar != null && selectCalendar.getTimeInMillis() > System.currentTimeMillis();
    }

    private void showFutureRecordHint() {
        JUtils.Toast("不能记录未来日期，请选择今天或更早的日期");
    }

    //prev代表选择日期之前一条数据，next代表选择日期之后一条数据
    public void selectDateCheckMensFromDb(Calendar calendar) {
        String selectedTimeStr = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        ArrayList prevList = DbUtil.getInstance().mensSelectPre(selectedTimeStr);
        ArrayList nextList = DbUtil.getInstance().mensSelectNext(selectedTimeStr);
        // When neither side has a record nothing is recomputed, so the fields and timeType keep
        // the values from the last selection.
        if (prevList.size() != 0 || nextList.size() != 0) {
            curTime = StringUtils.getDateFromStr(selectedTimeStr).getTime();

            int curStatus = -1;
            // An empty string and 0 mark a missing side, and the range checks below rely on
            // preStartTime and nextStartTime being 0 in that case.
            if (prevList.size() == 0) {
                preStartTimeStr = "";
                preStartTime = 0;
                preEndTime = 0;
                preMensDay = 0;
            } else {
                preStartTimeStr = ((Map) (prevList.get(0))).get("mensTime").toString();
                preStartTime = StringUtils.getDateFromStr(((Map) (prevList.get(0))).get("mensTime").toString()).getTime();
                preMensDay = StringUtils.getIntFromString(((Map) (prevList.get(0))).get("mensDays").toString());
                preEndTime = preStartTime + StringUtils.getSecondFromDay(preMensDay - 1);
            }

            if (nextList.size() == 0) {
                nextStartTimeStr = "";
                nextStartTime = 0;
                nextEndTime = 0;
                nextMensDay = 0;
            } else {
                nextStartTimeStr = ((Map) (nextList.get(0))).get("mensTime").toString();
                nextStartTime = StringUtils.getDateFromStr(((Map) (nextList.get(0))).get("mensTime").toString()).getTime();
                nextMensDay = StringUtils.getIntFromString(((Map) (nextList.get(0))).get("mensDays").toString());
                nextEndTime = nextStartTime + StringUtils.getSecondFromDay(nextMensDay - 1);
            }

            // The previous record is checked first, so when the selected day falls inside both
            // windows the previous one wins. A window runs from the start to 5 days past the last
            // period day: start day 1 with 5 days ends on day 5, and the window reaches day 10.
            if (preStartTime > 0 && curTime >= preStartTime && curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay + 4)) {
                //有上一次数据，且选择日期在上一次开始时间到经期天数+4天内
                if (curTime == preStartTime) {
                    //开始
                    curStatus = 0;
                } else if (curTime == preStartTime + StringUtils.getSecondFromDay(preMensDay - 1)) {
                    //结束
                    curStatus = 1;
                } else if (curTime > preStartTime && curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay + 4)) {
                    // Status 2 covers days inside the previous period and days after it that are
                    // more than 5 days from the next start. Inside the period that means day 2 up
                    // to the day before its end, since the start and end days were caught above.
                    // With no next record nextStartTime is 0, so the gap is huge and this test
                    // passes. Anything else inside the window becomes 10.
                    if (curTime < preStartTime + StringUtils.getSecondFromDay(preMensDay)
                            || (curTime > preStartTime + StringUtils.getSecondFromDay(preMensDay - 1)
                            && StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) > 5)) {
                        curStatus = 2;
                    } else {
                        curStatus = 10;
                    }
                }
            } else if (nextStartTime > 0 && curTime >= nextStartTime && curTime <= nextStartTime + StringUtils.getSecondFromDay(nextMensDay + 4)) {
                //有下一次数据，且选择日期在下一次开始时间到经期天数+4天内
                if (curTime == nextStartTime) {
                    //开始
                    curStatus = 3;
                } else if (curTime == nextStartTime + StringUtils.getSecondFromDay(nextMensDay - 1)) {
                    //结束
                    curStatus = 4;
                } else if (curTime > nextStartTime && curTime <= nextStartTime + StringUtils.getSecondFromDay(nextMensDay + 4)) {
                    curStatus = 5;
                }
            } else {
                long dayInSecond = StringUtils.getSecondFromDay(5);
                int dayNum = getSafeMensDays();
                // This is the projected end of a period that starts on the selected day and lasts
                // the stored length. Selected day 20 with 7 days ends on day 26, and adding the
                // 5-day gap gives day 31, which must come before the next start for status 6 or 8.
                long nowCurTime = curTime + StringUtils.getSecondFromDay(dayNum - 1);

                // A start of 0 means there is no record on that side. With no previous record,
                // status 6 needs the projected end plus 5 days to fall before the next start,
                // otherwise the result is 9. With no next record the result is always 7.
                if (preStartTime == 0) {
                    //无上一次数据
                    curStatus = (nowCurTime + dayInSecond < nextStartTime) ? 6 : 9;
                } else if (nextStartTime == 0) {
                    //无下一次数据
                    curStatus = 7;
                } else if (preEndTime + dayInSecond <= curTime && nowCurTime + dayInSecond < nextStartTime) {
                    //与前后两次数据都间隔足够
                    curStatus = 8;
                } else if (preEndTime + dayInSecond > curTime || nowCurTime + dayInSecond < nextStartTime) {
                    // Reached only when the status-8 test failed. It yields 10 when the selected
                    // day is less than 5 days after the previous period's end: previous end on day
                    // 5 and selected day 8 gives 5 + 5 = 10, which is greater than 8. It falls
                    // through to 9 when the previous period is far enough away but the projected
                    // one would end within 5 days of the next start.
                    curStatus = 10;
                } else {
                    curStatus = 9;
                }
            }

            Log.i("mens_check", "select="
                    + StringUtils.getYyyyMmDdFromSecond(curTime)
                    + ", preStart="
                    + preStartTimeStr
                    + ", preEnd="
                    + StringUtils.getYyyyMmDdFromSecond(preEndTime)
                    + ", preDays="
                    + preMensDay
                    + ", nextStart="
                    + nextStartTimeStr
                    + ", nextEnd="
                    + StringUtils.getYyyyMmDdFromSecond(nextEndTime)
                    + ", nextDays="
                    + nextMensDay
                    + ", timeType="
                    + curStatus);
            timeType = curStatus;

            // Zone tag 0 calls mensopen, and any other tag calls mensClose.
            if (calendar.getZonePositionTag() == 0) {
                mensopen();
            } else {
                mensClose();
            }

            //取消日期点击可能存在的限制
            mensSwitch.isNotAllowClick(false);
            switch (curStatus) {
                case 0:
                    //start
                    Log.i("timeType", "mensSwitch-8-" + mensSwitch.getIsSelect());
                    break;
                case 1:
                    //end
                    Log.i("timeType", "mensSwitch-9-" + mensSwitch.getIsSelect());
                    break;
                case 2:
                case 5:
                    Log.i("timeType", "mensSwitch-10-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经走了？");
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;
                case 3:
                    Log.i("timeType", "mensSwitch-1-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经来了");
                    if (!mensSwitch.getIsSelect()) {
                        mensSwitch.selectTrue();
                        Log.i("timeType", "mensSwitch-5");
                    }
                    break;
                case 4:
                    Log.i("timeType", "mensSwitch-2-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经走了？");
                    if (!mensSwitch.getIsSelect()) {
                        mensSwitch.selectTrue();
                    }
                    // The switch is forced on and then locked, and the hint asks the user to mark
                    // the end on the actual end day.
                    mensSwitch.isNotAllowClick(true, "如果不是今天，请在结束那天选“是”;如果到今天还没结束，等到未来结束那天选“是”");
                    break;
                case 6:
                    Log.i("timeType", "mensSwitch-11-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经来了");
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;
                case 7:
                    Log.i("timeType", "mensSwitch-12-" + mensSwitch.getIsSelect());
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;

                case 8:
                    Log.i("timeType", "mensSwitch-3-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经来了");
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;
                case 9:
                    Log.i("timeType", "mensSwitch-4-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经来了");
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;
                case 10:
                    Log.i("timeType", "mensSwitch-13-" + mensSwitch.getIsSelect());
                    mensSwitch.isNotAllowClick(true, "姨妈来得这么频繁是不是记错了?如果记录当日月经，请修改临近的经期哦!");
                    break;
                case -1:
                    break;
            }
        }
    }

    /**
     * type is a status code from selectDateCheckMensFromDb and flag is the switch state. Every
     * write is followed by initCalendarData, calCurStatus and updateData in that order. Types 1, 4
     * and 10 write nothing.
     */
    public void changeMensStatus(int type, boolean flag) {

        Log.i("timeType", String.valueOf(type));
        switch (type) {
            case 0:
            case 3:
                Log.i("timeType", "b3=" + flag);
                // Switching off deletes the record that starts on the selected day.
                if (!flag) {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    String curMensTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                    int coreTime = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
                    int mensDays = getSafeMensDays();
                    // The end date is start + (days - 1), so a start on day 1 with 7 days ends on
                    // day 7.
                    String mensEndTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(mensDays - 1));
                    String token = appContext.getToken();

                    //添加这条数据
                    DbUtil.getInstance().mensInsert(curMensTime, coreTime, mensDays, 18, mensEndTime, token);
                    //添加完之后判断是否已经有上一条，有就修改上一条
                    updatePreData(curMensTime);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 1:
                break;
            case 2:
                //修正上次经期天数为上次开始时间到所选时间的间隔天数+1
                int preDuration = (int) StringUtils.getDayFromSecond(Math.abs(curTime - preStartTime)) + 1;
                DbUtil.getInstance().mensUpdate(preStartTimeStr, preDuration);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 4:
                break;
            case 5:
                //修正本次经期天数为本次开始时间到所选时间的间隔天数+1
                int nextDuration = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                DbUtil.getInstance().mensUpdate(nextStartTimeStr, nextDuration);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 6:
                if (flag) {
                    String curMensTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                    // The cycle counts to the next start inclusive, so selected day 1 and next
                    // start day 29 give 29. Gaps over 40 fall back to 28.
                    int coreTime = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                    if (coreTime > 40) {
                        coreTime = 28;
                    }
                    int mensDays = getSafeMensDays();
                    String mensEndTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(mensDays - 1));
                    String token = appContext.getToken();
                    //添加这条数据
                    DbUtil.getInstance().mensInsert(curMensTime, coreTime, mensDays, 18, mensEndTime, token);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 7:
                Log.i("timeType", "b7=" + flag);
                if (flag) {
                    String curMensTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                    int coreTime = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
                    int mensDays = getSafeMensDays();
                    String mensEndTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(mensDays - 1));
                    String token = appContext.getToken();
                    //添加这条数据
                    DbUtil.getInstance().mensInsert(curMensTime, coreTime, mensDays, 18, mensEndTime, token);
                    //如果有上一条数据，修改上一条coreTime
                    updatePreData(curMensTime);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 8:
                if (flag) {
                    String curMensTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                    int coreTime = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                    if (coreTime > 40) {
                        coreTime = 28;
                    }
                    int mensDays = getSafeMensDays();
                    String mensEndTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(mensDays - 1));
                    String token = appContext.getToken();
                    //添加这条数据
                    DbUtil.getInstance().mensInsert(curMensTime, coreTime, mensDays, 18, mensEndTime, token);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 9:
                if (flag) {
                    //更新下一条记录：开始时间改为所选时间，经期天数改为所选时间到下次结束的天数+1
                    String nextStartTime_Old = nextStartTimeStr;
                    String nextStartTime_New = StringUtils.getYyyyMmDdFromSecond(curTime);
                    // The next record's start moves back to the selected day and its end stays.
                    // Start day 10 with 5 days ends on day 14, so selected day 7 gives 8 days.
                    // doneDays of 3 plus the old 5 also gives 8 as the new coreTime.
                    int nextMensDays_New = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextEndTime)) + 1;
                    int doneDays = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime));
                    int coreTime_New = nextMensDay + doneDays;
                    DbUtil.getInstance().mensUpdate(nextStartTime_Old, nextStartTime_New, nextMensDays_New, coreTime_New);
                    // This runs after the update, so the record before the new start gets its
                    // cycle and end recomputed against it.
                    updatePreData(nextStartTime_New);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 10:
                break;
        }

        // This reads the stored selectCalendar, not the calendar passed to
        // selectDateCheckMensFromDb.
        if (selectCalendar.getZonePositionTag() == 0) {
            mensopen();
        } else {
            mensClose();
        }
    }

    /**
     * Finds the latest record before mensTime and sets its cycle to the day gap from
     * getDayFromTimeSub. Its end becomes the day before mensTime.
     */
    public void updatePreData(String mensTime) {
        //有上一条数据，修改上一条的周期天数和结束时间
        ArrayList pData = DbUtil.getInstance().mensSelectPre(mensTime);
        if (pData != null && pData.size() > 0) {
            String preMensTime = ((Map) (pData.get(0))).get("mensTime").toString();
            int timeSub = StringUtils.getDayFromTimeSub(mensTime, preMensTime);
            java.util.Calendar calendarDate = java.util.Calendar.getInstance();
            calendarDate.setTime(StringUtils.getDateFromStr(mensTime));
            // java.util.Calendar is lenient by default, so setting DATE to 0 rolls back to the
            // last day of the previous month.
            calendarDate.set(java.util.Calendar.DATE, calendarDate.get(java.util.Calendar.DATE) - 1);
            // The quotes keep the hyphens literal in the output.
            String updateTime = DateFormat.format("yyyy'-'MM'-'dd", calendarDate).toString();
            DbUtil.getInstance().mensUpdate(preMensTime, timeSub, updateTime);
        }
    }

}
