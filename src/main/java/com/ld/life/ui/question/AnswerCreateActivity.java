/*
 * Lets the user type an answer to a question and submit it to the server. onCreate binds the
 * views, caches the input method service and calls initData, which reads the question id and
 * toggles the soft keyboard after a delay. Tapping the right bar button with non-empty text calls
 * loadNet. loadNet sends the question id, AppContext.TOKEN and the text as JSON. On code 0 it
 * posts a MessageEvent on the default EventBus, reports success and closes the screen; otherwise
 * it shows the server's message. onResume and onPause report page start and end for analytics.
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
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AnswerCreateActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.editText)
    EditText editText;
    private InputMethodManager imm;
    /**
     * Read from the "key0" intent extra in initData; if the caller did not supply it, this stays
     * null and is sent as null in the request.
     */
    private String questionsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_answer_create);
        ButterKnife.bind(this);
        // Must be assigned before initData runs, because the delayed runnable posted there uses
        // imm.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
    }

    public void initData() {
        questionsid = getIntent().getStringExtra("key0");
        Handler handler = new Handler();
        // Runs on the main thread 500 ms later; toggleSoftInput flips the keyboard's current
        // state, so a keyboard that is already open would be closed instead.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置可见
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    public void loadNet() {
        mSVProgressHUD.showWithStatus("提交中");
        String httpStr = URLManager.getInstance().getURLQuestionAddAnswer();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("questionsid", questionsid);
        dataMap.put("userid", AppContext.TOKEN);
        dataMap.put("contents", editText.getText().toString());
        // The body is the Gson form of the map, for example
        // {"questionsid":"12","userid":"…","contents":"…"}; key order follows the HashMap and is
        // not fixed.
        VolleyUtils.getInstance().putContent(httpStr, appContext.gson.toJson(dataMap), new StringCallBack() {
            @Override
            public void getStringData(String response) {
                StatusMain statusMain = appContext.gson.fromJson(response, StatusMain.class);
                // Only code 0 counts as success; any other code shows the server's msg and keeps
                // the screen open so the user can edit and resubmit.
                if (statusMain.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(400));
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "question", "创建答案页面-提交答案成功");
                    // Closing is delayed 500 ms, so the success message is still on screen when
                    // the activity finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "question", "创建答案页面-提交答案失败" + statusMain.getMsg());
                }

            }

            @Override
            public void errorMsg(String error) {
                // A transport failure only shows the error text; no analytics event is sent and
                // the screen stays open.
                mSVProgressHUD.showErrorWithStatus(error);
            }

            @Override
            public void getBimtapData(Bitmap response) {

            }
        });
    }

    @OnClick({R.id.barBack, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // Submission happens only when StringUtils.isEmpty reports the text as non-empty;
                // otherwise the tap does nothing.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    loadNet();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so each start is paired with its
        // end.
        MobclickAgent.onPageStart("问答发布答案页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答发布答案页面");
        MobclickAgent.onPause(this);
    }
}
