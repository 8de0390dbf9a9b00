/*
 * Second registration step. It takes the phone and check code passed as extras key0 and key1, has
 * the user type a password twice, and after local checks sends everything in one request. The
 * request goes through VolleyUtils.putContent as a JSON body that holds the phone, both passwords,
 * the code, a sign and device details, with the client id and app version in the URL. On reply
 * code 0 it shows the server message and, after 1500 ms, finishes all activities tracked by
 * AppManager and then itself. On any other reply code it shows the error, and after the same delay
 * calls appContext.timeRestart() and closes.
 */
package com.ld.life.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 注册设置密码页
 */

public class RegisterNextActivity extends BaseActivity {
    @BindView(R.id.barBack) LinearLayout barBack;
    @BindView(R.id.barRight) LinearLayout barRight;
    @BindView(R.id.barTitle) TextView barTitle;
    @BindView(R.id.pwEdit) EditText pwEdit;
    @BindView(R.id.pwRepeatEdit) EditText pwRepeatEdit;
    @BindView(R.id.pwEditClearImage) ImageView pwEditClearImage;
    @BindView(R.id.repeatPwEditClearImage) ImageView repeatPwEditClearImage;
    @BindView(R.id.registerButton) TextView registerButton;
    //-----------------接受参数-----------------
    private String phone;
    private String checkCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_next);
        ButterKnife.bind(this);
        initData();
    }

    //-------业务相关代码-------
    public void initData() {
        barTitle.setText("注册");
        barRight.setVisibility(View.INVISIBLE);
        phone = getIntent().getStringExtra("key0");
        checkCode = getIntent().getStringExtra("key1");
    }

    //-----网络请求-------
    public void loadNetRegister() {
        // The progress HUD stays up until a reply arrives. The success path dismisses it before
        // showing the result.
        mSVProgressHUD.showWithStatus("注册中");
        String url = URLManager.getInstance().getURLRegister(DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwEdit.getText().toString());
        map.put("cnfpwd", pwRepeatEdit.getText().toString());
        map.put("code", checkCode);
        map.put("sign", URLManager.getInstance().getRegisterSign());
        map.put("device", DeviceManager.getInstance().getDeviceName());
        // devicetoken is always sent as an empty string.
        map.put("devicetoken", "");
        map.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        map.put("idfa", DeviceManager.getInstance().getLocalMac());
        map.put("mid", DeviceManager.getInstance().getMID());
        // The map is serialized to JSON with the app's shared Gson instance and sent as the
        // request body.
        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                mSVProgressHUD.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                // Both branches wait 1500 ms before closing, so the message stays on screen long
                // enough to read.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // finishAllActivity() closes the activities AppManager tracks, which
                            // include RegisterActivity. This screen is then finished directly.
                            AppManager.getAppManager().finishAllActivity();
                            RegisterNextActivity.this.finish();
                        }
                    }, 1500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appContext.timeRestart();
                            RegisterNextActivity.this.finish();
                        }
                    }, 1500);
                }
            }

            @Override
            public void errorMsg(String error) {
                // A network failure shows a fixed message instead of any server text. No delayed
                // close is scheduled, so the screen stays open and the user can tap register
                // again.
                mSVProgressHUD.showInfoWithStatus("网络异常");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }
    @OnClick(R.id.registerButton)
    public void registerButton() {
        //判断是否有密码
        if (StringUtils.isHavePw(pwEdit.getText().toString())==false) {
            mSVProgressHUD.showErrorWithStatus("请输入6-12位密码");
            return;
        }
        if (StringUtils.isHavePw(pwRepeatEdit.getText().toString())==false) {
            mSVProgressHUD.showErrorWithStatus("请输入6-12位重复密码");
            return;
        }
        // The checks run in order and stop at the first failure, so only one message shows.
        // Equality is compared only after both fields have passed isHavePw.
        if (pwEdit.getText().toString().equals(pwRepeatEdit.getText().toString())==false) {
            mSVProgressHUD.showErrorWithStatus("密码不相同");
            return;
        }
        //网络请求
        loadNetRegister();
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("注册填写密码页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("注册填写密码页");
        MobclickAgent.onPause(this);
    }
}
