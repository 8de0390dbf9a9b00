/*
 * Resets a forgotten password. onCreate finds the views, registers with EventBus and calls
 * initData, which wires the back bar, the get-code button and the submit button. The code button
 * checks the phone number and then requests a check code; submit validates all four fields in
 * order before sending the reset request with loadNetSubmit. EventBus events handled in Event
 * change the code button's text while the screen is alive, and onDestroy unregisters.
 */
package com.ld.life.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 忘记密码: phone, check code and the new password twice
 */
public class ForgetPwActivity extends BaseActivity {

    private LinearLayout barBack;
    private LinearLayout barRight;
    private TextView barTitle;
    private EditText phoneEdit;
    private EditText checkCodeEdit;
    private TextView getCheckCodeText;
    private EditText pwEdit;
    private EditText pwRepeatEdit;
    private TextView submitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pw);
        barBack = findViewById(R.id.barBack);
        barRight = findViewById(R.id.barRight);
        barTitle = findViewById(R.id.barTitle);
        phoneEdit = findViewById(R.id.phoneEdit);
        checkCodeEdit = findViewById(R.id.checkCodeEdit);
        getCheckCodeText = findViewById(R.id.getCheckCodeText);
        pwEdit = findViewById(R.id.pwEdit);
        pwRepeatEdit = findViewById(R.id.pwRepeatEdit);
        submitText = findViewById(R.id.submitText);
        // Registered here and unregistered in onDestroy, so Event only receives messages while
        // this activity exists.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        barTitle.setText("忘记密码");
        barRight.setVisibility(View.INVISIBLE);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getCheckCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is checked with StringUtils.isHave before any request is made;
                // a value that fails shows a hint and sends nothing.
                if (StringUtils.isHave(phoneEdit.getText().toString())) {
                    loadGetCheckCode(phoneEdit.getText().toString());
                } else {
                    mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
                }
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    public void submit() {
        // Checks run in this order and stop at the first failure, so only one error shows: phone,
        // non-empty code, password format via isHavePw (its message asks for 6 to 12 characters),
        // then both passwords equal.
        if (!StringUtils.isHave(phoneEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请正确填写手机号");
            return;
        }
        // Only the exact empty string is rejected here; any other text passes on to the server as
        // the code.
        if ("".equals(checkCodeEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请填写验证码");
            return;
        }
        if (!StringUtils.isHavePw(pwEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请输入6-12位密码");
            return;
        }
        if (!pwEdit.getText().toString().equals(pwRepeatEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("密码不相同");
            return;
        }
        loadNetSubmit();
    }

    // 获取验证码
    public void loadGetCheckCode(String phone) {
        String url = URLManager.getInstance().getURLForgetCheckCode(phone);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // A reply that does not parse gives null and shows nothing; any parsed reply shows
                // its msg, and only code 0 goes on to appContext.getDownTime().
                StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                if (statusMain != null) {
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                    if (statusMain.getCode() == 0) {
                        appContext.getDownTime();
                    }
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                // A request failure shows the passed error text as it is.
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    // 重设密码
    public void loadNetSubmit() {
        // Both password fields are URL-encoded through StringUtils.getURLEncoder before going into
        // the URL; the repeated password is sent along with the first.
        String url = URLManager.getInstance().getURLForgetPwBack(phoneEdit.getText().toString(), checkCodeEdit.getText().toString(),
                StringUtils.getURLEncoder(pwEdit.getText().toString()), StringUtils.getURLEncoder(pwRepeatEdit.getText().toString()));
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // On code 0 the screen closes 1500 ms later, so the success message appears
                    // before it goes; any other code shows the server's message and keeps the form
                    // open.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ForgetPwActivity.this.finish();
                        }
                    }, 1500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                // Any request failure shows the same fixed text instead of the passed message.
                mSVProgressHUD.showInfoWithStatus("网络异常");
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the button text can be set directly. Type 40
     * puts the string form of the event data on the button, type 50 restores
     * register_check_code_get, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 40:
                getCheckCodeText.setText(event.getData().toString());
                break;
            case 50:
                getCheckCodeText.setText(R.string.register_check_code_get);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded by isRegistered, so unregister only runs while this activity is still
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
