package com.ld.life.ui.mens;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.db.DbUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {
    /**
     * These labels are kept in tongfang in the same order as codes 0 to 4 used by the popup and
     * the database content.
     */
    private static final String TONG_FANG_NO = "无措施";
    private static final String TONG_FANG_CONDOM = "避孕套";
    private static final String TONG_FANG_MEDICINE = "避孕药";
    private static final String TONG_FANG_OUT = "体外排精";
    private static final String TONG_FANG_ZIWEI = "自慰";

    /** 科学如厕时长选项（秒），对应上传的 duration_seconds；最后一档为特殊值 -2 */
    private static final int STOOL_DURATION_CUSTOM_OPT_SEC = -2;
    /**
     * Sixteen real choices from 60 s (1 min) to 3600 s (60 min), then the custom marker. Labels
     * are looked up by the same index.
     */
    private static final int[] STOOL_DURATION_OPTION_SECS = {
            60, 120, 180, 240, 300, 360, 420, 480, 540, 600, 900, 1200, 1800, 2400, 3000, 3600,
            STOOL_DURATION_CUSTOM_OPT_SEC
    };

    @BindView(R.id.addLoveImage)
    ImageView addLoveImage;
    @BindView(R.id.loveNoImage)
    ImageView loveNoImage;
    @BindView(R.id.loveCondomImage)
    ImageView loveCondomImage;
    @BindView(R.id.loveMedicineImage)
    ImageView loveMedicineImage;
    @BindView(R.id.loveOutImage)
    ImageView loveOutImage;
    @BindView(R.id.loveZiWeiImage)
    ImageView loveZiWeiImage;
    private AppContext appContext = null;

    private Calendar selectCalendar; //当前选中的天

    private PopupWindow popWin;

    private String tongfang;

    private int color = -1;
    private TextView timeSelectText;


    /**
     * 科学如厕开始时间：只选时、分（范围限定在所选日期内，且不晚于当前时间）
     */
    private void showStoolStartTimePicker(final Calendar cal, final java.util.Calendar[] startHolder,
                                          final TextView timeVal, final SimpleDateFormat hmFmt) {
        java.util.Calendar rangeStart = java.util.Calendar.getInstance();
        // java.util.Calendar months start at 0 while cal's start at 1, so month 3 in cal becomes
        // index 2 here. The range starts at 00:00:00.000 of the chosen day.
        rangeStart.set(cal.getYear(), cal.getMonth() - 1, cal.getDay(), 0, 0, 0);
        rangeStart.set(java.util.Calendar.MILLISECOND, 0);
        java.util.Calendar rangeEnd = java.util.Calendar.getInstance();
        rangeEnd.set(cal.getYear(), cal.getMonth() - 1, cal.getDay(), 23, 59, 59);
        rangeEnd.set(java.util.Calendar.MILLISECOND, 999);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // On today's date the upper bound is pulled back to now so a future start cannot be
        // picked; earlier days keep the full day up to 23:59:59.999.
        if (isSelectCalendarSameDayAs(cal, now) && rangeEnd.after(now)) {
            rangeEnd.setTimeInMillis(now.getTimeInMillis());
        }
        TimePickerBuilder tpb = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker shows only hours and minutes, so seconds and milliseconds are cleared
                // to keep the stored start on a whole minute.
                startHolder[0].setTimeInMillis(date.getTime());
                startHolder[0].set(java.util.Calendar.SECOND, 0);
                startHolder[0].set(java.util.Calendar.MILLISECOND, 0);
                timeVal.setText(hmFmt.format(startHolder[0].getTime()));
            }
        });
        // Flags are year, month, day, hour, minute, second; only hour and minute wheels are shown.
        tpb.setType(new boolean[]{false, false, false, true, true, false});
        tpb.setCancelText("取消").setSubmitText("确定")
                .setTitleSize(17).setSubCalSize(15)
                .setTitleText("开始时间")
                .isCyclic(false).setDate(startHolder[0])
                .setRangDate(rangeStart, rangeEnd)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.pink9))
                .setCancelColor(getResources().getColor(R.color.pink9))
                .setTitleBgColor(0xFFFFFFFF)
                .isDialog(true);
        TimePickerView pv = tpb.build();
        pv.show();
    }

    private void showStoolDurationPicker(final int[] durationSec, final TextView durVal,
                                         final String[] durLabels) {
        ArrayList<String> opt1 = new ArrayList<>();
        Collections.addAll(opt1, durLabels);
        int checkedIdx = stoolDurationPickerIndex(durationSec[0]);
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both arrays, so durLabels must match STOOL_DURATION_OPTION_SECS
                // in length and order.
                durationSec[0] = STOOL_DURATION_OPTION_SECS[options1];
                durVal.setText(durLabels[options1]);
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        });
        pvOptions.setCancelText("取消");
        pvOptions.setSubmitText("确定");
        pvOptions.setTitleText("时长");
        pvOptions.setTitleSize(17);
        pvOptions.setSubCalSize(15);
        pvOptions.setTitleColor(getResources().getColor(R.color.black_222222));
        pvOptions.setSubmitColor(getResources().getColor(R.color.pink9));
        pvOptions.setCancelColor(getResources().getColor(R.color.pink9));
        pvOptions.setTitleBgColor(0xFFFFFFFF);
        pvOptions.isDialog(true);
        pvOptions.setLabels(null, null, null);
        OptionsPickerView pvOptionsD = pvOptions.build();
        // Null second and third lists give a single wheel.
        pvOptionsD.setNPicker(opt1, null, null);
        pvOptionsD.setSelectOptions(checkedIdx);
        pvOptionsD.show();
    }

    private void commitPostStool(java.util.Calendar startCal, int durationSeconds) {
        // Without a token nothing is sent and no toast is shown.
        if (appContext == null || TextUtils.isEmpty(appContext.getToken())) {
            return;
        }
        // This mutates the caller's calendar, not a copy.
        startCal.set(java.util.Calendar.SECOND, 0);
        startCal.set(java.util.Calendar.MILLISECOND, 0);
        SimpleDateFormat occurredFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", appContext.getToken());
        params.put("occurred_at", occurredFmt.format(startCal.getTime()));
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        // Only positive durations are sent, so the -2 custom marker and 0 leave duration_seconds
        // out of the request.
        if (durationSeconds > 0) {
            params.put("duration_seconds", String.valueOf(durationSeconds));
        }
        String url = URLManager.getInstance().getURLHabitStoolAdd();
        // Callbacks reach the view through post(), so every toast and the refresh run on the UI
        // thread.
        VolleyUtils.getInstance().postContentBody(url, params, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                try {
                    EncryptionMain main = appContext.gson.fromJson(string, EncryptionMain.class);
                    // A null parse result or any non-zero code counts as failure. Exceptions
                    // thrown while parsing also end in the failure toast.
                    if (main == null || main.getCode() != 0) {
                        postStoolAddFailToast();
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            JUtils.Toast(getContext().getString(R.string.home_stool_add_ok));
                            refreshStoolForHomeRow();
                        }
                    });
                } catch (Exception e) {
                    postStoolAddFailToast();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String string) {
                postStoolAddFailToast();
            }
        });
    }

    private void postStoolAddFailToast() {
        post(new Runnable() {
            @Override
            public void run() {
                JUtils.Toast(getContext().getString(R.string.home_stool_add_fail));
            }
        });
    }

    /**
     * 弹出同房方式选择框；弹框已显示时再次调用则关闭
     */
    public void popLoveSelect(String loves) {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.pop_love_select, null);
        popWin = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        // timeSelectText only supplies the window token; the popup fills the screen from 0,0.
        popWin.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);
        // A touch that reaches the full-screen background closes the popup. Returning false lets
        // the event continue.
        mView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });

        // Clearing popWin on every dismissal, including a back press or an outside touch, lets the
        // next popLoveSelect call open the popup instead of only closing it.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        // These locals shadow the bound row icons of the same names: unqualified names below mean
        // the popup icons, while MensView.this. means the icons in the row.
        ImageView loveNoImage = (ImageView) mView.findViewById(R.id.loveNoImage);
        ImageView loveNoSelectImage = (ImageView) mView.findViewById(R.id.loveNoSelectImage);
        ImageView loveCondomImage = (ImageView) mView.findViewById(R.id.loveCondomImage);
        ImageView loveCondomSelectImage = (ImageView) mView.findViewById(R.id.loveCondomSelectImage);
        ImageView loveMedicineImage = (ImageView) mView.findViewById(R.id.loveMedicineImage);
        ImageView loveMedicineSelectImage = (ImageView) mView.findViewById(R.id.loveMedicineSelectImage);
        ImageView loveOutImage = (ImageView) mView.findViewById(R.id.loveOutImage);
        ImageView loveOutSelectImage = (ImageView) mView.findViewById(R.id.loveOutSelectImage);
        ImageView loveZiWeiImage = (ImageView) mView.findViewById(R.id.loveZiWeiImage);
        ImageView loveZiWeiSelectImage = (ImageView) mView.findViewById(R.id.loveZiWeiSelectImage);

        // loves holds comma-separated indices 0 to 4. Empty items are skipped, unknown numbers
        // mark nothing, and a non-numeric item throws NumberFormatException. loves must be
        // non-null whenever the popup is closed.
        String[] loveList = loves.split(",");

        for (String item : loveList) {
            if (!StringUtils.isEmpty(item)) {
                int index = Integer.parseInt(item);
                switch (index) {
                    case 0:
                        loveNoImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveNoSelectImage.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        loveCondomImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveCondomSelectImage.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        loveMedicineImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveMedicineSelectImage.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        loveOutImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveOutSelectImage.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        loveZiWeiImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveZiWeiSelectImage.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Picking a method hides the other four row icons and toggles this one, so at most one
        // method shows. changeLove then writes that state to the database.
        loveNoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is open here, so this call only closes it and returns before reading
                // loves; null is therefore accepted.
                popLoveSelect(null);
                MensView.this.loveCondomImage.setVisibility(View.GONE);
                MensView.this.loveMedicineImage.setVisibility(View.GONE);
                MensView.this.loveOutImage.setVisibility(View.GONE);
                MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                if (MensView.this.loveNoImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveNoImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveNoImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
        loveCondomImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveNoImage.setVisibility(View.GONE);
                MensView.this.loveMedicineImage.setVisibility(View.GONE);
                MensView.this.loveOutImage.setVisibility(View.GONE);
                MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                if (MensView.this.loveCondomImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveCondomImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveCondomImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
        loveMedicineImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveNoImage.setVisibility(View.GONE);
                MensView.this.loveCondomImage.setVisibility(View.GONE);
                MensView.this.loveOutImage.setVisibility(View.GONE);
                MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                if (MensView.this.loveMedicineImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveMedicineImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveMedicineImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
        loveOutImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveNoImage.setVisibility(View.GONE);
                MensView.this.loveCondomImage.setVisibility(View.GONE);
                MensView.this.loveMedicineImage.setVisibility(View.GONE);
                MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                if (MensView.this.loveOutImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveOutImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveOutImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
        loveZiWeiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveNoImage.setVisibility(View.GONE);
                MensView.this.loveCondomImage.setVisibility(View.GONE);
                MensView.this.loveMedicineImage.setVisibility(View.GONE);
                MensView.this.loveOutImage.setVisibility(View.GONE);
                if (MensView.this.loveZiWeiImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveZiWeiImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
    }

    /**
     * For each method, in the fixed order 0 to 4: if its icon is visible and matches tongfang, the
     * day's type-0 record is deleted; if it is visible and differs, tongfang takes it and its code
     * "0".."4" is stored; if it is hidden while tongfang names it, the record is deleted.
     */
    public void changeLove() {
        if (MensView.this.loveNoImage.getVisibility() == View.VISIBLE) {
            if (tongfang != ""
                    && tongfang == TONG_FANG_NO) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_NO;
                addDataToDb(0, "0", "");
            }
        } else {
            if (tongfang != ""
                    && tongfang == TONG_FANG_NO) {
                deleteDataToDb(0);
            }
        }
        if (MensView.this.loveCondomImage.getVisibility() == View.VISIBLE) {
            if (tongfang != ""
                    && tongfang == TONG_FANG_CONDOM) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_CONDOM;
                addDataToDb(0, "1", "");
            }
        } else {
            if (tongfang != ""
                    && tongfang == TONG_FANG_CONDOM) {
                deleteDataToDb(0);
            }
        }
        if (MensView.this.loveMedicineImage.getVisibility() == View.VISIBLE) {
            if (tongfang != ""
                    && tongfang == TONG_FANG_MEDICINE) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_MEDICINE;
                addDataToDb(0, "2", "");
            }
        } else {
            if (tongfang != ""
                    && tongfang == TONG_FANG_MEDICINE) {
                deleteDataToDb(0);
            }
        }
        if (MensView.this.loveOutImage.getVisibility() == View.VISIBLE) {
            if (tongfang != ""
                    && tongfang == TONG_FANG_OUT) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_OUT;
                addDataToDb(0, "3", "");
            }
        } else {
            if (tongfang != ""
                    && tongfang == TONG_FANG_OUT) {
                deleteDataToDb(0);
            }
        }
        if (MensView.this.loveZiWeiImage.getVisibility() == View.VISIBLE) {
            if (tongfang != "" && tongfang == TONG_FANG_ZIWEI) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_ZIWEI;
                addDataToDb(0, "4", "");
            }
        } else {
            if (tongfang != "" && tongfang == TONG_FANG_ZIWEI) {
                deleteDataToDb(0);
            }
        }

        //延迟后按数据库重新刷新显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLove();
            }
        }, 100);
    }

    /**
     * Only the first record of the day is shown, and addLoveImage is always made visible.
     * selectCalendar must be set first. Its month is passed as is, starting at 1. A stored content
     * outside 0 to 4 leaves all five icons hidden.
     */
    public void showLove() {
        //先取出这一天的数据，如果没有，说明没有选
        ArrayList datas = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), 0);
        loveNoImage.setVisibility(View.GONE);
        loveCondomImage.setVisibility(View.GONE);
        loveMedicineImage.setVisibility(View.GONE);
        loveOutImage.setVisibility(View.GONE);
        loveZiWeiImage.setVisibility(View.GONE);
        addLoveImage.setVisibility(View.VISIBLE);
        //有数据时按第一条记录显示对应图标
        if (datas.size() != 0) {
            Map info = (Map) datas.get(0);
            int index = StringUtils.getIntFromString(info.get("content").toString());
            switch (index) {
                case 0:
                    loveNoImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    loveCondomImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loveMedicineImage.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    loveOutImage.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    loveZiWeiImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
