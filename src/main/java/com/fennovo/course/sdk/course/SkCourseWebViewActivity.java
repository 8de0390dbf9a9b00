/*
 * Opens the course web page as an Activity, passing the address in the "url" extra. start reads
 * the course address from SdkConfig, so it opens an empty address if none was set.
 */
package com.fennovo.course.sdk.course;

import android.content.Context;
import android.content.Intent;

import com.fennovo.course.sdk.config.SdkConfig;
import com.fennovo.course.sdk.webview.SkWebViewActivity;

/**
 * 课程网页：start 打开课程首页，startWithUrl 打开指定地址
 */
public class SkCourseWebViewActivity extends SkWebViewActivity {

    public static void start(Context context) {
        startWithUrl(context, SdkConfig.getInstance(context).getCourseUrl());
    }

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, SkCourseWebViewActivity.class);
        intent.putExtra("url", url);
        // Starting an Activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
