/*
 * Second step of binding a new phone number. It reads the phone and code from the "key0" and
 * "key1" extras and collects a password twice. registerButton checks both entries with isHavePw
 * and requires them to match before loadNetPhoneBind runs. That method sends the user id, phone,
 * code, URL-encoded passwords, device id, sign and token in the URL through
 * VolleyUtils.putContent. On code 0 the phone, password and a bind flag are stored in
 * SharedPreUtil. After 1.5 seconds every AppManager activity is finished, along with this one,
 * which onCreate does not add to AppManager.
 */
package com.ld.life.ui.me;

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
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述：设置号码密码
 */

public class ReplaceBindPhoneNextActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;


    /**
     * Both are set in initData from the intent extras and are null if the screen starts without
     * them.
     */
    private String phone;
    private String checkCode;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.pwEdit)
    EditText pwEdit;
    @BindView(R.id.pwEditClearImage)
    ImageView pwEditClearImage;
    @BindView(R.id.pwRepeatEdit)
    EditText pwRepeatEdit;
    @BindView(R.id.repeatPwEditClearImage)
    ImageView repeatPwEditClearImage;
    @BindView(R.id.registerButton)
    TextView registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_next);
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {
        barTitle.setText("绑定新手机号");
        barRight.setVisibility(View.INVISIBLE);
        // The register_next layout is reused, with the title and button text changed here.
        registerButton.setText("绑定");
        phone = getIntent().getStringExtra("key0");
        checkCode = getIntent().getStringExtra("key1");
    }

    /**
     * 绑定手机号
     */
    public void loadNetPhoneBind() {
        mSVProgressHUD.showWithStatus("绑定中");
        // Only the two passwords are URL-encoded before going into the URL; phone and checkCode
        // are inserted as they are.
        String url = URLManager.getInstance().getURLPhoneBind(SharedPreUtil.getInstance().getUsid(),
                phone, checkCode, StringUtils.getURLEncoder(pwEdit.getText().toString()), StringUtils.getURLEncoder(pwRepeatEdit.getText().toString()),
                DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign(), appContext.getToken());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = (StatusMain) appContext.fromJson(result, StatusMain.class);
                // An unparseable reply shows a fixed failure message instead of a server message.
                if (statusMain == null) {
                    mSVProgressHUD.showErrorWithStatus("绑定失败");
                    return;
                }
                int code = statusMain.getCode();
                if (code == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    SharedPreUtil.getInstance().setPhone(phone);
                    SharedPreUtil.getInstance().setPw(pwEdit.getText().toString());
                    SharedPreUtil.getInstance().setUserBindPhone("123456789");
                    //延迟1.5秒
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            // This closes the activities registered with AppManager, including the
                            // two earlier screens of this flow; finish() closes this one.
                            AppManager.getAppManager().finishAllActivity();
                            finish();
                        }
                    }, 1500);
                } else {
                    // Any nonzero code shows the server message, and the user stays on the screen
                    // to retry.
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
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


    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.registerButton)
    public void registerButton() {
        // Each entry must pass isHavePw before they are compared, so a matching pair in the wrong
        // format is still rejected.
        if (!StringUtils.isHavePw(pwEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请输入6-12位密码");
            return;
        }
        if (!StringUtils.isHavePw(pwRepeatEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请输入6-12位重复密码");
            return;
        }
        // The comparison is exact and case-sensitive; only identical text goes on to the network
        // call.
        if (!pwEdit.getText().toString().equals(pwRepeatEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("密码不相同");
            return;
        }
        loadNetPhoneBind();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("绑定电话设置密码页");
        MobclickAgent.onResume(this);//统计页面，UMENG页面开始统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定电话设置密码页");
        MobclickAgent.onPause(this);//统计页面，UMENG页面结束统计
    }
}
