/*
 * Drives the first registration step: the user enters a phone number, asks for a check code, and
 * then moves on to RegisterNextActivity with the phone and the code. Asking for a code first calls
 * ModelImpl to check the number, and only when that reply's code is 0 does it send the code
 * request through VolleyUtils. Countdown progress arrives as EventBus messages: type 40 updates
 * the button text and type 50 restores the button and unlocks the phone field. While
 * appContext.timering is set, the screen opens with the saved phone restored and locked. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.ld.life.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 注册页
 */

public class RegisterActivity extends BaseActivity {
  @BindView(R.id.barBack) LinearLayout barBack;
  @BindView(R.id.barRight) LinearLayout barRight;
  @BindView(R.id.barTitle) TextView barTitle;
  @BindView(R.id.phoneEdit) EditText phoneEdit;
  @BindView(R.id.checkCodeEdit) EditText checkCodeEdit;
  @BindView(R.id.phoneEditClear) ImageView phoneEditClear;
  @BindView(R.id.checkCodeEditClear) ImageView
      checkCodeEditClear;
  @BindView(R.id.getCheckCodeText) TextView getCheckCodeText;
  @BindView(R.id.nextText) TextView nextText;
  @BindView(R.id.argeexieyi) CheckBox argeexieyi;
  @BindView(R.id.yonghuxieyi) TextView yonghuxieyi;
  @BindView(R.id.yinsixieyi) TextView yinsixieyi;

  /**
   * Used only to hide the soft keyboard once a code has been sent.
   */
  private InputMethodManager imm;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.register);
    ButterKnife.bind(this);
    // Registration must come before any countdown message can be delivered here. The matching
    // unregister is in onDestroy.
    EventBus.getDefault().register(this);
    // Adds this activity to the list that RegisterNextActivity clears with finishAllActivity()
    // after a successful registration.
    AppManager.getAppManager().addActivity(this);
    //弹起键盘
    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    initData();
  }

  //-------业务相关代码-------
  public void initData() {
    barTitle.setText("注册");
    barRight.setVisibility(View.INVISIBLE);
    // When a countdown is still running, the phone saved under "registerPhone" is restored and the
    // field is made non-focusable. The code being counted down therefore stays tied to that
    // number.
    if (appContext.timering) {
      String phone = SharedPreUtil.getInstance().getValByKeyFromShared("registerPhone");
      phoneEdit.setText(phone);
      phoneEdit.setFocusable(false);
      phoneEdit.setFocusableInTouchMode(false);
    }
  }

  @OnClick(R.id.barBack) public void back() {
    finish();
  }

  //下一步
  @OnClick(R.id.nextText) public void nextText() {
    // The agreement checkbox is checked first, then the code, and each check returns after its own
    // message. The phone text is passed on as it stands.
    if (argeexieyi.isChecked() == false) {
      mSVProgressHUD.showInfoWithStatus("请勾选我已同意'用户协议'和'隐私协议'");
      return;
    }
    // Only an exactly empty string is rejected here.
    if ("".equals(checkCodeEdit.getText().toString())) {
      mSVProgressHUD.showErrorWithStatus("请填写验证码");
      return;
    }
    // RegisterNextActivity reads these two strings back as extras key0 (phone) and key1 (code).
    startActivity(RegisterNextActivity.class, null, phoneEdit.getText().toString(),
        checkCodeEdit.getText().toString());
  }

  //获取注册验证码
  @OnClick(R.id.getCheckCodeText) public void getCheckCodeText() {
    // The server is asked only when StringUtils.isHave accepts the phone text. Otherwise a prompt
    // is shown and nothing is sent.
    if (StringUtils.isHave(phoneEdit.getText().toString())) {
      loadNetCheckPhoneUse();
    } else {
      mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
    }
  }

  //用户协议
  @OnClick(R.id.yonghuxieyi) public void yonghuxieyi() {
    // If the app config or its content config is null, the tap does nothing.
    Data config = appContext.getAppConfig();
    if (config != null) {
      if (config.getContentConfig() != null) {
        appContext.startActivity(HomeToolWebActivity.class, this,
            new String[] { "服务协议", config.getContentConfig().getServiceAgreement() });
      }
    }
  }

  //隐私协议
  @OnClick(R.id.yinsixieyi) public void yinsixieyi() {
    Data config = appContext.getAppConfig();
    if (config != null) {
      if (config.getContentConfig() != null) {
        appContext.startActivity(HomeToolWebActivity.class, this,
            new String[] { "隐私政策", config.getContentConfig().getPolicyUrl() });
      }
    }
  }

  //------业务相关代码------
  //获取注册验证码
  public void loadNetCheckPhoneUse() {
    // First of two requests: a reply code of 0 leads to loadGetCheckCode with the current phone
    // text. Any other code shows the server message and logs a "phonePlace" analytics event.
    ModelImpl.getInstance().loadNetCheckPhoneUse(phoneEdit.getText().toString(), new ModelBackInter() {
      @Override public void success(String result) {
        StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
        if (statusMain.getCode() == 0) {
          loadGetCheckCode(phoneEdit.getText().toString());
        } else {
          mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
          MobclickAgent.onEvent(getApplicationContext(), "phonePlace");
        }
      }

      @Override public void error(String error) {
        mSVProgressHUD.showInfoWithStatus(error);
      }
    });
  }

  public void loadGetCheckCode(String phoneNumber) {
    String url = URLManager.getInstance().getURLRegisterCheckCode(phoneNumber);
    VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
      @Override public void getStringData(String result) {
        StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
        mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
        // The server message shows for success and failure alike. The phone is saved and locked,
        // and the keyboard hidden, only when the reply code is 0 and getDownTime() returns true.
        // The saved value is what initData restores if the screen reopens during the countdown.
        if (statusMain.getCode() == 0) {
          //发送成功开始计时
          if (appContext.getDownTime()) {
            SharedPreUtil.getInstance().saveToSharedSmall("registerPhone", phoneEdit.getText().toString());
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
            //隐藏键盘
            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
          }
        }
      }

      @Override public void errorMsg(String error) {
        mSVProgressHUD.showInfoWithStatus(error);
      }

      @Override public void getBimtapData(Bitmap bitmap) {

      }
    });
  }

  // ================  EventBus 相关代码   ===================
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(MessageEvent messageEvent) {
    // Type 40 carries the text to show on the code button. Type 50 puts back the default label and
    // makes the phone editable again. Any other type is ignored.
    switch (messageEvent.getType()) {
      // 倒计时更新
      case 40:
        getCheckCodeText.setText(messageEvent.getData().toString());
        break;
      // 倒计时结束
      case 50:
        getCheckCodeText.setText(R.string.register_check_code_get);
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    //友盟统计
    MobclickAgent.onPageStart("注册页");
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    //友盟统计
    MobclickAgent.onPageEnd("注册页");
    MobclickAgent.onPause(this);
  }
}
