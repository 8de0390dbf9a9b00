/*
 * Changes the user's password. submitButton checks the three fields in order and stops at the
 * first problem. Only then does loadNetModifyPw URL-encode the passwords into a request URL with
 * the token, client id and app version, and send it through VolleyUtils. A reply with code 0
 * stores the new password locally, shows the server message and closes after 1.5 s. Any other code
 * shows the server message and keeps the form open.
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
import com.ld.life.app.AppContext;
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
 * 修改密码 xml - modify_pw
 */
public class MeUserInfoModifyActivity extends BaseActivity {
  /**
   * Bound in onCreate by ButterKnife.bind, which must run before initData touches barTitle and
   * barRight.
   */
  @BindView(R.id.barBack)
  LinearLayout barBack;
  @BindView(R.id.barRight)
  LinearLayout barRight;
  @BindView(R.id.barTitle)
  TextView barTitle;
  @BindView(R.id.oldEdit)
  EditText oldEdit;
  @BindView(R.id.newEdit)
  EditText newEdit;
  @BindView(R.id.okEdit)
  EditText okEdit;
  @BindView(R.id.oldEditClearImage)
  ImageView oldEditClearImage;
  @BindView(R.id.newEditClearImage)
  ImageView newEditClearImage;
  @BindView(R.id.okEditClearImage)
  ImageView okEditClearImage;
  @BindView(R.id.submitButton)
  TextView submitButton;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.modify_pw);
    ButterKnife.bind(this);

    initData();
  }

  public void initData() {
    barTitle.setText("修改密码");
    // INVISIBLE hides the unused right button but, unlike GONE, keeps its space in the bar.
    barRight.setVisibility(View.INVISIBLE);
  }


  /**
   * Runs only after submitButton's checks pass; the HUD stays up until the callback replaces it.
   */
  public void loadNetModifyPw() {
    mSVProgressHUD.showWithStatus("修改中");

    // Passwords are encoded because they are placed in the URL, where characters such as '&' or
    // '#' would break the query.
    String oldPw = StringUtils.getURLEncoder(oldEdit.getText().toString());
    String newPw = StringUtils.getURLEncoder(newEdit.getText().toString());
    String okPw = StringUtils.getURLEncoder(okEdit.getText().toString());

    String urlStr = URLManager.getInstance().getURLPwModify(AppContext.TOKEN, oldPw, newPw, okPw, DeviceManager.getInstance().getCilentID()
        , DeviceManager.getInstance().getAppVersionName());


    // The passwords are sent in the URL; no separate body is passed.
    VolleyUtils.getInstance().putContent(urlStr, null, new StringCallBack() {
      @Override
      public void errorMsg(String error) {
        // A network failure replaces the spinner with this notice and leaves the form filled in.
        mSVProgressHUD.showInfoWithStatus("网络异常");
      }

      @Override
      public void getStringData(String commit) {
        mSVProgressHUD.dismiss();

        StatusMain object = appContext.gson.fromJson(commit, StatusMain.class);
        // The server reports success with code 0; its msg text is shown in both branches.
        if (object.getCode() == 0) {
          // Stores the unencoded text from the field, not the encoded value that was sent.
          SharedPreUtil.getInstance().setPw(newEdit.getText().toString());
          mSVProgressHUD.showSuccessWithStatus(object.getMsg());

          // The 1.5 s delay lets the success message show before the screen closes.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              finish();
            }
          }, 1500);
        } else {
          mSVProgressHUD.showErrorWithStatus(object.getMsg());
        }
      }

      @Override
      public void getBimtapData(Bitmap bm) {
      }
    });
  }

  @OnClick(R.id.submitButton)
  public void submitButton() {
    // Each field must pass isHavePw. The first failing field's message is shown and nothing is
    // sent.
    if (!StringUtils.isHavePw(oldEdit.getText().toString())) {
      mSVProgressHUD.showErrorWithStatus("请输入6-12位旧密码");
      return;
    }
    if (!StringUtils.isHavePw(newEdit.getText().toString())) {
      mSVProgressHUD.showErrorWithStatus("请输入6-12位新密码");
      return;
    }
    if (!StringUtils.isHavePw(okEdit.getText().toString())) {
      mSVProgressHUD.showErrorWithStatus("请输入6-12位确认密码");
      return;
    }
    // New and confirm are compared as raw text, before encoding; e.g. "abc123" against "abc124"
    // stops here.
    if (!newEdit.getText().toString().equals(okEdit.getText().toString())) {
      mSVProgressHUD.showErrorWithStatus("新密码和确认密码不相同");
      return;
    }
    loadNetModifyPw();
  }

  @OnClick(R.id.barBack)
  public void back() {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The page name is paired with onPageEnd in onPause for the analytics session.
    MobclickAgent.onPageStart("我的修改密码页");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("我的修改密码页");
    MobclickAgent.onPause(this);
  }
}
