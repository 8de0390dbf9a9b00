/*
 * Shows a month calendar coloured by menstrual phase, a list of stored period records with delete
 * buttons, the average period length and cycle length, and a tip for the selected day fetched over
 * the network. onCreate binds the views, registers for bus events and calls initData. initData
 * rebuilds the record list from the database, then initCalendar and initCalendarData turn records
 * into day markers through addCalendarTag and getSchemeCalendar. Picking a day passes that
 * marker's zone values to loadNetTip. A delete posts event 239, and the Event subscriber answers
 * it by rerunning initData, so the list and calendar are rebuilt from the database.
 */
package com.ld.life.ui.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeMensTip.MainClass;
import com.ld.life.common.BaseActivity;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.statuschoice.StatusChoiceActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the library's selection listener so that onCalendarSelect runs whenever a day is
 * picked, including when the calendar scrolls back to today.
 */
public class MenstruationRecordActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.editDataText)
    TextView editDataText;
    /**
     * Non-null exactly while the update popup is showing; getPopWin uses this as its open/close
     * toggle, so every dismissal path must reset it to null.
     */
    private PopupWindow popupWindow;

    /******************************* 布局 ***************************************/
    @BindView(R.id.lastMonthImage)
    ImageView lastMonthImage;//上一个月
    @BindView(R.id.nextMonthImage)
    ImageView nextMonthImage;//下一个月
    @BindView(R.id.yearMonthShowText)
    TextView yearMonthShowText;//显示日期
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;//日历
    @BindView(R.id.mensHintTipText)
    TextView mensHintTipText;
    @BindView(R.id.avgDayText)
    TextView avgDayText;
    @BindView(R.id.avgCircleText)
    TextView avgCircleText;
    @BindView(R.id.updateMenstruationText)
    TextView updateMenstruationText;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.goBackCurrentText)
    TextView goBackCurrentText;
    @BindView(R.id.menstruationRecordLinear)
    LinearLayout menstruationRecordLinear;
    @BindView(R.id.avgLinear)
    LinearLayout avgLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the content view.
        setContentView(R.layout.home_menstruation_record);
        appContext.setStatusBarColor(MenstruationRecordActivity.this, getResources().getColor(R.color.white), false);
        // Draws the layout under the status bar and asks for dark status-bar icons, which keeps
        // them readable on the white bar colour set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come before initData, which writes into the bound views.
        ButterKnife.bind(MenstruationRecordActivity.this);
        // Registering before initData means a 239 event posted from this screen already reaches
        // Event.
        EventBus.getDefault().register(MenstruationRecordActivity.this);
        initData();
    }

    /**
     * Safe to call again: it clears the record rows before re-inflating them and reloads calendar
     * markers, which is why the 239 event handler simply calls it.
     */
    public void initData() {
        editDataText.setText("编辑数据");
        barTitle.setText("日历");
        barRight.setVisibility(View.INVISIBLE);
        initCalendar();
        //将数据库数据转出来
        ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectAllData();
        menstruationRecordLinear.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(MenstruationRecordActivity.this, R.layout.home_menstruation_record_item, null);
            menstruationRecordLinear.addView(view);
            TextView timeText = view.findViewById(R.id.timeText);//时间
            TextView dayText = view.findViewById(R.id.dayText);//持续时间
            TextView cycleText = view.findViewById(R.id.cycleText);//循环周期
            ImageView deleteImage = view.findViewById(R.id.deleteImage);//删除按钮
            timeText.setText(list.get(i).get("mensTime").toString());
            dayText.setText(list.get(i).get("mensDays").toString());
            cycleText.setText(list.get(i).get("mensCircle").toString());
            // The row's start time is kept on the button as the key for mensDelete in the click
            // handler.
            deleteImage.setTag(list.get(i).get("mensTime"));
            //删除
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assumes the button's direct parent is the row root and is a RelativeLayout;
                    // any other parent type throws ClassCastException.
                    menstruationRecordLinear.removeView((RelativeLayout) v.getParent());
                    DbUtil.getInstance().mensDelete(v.getTag().toString());
                    // Posting 239 makes this activity's own subscriber rerun initData, so averages
                    // and calendar markers are recomputed after the delete.
                    EventBus.getDefault().post(new MessageEvent<>(239));
                }
            });
        }
        // initAvg reads row 0 unconditionally, so it is only called when at least one record
        // exists; with none, the averages block is hidden.
        if (list.size() == 0) {
            avgLinear.setVisibility(View.GONE);
        } else {
            avgLinear.setVisibility(View.VISIBLE);
            initAvg();
        }
    }

    /**
     * Fills the two average fields from the first row of mensAvgDay; the query must return at
     * least one row or get(0) throws.
     */
    public void initAvg() {
        //展示平均
        ArrayList<Map<String, Object>> listAvg = DbUtil.getInstance().mensAvgDay();
        avgDayText.setText(listAvg.get(0).get("avgDay").toString());
        avgCircleText.setText(listAvg.get(0).get("avgCircle").toString());
    }

    @OnClick(R.id.updateMenstruationText)
    public void updateMenstruationText() {
        getPopWin();
    }

    /***
     * 显示或关闭修改经期的弹窗
     */
    protected void getPopWin() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_menstruation_record_update, null);
        // Full-screen and focusable, so the popup covers the whole activity and takes the touches
        // that would otherwise reach the screen behind it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the field on any dismissal, including back press, so the next getPopWin
                // call opens a popup instead of trying to close a stale one.
                popupWindow = null;
            }
        });
        popupWindow.setAnimationStyle(R.style.AnimationPop2);
        // barBack only supplies the window token; with NO_GRAVITY and 0,0 the full-screen popup
        // starts at the top-left corner.
        popupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
        //点击空白处时，隐藏掉pop窗口
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        TextView recordText = view.findViewById(R.id.recordText);
        TextView statusChangeText = view.findViewById(R.id.statusChangeText);
        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After starting the next screen, calling getPopWin again finds popupWindow
                // non-null and so closes the popup.
                startActivity(MenstruationRecordCreateActivity.class, null);
                getPopWin();
            }
        });
        statusChangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra "1" is handed to StatusChoiceActivity as is; the popup is then closed
                // through the same toggle.
                startActivity(StatusChoiceActivity.class, null, "1");
                getPopWin();
            }
        });
    }

    /**
     * Runs on every initData call, so the listener and week start are set again each time; the
     * header shows today's month and day until a day is selected.
     */
    public void initCalendar() {
        mCalendarView.setOnCalendarSelectListener(MenstruationRecordActivity.this);//设置日历点击监听
        mCalendarView.setWeekStarWithSun();//设置以星期天为起始
        yearMonthShowText.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        //加载数据
        initCalendarData();
    }

    /**
     * Marks three consecutive cycles. For each index i below 3, a stored record is used if one
     * exists at that index. Otherwise a cycle is projected from the averages, starting the day
     * after the previous cycle's end. Every day of a cycle gets one marker whose zone values feed
     * loadNetTip.
     */
    protected void initCalendarData() {
        //获得当前全部的月经记录
        ArrayList<Map<String, Object>> mensList = DbUtil.getInstance().mensSelectLast();
        // The loop takes records in list order after this reversal, and projected cycles continue
        // from the end time of the last stored record processed, so this order decides which
        // record the projection follows.
        Collections.reverse(mensList);
        //获得平均时间
        ArrayList<Map<String, Object>> avgDayList = DbUtil.getInstance().mensAvgDay();
        // With no records or no averages the method returns before setSchemeDate, so no new
        // markers are set.
        if (mensList.size() == 0 || avgDayList.size() == 0) {
            return;
        }
        // Carries the end date of the previous cycle between iterations; index 0 always takes the
        // stored branch because the list is non-empty here, so it is set before any projection
        // reads it.
        String endTimeAdd = "";
        Date timeStart;
//排卵期的变量
        //开始时间
        int startYear = 0;
        int startMonth = 0;
        int startDay = 0;
        //结束时间
        int endYear = 0;
        int endMonth = 0;
        int endDay = 0;
        //排卵结束时间
        int ovulationEndYear = 0;
        int ovulationEndMonth = 0;
        int ovulationEndDay = 0;
//排卵期的变量
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        // A fixed three cycles are marked: the stored records up to three, then projected cycles
        // to make up the count.
        for (int i = 0; i < 3; i++) {
            //周期开始的时间-----------------------------------------------------------------------
            if (i + 1 <= mensList.size()) {
                String timeEM = (String) mensList.get(i).get("mensTime");//开始时间
                String endTime = (String) mensList.get(i).get("mensEndTime");//结束时间
                endTimeAdd = endTime;
                // The cursor values must be boxed Integers; the casts throw for any other type,
                // including null.
                int circle = (int) mensList.get(i).get("mensCircle");//循环周期
                int day = (int) mensList.get(i).get("mensDays");//持续时间
                timeStart = StringUtils.toDate2(timeEM);
                //设置标记开始
                Calendar c = Calendar.getInstance();
                c.setTime(timeStart);
                //开始时间
                startYear = c.get(c.YEAR);
                startMonth = c.get(c.MONTH) + 1;
                startDay = c.get(c.DAY_OF_MONTH);
                //结束时间
                c.set(Calendar.DATE, c.get(Calendar.DATE) + day);
                endYear = c.get(c.YEAR);
                endMonth = c.get(c.MONTH) + 1;
                endDay = c.get(c.DAY_OF_MONTH);
                //结束时间
                Log.i("234234", " 开始时间 " + startYear + " " + startMonth + " " + startDay + " 结束时间 " + endYear + " " + endMonth + " " + endDay);
                //计算排卵时间
                Date ovulation = getOvuDay(timeStart, 0, circle);
                Calendar ovuDate = Calendar.getInstance();
                ovuDate.setTime(ovulation);
                //排卵时间
                int ovuYear = ovuDate.get(c.YEAR);
                int ovuMonth = ovuDate.get(c.MONTH) + 1;
                int ovuDay = ovuDate.get(c.DAY_OF_MONTH);
                //计算排卵期开始和结束时间(开始)
                ovuDate.set(Calendar.DATE, ovuDate.get(Calendar.DAY_OF_MONTH) - 5);
                int ovuStartYear = ovuDate.get(c.YEAR);
                int ovuStartMonth = ovuDate.get(c.MONTH) + 1;
                int ovuStartDay = ovuDate.get(c.DAY_OF_MONTH);
                // Adding 9 to the window start gives ovulation + 4 as the inclusive window end,
                // Mar 19 in the example.
                ovuDate.set(Calendar.DATE, ovuDate.get(Calendar.DAY_OF_MONTH) + 9);
                ovulationEndYear = ovuDate.get(c.YEAR);
                ovulationEndMonth = ovuDate.get(c.MONTH) + 1;
                ovulationEndDay = ovuDate.get(c.DAY_OF_MONTH);
                //结算排卵结束时间(结束)
                //添加标记粉色
                int ovuCircle = 0;
                int safeCircle1 = 0;
                int safeCircle2 = 0;
                int menCircle = 0;
                boolean isOvu = false;
                // Walks every day of the cycle from its start. Trace for Mar 1, day 5, circle 28:
                // Mar 1–5 are period days 1–5, Mar 6–9 are pre-window safe days 1–4, Mar 10–15 are
                // window days 1–6 with Mar 15 as ovulation, and Mar 16–28 are post-ovulation days
                // 1–13.
                for (int j = 0; j < circle; j++) {
                    Calendar dayCal = Calendar.getInstance();
                    dayCal.setTime(timeStart);
                    dayCal.set(Calendar.DATE, dayCal.get(Calendar.DATE) + j);
                    int calendarYear = dayCal.get(Calendar.YEAR);
                    int calendarMonth = dayCal.get(Calendar.MONTH) + 1;
                    int calendarDay = dayCal.get(Calendar.DAY_OF_MONTH);
                    boolean isInside = false;
                    // When the period starts and ends in the same month, the day must lie in
                    // [startDay, endDay) of that month. Otherwise it matches either the start
                    // month from startDay onward or the end month before endDay.
                    if (startMonth == endMonth) {
                        if (calendarYear == startYear &&
                                calendarMonth == startMonth &&
                                calendarDay >= startDay
                                && calendarYear == endYear &&
                                calendarMonth == endMonth &&
                                calendarDay < endDay) {
                            isInside = true;
                        }
                    } else {
                        if (calendarYear == startYear &&
                                calendarMonth == startMonth &&
                                calendarDay >= startDay
                                ||
                                calendarYear == endYear &&
                                        calendarMonth == endMonth &&
                                        calendarDay < endDay) {
                            isInside = true;
                        }
                    }
                    if (isInside) {
                        // After the period, menCircle holds the period length, and the later phase
                        // counters subtract it to restart counting from 1.
                        menCircle = j + 1;
                        addCalendarTag(calendarYear, calendarMonth, calendarDay, 0, map, null, menCircle, 0);
                    } else {
                        //淡粉色
                        boolean isLovePink = true;
                        // The same month test as the period check, but the window end is inclusive
                        // (<=).
                        if (ovuStartMonth == ovulationEndMonth) {
                            if (calendarYear == ovuStartYear && calendarMonth == ovuStartMonth && calendarDay >= ovuStartDay &&
                                    calendarYear == ovulationEndYear && calendarMonth == ovulationEndMonth && calendarDay <= ovulationEndDay) {
                                isLovePink = true;
                            } else {
                                isLovePink = false;
                            }
                        } else {
                            if (calendarYear == ovuStartYear && calendarMonth == ovuStartMonth && calendarDay >= ovuStartDay ||
                                    calendarYear == ovulationEndYear && calendarMonth == ovulationEndMonth && calendarDay <= ovulationEndDay) {
                                isLovePink = true;
                            } else {
                                isLovePink = false;
                            }
                        }
                        if (isLovePink) {
                            //排卵期和排卵日
                            if (calendarYear == ovuYear && calendarMonth == ovuMonth && calendarDay == ovuDay) {
                                ovuCircle = j + 1 - safeCircle1 - menCircle;
                                isOvu = true;
                                //排卵日
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 1, map, null, ovuCircle, 2);
                            } else if (isOvu) {
                                //排卵日结束后的安全期
                                safeCircle2 = j + 1 - ovuCircle - safeCircle1 - menCircle;
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 2, map, null, safeCircle2, 3);
                            } else {
                                ovuCircle = j + 1 - safeCircle1 - menCircle;
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 2, map, null, ovuCircle, 2);
                            }
                        } else {
                            //安全期
                            if (isOvu) {
                                //排卵日结束后的安全期
                                safeCircle2 = j + 1 - ovuCircle - safeCircle1 - menCircle;
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 3, map, null, safeCircle2, 3);
                            } else {
                                // Safe days before the window count from 1 after the period. In
                                // the trace Mar 6 gives 6 − 5 = 1.
                                safeCircle1 = j + 1 - menCircle;
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 3, map, null, safeCircle1, 1);
                            }
                        }
                    }
                    //周期结束的时间-----------------------------------------------------------------------
                }
            } else {
                //计算下一周期
                //设置标记开始
                Calendar cc = Calendar.getInstance();
                cc.setTime(StringUtils.toDate2(endTimeAdd));
                cc.set(Calendar.DATE, cc.get(Calendar.DATE) + 1);//结束的日期加一天,算经期下一周期
                // Averages must also be boxed Integers; the same casting rule applies.
                int circle = (int) avgDayList.get(0).get("avgCircle");//循环周期
                int day = (int) avgDayList.get(0).get("avgDay");//持续时间
                timeStart = cc.getTime();//经期开始时间
                // The projected end is start + circle − 1, so the next projection starts exactly
                // circle days after this one. Example: a Mar 29 start with circle 28 ends Apr 25,
                // and the next starts Apr 26.
                cc.set(Calendar.DATE, cc.get(Calendar.DATE) + circle - 1);
                String endTime = StringUtils.getYyyyMmDdFromDate(cc.getTime());
                endTimeAdd = endTime;
                //设置标记开始
                Calendar c = Calendar.getInstance();
                c.setTime(timeStart);
                //开始时间
                startYear = c.get(c.YEAR);
                startMonth = c.get(c.MONTH) + 1;
                startDay = c.get(c.DAY_OF_MONTH);
                //结束时间
                c.set(Calendar.DATE, c.get(Calendar.DATE) + day);
                endYear = c.get(c.YEAR);
                endMonth = c.get(c.MONTH) + 1;
                endDay = c.get(c.DAY_OF_MONTH);
                //结束时间
                Log.i("234234", " 开始时间 " + startYear + " " + startMonth + " " + startDay + " 结束时间 " + endYear + " " + endMonth + " " + endDay);
                //计算排卵时间
                Date ovulation = getOvuDay(timeStart, 0, circle);
                Calendar ovuDate = Calendar.getInstance();
                ovuDate.setTime(ovulation);
                //排卵时间
                int ovuYear = ovuDate.get(c.YEAR);
                int ovuMonth = ovuDate.get(c.MONTH) + 1;
                int ovuDay = ovuDate.get(c.DAY_OF_MONTH);
                //计算排卵期开始和结束时间(开始)
                ovuDate.set(Calendar.DATE, ovuDate.get(Calendar.DAY_OF_MONTH) - 5);
                int ovuStartYear = ovuDate.get(c.YEAR);
                int ovuStartMonth = ovuDate.get(c.MONTH) + 1;
                int ovuStartDay = ovuDate.get(c.DAY_OF_MONTH);
                ovuDate.set(Calendar.DATE, ovuDate.get(Calendar.DAY_OF_MONTH) + 9);
                ovulationEndYear = ovuDate.get(c.YEAR);
                ovulationEndMonth = ovuDate.get(c.MONTH) + 1;
                ovulationEndDay = ovuDate.get(c.DAY_OF_MONTH);
                //结算排卵结束时间(结束)
                //添加标记粉色
                int ovuCircle = 0;
                int safeCircle1 = 0;
                int safeCircle2 = 0;
                int menCircle = 0;
                boolean isOvu = false;
                // Classifies each day exactly as the stored-record branch does; a change to the
                // phase rules has to be made in both loops to keep them consistent.
                for (int j = 0; j < circle; j++) {
                    Calendar dayCal = Calendar.getInstance();
                    dayCal.setTime(timeStart);
                    dayCal.set(Calendar.DATE, dayCal.get(Calendar.DATE) + j);
                    int calendarYear = dayCal.get(Calendar.YEAR);
                    int calendarMonth = dayCal.get(Calendar.MONTH) + 1;
                    int calendarDay = dayCal.get(Calendar.DAY_OF_MONTH);
                    boolean isInside = false;
                    if (startMonth == endMonth) {
                        if (calendarYear == startYear &&
                                calendarMonth == startMonth &&
                                calendarDay >= startDay
                                && calendarYear == endYear &&
                                calendarMonth == endMonth &&
                                calendarDay < endDay) {
                            isInside = true;
                        }
                    } else {
                        if (calendarYear == startYear &&
                                calendarMonth == startMonth &&
                                calendarDay >= startDay
                                ||
                                calendarYear == endYear &&
                                        calendarMonth == endMonth &&
                                        calendarDay < endDay) {
                            isInside = true;
                        }
                    }
                    if (isInside) {
                        menCircle = j + 1;
                        addCalendarTag(calendarYear, calendarMonth, calendarDay, 0, map, null, menCircle, 0);
                    } else {
                        //淡粉色
                        boolean isLovePink = true;
                        if (ovuStartMonth == ovulationEndMonth) {
                            if (calendarYear == ovuStartYear && calendarMonth == ovuStartMonth && calendarDay >= ovuStartDay &&
                                    calendarYear == ovulationEndYear && calendarMonth == ovulationEndMonth && calendarDay <= ovulationEndDay) {
                                isLovePink = true;
                            } else {
                                isLovePink = false;
                            }
                        } else {
                            if (calendarYear == ovuStartYear && calendarMonth == ovuStartMonth && calendarDay >= ovuStartDay ||
                                    calendarYear == ovulationEndYear && calendarMonth == ovulationEndMonth && calendarDay <= ovulationEndDay) {
                                isLovePink = true;
                            } else {
                                isLovePink = false;
                            }
                        }
                        if (isLovePink) {
                            //排卵期和排卵日
                            if (calendarYear == ovuYear && calendarMonth == ovuMonth && calendarDay == ovuDay) {
                                ovuCircle = j + 1 - safeCircle1 - menCircle;
                                isOvu = true;
                                //排卵日
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 1, map, null, ovuCircle, 2);
                            } else if (isOvu) {
                                //排卵日结束后的安全期
                                safeCircle2 = j + 1 - ovuCircle - safeCircle1 - menCircle;
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 2, map, null, safeCircle2, 3);
                            } else {
                                ovuCircle = j + 1 - safeCircle1 - menCircle;
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 2, map, null, ovuCircle, 2);
                            }
                        } else {
                            //安全期
                            if (isOvu) {
                                //排卵日结束后的安全期
                                safeCircle2 = j + 1 - ovuCircle - safeCircle1 - menCircle;
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 3, map, null, safeCircle2, 3);
                            } else {
                                safeCircle1 = j + 1 - menCircle;
                                addCalendarTag(calendarYear, calendarMonth, calendarDay, 3, map, null, safeCircle1, 1);
                            }
                        }
                    }
                }
            }
        }
        // Hands all markers to the calendar in one call; the map holds one entry per date.
        mCalendarView.setSchemeDate(map);
    }

    /**
     * 设置标记
     *
     * @param year     年份
     * @param month    月份
     * @param day      日子
     * @param type     0月经期，1排卵日，2排卵期，3安全期
     * @param map      下标的集合
     * @param loveList 此处保存爱爱日记相关的数据，没有就是空
     */
    public void addCalendarTag(int year, int month, int day, int type, Map<String, com.haibin.calendarview.Calendar> map, ArrayList<Map<String, Integer>> loveList, int zoneTag, int zonePositionTag) {
        int color = 0;
        String tag = "";
        switch (type) {
            case 0: {//mens经期
                color = 0xFFFB6D9D;
                tag = "经";
            }
            break;
            case 1: {//ovu排卵日
                color = 0xFFFF0030;
                tag = "排";
            }
            break;
            case 2: {//排卵期
                color = 0xFFFFD98C;
                tag = "卵";
            }
            break;
            case 3: {//eas安全期
                color = 0xFF71DC70;
                tag = "安";
            }
            break;
        }
        // Every call in this activity passes null for loveList, so this branch stores a marker
        // with love type 0.
        if (loveList == null || loveList.size() == 0) {
            map.put(getSchemeCalendar(year, month, day, color, tag, 0, zoneTag, zonePositionTag).toString(), getSchemeCalendar(year, month, day, color, tag, 0, zoneTag, zonePositionTag));
            return;
        }
        // With a list, the first entry whose date matches supplies the love type; entries must
        // contain all four keys, since unboxing a missing one throws.
        for (Map<String, Integer> mm : loveList) {
            int loveYear = mm.get("loveYear");
            int loveMonth = mm.get("loveMonth");
            int loveDay = mm.get("loveDay");
            int loveType = mm.get("loveType");
            if (loveYear == year && loveMonth == month && loveDay == day) {
                map.put(getSchemeCalendar(year, month, day, color, tag, loveType, zoneTag, zonePositionTag).toString(), getSchemeCalendar(year, month, day, color, tag, loveType, zoneTag, zonePositionTag));
                return;
            }
        }
        map.put(getSchemeCalendar(year, month, day, color, tag, 0, zoneTag, zonePositionTag).toString(), getSchemeCalendar(year, month, day, color, tag, 0, zoneTag, zonePositionTag));
    }

    /**
     * Builds a fresh library calendar object for one day; month is the 1-based value the callers
     * already computed by adding 1.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text, int mLoveType, int zoneTag, int zonePositionTag) {
        final com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);

        calendar.setFlag(mLoveType);//爱爱类型

        calendar.setZonePositionTag(zonePositionTag);//xxx期或者无
        calendar.setZoneTag(zoneTag);//该期的第几天
        return calendar;
    }

    /**
     * 根据经期开始日期推算排卵日
     *
     * @param date    经期开始日期
     * @param circleCount  向后推的周期数
     * @param circleDays 周期天数
     * @return 返回日期
     */
    public Date getOvuDay(Date date, int circleCount, int circleDays) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Whole cycles to skip before computing ovulation; every call in this activity passes 0,
        // so this adds nothing here.
        int nextCircle = circleCount * circleDays;
        //向后推
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + nextCircle);
        // Ovulation falls circleCount·circleDays days after the start, plus circleDays − 14. For example,
        // start Mar 1, circleCount 0, circleDays 28 gives Mar 15. Calendar's lenient set rolls day
        // overflow into the next month or year.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + circleDays - 14);
        return cal.getTime();

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Updates the header, shows the back-to-today button only when the chosen day isn't today,
     * then requests the tip for that day's phase; one network request is made per selection.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        yearMonthShowText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        if (calendar.isCurrentDay()) {
            goBackCurrentText.setVisibility(View.GONE);
        } else {
            goBackCurrentText.setVisibility(View.VISIBLE);
            // Re-registering on each selection just replaces the same scroll-to-today action.
            goBackCurrentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCalendarView.scrollToCurrent();
                }
            });
        }
        // The two zone values come from the marker that initCalendarData stored for this day.
        loadNetTip(calendar.getZonePositionTag(), calendar.getZoneTag());
    }

    @OnClick(R.id.lastMonthImage)
    public void lastMonthImage() {
        mCalendarView.scrollToPre();
    }

    @OnClick(R.id.nextMonthImage)
    public void nextMonthImage() {
        mCalendarView.scrollToNext();
    }

    /**
     * Fetches the tip payload, decrypts it with DESUtil and parses it with gson. zonePositionTag
     * picks the list (0 menses, 1 mensesAfter, 2 easy, 3 easyAfter), and zoneTag, the 1-based day
     * count within the phase, is used unchanged as the list index.
     */
    public void loadNetTip(int zonePositionTag, int zoneTag) {
        String urlDetail = URLManager.getInstance().getURLHomeTip();
        VolleyUtils.getInstance().okGetRequestMethod(urlDetail, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                String mainString = DESUtil.decryptText(data);
                MainClass mensList = appContext.gson.fromJson(mainString, MainClass.class);
                // Any response code other than this one leaves the current tip text untouched.
                if (!mensList.getCode().equals("E00000000")) {
                    return;
                }
                String tip = "";
                try {
                    // A zonePositionTag outside 0–3 leaves tip empty, and the text view is then
                    // cleared.
                    switch (zonePositionTag) {
                        case 0: {
                            tip = mensList.getData().getMenses().get(zoneTag).getTips();
                        }
                        break;
                        case 1: {
                            tip = mensList.getData().getMensesAfter().get(zoneTag).getTips();
                        }
                        break;
                        case 2: {
                            tip = mensList.getData().getEasy().get(zoneTag).getTips();
                        }
                        break;
                        case 3: {
                            tip = mensList.getData().getEasyAfter().get(zoneTag).getTips();
                        }
                        break;
                    }
                } catch (Exception e) {
                    Log.i("异常", "没有这个数据");
                    return;
                }
                mensHintTipText.setText(tip);
            }

            @Override
            public void getBimtapData(Bitmap bitmaps) {

            }

            // Request failures are ignored, so the last tip stays shown.
            @Override
            public void errorMsg(String error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause so the analytics time covers only
        // the visible period.
        MobclickAgent.onPageStart("经期记录页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("经期记录页");
        MobclickAgent.onPause(this);
    }

    /**
     * Runs on the main thread because initData touches views; event 239 is the rebuild signal
     * posted after a delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 239: {
                initData();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called when the activity is not registered.
        if (EventBus.getDefault().isRegistered(MenstruationRecordActivity.this)) {
            EventBus.getDefault().unregister(MenstruationRecordActivity.this);
        }
    }

    @OnClick(R.id.barBack)
    public void barBack() {
        finish();
    }

    /**
     * Toggles edit mode by the button label. Entering it shows delete buttons on every row except
     * the one whose time equals the stored preference value. Leaving it hides all delete buttons.
     */
    @OnClick(R.id.editDataText)
    public void editDataText() {
        if (editDataText.getText().equals("编辑数据")) {
            editDataText.setText("完成");
            for (int i = 0; i < menstruationRecordLinear.getChildCount(); i++) {
                TextView timeText = menstruationRecordLinear.getChildAt(i).findViewById(R.id.timeText);//时间
                if (!timeText.getText().toString().equals(SharedPreUtil.getInstance().getPre())) {
                    menstruationRecordLinear.getChildAt(i).findViewById(R.id.deleteImage).setVisibility(View.VISIBLE);
                }
            }
        } else {
            editDataText.setText("编辑数据");
            for (int i = 0; i < menstruationRecordLinear.getChildCount(); i++) {
                menstruationRecordLinear.getChildAt(i).findViewById(R.id.deleteImage).setVisibility(View.INVISIBLE);
            }
        }
    }
}
