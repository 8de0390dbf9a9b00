/*
 * Collects a last-period start date, period length and cycle length from pickers, estimates the
 * ovulation day, and on confirmation saves them to shared preferences, fits them into the local
 * period table and reports the status change to the server. Submission runs submitView, then
 * getOvu's dialog, then mensDateProcess, which checks the new period against the neighbouring
 * stored rows with a three-day margin and either inserts it, rejects it, or offers merge or
 * replace in a popup. Each table-writing path ends with a delayed modifyStatus; its success and
 * its network failure both switch the stored user status and call goToMain, which finishes the
 * activity stack and opens MainActivity. The fields ovuStr, days and circle carry values from the
 * submit step into the dialog and the delayed callbacks. With a key0 extra and valid stored data
 * the labels are prefilled in edit mode; otherwise a card may summarise the stored cycle.
 */
package com.ld.life.ui.statuschoice.pregpre;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ZyDialog;
import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.preging.ExpectDateSetActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.widget.WidgetDataSync;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PreparePregnancyActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;

    @BindView(R.id.lastMensTimeText)
    TextView lastMensTimeText;
    @BindView(R.id.mensDaysText)
    TextView mensDaysText;
    @BindView(R.id.mensCircleText)
    TextView mensCircleText;
    @BindView(R.id.submitView)
    TextView submitView;
    @BindView(R.id.relativeMotherText)
    TextView relativeMotherText;
    @BindView(R.id.relativeFatherText)
    TextView relativeFatherText;
    @BindView(R.id.relativeLinear)
    LinearLayout relativeLinear;
    @BindView(R.id.goPrePregText)
    TextView goPrePregText;
    @BindView(R.id.curStatusText)
    TextView curStatusText;
    @BindView(R.id.curDateText)
    TextView curDateText;
    @BindView(R.id.modifyCurText)
    TextView modifyCurText;
    @BindView(R.id.curStatusView)
    LinearLayout curStatusView;
    @BindView(R.id.expectDateText)
    TextView expectDateText;
    /**
     * Picker choices filled in initData, cycles from 15 to 60 days and period lengths from 2 to 15
     * days. Each entry is a number followed by one unit character, which the parsing code strips
     * with substring before Integer.parseInt.
     */
    private ArrayList<String> mensCircle = new ArrayList<>();
    private ArrayList<String> mensDays = new ArrayList<>();
    /**
     * Non-null while the conflict popup built by getPopWin is open; getPopWin treats it as a
     * toggle, so a second call closes the popup rather than opening another.
     */
    private PopupWindow popupWindow;
    /**
     * Read from the key0 extra. Non-empty puts initData into edit mode; it is cleared when the
     * stored period data fails to parse.
     */
    private String flag;
    /**
     * Ovulation date computed by getOvu; the delayed modifyStatus calls after each table write
     * pass it on, and it is stored with setOvuTime once the server call ends.
     */
    private String ovuStr;
    /**
     * Filled by submitView from the labels; days is read again by the ovulation dialog when it
     * saves the period length.
     */
    private int circle, days;
    /**
     * Relation code sent to the server: 1 by default and for the mother option, 2 for the father
     * option, as set in onViewClicked.
     */
    private int relation = 1;
    /**
     * True only when the stored start date, period length and cycle all parse in initData; it
     * gates the current-status card.
     */
    private boolean curExpect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepare_pregnancy);
        appContext.setStatusBarColor(PreparePregnancyActivity.this, getResources().getColor(R.color.white), false);
        // The light-status-bar flag gives dark status icons so they stay visible on the white bar
        // set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Views must be bound before initData, which reads and changes them at once.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // flag标签判断调用本页面来源 不为空代表是由备孕过程中修改最近月经进行跳转
        flag = getIntent().getStringExtra("key0");
        barTitle.setText("备孕设置");
        barTitle.setTextSize(17);
        barTitle.getPaint().setFakeBoldText(true);

        //隐藏标题栏右侧入口
        barRight.setVisibility(View.INVISIBLE);
        // Entry visibility follows the remote config. The relation switcher is shown only when its
        // switch equals 1 and otherwise keeps its layout default; the quick jump is shown on 1 and
        // removed on any other value or a missing config.
        Data data = appContext.getAppConfig();
        if (data != null && data.getContentConfig() != null && data.getContentConfig().getSwitchStatusChangeRelative() == 1) {
            //根据配置开关控制【切换身份】入口的显示隐藏
            relativeLinear.setVisibility(View.VISIBLE);
        }
        if (data != null && data.getContentConfig() != null && data.getContentConfig().getSwitchQuickChangeStatus() == 1) {
            goPrePregText.setVisibility(View.VISIBLE);
        } else {
            goPrePregText.setVisibility(View.GONE);
        }
        // The cycle list has 46 entries, so picker index 13 is 28 days; the period list has 14
        // entries, so index 6 is 8 days.
        for (int i = 15; i <= 60; i++) {
            mensCircle.add(i + "天");
        }
        for (int i = 2; i <= 15; i++) {
            mensDays.add(i + "天");
        }
        // Probe of the stored values: the parse calls throw if a value is missing or malformed,
        // and their results are thrown away. Only reaching the end sets curExpect, and any failure
        // clears flag, so edit mode cannot open over stored data that does not parse.
        try {
            Date dateFromStr = StringUtils.getDateFromStr(SharedPreUtil.getInstance().getMenstruationTime());
            StringUtils.getYyyyMmDdFromDate2(dateFromStr);
            Integer.parseInt(SharedPreUtil.getInstance().getMenstruationDay());
            Integer.parseInt(SharedPreUtil.getInstance().getMenstruationCycle());
            curExpect = true;
        } catch (Exception e) {
            flag = null;
        }
        // Edit mode: the labels are prefilled from preferences with the unit character appended,
        // so the later substring parsing still works, and the button becomes a save action.
        if (!StringUtils.isEmpty(flag)) {
            Date date = StringUtils.getDateFromStr(SharedPreUtil.getInstance().getMenstruationTime());
            lastMensTimeText.setText(StringUtils.getYyyyMmDdFromDate2(date));
            mensDaysText.setText(SharedPreUtil.getInstance().getMenstruationDay() + "天");
            mensCircleText.setText(SharedPreUtil.getInstance().getMenstruationCycle() + "天");
            submitView.setText("保存修改");
        } else {
            //获取本地保存的状态
            String userStatus = SharedPreUtil.getInstance().getPreUserStatus();
            // Outside edit mode the summary card appears only when the stored status is "0" and
            // the probe above succeeded; it shows the ovulation day from getOvuStr and the stored
            // start date.
            if (userStatus.equals("0") && curExpect) {

                curStatusView.setVisibility(View.VISIBLE);
                String ovuTime = getOvuStr(StringUtils.getDateFromStr(SharedPreUtil.getInstance().getMenstruationTime()), Integer.parseInt(SharedPreUtil.getInstance().getMenstruationCycle()));
                expectDateText.setText("预测排卵期:  " + ovuTime);

                curDateText.setText("(末次月经:  " + StringUtils.getYyyyMmDdFromDate2(StringUtils.getDateFromStr(SharedPreUtil.getInstance().getMenstruationTime())) + ")");
                modifyCurText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens another instance of this screen with the argument "1".
                        appContext.startActivity(PreparePregnancyActivity.class, PreparePregnancyActivity.this, new String[]{"1"});
                    }
                });
                curStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resubmits the saved start, period length and cycle with the ovulation
                        // date computed when the card was built.
                        modifyStatus(StringUtils.getYyyyMmDdFromDate(StringUtils.getDateFromStr(SharedPreUtil.getInstance().getMenstruationTime())), Integer.parseInt(SharedPreUtil.getInstance().getMenstruationDay()), Integer.parseInt(SharedPreUtil.getInstance().getMenstruationCycle()), ovuTime);
                    }
                });
            }
        }
    }

    /**
     * @Title: mensDateProcess
     * @Description: 选择可以添加的规则去处理
     * 包含规则
     * 前:  1.可以相接 2.有冲突
     * 后:  1.可以相接 2.有冲突
     * @return: void
     * @throws
     */
    public void mensDateProcess() {
        // Each label is checked before use because the parsing below expects a number plus a unit
        // character; an empty label stops here with a message and nothing is written.
        if (StringUtils.isEmpty(lastMensTimeText.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请选择月经开始时间");
            return;
        }
        if (StringUtils.isEmpty(mensCircleText.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请选择月经周期");
            return;
        }
        if (StringUtils.isEmpty(mensDaysText.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请选择月经天数");
            return;
        }
        // mensTime is the yyyy-MM-dd string used for the table queries, and the calendar starts
        // from that same date.
        String mensTime = getYyyyMmDdFromTimeTextView();
        Date curDate = StringUtils.getDateFromStr(mensTime);
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(curDate);
        //当前时间的开始
        long curStartTime = curCal.getTime().getTime();
        //当前时间的结束
        String temp = mensDaysText.getText().toString();
        temp = temp.substring(0, temp.length() - 1);
        int curDays = Integer.parseInt(temp);
        // The occupied span is the period length plus three days of margin. Example: a start of D
        // with 5 days gives an end of D + 8, which nextMatch compares with the start of the
        // following stored row.
        curCal.set(curCal.DATE, curCal.get(Calendar.DATE) + curDays + 3);
        long curEndTime = curCal.getTime().getTime();
        // Both neighbours are checked before branching. No conflict inserts, two conflicts only
        // warn, and a single conflict opens the popup with 0 for the previous row or 1 for the
        // following row.
        boolean preExist = preMatch(mensTime, curStartTime);
        boolean nextExist = nextMatch(mensTime, curEndTime);
        if (preExist && nextExist) {//均可以相接
            addInsertToDb();
        } else if (!preExist && !nextExist) {//都错误
            JUtils.Toast("该时间与前后均有冲突，请重新选择时间");
        } else if (!preExist) {//只有前面错误
            getPopWin(0, mensTime);
        } else {//只有后面错误
            getPopWin(1, mensTime);
        }
    }

    /**
     * @Title: preMatch
     * @Description: 就上一次时间对当前插入可不可行的描述
     * @param: [mensTime 当前时间]
     * @return: boolean
     * @throws
     */
    public boolean preMatch(String mensTime, long curStartTime) {
        // Only the first row from mensSelectPre is examined. Its blocked span ends at its start
        // plus its stored days plus three. Example: a previous row at D with 5 days blocks until D
        // + 8, so a new start at D + 6 returns false and D + 8 returns true. With no previous row
        // the result is true.
        ArrayList<Map<String, Object>> preArrayList = DbUtil.getInstance().mensSelectPre(mensTime);
        if (preArrayList.size() != 0) {
            String timeStr = preArrayList.get(0).get("mensTime").toString();
            int days = (int) preArrayList.get(0).get("mensDays");
            Date date = StringUtils.getDateFromStr(timeStr);
            Calendar preCal = Calendar.getInstance();
            preCal.setTime(date);
            //有上一次时间 获取过去的结束时间（+3天）
            preCal.set(preCal.DATE, preCal.get(Calendar.DATE) + days + 3);
            long preEndTime = preCal.getTime().getTime();
            if (curStartTime < preEndTime) {
                return false;
            }
        }
        return true;
    }

    public boolean nextMatch(String mensTime, long curEndTime) {
        // Compares the new period's padded end with the start of the first row from
        // mensSelectNext. Example: a new start D with 5 days ends at D + 8, so a following row at
        // D + 7 returns false and one at D + 8 returns true. With no following row the result is
        // true.
        ArrayList<Map<String, Object>> nextArrayList = DbUtil.getInstance().mensSelectNext(mensTime);
        if (nextArrayList.size() != 0) {
            String timeStr = nextArrayList.get(0).get("mensTime").toString();
            int days = (int) nextArrayList.get(0).get("mensDays");
            Date date = StringUtils.getDateFromStr(timeStr);
            Calendar nextCal = Calendar.getInstance();
            nextCal.setTime(date);
            long nextStartTime = nextCal.getTime().getTime();
            //有下一次时间 推算其结束时间（+3天）
            nextCal.set(nextCal.DATE, nextCal.get(Calendar.DATE) + days + 3);
            if (curEndTime > nextStartTime) {
                return false;
            }
        }
        return true;
    }

    /**
     * @Title: addInsertToDb
     * @Description: 添加插入方法
     * @param:
     * @return: void
     * @throws
     */
    public void addInsertToDb() {
        // 处理全局属性
        String selTime = getYyyyMmDdFromTimeTextView();
        // Both labels lose their final unit character before parsing, so they must hold a number
        // followed by exactly one character, as the pickers and initData produce.
        String temp = mensCircleText.getText().toString();
        temp = temp.substring(0, temp.length() - 1);
        int circle = Integer.parseInt(temp);
        String temp1 = mensDaysText.getText().toString();
        temp1 = temp1.substring(0, temp1.length() - 1);
        int days = Integer.parseInt(temp1);
        Date date = StringUtils.toDate2(selTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The stored end date is the last day of the period, start + days - 1; for example D with
        // 5 days ends on D + 4.
        cal.set(Calendar.DATE, cal.get(cal.DATE) + days - 1);
        String monthFinalTime = StringUtils.getYyyyMmDdFromDate(cal.getTime());
        // The token from appContext is stored with the row as its device id.
        String deviceId = appContext.getToken();
        DbUtil.getInstance().mensInsert(selTime, circle, days, 18, monthFinalTime, deviceId);
        //处理其他表的数据
        processPreDataByCurTime(selTime);
        mSVProgressHUD.showSuccessWithStatus("添加成功");
        // The server update runs 500 ms later on this thread's handler and reads the labels and
        // ovuStr at that moment, not the values parsed above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //修改孕前状态
                modifyStatus(StringUtils.getYyyyMmDdFromDate(StringUtils.toDate(lastMensTimeText.getText().toString())), StringUtils.getIntFromString(mensDaysText.getText().toString().substring(0, mensDaysText.getText().toString().length() - 1)), StringUtils.getIntFromString(mensCircleText.getText().toString().substring(0, mensCircleText.getText().toString().length() - 1)), ovuStr);

            }
        }, 500);
    }

    /**
     * @Title: processPreDataByCurTime
     * @Description: 根据当前时间及周期去动态改变 前一条数据的结束时间
     * @param: [mensTime]
     * @return: void
     * @throws
     */
    public void processPreDataByCurTime(String mensTime) {
        //查询上一条数据
        ArrayList<Map<String, Object>> lastArrayList = DbUtil.getInstance().mensSelectPre(mensTime);
        //有上一条数据的话
        if (lastArrayList.size() != 0) {
            //上一条数据的开始时间 和 当前时间做差
            String lastMensTime = lastArrayList.get(0).get("mensTime").toString();
            // Only a gap of 42 days or fewer is treated as the previous row's cycle, and a larger
            // gap leaves that row untouched. A zero gap is raised to 1. Example: a previous start
            // D and a new start D + 30 give a cycle of 30 and an end of D + 29 when the helper
            // returns 30.
            int changeCycleDays = StringUtils.getDayFromTimeSub(mensTime, lastMensTime);
            if (changeCycleDays <= 42) {
                changeCycleDays = changeCycleDays != 0 ? changeCycleDays : 1;
                //当前的信息有周期  去修改上一条数据的结束时间
                Date date = StringUtils.toDate2(mensTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.set(Calendar.DATE, cal.get(cal.DATE) - 1);
                String changeFinalTime = StringUtils.getYyyyMmDdFromDate(cal.getTime());
                //修改
                DbUtil.getInstance().mensUpdate(lastMensTime, changeCycleDays, changeFinalTime);
            }
        }
    }

    /**
     * @Title: getYyyyMmDdFromTimeTextView
     * @Description: textView 中 yyyy年MM月dd日的日期戳 转化为标准 yyyy-MM-dd 日期戳 用于sql语句的查询
     * @param: []
     * @return: java.lang.String
     * @throws
     */
    public String getYyyyMmDdFromTimeTextView() {
        try {
            // Parses the label with a pattern holding the Chinese year, month and day characters
            // and reformats it as yyyy-MM-dd. Any parse failure returns an empty string, which
            // callers pass straight on to the table queries.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            Date parse = sdf.parse(lastMensTimeText.getText().toString());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            return sdf2.format(parse);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * @Title: getPopWin
     * @Description: 创建弹出的选择
     * @param: [flag 0 与前一条冲突  1 与后一条冲突, time]
     * @return: void
     * @throws
     */
    protected void getPopWin(int flag, String time) {
        // Works as a toggle: with a popup open it only dismisses it and ignores both arguments,
        // which is how the buttons below close it by calling getPopWin(0, "").
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            View popView = LayoutInflater.from(this).inflate(R.layout.pop_me_status_hint, null);
            // Full-screen and focusable, shown at the origin over barBack.
            popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.AnimationPop2);
            //设置popWindow的显示和消失动画
            popupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
            // A touch that reaches the background closes the popup and returns false, so the event
            // is not consumed.
            popView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    return false;
                }
            });
            TextView mergeText, replaceText, cancelText;
            mergeText = popView.findViewById(R.id.mergeText);
            replaceText = popView.findViewById(R.id.replaceText);
            cancelText = popView.findViewById(R.id.cancelText);
            // Each action closes the popup first, then uses the flag and time captured from the
            // call that opened it; this flag parameter hides the String field of the same name.
            mergeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopWin(0, "");
                    if (flag == 0) {
                        perMerge(time);
                    } else {
                        lastMerge(time);
                    }
                }
            });
            replaceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopWin(0, "");
                    replace(flag, time);
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopWin(0, "");
                }
            });
        }
    }

    /**
     * @Title: perMerge
     * @Description: 与前一条合并
     * 1. 根据选择时间查询月经表上一条  获取上一条月经开始时间
     * 2. 更新上一条数据  开始时间不变  月经天数为两者结束时间中较大值与开始时间的天数差 + 1  周期不变
     */
    public void perMerge(String time) {
        // 根据选择时间查询月经表上一条
        ArrayList<Map<String, Object>> lastData = DbUtil.getInstance().mensSelectPre(time);
        // 获取上一条 的月经开始时间
        String lastMensStartTime = lastData.get(0).get("mensTime").toString();
        // With 1, getTimeFormDateStr adds the previous row's stored days to its start. With 0 it
        // adds the selected length from the label to the selected date, so curStartTime holds the
        // selected period's end, not its start.
        long lastMensEndTime = getTimeFormDateStr(1, lastMensStartTime);
        long curStartTime = getTimeFormDateStr(0, time);
        int mensDays;
        // The merged length runs from the previous start to whichever end is later, plus one.
        // Example: previous start D with 5 days ends at D + 5, and a selected D + 3 with 4 days
        // ends at D + 7. The later end is D + 7, so mensDays is 8 when getDaysFromDate returns 7.
        if (lastMensEndTime > curStartTime) {
            mensDays = getDaysFromDate(lastMensStartTime, lastMensEndTime) + 1;
        } else {
            mensDays = getDaysFromDate(lastMensStartTime, curStartTime) + 1;
        }
        // 根据上一条月经开始查询 其最终时间
        ArrayList<Map<String, Object>> mensEndDate = DbUtil.getInstance().mensSelect(lastMensStartTime);
        String lastMensEndDate = mensEndDate.get(0).get("mensEndTime").toString();
        // The previous row keeps its stored start, end date and cycle; only its period length is
        // rewritten. The stored end is the period's last day, so it can't give the cycle.
        int cycleDays = StringUtils.getIntFromString(mensEndDate.get(0).get("mensCircle").toString());
        // DbUtil修改
        DbUtil.getInstance().mensUpdate(lastMensStartTime, lastMensStartTime, cycleDays, mensDays, lastMensEndDate);
        //改状态值
        mSVProgressHUD.showSuccessWithStatus("合并成功");
        // As in addInsertToDb, the status update reads the labels after 500 ms, so it reports the
        // selected period rather than the merged row.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //修改孕前状态
                modifyStatus(StringUtils.getYyyyMmDdFromDate(StringUtils.toDate(lastMensTimeText.getText().toString())), StringUtils.getIntFromString(mensDaysText.getText().toString().substring(0, mensDaysText.getText().toString().length() - 1)), StringUtils.getIntFromString(mensCircleText.getText().toString().substring(0, mensCircleText.getText().toString().length() - 1)), ovuStr);

            }
        }, 500);

    }

    /**
     * @Title: lastMerge
     * @Description: 与后一条合并
     * 1. 后一条数据修改 以本次时间为开始时间  并更改月经天数和周期
     * 2. 有前一条时  修改前一条的周期  其结束时间为本次开始的前一天
     */
    public void lastMerge(String time) {
        // 根据选择时间查询月经表下一条
        ArrayList<Map<String, Object>> nextData = DbUtil.getInstance().mensSelectNext(time);

        // 获取下一条 的月经开始时间
        String nextMensStartTime = nextData.get(0).get("mensTime").toString();
        // As in perMerge, both values are ends: the following row's start plus its stored days,
        // and the selected date plus the selected length.
        long nextMensEndTime = getTimeFormDateStr(1, nextMensStartTime);
        long curStartTime = getTimeFormDateStr(0, time);

        int mensDays;
        // The merged row runs from the selected date to the later end, plus one. Example: a
        // selected D with 4 days ends at D + 4, and a following row at D + 2 with 5 days ends at D
        // + 7, so mensDays is 8 when getDaysFromDate returns 7.
        if (nextMensEndTime > curStartTime) {
            mensDays = getDaysFromDate(time, nextMensEndTime) + 1;
        } else {
            mensDays = getDaysFromDate(time, curStartTime) + 1;
        }


        //下一条的结束时间  就是当前条的  结束时间  计算周期天数
        ArrayList<Map<String, Object>> mensEndDate = DbUtil.getInstance().mensSelect(nextMensStartTime);
        String lastMensEndDate = mensEndDate.get(0).get("mensEndTime").toString();
        // The merged row now starts on the selected date and keeps the following row's end date,
        // so its cycle grows by the days from the selected date to the following row's start.
        int cycleDays = StringUtils.getIntFromString(mensEndDate.get(0).get("mensCircle").toString()) + StringUtils.getDayFromTimeSub(nextMensStartTime, time);

        //查询上一条
        ArrayList<Map<String, Object>> lastData = DbUtil.getInstance().mensSelectPre(time);

        //处理本条数据
        DbUtil.getInstance().mensUpdate(nextMensStartTime, time, cycleDays, mensDays, lastMensEndDate);

        //有前一条
        if (lastData.size() != 0) {
            String preMensTime = lastData.get(0).get("mensTime").toString();
            Calendar last = Calendar.getInstance();
            last.setTime(StringUtils.toDate2(time));
            // The previous row is cut to end the day before the selected start, and its cycle is
            // the gap. Example: previous start D and selected start D + 28 give an end of
            // D + 27 and a cycle of 28 when the helper returns 28.
            last.set(Calendar.DATE, last.get(last.DATE) - 1);
            String finalPrePeriod = StringUtils.getYyyyMmDdFromDate(last.getTime());
            int subCurCycle = StringUtils.getDayFromTimeSub(time, preMensTime);
            DbUtil.getInstance().mensUpdate(preMensTime, subCurCycle, finalPrePeriod);
        }
        mSVProgressHUD.showSuccessWithStatus("合并成功");
        // The status update again sends the selected labels and ovuStr, not the figures of the
        // merged row.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //修改孕前状态
                modifyStatus(StringUtils.getYyyyMmDdFromDate(StringUtils.toDate(lastMensTimeText.getText().toString())), StringUtils.getIntFromString(mensDaysText.getText().toString().substring(0, mensDaysText.getText().toString().length() - 1)), StringUtils.getIntFromString(mensCircleText.getText().toString().substring(0, mensCircleText.getText().toString().length() - 1)), ovuStr);

            }
        }, 500);

    }

    /**
     * @Title: replace
     * @Description: 替代
     * 1. 查询前一条或后一条记录的开始时间
     * 2. 用选择的时间更新此条记录的其他所有数据
     */
    public void replace(int flag, String time) {
        // Chooses the row to overwrite: the one before the selected date for flag 0, otherwise the
        // one after. Each list has a first entry because the popup opens only after preMatch or
        // nextMatch has found a conflicting row.
        String changeMensTime = "";
        if (flag == 0) {
            ArrayList<Map<String, Object>> lastData = DbUtil.getInstance().mensSelectPre(time);
            // 获取上一条 的月经开始时间
            changeMensTime = lastData.get(0).get("mensTime").toString();
        } else {
            ArrayList<Map<String, Object>> nextData = DbUtil.getInstance().mensSelectNext(time);
            // 获取下一条 的月经开始时间
            changeMensTime = nextData.get(0).get("mensTime").toString();
        }
        // 处理全局属性
        String selTime = getYyyyMmDdFromTimeTextView();
        String temp = mensCircleText.getText().toString();
        temp = temp.substring(0, temp.length() - 1);
        int circle = Integer.parseInt(temp);
        String temp1 = mensDaysText.getText().toString();
        temp1 = temp1.substring(0, temp1.length() - 1);
        int days = Integer.parseInt(temp1);
        Date date = StringUtils.toDate2(selTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // This end date counts the cycle, not the period length as addInsertToDb does: start +
        // circle - 1, so D with a 28-day cycle gives D + 27.
        cal.set(Calendar.DATE, cal.get(cal.DATE) + circle - 1);
        String monthFinalTime = StringUtils.getYyyyMmDdFromDate(cal.getTime());
        // The row found by its old start is rewritten with the selected start, cycle and period
        // length, the literal 18 and the new end.
        DbUtil.getInstance().mensUpdate(changeMensTime, selTime, circle, days, 18, monthFinalTime);
        //改状态值
        mSVProgressHUD.showSuccessWithStatus("替换成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //修改孕前状态
                modifyStatus(StringUtils.getYyyyMmDdFromDate(StringUtils.toDate(lastMensTimeText.getText().toString())), StringUtils.getIntFromString(mensDaysText.getText().toString().substring(0, mensDaysText.getText().toString().length() - 1)), StringUtils.getIntFromString(mensCircleText.getText().toString().substring(0, mensCircleText.getText().toString().length() - 1)), ovuStr);

            }
        }, 500);
    }

    /**
     * @Title: getTimeFormDateStr
     * @Description: 根据date去获取这个日期加月经天数后的  long类型
     * @param: [select 1 from数据库  0 from选择的  mensTime]
     * @return: long
     * @throws
     */
    public long getTimeFormDateStr(int select, String time) {
        // The local years holds a day count: the stored mensDays of the row starting at time when
        // select is 1, or the length in the label otherwise.
        int years = 0;
        if (select == 1) {
            ArrayList<Map<String, Object>> mensEndDate = DbUtil.getInstance().mensSelect(time);
            years = Integer.parseInt(mensEndDate.get(0).get("mensDays").toString());
        } else {
            String mensDays = mensDaysText.getText().toString();
            mensDays = mensDays.substring(0, mensDays.length() - 1);
            years = Integer.parseInt(mensDays);
        }
        Date date = StringUtils.toDate2(time);
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        // Returns the epoch milliseconds of the date moved forward by that count; Calendar carries
        // the day over into later months and years.
        current.set(Calendar.DATE, current.get(Calendar.DATE) + years);
        return current.getTime().getTime();
    }

    public int getDaysFromDate(String date1, long date2) {
        Date date = StringUtils.toDate2(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        // The absolute difference makes the argument order irrelevant. The millisecond gap goes to
        // StringUtils.getDayFromSecond and the result is cast to int.
        return (int) StringUtils.getDayFromSecond(Math.abs(cal2.getTime().getTime() - date2));
    }

    /**
     * @Title: selLastDateView
     * @Description: 选择最近月经
     * @param: []
     * @return: void
     * @throws
     */

    @OnClick(R.id.lastMensTimeText)
    public void selLastDateView() {
        Calendar colorCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());
        // The picker allows ten months back up to now and preselects today. Calendar.set with a
        // negative month rolls back into the previous year; for example month index 3 minus 10
        // lands on month index 5 of the year before.
        colorCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) - 10, endCalendar.get(Calendar.DATE));
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the label changes here; nothing is stored until submit and the ovulation
                // dialog are confirmed.
                lastMensTimeText.setText(StringUtils.getYyyyMmDdFromDate2(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)
                .setTitleText("最近一次月经时间")
                .isCyclic(false)
                .setDate(endCalendar)
                .setRangDate(colorCalendar, endCalendar)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(PreparePregnancyActivity.this.getResources().getColor(R.color.text_pink))
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * @Title: selMensDaysView
     * @Description: 选择月经天数
     * @param: []
     * @return: void
     * @throws
     */
    @OnClick(R.id.mensDaysText)
    public void selMensDaysView() {
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes mensDays directly, so the label gets the same number-plus-unit
                // text that the parsers expect.
                mensDaysText.setText(mensDays.get(options1).toString());
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        }).setTitleText("月经天数")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(PreparePregnancyActivity.this.getResources().getColor(R.color.text_pink))
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(mensDays);
        // Index 6 preselects 8 days in the 2 to 15 list.
        pvOptions.setSelectOptions(6);
        pvOptions.show();
    }

    /**
     * @Title: mensCycleView
     * @Description: 选择月经周期
     * @param: []
     * @return: void
     * @throws
     */
    @OnClick(R.id.mensCircleText)
    public void mensCycleView() {
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mensCircleText.setText(mensCircle.get(options1).toString());
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        }).setTitleText("月经周期")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(PreparePregnancyActivity.this.getResources().getColor(R.color.text_pink))
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(mensCircle);
        // Index 13 preselects 28 days in the 15 to 60 list.
        pvOptions.setSelectOptions(13);
        pvOptions.show();
    }

    /**
     * @Title: back
     * @Description: 返回
     * @param: []
     * @return: void
     * @throws
     */
    @OnClick(R.id.barBack)
    public void back() {
        // Closes the screen; choices made here are dropped because nothing is saved before the
        // ovulation dialog is confirmed.
        finish();
    }

    /**
     * @Title: submitView
     * @Description: 提交
     * @param: []
     * @return: void
     * @throws
     */
    @OnClick(R.id.submitView)
    public void submitView() {
        // A blank label stops submission with a message. Otherwise the start is parsed with
        // getDateFromChinaTime, and the period length and cycle go into the fields days and circle
        // for getOvu and its dialog.
        if (lastMensTimeText.getText().toString().length() == 0 || mensDaysText.getText().toString().length() == 0 || mensCircleText.getText().toString().length() == 0) {
            mSVProgressHUD.showInfoWithStatus("请填写完整");
            return;
        }
        Date date = StringUtils.getDateFromChinaTime(lastMensTimeText.getText().toString());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String temp = mensDaysText.getText().toString();
        temp = temp.substring(0, temp.length() - 1);
        days = Integer.parseInt(temp);
        String temp1 = mensCircleText.getText().toString();
        temp1 = temp1.substring(0, temp1.length() - 1);
        circle = Integer.parseInt(temp1);
        getOvu(date, circle);
        // The start date, cycle and period length are stored only when the ovulation dialog is
        // confirmed.
    }

    //获取排卵日

    public void getOvu(Date lastMensDate, int cycle) {
        String today = StringUtils.getYyyyMmDdFromDate(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(lastMensDate);
        // per is the cycle's last day, start + cycle - 1; for example D with 28 days gives D + 27.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + cycle - 1);
        String per = StringUtils.getYyyyMmDdFromDate(cal.getTime());
        int subDay = StringUtils.getDayFromTimeSubNoAbs(per, today);
        // When the helper's signed day difference from per to today is zero or more, ovulation is
        // start + cycle - 14; for example D with 28 days gives D + 14.
        if (subDay >= 0) {//最近月经时间加上周期小于今天
            cal.setTime(lastMensDate);
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + cycle - 14);
        } else {
            //最近月经时间加上周期大于今天（超过周期后，继续推排卵日）
            int daySub = StringUtils.getDaySub(lastMensDate);
            // Otherwise the estimate is moved forward by the cycle times the count from
            // StringUtils.ceilDiv, still 14 days before that cycle's end.
            int cycles = StringUtils.ceilDiv(daySub, cycle);
            cal.setTime(lastMensDate);
            // Example: daySub 40 and cycle 28, with ceilDiv returning 2, give D + 56 - 14 = D +
            // 42.
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + cycle * cycles - 14);
        }
        ovuStr = StringUtils.getYyyyMmDdFromDate(cal.getTime());
        // Confirming saves the start, cycle, period length and ovulation date to preferences and
        // posts event 663 before mensDateProcess checks the local table, so those preference
        // writes stay even when that check then turns the date down. Cancelling stores nothing.
        new ZyDialog(this, "您的排卵日为", ovuStr, "确定", "取消", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                SharedPreUtil.getInstance().setMenstruationTime(lastMensDate);
                SharedPreUtil.getInstance().saveMenstruationCycle(cycle + "");
                SharedPreUtil.getInstance().saveMenstruationDays(days + "");
                // cal holds the ovulation date computed above and is captured by this callback.
                SharedPreUtil.getInstance().savePre(cal.getTime());
                //发送更新状态通知
                EventBus.getDefault().post(new MessageEvent<Integer>(663));

                //同步桌面小组件数据
                try {
                    WidgetDataSync.sync(PreparePregnancyActivity.this);
                } catch (Throwable e) {

                }

                mensDateProcess();
            }


            @Override
            public void onNoClick() {

            }
        }).showDialog();
    }

    /**
     * Same calculation as getOvu without the dialog or any writes; it only returns the date
     * string, which initData shows on the status card.
     */
    public String getOvuStr(Date lastMensDate, int cycle) {
        String today = StringUtils.getYyyyMmDdFromDate(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(lastMensDate);
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + cycle - 1);
        String per = StringUtils.getYyyyMmDdFromDate(cal.getTime());
        int subDay = StringUtils.getDayFromTimeSubNoAbs(per, today);
        if (subDay >= 0) {//最近月经时间加上周期小于今天
            cal.setTime(lastMensDate);
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + cycle - 14);
        } else {
            //最近月经时间加上周期大于今天（超过周期后，继续推排卵日）
            int daySub = StringUtils.getDaySub(lastMensDate);
            int cycles = StringUtils.ceilDiv(daySub, cycle);
            cal.setTime(lastMensDate);
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + cycle * cycles - 14);
        }
        return StringUtils.getYyyyMmDdFromDate(cal.getTime());

    }

    /**
     * Sends the status record as JSON with type "0", the chosen relation and the cycle figures.
     * pregDate is not sent; it is stored locally once the call ends.
     */
    public void modifyStatus(String lastMensTime, int monthCount, int circleCount, final String pregDate) {
        mSVProgressHUD.showWithStatus("更新中");
        Map map = new HashMap();
        map.put("babyid", SharedPreUtil.getInstance().getBabyDefaultId());
        map.put("baby_name", "宝宝");
        map.put("relation", relation);
        map.put("userid", appContext.getToken());
        map.put("type", "0");
        map.put("select_time", lastMensTime);
        map.put("cycle_days", circleCount);
        map.put("menstrual_days", monthCount);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("mid", DeviceManager.getInstance().getMID());
        ModelImpl.getInstance().loadNetUserStatusRecordSave(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String json) {
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                // Only code 0 counts as success and switches the stored status after 500 ms. Any
                // other code shows the server message and leaves the user on this screen.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreUtil.getInstance().setOvuTime(pregDate);
                            // The status held before the switch is kept under life_stage_prev_tmp,
                            // so that goToMain can report the transition from it.
                            SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                            SharedPreUtil.getInstance().setPregUserStatus(pregnancyPre);
                            //发送更新状态通知
                            EventBus.getDefault().post(new MessageEvent<Integer>(663));
                            PreparePregnancyActivity.this.goToMain();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
                // A network error still applies the same local changes at once and leaves after
                // 600 ms, so the local status changes whether or not the server saved it.
                SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                SharedPreUtil.getInstance().setPregUserStatus(pregnancyPre);
                SharedPreUtil.getInstance().setOvuTime(pregDate);
                //发送更新状态通知
                EventBus.getDefault().post(new MessageEvent<Integer>(663));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PreparePregnancyActivity.this.goToMain();
                    }
                }, 600);
            }
        });
    }

    public void goToMain() {
        String prevStatusTemp = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
        // Uses the kept previous status when there is one, and the current stored status when that
        // value is empty.
        String beforePregnancy = StringUtils.isEmpty(prevStatusTemp) ? SharedPreUtil.getInstance().getPreUserStatus() : prevStatusTemp;
        LifeStageCoordinator.finalizeTransition(this, beforePregnancy, "0", "prepare_pregnancy");
        ArrayList<String> tempBundle = null;
        // MainActivity is started first; AppManager then finishes the activities it tracks, and
        // this one is finished as well.
        startActivity(MainActivity.class, tempBundle);
        AppManager.getAppManager().finishAllActivity();
        finish();
    }

    //选择关系
    @OnClick({R.id.relativeMotherText, R.id.relativeFatherText, R.id.goPrePregText})
    public void onViewClicked(View view) {

        // goPrePregText opens ExpectDateSetActivity and logs an analytics event. The two relation
        // options swap the highlight colour and tick icon and set relation to 1 or 2, which
        // modifyStatus sends later.
        switch (view.getId()) {
            case R.id.goPrePregText:
                //前往怀孕入口
                appContext.startActivity(ExpectDateSetActivity.class, PreparePregnancyActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "statusChangeQuick", "备孕-怀孕");
                break;
            case R.id.relativeMotherText:
                //我是准妈妈
                relativeMotherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_yes, 0, 0, 0);

                relativeFatherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_no, 0, 0, 0);
                relation = 1;
                break;
            case R.id.relativeFatherText:
                //我是准爸爸
                relativeMotherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_no, 0, 0, 0);

                relativeFatherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_yes, 0, 0, 0);

                relation = 2;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause for the analytics page
        // timing to pair up.
        MobclickAgent.onPageStart("设置状态准备怀孕页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置状态准备怀孕页");
        MobclickAgent.onPause(this);
    }
}
