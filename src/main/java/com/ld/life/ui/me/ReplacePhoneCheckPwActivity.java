/*
 * First step of replacing the bound phone. The current number arrives as the "key0" extra and is
 * shown in phoneEdit, and the user enters the account password. checkPw sends the number, password
 * and device details as JSON to the phone login URL. A code 0 reply opens
 * ReplaceBindPhoneActivity, and any other reply shows a fixed error. The activity joins AppManager
 * in onCreate and keeps its own appContext field, which it uses for gson.
 */
package com.ld.life.ui.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.AppManager;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.login.LoginMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 功能描述：验证当前账号密码
 */

public class ReplacePhoneCheckPwActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.pwEdit)
    EditText pwEdit;
    @BindView(R.id.nextText)
    TextView nextText;
    /**
     * This private field hides the appContext inherited from BaseActivity that the other screens
     * use; it is set in onCreate.
     */
    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replace_phone_check_pw);
        // Assigned before initData and any click, so checkPw can always use appContext.gson.
        appContext = (AppContext) getApplication();
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initData();
    }

    public void initData() {
        barTitle.setText("验证当前账号");
        barRight.setVisibility(View.INVISIBLE);
        // The number comes only from the intent and is not validated again before being sent.
        phoneEdit.setText(getIntent().getStringExtra("key0"));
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
        // Only the password format is checked locally; whether it is correct is decided by the
        // login request.
        if (!StringUtils.isHavePw(pwEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请输入6-16位密码");
            return;
        }
        checkPw();
    }

    /**
     * 检查密码是否正确
     */
    public void checkPw() {
        mSVProgressHUD.showWithStatus("验证中");
        String url = URLManager.getInstance().getURLLoginPhone();
        // The map is turned into a JSON body with gson and sent through putContent to the login
        // URL.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneEdit.getText().toString());
        params.put("password", pwEdit.getText().toString());
        params.put("sign", URLManager.getInstance().getRegisterSign());
        params.put("device", DeviceManager.getInstance().getDeviceName());
        params.put("devicetoken", "");
        params.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        params.put("idfa", DeviceManager.getInstance().getLocalMac());
        params.put("mid", DeviceManager.getInstance().getMID());
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(params), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // The progress dialog is dismissed first so the result message can replace it.
                mSVProgressHUD.dismiss();
                LoginMain loginMain = appContext.gson.fromJson(result, LoginMain.class);
                // Code 0 means the login was accepted. Any other code shows the same fixed
                // message, and the server's text is not shown.
                int code = loginMain.getCode();
                if (code == 0) {
                    // No extras are passed; the next screen starts with an empty phone field
                    // unless timering restores a saved number.
                    startActivity(ReplaceBindPhoneActivity.class, null);
                } else {
                    mSVProgressHUD.showErrorWithStatus("密码不正确");
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                // Every request failure shows the same network message, and msg is not shown.
                mSVProgressHUD.dismiss();
                mSVProgressHUD.showErrorWithStatus("网络异常");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("更换手机验证密码页");
        MobclickAgent.onResume(this);//统计页面，UMENG页面开始统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("更换手机验证密码页");
        MobclickAgent.onPause(this);//统计页面，UMENG页面结束统计
    }
}
