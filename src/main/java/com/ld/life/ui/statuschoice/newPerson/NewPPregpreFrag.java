/*
 * Collects the last period start date, the period length and the cycle length for the
 * preparing-for-pregnancy stage, and submits them once all three are set. Each picker callback
 * writes its choice into a text view (the date also into lastMensDate) and then calls
 * checkSubmitStatus, which swaps the two submit images and sets isSubmitAllow. On submit the
 * values go to shared preferences and the local database, and then to the server. A success code
 * or any network error leads to saveStatusAndGoToMain, which records the stage change and opens
 * MainActivity. A non-zero code only shows the server message and leaves the user here.
 */
package com.ld.life.ui.statuschoice.newPerson;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 备孕：末次月经、经期天数、月经周期。三项都选好后才能提交。
 */
public class NewPPregpreFrag extends Fragment {
    /**
     * Set in onAttach, which runs before onCreate, so the progress HUD built in onCreate and both
     * pickers can use it as their context.
     */
    protected Activity mActivity;
    @BindView(R.id.lastMensTimeText)
    TextView lastMensTimeText;
    @BindView(R.id.mensDaysText)
    TextView mensDaysText;
    @BindView(R.id.mensCircleText)
    TextView mensCircleText;
    @BindView(R.id.submitImage)
    ImageView submitImage;
    @BindView(R.id.submitImage2)
    ImageView submitImage2;

    private AppContext appContext;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Read by the click handler and changed only by checkSubmitStatus, so it stays in step with
     * which submit image is showing.
     */
    private boolean isSubmitAllow = false;
    /**
     * Null until a date is picked; submit depends on it, and checkSubmitStatus makes it one of the
     * three conditions for enabling submit.
     */
    private Date lastMensDate;
    /**
     * Entries are labels such as "28天"; submit later drops the last character to get the number,
     * so every entry must end in exactly one suffix character.
     */
    private ArrayList<String> mensCircle = new ArrayList<>();
    private ArrayList<String> mensDays = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.new_p_choice_pregpre_frag, container, false);
        ButterKnife.bind(this, inflate);
        initData();
        return inflate;
    }

    /**
     * The lists are cleared first because this runs on every onCreateView, and a recreated view
     * would otherwise double the entries. Cycle lengths run from 15 to 60 (46 entries) and period
     * lengths from 2 to 15 (14 entries).
     */
    public void initData() {
        mensCircle.clear();
        mensDays.clear();
        for (int i = 15; i <= 60; i++) {
            mensCircle.add(i + "天");
        }
        for (int i = 2; i <= 15; i++) {
            mensDays.add(i + "天");
        }
        // The text views of a fresh layout are empty, so this starts with the plain submit image
        // showing and submitting blocked.
        checkSubmitStatus();
    }

    @OnClick({R.id.lastMensTimeText, R.id.mensDaysText, R.id.mensCircleText, R.id.submitImage2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lastMensTimeText:
                selectTimeView();
                break;
            case R.id.mensDaysText:
                // Index 4 preselects the fifth entry of 2..15, that is "6天".
                selectOptionsView(mensDaysText, mensDays, "月经天数", 4);
                break;
            case R.id.mensCircleText:
                // Index 13 preselects the fourteenth entry of 15..60, that is "28天".
                selectOptionsView(mensCircleText, mensCircle, "月经周期", 13);
                break;
            case R.id.submitImage2:
                // The flag is checked as well as the image visibility, so a tap cannot submit
                // while any field is still empty.
                if (!isSubmitAllow) {
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * All three must be set: the date field non-null and both number text views non-empty.
     */
    public void checkSubmitStatus() {
        if (lastMensDate != null && mensDaysText.getText().toString().length() != 0
                && mensCircleText.getText().toString().length() != 0) {
            submitImage.setVisibility(View.GONE);
            submitImage2.setVisibility(View.VISIBLE);
            isSubmitAllow = true;
        } else {
            submitImage.setVisibility(View.VISIBLE);
            submitImage2.setVisibility(View.GONE);
            isSubmitAllow = false;
        }
    }

    public void selectTimeView() {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(new Date());
        // The range starts ten months before today. A negative month, such as January minus 10,
        // rolls back into the previous year because Calendar is lenient by default. Today is both
        // the end of the range and the initial selection, so future dates cannot be chosen.
        startCal.set(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) - 10, endCal.get(Calendar.DATE));
        TimePickerView pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is stored before checkSubmitStatus runs, so the check sees it.
                lastMensDate = date;
                lastMensTimeText.setText(StringUtils.getYyyyMmDdFromDate2(date));
                checkSubmitStatus();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleText("最近一次月经时间")
                .isCyclic(false)
                .setDate(endCal)
                .setRangDate(startCal, endCal)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * Shared by both number fields. The chosen label is copied verbatim into textView, and submit
     * later parses its number from that text.
     */
    public void selectOptionsView(final TextView textView, final ArrayList<String> options, String title, int selectIndex) {
        OptionsPickerView view = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(options.get(options1));
                checkSubmitStatus();
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        }).setTitleText(title)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)
                .build();
        view.setPicker(options);
        view.setSelectOptions(selectIndex);
        view.show();
    }

    /**
     * Saves the period data locally, adds the period record, then posts the preparing stage.
     */
    public void submit() {
        // Removes the trailing "天", so "6天" becomes "6" and "28天" becomes "28"; the
        // Integer.parseInt calls below depend on this.
        String days = mensDaysText.getText().toString();
        days = days.substring(0, days.length() - 1);
        String circle = mensCircleText.getText().toString();
        circle = circle.substring(0, circle.length() - 1);
        SharedPreUtil.getInstance().setMenstruationTime(lastMensDate);
        SharedPreUtil.getInstance().saveMenstruationDays(days);
        SharedPreUtil.getInstance().saveMenstruationCycle(circle);

        String selTime = StringUtils.getYyyyMmDdFromDate(lastMensDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(lastMensDate);
        // The period end is the start plus the days minus one. A start on the 28th with 6 days
        // gives day 33, which the lenient Calendar rolls into the 2nd or 3rd of the next month.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + Integer.parseInt(days) - 1);
        DbUtil.getInstance().mensInsert(selTime, Integer.parseInt(circle), Integer.parseInt(days), 18, StringUtils.getYyyyMmDdFromDate(cal.getTime()), appContext.getToken());
        modifyStatus(selTime, Integer.parseInt(days), Integer.parseInt(circle));
    }

    /**
     * monthCount carries the period length and circleCount the cycle length, as the map keys below
     * show.
     */
    public void modifyStatus(String lastMensTime, int monthCount, int circleCount) {
        // Shown until the response arrives; success dismisses it, and a failure code or error
        // replaces it with an info message.
        mSVProgressHUD.showWithStatus("更新中");
        Map<String, Object> map = new HashMap<>();
        map.put("babyid", SharedPreUtil.getInstance().getBabyDefaultId());
        map.put("baby_name", "宝宝");
        map.put("relation", 1);
        map.put("userid", appContext.getToken());
        map.put("type", "0");
        map.put("select_time", lastMensTime);
        map.put("cycle_days", circleCount);
        map.put("menstrual_days", monthCount);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("mid", DeviceManager.getInstance().getMID());
        // The request body is this map serialized with the app's shared Gson.
        ModelImpl.getInstance().loadNetUserStatusRecordSave(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String json) {
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                // Code 0 means success. Any other code leaves the user on this screen with the
                // server message, so they can submit again.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    saveStatusAndGoToMain();
                } else {
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
                saveStatusAndGoToMain();
            }
        });
    }

    public void saveStatusAndGoToMain() {
        SharedPreUtil.getInstance().setOvuTime(appContext.getOvu());
        // The current status is copied to a temporary key before "0" overwrites it, so the stage
        // being left is not lost.
        SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
        SharedPreUtil.getInstance().setPregUserStatus("0");
        String returnStatus = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
        // If nothing was stored under the temporary key, the status read now is used instead.
        if (StringUtils.isEmpty(returnStatus)) {
            returnStatus = SharedPreUtil.getInstance().getPreUserStatus();
        }
        LifeStageCoordinator.finalizeTransition(mActivity, returnStatus, "0", "new_p_pregpre");
        appContext.startActivity(MainActivity.class, mActivity);
        // Finishing means Back from MainActivity does not return to this form.
        mActivity.finish();
    }
}
