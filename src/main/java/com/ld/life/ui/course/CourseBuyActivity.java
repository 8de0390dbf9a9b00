/*
 * Shows the price and a pink submit row. A tap sends one purchase request, for the whole course or
 * for a single chapter depending on the "key2" extra. The submitting flag is the only shared
 * state: it is set before the request and cleared in both callbacks, so at most one request is in
 * flight. Success closes the screen; failure shows the reason in hintText.
 */
package com.ld.life.ui.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Buys a course (or one special chapter) through the backend's in-app purchase. Extras: "key0"
 * course id, "key1" chapter id, "key2" "1" for a chapter sold alone, "key3" the price shown. Only
 * an answer with code 0 counts as bought; it tells the play screen (event 350) to load the course again.
 */
public class CourseBuyActivity extends PlainDataActivity {

    private String courseId;
    private String chapterId;
    private String isChapterSpecial;
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_course_buy);
        courseId = getKey(0);
        chapterId = getKey(1);
        isChapterSpecial = getKey(2);
        addLine(getString(R.string.content_course_price) + getKey(3), null);
        // The inflated layout's root must be a TextView, or this cast throws ClassCastException.
        TextView submitText = (TextView) View.inflate(this, R.layout.content_plain_item, null);
        submitText.setText(R.string.content_course_buy_submit);
        submitText.setTextColor(getResources().getColor(R.color.text_pink));
        topLinear.addView(submitText);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    public void buy() {
        // Login is checked before the submitting guard, so a logged-out user is always sent to
        // login and no request starts.
        if (!appContext.isLogin()) {
            appContext.goToLogin(this);
            return;
        }
        if (submitting) return;
        submitting = true;
        hintText.setText(R.string.content_loading);
        ModelBackInter callBack = new ModelBackInter() {
            @Override
            public void success(String data) {
                // The flag is cleared before the isFinishing check so a later tap can buy again.
                // The event is posted even while this screen is closing, so the play screen still
                // reloads.
                submitting = false;
                //更新课程
                EventBus.getDefault().post(new MessageEvent(350));
                if (isFinishing()) return;
                JUtils.Toast(TextUtils.isEmpty(data) ? getString(R.string.content_course_buy_ok) : data);
                finish();
            }

            @Override
            public void error(String data) {
                submitting = false;
                if (isFinishing()) return;
                hintText.setText(TextUtils.isEmpty(data) ? getString(R.string.content_course_buy_fail) : data);
            }
        };
        // Only the exact string "1" selects the chapter purchase; null or any other value buys the
        // whole course and leaves chapterId unused.
        if ("1".equals(isChapterSpecial)) {
            ModelImpl.getInstance().loadNetCourseBuySpecial(appContext.getToken(), courseId, chapterId, callBack);
        } else {
            ModelImpl.getInstance().loadNetCourseBuy(appContext.getToken(), courseId, callBack);
        }
    }
}
