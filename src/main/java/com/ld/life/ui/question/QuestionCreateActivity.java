/*
 * Lets the user type a question and submit it, and raises the soft keyboard once, when the window
 * first gains focus. onCreate only sets pendingInitialKeyboard. onWindowFocusChanged consumes it
 * and calls tryShowKeyboardForEditor, so the keyboard is requested only once the window can take
 * input. Tapping barRight does nothing on empty text and shows a hint if the text has a forbidden
 * keyword. Otherwise loadNet sends the text, and the screen closes half a second after a
 * successful reply.
 */
package com.ld.life.ui.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class QuestionCreateActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.editText)
    EditText editText;


    /** 提问页软键盘默认弹出 */
    private InputMethodManager imm;
    /**
     * True from onCreate until the first window focus gain. It is cleared before the keyboard is
     * shown, so later focus gains, such as after a dialog closes, do not reopen it.
     */
    private boolean pendingInitialKeyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.question_question_create);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Makes the field accept requestFocus while the device is in touch mode.
        editText.setFocusableInTouchMode(true);
        // 在 onWindowFocusChanged 中再唤起软键盘
        pendingInitialKeyboard = true;
    }

    /** 对输入框请求焦点并唤起软键盘 */
    private void tryShowKeyboardForEditor() {
        // Returns without doing anything if the field or the input service is missing.
        if (editText == null || imm == null) return;
        editText.requestFocus();
        // showSoftInput is posted to the view's queue, so it runs after the focus request is
        // handled. Focus is requested again there in case it was lost in between.
        editText.post(new Runnable() {
            @Override
            public void run() {
                // The field may have been cleared by the time the posted runnable runs.
                if (editText == null) return;
                if (!editText.hasFocus()) {
                    editText.requestFocus();
                }
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && pendingInitialKeyboard) {
            pendingInitialKeyboard = false;
            tryShowKeyboardForEditor();
        }
    }

    /**
     * Shows a progress HUD, then sends a JSON body through putContent. The body has the current
     * text under title and AppContext.TOKEN under userid.
     */
    public void loadNet() {
        mSVProgressHUD.showWithStatus("提交中");
        String url = URLManager.getInstance().getURLQuestionAddQuestion();
        Map map = new HashMap();
        map.put("title", editText.getText().toString());
        map.put("userid", AppContext.TOKEN);
        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }

            @Override
            public void getStringData(String content) {
                StatusMain jsonMain = appContext.gson.fromJson(content, StatusMain.class);
                // On code 0, the HUD shows the server message and the activity finishes 500 ms
                // later, so the message stays visible briefly. The early return skips the failure
                // event below.
                if (jsonMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(jsonMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "question", "创建问题页面-提交问题成功");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                    return;
                } else {
                    mSVProgressHUD.showErrorWithStatus(jsonMain.getMsg());
                }
                // Reached only for a non-zero code. Network errors go to errorMsg and log no
                // event.
                MobclickAgent.onEvent(getApplicationContext(), "question", "创建问题页面-提交问题失败"+jsonMain.getMsg());
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    @OnClick({R.id.barBack, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                this.finish();
                break;
            case R.id.barRight:
                // Empty text does nothing. The keyword check runs on the same text that loadNet
                // then reads again from editText.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    if (ForbiddenKeywordManager.getInstance().isForbidden(editText.getText().toString()))
                    {
                        mSVProgressHUD.showInfoWithStatus(ForbiddenKeywordManager.getSensitiveHint());
                        return;
                    }
                    loadNet();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("问答提问页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答提问页面");
        MobclickAgent.onPause(this);
    }
}
