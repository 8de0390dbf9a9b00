/*
 * Collects a newborn's name, birthday and sex, plus whether the user is the mother or the father,
 * then submits them to switch the user's stage to "2" and create the baby. The pickers and the
 * name field each call checkSubmitStatus, which enables submit only when all three texts are
 * non-empty. submitView writes local preferences, then starts two independent async jobs: a to-do
 * load through appContext, and a status change that chains into fetching the default baby id. Each
 * job sets its own flag and messages handler, which calls goToMain once both flags are true. On a
 * status-change failure it shows the message and leaves after 900 ms. mHandler only puts up the
 * progress HUD.
 */
package com.ld.life.ui.statuschoice.newPerson;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.Status.babyDefaultIIdPreged.BabyDefaultIdPreged;
import com.ld.life.guide.ParentingBirthGuideCoordinator;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class NewPPregedFrag extends Fragment {
    @BindView(R.id.birthdayText)
    TextView birthdayText;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.relativeMotherText)
    TextView relativeMotherText;
    @BindView(R.id.relativeFatherText)
    TextView relativeFatherText;
    @BindView(R.id.relativeLinear)
    LinearLayout relativeLinear;

    @BindView(R.id.submitImage)
    ImageView submitImage;
    @BindView(R.id.submitImage2)
    ImageView submitImage2;
    @BindView(R.id.nameEdit)
    EditText nameEdit;

    /**
     * Mirrors whether submitImage2 is showing; onViewClicked ignores submit clicks while it is
     * false.
     */
    private boolean isSubmitAllow = false;
    /**
     * Sent as "relation": 1 until the father row is tapped, which sets 2; tapping the mother row
     * sets it back to 1.
     */
    private int relation = 1;
    /**
     * Stays 0 until the sex picker sets it: 1 for "男" and 2 for any other choice.
     */
    private int sex = 0;
    private ArrayList<String> sexList = new ArrayList<>();
    protected Activity mActivity;

    /**
     * Set by the to-do load callback; handler case 0 needs both this and createBabyData true
     * before it leaves.
     */
    private boolean daibanData;
    /**
     * Set once the default-baby-id request ends, whether it succeeded or failed.
     */
    private boolean createBabyData;

    private AppContext appContext;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Built with the no-argument Handler constructor while the fragment is created, so messages
     * run on that thread's looper. What 0 means "one job finished"; what 1 means "the status
     * change failed", with the text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (daibanData && createBabyData) {
                        // both answers' messages find both flags set: only the first goes on
                        daibanData = false;
                        hudDismiss();
                        goToMain();
                    }
                    break;
                case 1:
                    // Clearing both flags stops a later what-0 message, such as the to-do callback
                    // still arriving, from calling goToMain a second time after the delayed call
                    // below.
                    daibanData = false;
                    createBabyData = false;
                    hudDismiss();
                    // Concatenating with an empty string turns any obj into display text.
                    mSVProgressHUD.showInfoWithStatus("" + msg.obj);
                    // The 900 ms delay keeps the info message on screen before the activity
                    // finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    }, 900);
                    break;
            }
        }
    };
    /**
     * The message content is ignored; any HUD already showing is dismissed first, so repeated
     * submits leave only one spinner in hud.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hudDismiss();
            hud = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在准备数据")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    };

    KProgressHUD hud;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because onCreate builds mSVProgressHUD from it, which relies on the fragment
        // lifecycle calling onAttach before onCreate.
        mActivity = (Activity) context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application object to be AppContext; appContext then supplies the
        // token, gson and the to-do loader.
        appContext = (AppContext) getActivity().getApplication();
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_p_choice_preged_frag, container, false);
        // Binding must come before initEvent, which attaches a watcher to nameEdit.
        ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }

    public void initData() {
        // The field list outlives the view, so clearing it first keeps a recreated view from
        // ending up with four entries.
        sexList.clear();
        sexList.add("男");
        sexList.add("女");
    }

    public void initEvent() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitStatus();
            }
        });
    }


    @OnClick({R.id.birthdayText, R.id.sexText, R.id.relativeMotherText, R.id.relativeFatherText, R.id.submitImage2})
    public void onViewClicked(View view) {
        // Closing the keyboard first keeps the picker or the HUD from opening underneath it.
        hideInput();
        switch (view.getId()) {
            case R.id.birthdayText:
                babyBirthView();
                break;

            case R.id.sexText:
                sexSelect();
                break;
            case R.id.relativeMotherText:
                // The two relation rows behave as a pair: the tapped row gets pink text and the
                // "y" icon, and the other row gets grey text and the "n" icon.
                relativeMotherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_change_y, 0 , 0, 0);
                relativeFatherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_change_n, 0 , 0, 0);
                relation = 1;
                break;

            case R.id.relativeFatherText:
                relativeMotherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_change_n, 0 , 0, 0);
                relativeFatherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_change_y, 0 , 0, 0);
                relation = 2;
                break;
            case R.id.submitImage2:
                // Guards the click even though submitImage2 is shown only when allowed.
                if (!isSubmitAllow)
                    return;
                submitView();
                break;
        }
    }

    public void checkSubmitStatus() {
        // Relation is not checked because it always has a value; name, birthday and sex start
        // empty and must all be filled.
        if (!StringUtils.isEmpty(nameEdit.getText().toString())
                && !StringUtils.isEmpty(birthdayText.getText().toString())
                && !StringUtils.isEmpty(sexText.getText().toString())) {
            submitImage.setVisibility(View.GONE);
            submitImage2.setVisibility(View.VISIBLE);
            isSubmitAllow = true;
        } else {
            submitImage.setVisibility(View.VISIBLE);
            submitImage2.setVisibility(View.GONE);
            isSubmitAllow = false;
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        InputMethodManager systemService = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, and then there is nothing
        // to hide.
        View view = mActivity.getWindow().peekDecorView();
        if (view != null) {
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * The picker spans January 1 of the year twenty years back through the present. For example,
     * in year Y it runs from Y-20-01-01 to now and opens on the current birthday text or on today.
     */
    public void babyBirthView() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        endDate.setTime(nowDate);

        // Month 0 is January in Calendar; set(year, month, day) keeps the current time of day on
        // the start date.
        startDate.set(endDate.get(Calendar.YEAR) - 20, 0, 1);
        selectedDate.setTime(endDate.getTime());
        String birdayStr = birthdayText.getText() == null ? ""
                : birthdayText.getText().toString().trim();
        // Tries two date formats; if neither parses, or the parsed date is outside the range, the
        // picker opens on today.
        if (!StringUtils.isEmpty(birdayStr)) {
            Date birthDate = StringUtils.getDateFromStr(birdayStr);
            if (birthDate == null)
                birthDate = StringUtils.getDateFromStr2(birdayStr);
            if (birthDate != null) {
                selectedDate.setTime(birthDate);
                if (selectedDate.before(startDate) || selectedDate.after(endDate)) {
                    selectedDate.setTime(endDate.getTime());
                }
            }
        }
        TimePickerView pickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the date back in the format that StringUtils produces, which is then what
                // gets submitted as "birthday".
                birthdayText.setText(StringUtils.getYyyyMmDdFromDate(date));
                checkSubmitStatus();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setTitleSize(15).setSubCalSize(15).setTitleText("出生日期").isCyclic(false)
                .setDate(selectedDate).setRangDate(startDate, endDate).setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE).setTitleBgColor(getResources().getColor(R.color.text_pink)).isDialog(false).build();
        pickerView.show();
    }

    public void sexSelect() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes sexList: 0 gives "男" and sex 1, and 1 gives "女" and sex 2.
                String sexStr = sexList.get(options1).toString();
                if ("男".equals(sexStr)) {
                    sex = 1;
                } else {
                    sex = 2;
                }
                sexText.setText(sexStr);
                checkSubmitStatus();
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        }).setTitleText("宝宝性别").setCancelText("取消").setSubmitText("确定").setTitleSize(15).setSubCalSize(15)
                .setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE).setTitleBgColor(getResources().getColor(R.color.text_pink)).isDialog(false).build();
        pickerView.setPicker(sexList);
        pickerView.setSelectOptions(0);
        pickerView.show();
    }

    public void submitView() {
        // The HUD is shown through a message, so it appears after this click handler has returned.
        mHandler.sendEmptyMessage(0);
        SharedPreUtil.getInstance().setPre(birthdayText.getText().toString());
        // The current status is saved under life_stage_prev_tmp before being overwritten with "2",
        // so goToMain can still pass the previous stage on.
        SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
        SharedPreUtil.getInstance().setPregUserStatus("2");
        SharedPreUtil.getInstance().setBabySex(sex + "");
        // Runs at the same time as the request below; its callback covers only the daibanData half
        // of the wait.
        appContext.loadNetTodo(new DbInsertInter() {
            @Override
            public void callBack() {
                daibanData = true;
                handler.sendEmptyMessage(0);
            }
        });
        changeStatusAndcreateBaby();
    }

    private void changeStatusAndcreateBaby() {
        // Serialized to JSON with gson; type 2 matches the stage written to preferences above.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pic", "");
        params.put("name", nameEdit.getText().toString());
        params.put("userid", appContext.getToken());
        params.put("birthday", birthdayText.getText().toString());
        params.put("sex", sex);
        params.put("relation", relation);
        params.put("type", 2);
        ModelImpl.getInstance().loadNetChangeStatusPregedAndCreateBaby(appContext.gson.toJson(params), new ModelBackInter() {
            @Override
            public void success(String data) {
                StatusMain main = appContext.gson.fromJson(data, StatusMain.class);
                // A non-zero code skips the baby-id fetch and takes handler's failure path with
                // the server's message.
                if (main.getCode() == 0) {
                    loadNetBabyDefault();
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = main.getMsg();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void error(String error) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = error;
                handler.sendMessage(msg);
            }
        });
    }

    /* 获取当前激活宝宝 id: the birth guide's album and invite steps read it, so it is stored before the guide opens */
    public void loadNetBabyDefault() {
        ModelImpl.getInstance().loadNetBabyDefaultIdPreged(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                BabyDefaultIdPreged preged = appContext.gson.fromJson(result, BabyDefaultIdPreged.class);
                // The default id is stored only when the code is 0, but createBabyData is set in
                // every case, so a failure here does not block leaving the screen.
                if (preged.getCode() == 0)
                    SharedPreUtil.getInstance().setBabyDefaultId(preged.getData());
                createBabyData = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void error(String errorMsg) {
                createBabyData = true;
                handler.sendEmptyMessage(0);
            }
        });
    }

    public void hudDismiss() {
        try {
            // Any exception thrown by dismiss is swallowed, so callers can call this at any time.
            if (hud != null)
                hud.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 到主页
     */
    public void goToMain() {
        // Prefers the stage saved by submitView and falls back to the stored current status when
        // that value is empty.
        String statusBackpageStr = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
        if (StringUtils.isEmpty(statusBackpageStr))
            statusBackpageStr = SharedPreUtil.getInstance().getPreUserStatus();//以临时数据为主

        // Until the birth guide has been completed, the guide opens instead and finalizeTransition
        // is not called on this path.
        if (!ParentingDefaults.isBirthGuideCompleted()) {
            ParentingBirthGuideCoordinator.start(mActivity, "new_p_preged");
            mActivity.finish();
            return;
        }

        // Passes the previous stage, the new stage "2" and this screen's tag on before
        // MainActivity opens and this activity finishes.
        LifeStageCoordinator.finalizeTransition(mActivity, statusBackpageStr, "2", "new_p_preged");
        appContext.startActivity(MainActivity.class, mActivity);
        mActivity.finish();
    }
}
