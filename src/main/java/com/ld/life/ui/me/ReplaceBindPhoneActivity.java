/*
 * Collects a new phone number and verification code, then passes both to
 * ReplaceBindPhoneNextActivity. Tapping the code button first asks the server, through ModelImpl,
 * whether the number is already in use. Only a code 0 reply goes on to request a code. If that
 * request also returns code 0 and appContext.getDownTime() is true, the number is saved under
 * "registerPhone" and the phone field is locked. EventBus MessageEvents of type 40 and 50 then
 * change the code button and unlock the field. Registration happens in onCreate and is undone in
 * onDestroy. When appContext.timering is true, initData restores the saved number and keeps the
 * field locked.
 */
package com.ld.life.ui.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：绑定手机号
 */

public class ReplaceBindPhoneActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until then.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.checkCodeEdit)
    EditText checkCodeEdit;
    @BindView(R.id.phoneEditClear)
    ImageView phoneEditClear;
    @BindView(R.id.checkCodeEditClear)
    ImageView checkCodeEditClear;
    @BindView(R.id.getCheckCodeText)
    TextView getCheckCodeText;
    @BindView(R.id.nextText)
    TextView nextText;
    /**
     * Obtained in onCreate and used only to hide the keyboard once the phone field is locked.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Registration lets Event receive MessageEvents; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Puts this screen in AppManager's list; ReplaceBindPhoneNextActivity calls
        // finishAllActivity after a successful bind.
        AppManager.getAppManager().addActivity(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
    }

    public void initData() {
        barTitle.setText("绑定新手机号");
        barRight.setVisibility(View.INVISIBLE);
        // Reopening the screen while timering is true restores the number saved by
        // loadGetCheckCode and keeps it uneditable, so the user cannot swap numbers.
        if (appContext.timering) {
            phoneEdit.setText(SharedPreUtil.getInstance().getValByKeyFromShared("registerPhone"));
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
        }

    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    /**
     * 下一步
     */
    @OnClick(R.id.nextText)
    public void nextText() {
        // Only an empty code is rejected; any other text is passed on unchanged.
        if (!StringUtils.isHave(phoneEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请正确填写手机号");
            return;
        }
        if ("".equals(checkCodeEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请填写验证码");
            return;
        }
        // The next screen reads the phone as "key0" and the code as "key1", so this argument order
        // must stay as it is.
        startActivity(ReplaceBindPhoneNextActivity.class, null, phoneEdit.getText().toString(),
                checkCodeEdit.getText().toString());
    }


    /**
     * 获取验证码
     */
    @OnClick(R.id.getCheckCodeText)
    public void getCheckCodeText() {
        // The format is checked locally before any network call; the server check runs only for a
        // valid-looking number.
        if (StringUtils.isHave(phoneEdit.getText().toString())) {
            loadNetCheckPhoneUse();
        } else {
            mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
        }
    }

    /**
     * 检查电话号码是否被注册
     */
    public void loadNetCheckPhoneUse() {
        ModelImpl.getInstance().loadNetCheckPhoneUse(phoneEdit.getText().toString(), new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = (StatusMain) appContext.fromJson(result, StatusMain.class);
                // An unparseable reply is dropped silently, with no message shown.
                if (statusMain == null) {
                    return;
                }
                int code = statusMain.getCode();
                // Code 0 means the number is free, so a code is requested. Any other code shows
                // the server message and logs the Umeng event "phonePlace".
                if (code == 0) {
                    // The field is read again when the reply arrives, not taken from the value
                    // sent to the check.
                    loadGetCheckCode(phoneEdit.getText().toString());
                } else {
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "phonePlace");
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void loadGetCheckCode(String phone) {
        String url = URLManager.getInstance().getURLRegisterCheckCode(phone);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = (StatusMain) appContext.fromJson(result, StatusMain.class);
                if (statusMain != null) {
                    // The server message is shown whatever the code; only code 0 goes on to the
                    // locking steps.
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                    if (statusMain.getCode() == 0) {
                        // The number is saved and locked only when getDownTime() returns true.
                        // With false, the message shows and the field stays editable.
                        if (appContext.getDownTime()) {
                            SharedPreUtil.getInstance().saveToSharedSmall("registerPhone", phoneEdit.getText().toString());
                            phoneEdit.setFocusable(false);
                            phoneEdit.setFocusableInTouchMode(false);
                            // The keyboard is hidden because the locked field can no longer take
                            // input.
                            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                        }
                    }
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    /**
     * MAIN thread mode lets this handler change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 40:
                // Type 40 puts the event's data, as text, on the code button.
                getCheckCodeText.setText(event.getData().toString());
                break;
            case 50:
                // Type 50 restores the button label and re-enables the phone field, undoing the
                // lock set in loadGetCheckCode or initData.
                getCheckCodeText.setText(R.string.register_check_code_get);
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause so Umeng pairs the two.
        MobclickAgent.onPageStart("绑定电话页");
        MobclickAgent.onResume(this);//统计页面，UMENG页面开始统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定电话页");
        MobclickAgent.onPause(this);//统计页面，UMENG页面结束统计
    }
}
