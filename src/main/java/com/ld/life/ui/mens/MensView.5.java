package com.ld.life.ui.mens;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.api.UserHabitStoolApi;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.db.DbUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Calendar row view for daily records: discharge type, stored locally as event 6, and stool
 * records, read from and added on the server.
 */
public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.baidaifaganImage)
    ImageView baidaifaganImage;       // 发干

    @BindView(R.id.baidaichouhouImage)
    ImageView baidaichouhouImage;     // 稠厚

    @BindView(R.id.baidairuyeImage)
    ImageView baidairuyeImage;        // 乳液

    @BindView(R.id.baidaishuizhuangImage)
    ImageView baidaishuizhuangImage;  // 水状

    @BindView(R.id.baidaidanqingImage)
    ImageView baidaidanqingImage;     // 蛋清

    @BindView(R.id.addbaidaiImage)
    ImageView addbaidaiImage;

    @BindView(R.id.baidaiText)
    TextView baidaiText;

    @BindView(R.id.stoolDayText)
    TextView stoolDayText;            //  当日几便

    private AppContext appContext ;   //  全局变量

    private Calendar selectCalendar ;  //  选中的日期

    private PopupWindow popWinStool;

    private String baidai;      // 最后一个选中的白带类型文案

    private PopupWindow popWinBaidai ;

    private TextView timeSelectText;

    private PopupWindow popWin ;


    /**
     * Toggles the discharge-type picker: a call while it is open only closes it. The argument is a
     * comma-separated list of codes 0 to 4, for example "2," marks the 乳液 row as selected.
     */
    public void popBaidaiSelect(String baiDaiValueStr) {
        if (popWinBaidai != null) {
            popWinBaidai.dismiss();
            popWinBaidai = null;
            return;
        }
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_baidai_select, null);

        popWinBaidai = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinBaidai.setAnimationStyle(R.style.AnimationPop2);


        popWinBaidai.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);

        contentView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (popWinBaidai != null && popWinBaidai.isShowing()) {
                    popWinBaidai.dismiss();
                    popWinBaidai = null;
                }
                return false;
            }
        });
        popWinBaidai.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinBaidai != null) {
                    popWinBaidai.dismiss();
                    popWinBaidai = null;
                }
            }
        });


        ImageView popFaganImage = contentView.findViewById(R.id.baidaifaganImage);
        ImageView popFaganSelectImage = contentView.findViewById(R.id.baidaifaganSelectImage);
        ImageView popChouhouImage = contentView.findViewById(R.id.baidaichouhouImage);
        ImageView popChouhouSelectImage = contentView.findViewById(R.id.baidaichouhouSelectImage);

        ImageView popRuyeImage = contentView.findViewById(R.id.baidairuyeImage);
        ImageView popRuyeSelectImage = contentView.findViewById(R.id.baidairuyeSelectImage);
        ImageView popShuizhuangImage = contentView.findViewById(R.id.baidaishuizhuangImage);
        ImageView popShuizhuangSelectImage = contentView.findViewById(R.id.baidaishuizhuangSelectImage);
        ImageView popDanqingImage = contentView.findViewById(R.id.baidaidanqingImage);
        ImageView popDanqingSelectImage = contentView.findViewById(R.id.baidaidanqingWeiSelectImage);

        // A null argument would throw here, so only the open-popup path may pass null. Trailing
        // empty pieces are dropped by split and leading ones are skipped below.
        String[] baiDaiValueArray = baiDaiValueStr.split(",");

        Log.i("popBaidaiSelect=%s",baiDaiValueStr);
        for (String baiDaiValue : baiDaiValueArray) {
            if (StringUtils.isEmpty(baiDaiValue)) {
                continue;
            }

            // A non-numeric piece throws NumberFormatException; numbers outside 0 to 4 match no
            // case and are ignored.
            switch (Integer.parseInt(baiDaiValue)) {
                case 0: //"发干"
                    popFaganImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popFaganSelectImage.setVisibility(VISIBLE);
                    break;
                case 1: //"稠厚"：
                    popChouhouImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popChouhouSelectImage.setVisibility(VISIBLE);
                    break;
                case 2: //"乳液"
                    popRuyeImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popRuyeSelectImage.setVisibility(VISIBLE);
                    break;
                case 3: //"水状",
                    popShuizhuangImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popShuizhuangSelectImage.setVisibility(VISIBLE);
                    break;
                case 4: //"蛋清"
                    popDanqingImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popDanqingSelectImage.setVisibility(VISIBLE);
                    break;
            }
        }
        //发干
        popFaganImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null is only valid here because popWinBaidai is still set, so this call
                // takes the early dismiss branch and never reaches the split below.
                popBaidaiSelect(null);
                baidaichouhouImage.setVisibility(View.GONE);
                baidairuyeImage.setVisibility(View.GONE);
                baidaishuizhuangImage.setVisibility(View.GONE);
                baidaidanqingImage.setVisibility(View.GONE);
                // The four other types were just hidden, so the items act as single choice.
                // Tapping the type already shown clears it instead of keeping it.
                if (baidaifaganImage.getVisibility() == View.VISIBLE) {
                    baidaifaganImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidaifaganImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("发干");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });

        //稠厚
        popChouhouImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaifaganImage.setVisibility(View.GONE);
                baidairuyeImage.setVisibility(View.GONE);
                baidaishuizhuangImage.setVisibility(View.GONE);
                baidaidanqingImage.setVisibility(View.GONE);
                if (baidaichouhouImage.getVisibility() == View.VISIBLE) {
                    baidaichouhouImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidaichouhouImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("稠厚");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });


        //乳液
        popRuyeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaifaganImage.setVisibility(View.GONE);
                baidaichouhouImage.setVisibility(View.GONE);
                baidaishuizhuangImage.setVisibility(View.GONE);
                baidaidanqingImage.setVisibility(View.GONE);
                if (baidairuyeImage.getVisibility() == View.VISIBLE) {
                    baidairuyeImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidairuyeImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("乳液");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });


        //水状
        popShuizhuangImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaifaganImage.setVisibility(View.GONE);
                baidaichouhouImage.setVisibility(View.GONE);
                baidairuyeImage.setVisibility(View.GONE);
                baidaidanqingImage.setVisibility(View.GONE);
                if (baidaishuizhuangImage.getVisibility() == View.VISIBLE) {
                    baidaishuizhuangImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidaishuizhuangImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("水状");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });

        //蛋清
        popDanqingImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaifaganImage.setVisibility(View.GONE);
                baidaichouhouImage.setVisibility(View.GONE);
                baidairuyeImage.setVisibility(View.GONE);
                baidaishuizhuangImage.setVisibility(View.GONE);
                if (baidaidanqingImage.getVisibility() == View.VISIBLE) {
                    baidaidanqingImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidaidanqingImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("蛋清");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });



    }


    /**
     * 白带事件修改
     */
    public void changebaidai()
    {
        // Codes are appended in fixed order 0 to 4, each with a trailing comma, for example "2,".
        // The field baidai ends up holding the label of the highest visible code.
        String baiDaiValue = "";
        if(baidaifaganImage.getVisibility() == View.VISIBLE)
        {
            baidai = "发干";
            baiDaiValue += "0,";
        }
        if(baidaichouhouImage.getVisibility() == View.VISIBLE)
        {
            baiDaiValue += "1,";
            baidai = "稠厚";
        }
        if(baidairuyeImage.getVisibility() == View.VISIBLE)
        {
            baiDaiValue += "2,";
            baidai = "乳液";
        }
        if(baidaishuizhuangImage.getVisibility() == View.VISIBLE)
        {
            baiDaiValue += "3,";
            baidai = "水状";
        }
        if(baidaidanqingImage.getVisibility() == View.VISIBLE)
        {
            baiDaiValue += "4,";
            baidai = "蛋清";
        }

        //插入数据库
        addDataToDb(6,baiDaiValue,"");

        // After 100 ms the row is rebuilt from what the database returns, so the UI reflects
        // stored data rather than the toggled views. The no-argument Handler binds to the calling
        // thread's Looper, so this must run on a Looper thread.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                showbaidai();
            }
        }, 100);
    }

    /**
     * 显示白带事件内容
     */
    public void showbaidai(){
        // Requires selectCalendar to be set; this reads it directly without the fallback used for
        // stool records.
        ArrayList data = DbUtil.getInstance().eventSelect(selectCalendar.getYear(),selectCalendar.getMonth(),selectCalendar.getDay(),6);
        baidaifaganImage.setVisibility(View.GONE);
        baidaichouhouImage.setVisibility(View.GONE);
        baidairuyeImage.setVisibility(View.GONE);
        baidaishuizhuangImage.setVisibility(View.GONE);
        baidaidanqingImage.setVisibility(View.GONE);
        baidaiText.setVisibility(View.GONE);
        baidaiText.setText("");
        addbaidaiImage.setVisibility(VISIBLE);
        // Every type view is hidden first, so an empty result leaves only the add icon showing.
        if(data.size() != 0)
        {
            // Only the first row is read. Its content uses the same comma-separated code format
            // that changebaidai writes.
            String baiDaiValueStr = ((Map) data.get(0)).get("content").toString();
            Log.i("baidai-content=%s",baiDaiValueStr);
            for (String baiDaiValue : baiDaiValueStr.split(",")) {
                if(!StringUtils.isEmpty(baiDaiValue)) {

                    // If several codes are stored, all matching images show and the text keeps the
                    // label of the last code in the string.
                    switch (Integer.parseInt(baiDaiValue)) {
                        case 0: //"发干"
                            baidaifaganImage.setVisibility(VISIBLE);
                            baidaiText.setText("发干");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                        case 1: //"稠厚"：
                            baidaichouhouImage.setVisibility(VISIBLE);
                            baidaiText.setText("稠厚");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                        case 2: //"乳液"
                            baidairuyeImage.setVisibility(VISIBLE);
                            baidaiText.setText("乳液");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                        case 3: //"水状",
                            baidaishuizhuangImage.setVisibility(VISIBLE);
                            baidaiText.setText("水状");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                        case 4: //"蛋清"
                            baidaidanqingImage.setVisibility(VISIBLE);
                            baidaiText.setText("蛋清");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                    }
                }
            }
        }
    }

    public void closebaidai()
    {
        addbaidaiImage.setVisibility(VISIBLE);
        baidaiText.setVisibility(View.GONE);
        baidaifaganImage.setVisibility(View.GONE);
        baidaichouhouImage.setVisibility(View.GONE);
        baidairuyeImage.setVisibility(View.GONE);
        baidaishuizhuangImage.setVisibility(View.GONE);
        baidaidanqingImage.setVisibility(View.GONE);
    }

    /**
     * 从服务端刷新选中日的排便次数。
     */
    private void refreshStoolForHomeRow() {
        if (stoolDayText == null) {
            return;
        }
        Calendar cal = getSelectedStoolCalendar();
        // Without a day or a login token no request is made and the count row is hidden.
        if (cal == null || appContext == null || TextUtils.isEmpty(appContext.getToken())) {
            stoolDayText.setVisibility(GONE);
            return;
        }
        String day = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(
                cal.getYear(), cal.getMonth(), cal.getDay());
        String url = URLManager.getInstance().getURLHabitStoolListByDay(appContext.getToken(), day);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void getStringData(String result) {
                List<UserHabitStoolApi.StoolRecord> list = UserHabitStoolApi.parseListFromHttpBody(result, appContext.gson);
                // -1 marks a body that could not be parsed, so it is told apart from an empty list
                // only until applyStoolDayCountUi, which hides the row for both.
                final int count = list == null ? -1 : list.size();
                // post() runs the update on this view's UI thread, whichever thread delivers the
                // callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyStoolDayCountUi(count);
                    }
                });
            }

            @Override
            public void errorMsg(String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyStoolDayCountUi(-1);
                    }
                });
            }
        });
    }

    private Calendar getSelectedStoolCalendar() {
        // The stored selection wins; the calendar widget's own selection is used only before one
        // has been stored.
        if (selectCalendar != null) {
            return selectCalendar;
        }
        if (mCalendarView != null) {
            return mCalendarView.getSelectedCalendar();
        }
        return null;
    }

    private void applyStoolDayCountUi(int count) {
        if (stoolDayText == null) {
            return;
        }
        // Zero records and failures (-1) both hide the row, so no "0 times" label is ever shown.
        if (count <= 0) {
            stoolDayText.setVisibility(GONE);
            return;
        }
        stoolDayText.setText(getContext().getString(R.string.home_stool_day_count, count));
        stoolDayText.setVisibility(VISIBLE);
    }

    /** 持续时间选项（秒），与 {@code R.array.home_stool_duration_options} 顺序一致。 */
    private static final int[] STOOL_DURATION_OPTION_SECS = {
            1 * 60, 2 * 60, 3 * 60, 4 * 60, 5 * 60, 6 * 60, 7 * 60, 8 * 60, 9 * 60, 10 * 60,
            15 * 60, 20 * 60, 30 * 60, 40 * 60, 50 * 60, 60 * 60,
            -2
    };

    /**
     * Maps stored seconds back to a picker row. Any value not in the table falls back to row 9,
     * the 10-minute option (600 s).
     */
    private static int stoolDurationPickerIndex(int sec) {
        for (int i = 0; i < STOOL_DURATION_OPTION_SECS.length; i++) {
            if (STOOL_DURATION_OPTION_SECS[i] == sec) {
                return i;
            }
        }
        // Row 9 is 10 * 60 = 600 s, the same default popStoolAdd uses.
        return 9;
    }

    private void popStoolAdd() {
        final Calendar cal = getSelectedStoolCalendar();
        if (cal == null) {
            return;
        }
        long selMs = cal.getTimeInMillis();
        // Checks run in this order: future day, then login, then toggle. So a future day never
        // opens the popup, even when logged out.
        if (selMs > System.currentTimeMillis()) {
            showFutureRecordHint();
            return;
        }
        if (appContext == null || TextUtils.isEmpty(appContext.getToken())) {
            JUtils.Toast(getContext().getString(R.string.home_stool_need_login));
            return;
        }
        // A second call while the popup exists only closes it, making the trigger a toggle.
        if (popWinStool != null) {
            if (popWinStool.isShowing()) {
                popWinStool.dismiss();
            }
            popWinStool = null;
            return;
        }
        // Closes the other popup so two full-screen popups are never stacked.
        if (popWin != null && popWin.isShowing()) {
            popWin.dismiss();
            popWin = null;
        }

        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_stool_add, null);
        // One-element arrays let the anonymous listeners below replace the chosen start time and
        // duration.
        final java.util.Calendar[] startHolder = new java.util.Calendar[]{defaultStoolStartCalendar(cal)};
        // Default duration is row 9, 600 s; the label lookup below maps it back to the same row.
        final int defaultDurSec = STOOL_DURATION_OPTION_SECS[9];
        final int[] durationSec = new int[]{defaultDurSec};

        final TextView timeVal = contentView.findViewById(R.id.stoolPopTimeValue);
        final TextView durVal = contentView.findViewById(R.id.stoolPopDurationValue);
        final SimpleDateFormat timeHmFmt = new SimpleDateFormat("HH:mm", Locale.CHINA);
        final String[] durLabels = getContext().getResources().getStringArray(R.array.home_stool_duration_options);
        timeVal.setText(timeHmFmt.format(startHolder[0].getTime()));
        // The label array must have one entry per element of STOOL_DURATION_OPTION_SECS in the
        // same order; a shorter array throws here.
        durVal.setText(durLabels[stoolDurationPickerIndex(durationSec[0])]);

        contentView.findViewById(R.id.stoolPopTimeRow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoolStartTimePicker(cal, startHolder, timeVal, timeHmFmt);
            }
        });
        contentView.findViewById(R.id.stoolPopDurationRow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoolDurationPicker(durationSec, durVal, durLabels);
            }
        });
        contentView.findViewById(R.id.stoolPopCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissStoolPopup();
            }
        });
        contentView.findViewById(R.id.stoolPopSave).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values captured at tap time are committed first, then the popup closes.
                commitPostStool(startHolder[0], durationSec[0]);
                dismissStoolPopup();
            }
        });

        popWinStool = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinStool.setAnimationStyle(R.style.AnimationPop2);
        // timeSelectText supplies the window token, so it must be attached before either popup is
        // shown.
        popWinStool.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);

        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinStool != null && popWinStool.isShowing()) {
                    popWinStool.dismiss();
                    popWinStool = null;
                }
                return false;
            }
        });
        // Clearing the field on any dismissal, including back press, keeps the next popStoolAdd
        // call from treating a closed popup as open.
        popWinStool.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWinStool = null;
            }
        });
    }

    private void dismissStoolPopup() {
        if (popWinStool != null) {
            popWinStool.dismiss();
            popWinStool = null;
        }
    }

    /**
     * The library Calendar month runs 1 to 12 while java.util.Calendar.MONTH runs 0 to 11, hence
     * the + 1.
     */
    private boolean isSelectCalendarSameDayAs(Calendar cal, java.util.Calendar now) {
        return cal != null
                && cal.getYear() == now.get(java.util.Calendar.YEAR)
                && cal.getMonth() == (now.get(java.util.Calendar.MONTH) + 1)
                && cal.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * 新增排便记录的默认开始时间（秒、毫秒归零）：
     * - 所选日为今天或未来：当前时刻；
     * - 所选为历史日：当天 12:00。
     */
    private java.util.Calendar defaultStoolStartCalendar(Calendar cal) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar start = java.util.Calendar.getInstance();
        // Month is converted back to 0-based, for example library month 3 becomes MONTH 2.
        // Starting at midnight lets the next comparison detect a future day.
        start.set(cal.getYear(), cal.getMonth() - 1, cal.getDay(), 0, 0, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        if (isSelectCalendarSameDayAs(cal, now)) {
            // For today the default start is the current moment rather than noon.
            start.setTimeInMillis(now.getTimeInMillis());
        } else if (start.getTimeInMillis() > now.getTimeInMillis()) {
            start.setTimeInMillis(now.getTimeInMillis());
        } else {
            start.set(java.util.Calendar.HOUR_OF_DAY, 12);
            start.set(java.util.Calendar.MINUTE, 0);
        }
        // Seconds and milliseconds are cleared after copying now, for example 14:37:52.318 becomes
        // 14:37:00.000, matching the minute-only HH:mm label.
        start.set(java.util.Calendar.SECOND, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        return start;
    }

}
