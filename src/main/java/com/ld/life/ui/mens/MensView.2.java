package com.ld.life.ui.mens;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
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
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {

    private boolean isSelectMensFlow = false;
    private boolean isSelectMensPain = false;
    private boolean isSelectMensColor = false;
    private Calendar selectCalendar;
    private ArrayList<MensData> mensDataList = new ArrayList<>();
    private AppContext appContext;
    /**
     * Bound to the main looper, so the posted ad load runs on the UI thread.
     */
    private final Handler mensAdHandler = new Handler(Looper.getMainLooper());
    private final Runnable mensMiddleAdLoadRunnable = new Runnable() {
        @Override
        public void run() {
            loadMensMiddleAd();
        }
    };
    /**
     * Set once a network fetch has started, so reloading the calendar does not fetch again.
     */
    private boolean attemptedNetFetchThisSession = false;
    /**
     * Each of these is -1 while nothing is selected.
     */
    private int liuliang = -1;
    private int tongjing = -1;
    private int xinqing = -1;
    private int color = -1;
    @BindView(R.id.painText)
    TextView painText;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.mensFlowLinear)
    LinearLayout mensFlowLinear;
    @BindView(R.id.mensPainLinear)
    LinearLayout mensPainLinear;

    @BindView(R.id.mensFlowRootLinear)
    LinearLayout mensFlowRootLinear;
    @BindView(R.id.mensPainRootLinear)
    LinearLayout mensPainRootLinear;
    @BindView(R.id.mensColorRootLinear)
    LinearLayout mensColorRootLinear;
    @BindView(R.id.mensMiddleAdLinear)
    LinearLayout mensMiddleAdLinear;
    @BindView(R.id.liuliangText)
    TextView liuliangText;

    @BindView(R.id.smileLinear)
    LinearLayout smileLinear;

    @BindView(R.id.mensColorLinear)
    LinearLayout mensColorLinear;

    @BindView(R.id.colorText)
    TextView colorText;

    /**
     * 预测起点：开始日期、周期天数、经期天数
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

    public void loadMensMiddleAd() {
        // The bound container can still be null before view binding has run, so the call does
        // nothing then.
        if (mensMiddleAdLinear == null) {
            return;
        }
        // Only the stored VIP value "1" hides the ad. Any other value, null included, shows and
        // loads it.
        boolean isVip = "1".equals(SharedPreUtil.getInstance().getVipRecord());
        if (isVip) {
            if (mensMiddleAdLinear.getChildCount() > 0) {
                mensMiddleAdLinear.removeAllViews();
            }
            mensMiddleAdLinear.setVisibility(GONE);
        } else {
            mensMiddleAdLinear.setVisibility(VISIBLE);
            // The cast needs the view to be inflated with an Activity context. Any other context
            // throws ClassCastException here.
            appContext.loadAdMiddleTop((Activity) getContext(), mensMiddleAdLinear, 17);
        }
    }

    public void removeMensMiddleAd() {
        // Drops any pending delayed load first, so a queued run cannot refill the container after
        // it has been cleared.
        mensAdHandler.removeCallbacks(mensMiddleAdLoadRunnable);
        if (mensMiddleAdLinear == null) {
            return;
        }
        if (mensMiddleAdLinear.getChildCount() > 0) {
            mensMiddleAdLinear.removeAllViews();
        }
        mensMiddleAdLinear.setVisibility(GONE);
    }

    public void mensopen(){
        mensFlowRootLinear.setVisibility(View.VISIBLE);
        mensPainRootLinear.setVisibility(View.VISIBLE);
        mensColorRootLinear.setVisibility(View.VISIBLE);


        // Without a stored selection the row resets to empty with level -1 and no write. With one,
        // only the caption is cleared.
        if (!isSelectMensFlow) {
            changeMensAndPain(0, -1, mensFlowLinear, false);
        } else {
            liuliangText.setVisibility(View.GONE);
            liuliangText.setText("");
        }
        if (!isSelectMensPain) {
            changeMensAndPain(1, -1, mensPainLinear, false);
        } else {
            painText.setVisibility(View.GONE);
            painText.setText("");
        }

        if (!isSelectMensColor) {
            changeMensColor(-1, false);
        } else {
            colorText.setVisibility(View.GONE);
            colorText.setText("");
        }

        // Each icon's child index becomes its tag, and the click handler reads that index back as
        // the selected level.
        for (int i = 0; i < mensFlowLinear.getChildCount(); i++) {
            ImageView child = (ImageView) mensFlowLinear.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records for future dates are refused before any icon change or database
                    // write.
                    if (isFutureSelectedDate()) {
                        showFutureRecordHint();
                        return;
                    }
                    // Tag 0 selects the flow row. The same index both lights the icons and becomes
                    // the stored value.
                    changeMensAndPain(0, (int) view.getTag(), mensFlowLinear,true);
                    MobclickAgent.onEvent(getContext(),"mensCalendar","选择流量");
                }
            });
        }
        for (int i = 0; i < mensPainLinear.getChildCount(); i++) {
            ImageView child = (ImageView) mensPainLinear.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFutureSelectedDate()) {
                        showFutureRecordHint();
                        return;
                    }
                    changeMensAndPain(1, (int) view.getTag(), mensPainLinear,true);

                    MobclickAgent.onEvent(getContext(),"mensCalendar","选择痛经");
                }
            });
        }

        for (int i = 0; i < mensColorLinear.getChildCount(); i++) {
            ImageView child = (ImageView) mensColorLinear.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFutureSelectedDate()) {
                        showFutureRecordHint();
                        return;
                    }
                    changeMensColor((int) view.getTag(),true);

                    MobclickAgent.onEvent(getContext(),"mensCalendar","选择颜色");
                }
            });
        }

    }

    /**
     * Only hides the rows. Selections and captions remain as they are.
     */
    public void mensClose(){
        mensFlowRootLinear.setVisibility(GONE);
        mensPainRootLinear.setVisibility(GONE);
        mensColorRootLinear.setVisibility(GONE);
    }

    /**
     * @param tag       0流量 1痛经
     * @param liuliang  选择的流量
     * @param leaderAll 需要操作的列表
     */
    public void changeMensAndPain(int tag, int liuliang, LinearLayout leaderAll,boolean isclick) {
        boolean isCancel = false;
        int src = 0;
        int mensDrawable = 0;
        if (tag == 0) {
            //月经量

            this.liuliang = liuliang;

            int numCount=0;
            // Counts the icons that now show the selected drawable. Two drawables from the same
            // resource share a ConstantState, so comparing them tells which image an icon holds.
            for (int i = 0; i < leaderAll.getChildCount(); i++) {
                ImageView child = (ImageView) leaderAll.getChildAt(i);
                if(child.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.drawable.mens_flow_y).getConstantState()){
                    numCount=numCount+1;
                }
            }
            // A tap on the level that is already shown cancels it. Level 2 lights icons 0 to 2, so
            // numCount is 3, and tapping index 2 again gives 3 == 2 + 1. A call with level -1
            // while nothing is lit gives 0 == 0, which clears every icon and stores nothing
            // because isclick is false.
            if(numCount==(liuliang+1)){
                isCancel=true;
                this.liuliang = -1;
            }
            if(!isCancel&&isclick){
                if(liuliang==0){
                    JUtils.Toast("月经量很少");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量很少");
                    }
                }else if(liuliang==1){
                    JUtils.Toast("月经量偏少");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量偏少");
                    }
                }else if(liuliang==2){
                    JUtils.Toast("月经量正常");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量正常");
                    }
                }else if(liuliang==3){
                    JUtils.Toast("月经量偏多");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量偏多");
                    }
                }else if(liuliang==4){
                    JUtils.Toast("月经量很多");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量很多");
                    }
                }
            }

            mensDrawable = R.drawable.mens_flow_n;
            src = R.drawable.mens_flow_y;
        } else if (tag == 1) {
            //痛经
            tongjing = liuliang;
            int numCount=0;
            // Same count as for flow, using the pain drawable, to detect a second tap on the
            // current pain level.
            for (int i = 0; i < leaderAll.getChildCount(); i++) {
                ImageView child = (ImageView) leaderAll.getChildAt(i);
                if(child.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.drawable.mens_pain_y).getConstantState()){
                    numCount=numCount+1;
                }
            }
            if(numCount==(liuliang+1)){
                isCancel=true;
                tongjing = -1;
            }
            if(!isCancel&&isclick) {
                if (liuliang == 0) {
                    JUtils.Toast("基本不痛");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("基本不痛");
                    }
                } else if (liuliang == 1) {
                    JUtils.Toast("轻微痛");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("轻微痛");
                    }
                } else if (liuliang == 2) {
                    JUtils.Toast("很痛");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("很痛");
                    }
                } else if (liuliang == 3) {
                    JUtils.Toast("非常痛");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("非常痛");
                    }
                } else if (liuliang == 4) {
                    JUtils.Toast("痛死了");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("痛死了");
                    }
                }
            }
            mensDrawable = R.drawable.mens_pain_n;
            src = R.drawable.mens_pain_y;
        }

        if(isCancel&&isclick){
            if(tag == 0){
                liuliangText.setVisibility(GONE);
                liuliangText.setText("");
            }else if(tag == 1){
                painText.setVisibility(GONE);
                painText.setText("");
            }

        }

        // Lights icons 0 through the chosen level inclusive, so level 3 fills four icons. A cancel
        // shows every icon unselected.
        for (int i = 0; i < leaderAll.getChildCount(); i++) {
            ImageView child = (ImageView) leaderAll.getChildAt(i);
            if (i <= liuliang&&!isCancel) {
                child.setImageResource(src);
            } else {
                child.setImageResource(mensDrawable);
            }
        }
        // Database types: 1 is flow and 2 is pain. The value is the level as a string, and a
        // cancel removes the record instead.
        if(isclick){
            if(tag == 0){
                if(isCancel){
                    deleteDataToDb(1);
                }else {
                    addDataToDb(1, liuliang + "", "");
                }
            }else if(tag == 1){
                if(isCancel){
                    deleteDataToDb(2);
                }else {
                    addDataToDb(2, liuliang + "", "");
                }
            }
        }


    }

    /**
     * xinqing 0-超开心～1-开心的2-一般心情3-不开心4-好伤心
     *
     * @param smile
     */
    public void changeSmile(int smile,boolean isClick) {

        // A second tap on the current mood clears it: type 5 is deleted and the mood becomes -1.
        if(isClick&&smile==xinqing){
            deleteDataToDb(5);
            smile=-1;
            xinqing=-1;
        }else {
            xinqing=smile;
        }

        // Every face is first set to its unselected image, then only the face matching smile is
        // switched on. A value of -1 leaves all faces off.
        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            ImageView child = (ImageView) smileLinear.getChildAt(i);
            switch (i) {
                default:
                    break;
                case 0:
                    child.setImageResource(R.drawable.mens_smile_very_happy_n);
                    break;
                case 1:
                    child.setImageResource(R.drawable.mens_smile_happy_n);
                    break;
                case 2:
                    child.setImageResource(R.drawable.mens_smile_noraml_n);
                    break;
                case 3:
                    child.setImageResource(R.drawable.mens_smile_unhappy_n);
                    break;
                case 4:
                    child.setImageResource(R.drawable.mens_smile_cry_n);
                    break;
            }
        }

        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            ImageView child = (ImageView) smileLinear.getChildAt(i);
            switch (i) {
                default:
                    break;
                case 0:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_very_happy_y);
                        if(isClick) {
                            JUtils.Toast("超开心的～");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_very_happy_n);
                    }

                    break;
                case 1:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_happy_y);
                        if(isClick) {
                            JUtils.Toast("挺开心的");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_happy_n);
                    }

                    break;
                case 2:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_noraml_y);
                        if(isClick) {
                            JUtils.Toast("心情一般");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_noraml_n);
                    }
                    break;
                case 3:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_unhappy_y);
                        if(isClick) {
                            JUtils.Toast("不开心");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_unhappy_n);
                    }

                    break;
                case 4:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_cry_y);
                        if(isClick) {
                            JUtils.Toast("好伤心");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_cry_n);
                    }
                    break;
            }
        }
        // Type 5 stores the mood index as text, and only when the change came from a tap.
        if(isClick) {
            addDataToDb(5, smile + "", "");
        }
    }

    /**
     * @param color 0-qian 1-hong 2-shenhong 3-hese 4-heise
     */
    public void changeMensColor(int color,boolean isClick) {

        // A second tap on the current color clears it: type 7 is deleted and the color becomes -1.
        if(isClick&&color==this.color){
            deleteDataToDb(7);
            color=-1;
            this.color=-1;
        }else {
            this.color=color;
        }

        // The caption is hidden before the loop, so only the color picked by this tap is shown.
        colorText.setVisibility(GONE);
        colorText.setText("");
        for (int i = 0; i < mensColorLinear.getChildCount(); i++) {
            ImageView child = (ImageView) mensColorLinear.getChildAt(i);
            switch (i) {
                default:
                    break;
                case 0:
                    if (i == color) {
                        child.setImageResource(R.drawable.color_qianhong_y);
                        if(isClick) {
                            JUtils.Toast("浅红色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("浅红色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_xianhong_n);
                    }
                    break;
                case 1:
                    if (i == color) {
                        child.setImageResource(R.drawable.color_xianhong_y);
                        if(isClick) {
                            JUtils.Toast("鲜红色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("鲜红色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_xianhong_n);
                    }
                    break;
                case 2:
                    if (i == color) {
                        child.setImageResource(R.drawable.color_shenhong_y);
                        if(isClick) {
                            JUtils.Toast("深红色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("深红色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_shenhong_n);
                    }

                    break;
                case 3:
                    if (i == color) {
                        child.setImageResource(R.drawable.color_hese_y);
                        if(isClick) {
                            JUtils.Toast("褐色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("褐色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_hese_n);
                    }
                    break;
                case 4:

                    if (i == color) {
                        child.setImageResource(R.drawable.color_heise_y);
                        if(isClick) {
                            JUtils.Toast("黑褐色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("黑褐色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_heise_n);
                    }
                    break;
            }
        }
        // Type 7 stores the color index as text, and only for taps.
        if(isClick) {
            addDataToDb(7, color + "", "");
        }
    }


    /**
     * 初始化日历显示
     */
    protected void initCalendarData() {
        ArrayList<Map<String, Object>> data = DbUtil.getInstance().mensSelectAllData();
        // Rows are used in reverse of the order the database returns them.
        Collections.reverse(data);
        // The network fetch runs at most once per view instance. With no local rows the first call
        // only starts the fetch and returns. Later calls with still no rows draw nothing.
        if(data.size() == 0){
            if(!attemptedNetFetchThisSession){
                attemptedNetFetchThisSession = true;
                loadNetMensData(0);// 从网络拉月经数据
                loadNetGetJingQiFuZhuRiZhi();// 拉取经期辅助记录
                return;
            }
        }else {
            // A single local row still triggers the one-time fetch, but the local row is drawn at
            // once without waiting for it.
            if(data.size() == 1 && !attemptedNetFetchThisSession){
                attemptedNetFetchThisSession = true;
                loadNetMensData(0);// 从网络拉月经数据
                loadNetGetJingQiFuZhuRiZhi();// 拉取经期辅助记录
            }
            mensDataList.clear();
            // 加载所有事件日期
            ArrayList<Map<String, Object>> allEvents = DbUtil.getInstance().eventSelect();
            rebuildEventDayKeySet(allEvents);

            java.util.Calendar now = java.util.Calendar.getInstance();
            // 先收集所有格子，最后一次性设置
            HashMap<String, Calendar> allSchemes = new HashMap<>();
            // Every row is drawn as a recorded period from its own start, end, cycle and length.
            for (int i = 0; i < data.size(); i++) {
                String value = null;
                value = (String) data.get(i).get("mensTime");
                String mensEndTime = (String) data.get(i).get("mensEndTime");
                int mensCircle = (int) data.get(i).get("mensCircle");
                int mensDays = (int) data.get(i).get("mensDays");

                String date1 = value;
                Date date20 = StringUtils.toDate2(date1);
                if (date20 == null) {
                    // One start date that cannot be parsed ends the whole refresh. setSchemeDate
                    // and the insight refresh are then skipped, so the calendar keeps its old
                    // markings.
                    return;
                }
                appendMensSegment(allSchemes, allEvents, now, date20, mensEndTime, mensCircle, mensDays, false);
            }

            // The forecast is drawn only when an anchor exists. It uses the safe day values, not
            // the anchor's own cycle and length.
            ForecastAnchor anchor = getForecastAnchor(data);
            if (anchor != null) {
                // The anchor start is changed to seconds here, and each later cycle adds whole
                // days in seconds.
                long predTimeStr = StringUtils.getSecondFromYyyyMmDd(anchor.startTime);
                int safeMensDays = getSafeMensDays();
                int safeMensCircle = getSafeMensCircle();
                int predCount = 20;
                // Projects 20 cycles after the anchor start, each shifted by the safe cycle
                // length. The end day is start + (days - 1). Cycle 28 and days 5 give a first
                // forecast of day 28 to day 32 after the anchor, then day 56 to day 60.
                for (int i = 0; i < predCount; i++) {
                    predTimeStr = predTimeStr + StringUtils.getSecondFromDay(safeMensCircle);
                    String date1 = StringUtils.getYyyyMmDdFromSecond(predTimeStr);
                    String date2 = StringUtils.getYyyyMmDdFromSecond(predTimeStr + StringUtils.getSecondFromDay(safeMensDays - 1));
                    Date date20 = StringUtils.toDate2(date1);
                    // An unparsable forecast date stops the forecast loop but keeps segments
                    // already added, so the calendar still gets updated.
                    if (date20 == null) {
                        break;
                    }
                    appendMensSegment(allSchemes, allEvents, now, date20, date2, safeMensCircle, safeMensDays, true);
                }
            }
            // 一次性写入日历控件
            mCalendarView.setSchemeDate(allSchemes);
            refreshInsightAfterCalendarReady();
        }
    }

    private void refreshInsightAfterCalendarReady() {
        // The insight position comes from the locally selected day first, then from the calendar's
        // selected day, and falls back to 1.
        int positionTag = selectCalendar != null
                ? selectCalendar.getZonePositionTag()
                : (mCalendarView != null && mCalendarView.getSelectedCalendar() != null
                    ? mCalendarView.getSelectedCalendar().getZonePositionTag()
                    : 1);
        refreshLocalInsightModules(positionTag);
    }


}
