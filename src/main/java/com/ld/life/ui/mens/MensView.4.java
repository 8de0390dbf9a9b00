package com.ld.life.ui.mens;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.homeMensTip.MainClass;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Calendar page section: shows the network tip, local insight and olive score modules, and the
 * pickers that store tiwen, tizhong, xiongwei and duwei for the selected day.
 */
public class MensView extends LinearLayout implements
         CalendarView.OnCalendarSelectListener {
    @BindView(R.id.mensInsightMainText)
    TextView mensInsightMainText;
    @BindView(R.id.mensInsightTip1Text)
    TextView mensInsightTip1Text;
    @BindView(R.id.mensInsightTip2Text)
    TextView mensInsightTip2Text;
    @BindView(R.id.mensOliveLevelText)
    TextView mensOliveLevelText;
    @BindView(R.id.mensOliveScoreText)
    TextView mensOliveScoreText;
    @BindView(R.id.mensOliveSummaryText)
    TextView mensOliveSummaryText;

    @BindView(R.id.mensOliveDimRegularity)
    View mensOliveDimRegularity;
    @BindView(R.id.mensOliveDimCompleteness)
    View mensOliveDimCompleteness;
    @BindView(R.id.mensOliveDimStability)
    View mensOliveDimStability;

    @BindView(R.id.mensTipText)
    TextView mensTipText;

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.addTempLinear)
    LinearLayout addTempLinear;
    @BindView(R.id.tempText)
    TextView tempText;
    @BindView(R.id.addWeightLinear)
    LinearLayout addWeightLinear;
    @BindView(R.id.weightText)
    TextView weightText;
    @BindView(R.id.addXiongWeiLinear)
    LinearLayout addXiongWeiLinear;
    @BindView(R.id.xiongweiText)
    TextView xiongweiText;
    @BindView(R.id.addDuWeiLinear)
    LinearLayout addDuWeiLinear;
    @BindView(R.id.duweiText)
    TextView duweiText;



    /**
     * Day last selected in the calendar; used for the insight date only when riqi is empty.
     */
    private Calendar selectCalendar;

    /**
     * Each measurement has an integer list and a decimal list that fill the two picker wheels; the
     * picked indexes read straight from them.
     */
    private ArrayList<String> tempIntList = new ArrayList<String>();
    private ArrayList<String> tempDecimalList = new ArrayList<String>();

    private ArrayList<String> weightIntList = new ArrayList<String>();
    private ArrayList<String> weightDecimalList = new ArrayList<String>();

    private ArrayList<String> xiongweiIntList = new ArrayList<String>();
    private ArrayList<String> xiongweiDecimalList = new ArrayList<String>();

    private ArrayList<String> duweiIntList = new ArrayList<String>();
    private ArrayList<String> duweiDecimalList = new ArrayList<String>();

    /**
     * These hold the last picked value as the joined wheel strings, without the unit suffix shown
     * on screen.
     */
    private String tiwen;
    private String tizhong;
    private int color = -1;
    private String xiongwei = "";
    private String duwei = "";
    private String riqi;

    private TextView timeSelectText;
    private AppContext appContext;

    public void loadNetTip(int positionType, int position) {
        String url = URLManager.getInstance().getURLHomeTip();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                String jsonStr = DESUtil.decryptText(string);
                MainClass mainClass = appContext.gson.fromJson(jsonStr, MainClass.class);
                // Only this success code updates anything; any other code leaves both the tip and
                // the local modules untouched, unlike errorMsg, which still refreshes the local
                // modules.
                if (mainClass.getCode().equals("E00000000")) {
                    String str = "";
                    try {
                        // positionType 0 to 3 picks the tip list; any other value leaves str
                        // empty, so the tip text is cleared and the local modules are still
                        // refreshed.
                        switch (positionType) {
                            case 0:
                                str = mainClass.getData().getMenses().get(position).getTips();
                                break;
                            case 1:
                                str = mainClass.getData().getMensesAfter().get(position).getTips();
                                break;
                            case 2:
                                str = mainClass.getData().getEasy().get(position).getTips();
                                break;
                            case 3:
                                str = mainClass.getData().getEasyAfter().get(position).getTips();
                                break;
                        }

                    } catch (Exception e) {
                        Log.i("异常", "没有这个数据");
                        mensTipText.setText("亲，今天没有要提示的");
                        return;
                    }
                    mensTipText.setText(str);
                    refreshLocalInsightModules(positionType);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String jsonStr) {
                // A failed request still refreshes the local modules, so they never depend on the
                // network tip.
                refreshLocalInsightModules(positionType);
            }
        });
    }

    private void refreshLocalInsightModules(int positionType) {
        // No local insight work is started when the insight views are not bound.
        if (mensInsightMainText == null) {
            return;
        }
        // The date falls back in order: riqi, then the selected calendar day, then the current
        // date. An empty riqi counts as unset.
        String targetDate = riqi;
        if (StringUtils.isEmpty(targetDate) && selectCalendar != null) {
            targetDate = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(
                    selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        }
        if (StringUtils.isEmpty(targetDate)) {
            targetDate = StringUtils.getCurrentTimeType(1);
        }
        final String dateParam = targetDate;
        // Build the insight off the main thread, then bind it on the UI thread
        new Thread(() -> {
            MensLocalInsightEngine.TodayInsight today =
                    MensLocalInsightEngine.buildTodayInsight(dateParam, positionType);
            MensLocalInsightEngine.HealthOlive olive = MensLocalInsightEngine.buildHealthOlive();
            post(() -> bindLocalInsightModules(today, olive));
        }, "MensLocalInsight").start();
    }

    private void bindLocalInsightModules(MensLocalInsightEngine.TodayInsight today,
                                         MensLocalInsightEngine.HealthOlive olive) {
        // Checked again because the posted runnable runs later than the check in
        // refreshLocalInsightModules.
        if (mensInsightMainText == null) {
            return;
        }
        mensInsightMainText.setText(today.mainText);
        if (StringUtils.isEmpty(today.tip1)) {
            mensInsightTip1Text.setVisibility(GONE);
        } else {
            mensInsightTip1Text.setVisibility(VISIBLE);
            mensInsightTip1Text.setText(today.tip1);
        }
        if (StringUtils.isEmpty(today.tip2)) {
            mensInsightTip2Text.setVisibility(GONE);
        } else {
            mensInsightTip2Text.setVisibility(VISIBLE);
            mensInsightTip2Text.setText(today.tip2);
        }

        // An empty olive shows "--" instead of its numeric score; level and summary are shown
        // either way.
        mensOliveScoreText.setText(olive.empty ? "--" : String.valueOf(olive.score));
        mensOliveLevelText.setText(olive.level);
        mensOliveSummaryText.setText(olive.summary);
        bindOliveDimension(mensOliveDimRegularity, getContext().getString(R.string.mens_olive_dim_regularity), olive.regularityScore);
        bindOliveDimension(mensOliveDimCompleteness, getContext().getString(R.string.mens_olive_dim_completeness), olive.completenessScore);
        bindOliveDimension(mensOliveDimStability, getContext().getString(R.string.mens_olive_dim_stability), olive.stabilityScore);
    }

    /**
     * Each dimension root holds its own label, value and progress children under shared ids; any
     * child that is absent is skipped, and a null root skips the whole dimension.
     */
    private void bindOliveDimension(View root, String label, int value) {
        if (root == null) return;
        TextView tvLabel = root.findViewById(R.id.mensOliveDimLabel);
        TextView tvValue = root.findViewById(R.id.mensOliveDimValue);
        ProgressBar progressBar = root.findViewById(R.id.mensOliveDimProgress);
        if (tvLabel != null) tvLabel.setText(label);
        if (tvValue != null) tvValue.setText(value + "%");
        // Only the bar is clamped to 0..100; the text shows the raw value, so 120 reads "120%"
        // over a full bar and -5 reads "-5%" over an empty one.
        if (progressBar != null) progressBar.setProgress(Math.max(0, Math.min(100, value)));
    }

    public void timeSelect() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The day still comes from the picked date, even though the picker does not let it
                // be chosen.
                int year = StringUtils.getIntFromString(StringUtils.getYearFromDate(date));
                int month = StringUtils.getIntFromString(StringUtils.getMonthFromDate(date));
                int day = StringUtils.getIntFromString(StringUtils.getDayFromDate(date));
                // Scrolling the calendar comes before the title update, so the calendar moves even
                // when formatting the title fails.
                mCalendarView.scrollToCalendar(year, month, day);

                try {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月");
                    String yearMonth = sf.format(date);
                    timeSelectText.setText(yearMonth);
                } catch (Exception e) {

                }
            }

        });
        // The flags are year, month, day, hour, minute, second; only year and month can be picked.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleText("时间")
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(-1)
                .setTitleBgColor(-1)
                .isDialog(false);
        timePickerBuilder.build().show();
    }

    public void tempSelect() {
        OptionsPickerView pvNoLinkOptions16 = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The two wheel values are joined with no separator, so any decimal point must
                // come from the decimal list entries, e.g. "36" and ".5" give "36.5".
                String str = tempIntList.get(options1) + tempDecimalList.get(option2);
                tempText.setText(str + "℃");
                tiwen = str;
                addTempLinear.setVisibility(View.GONE);
                tempText.setVisibility(View.VISIBLE);
                // The same type code 4 is used on submit and on cancel; the two must stay in step
                // for the record to be replaced or removed.
                addDataToDb(4, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                // Cancel removes the stored record of this type but leaves tempText, tiwen and the
                // add row as they are.
                deleteDataToDb(4);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("体温")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false)
                .setLabels(null, "℃", null)
                .build();
        // The third wheel is null, so options3 in the listener carries no value and is never read.
        pvNoLinkOptions16.setNPicker(tempIntList, tempDecimalList, null);
        // Preselects index 3 of the first wheel; the weight and circumference pickers use index 30
        // instead.
        pvNoLinkOptions16.setSelectOptions(3);
        pvNoLinkOptions16.show();
    }

    public void weightSelect() {
        OptionsPickerView pvNoLinkOptions16 = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = weightIntList.get(options1) + weightDecimalList.get(option2);
                weightText.setText(str + "kg");
                tizhong = str;
                addWeightLinear.setVisibility(View.GONE);
                weightText.setVisibility(View.VISIBLE);
                // Type code 3 is shared with deleteDataToDb(3) on cancel.
                addDataToDb(3, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(3);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("体重")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false)
                .setLabels(null, "kg", null)
                .build();
        pvNoLinkOptions16.setNPicker(weightIntList, weightDecimalList, null);
        pvNoLinkOptions16.setSelectOptions(30);
        pvNoLinkOptions16.show();
    }

    public void xiongweiSelect() {
        OptionsPickerView pvNoLinkOptions16 = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = xiongweiIntList.get(options1) + xiongweiDecimalList.get(option2);
                xiongweiText.setText(str + "cm");
                xiongwei = str;
                addXiongWeiLinear.setVisibility(View.GONE);
                xiongweiText.setVisibility(View.VISIBLE);
                // Type code 8 is shared with deleteDataToDb(8) on cancel.
                addDataToDb(8, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(8);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("胸围")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false)
                .setLabels(null, "cm", null)
                .build();
        pvNoLinkOptions16.setNPicker(xiongweiIntList, xiongweiDecimalList, null);
        pvNoLinkOptions16.setSelectOptions(30);
        pvNoLinkOptions16.show();
    }

    public void duweiSelect() {
        OptionsPickerView pvNoLinkOptions16 = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = duweiIntList.get(options1) + duweiDecimalList.get(option2);
                duweiText.setText(str + "cm");
                duwei = str;
                addDuWeiLinear.setVisibility(View.GONE);
                duweiText.setVisibility(View.VISIBLE);
                // Type code 9 is shared with deleteDataToDb(9) on cancel.
                addDataToDb(9, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(9);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("肚围")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false)
                .setLabels(null, "cm", null)
                .build();
        pvNoLinkOptions16.setNPicker(duweiIntList, duweiDecimalList, null);
        pvNoLinkOptions16.setSelectOptions(30);
        pvNoLinkOptions16.show();
    }


}
