/*
 * Holds the SDK's course home address and start-study address in one process-wide instance.
 * getInstance creates it on the first call, and later setters change what every caller reads. Both
 * addresses are empty strings until they are set.
 */
package com.fennovo.course.sdk.config;

import android.content.Context;

/**
 * 课程 SDK 的配置：课程首页地址和“开始学习”地址
 */
public class SdkConfig {
    private static SdkConfig instance;
    private final Context context;
    private String courseUrl = "";
    private String startStudyUrl = "";

    private SdkConfig(Context context) {
        // Keeping the application context means the long-lived singleton never holds on to an
        // Activity that was passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SdkConfig(context);
        }
        return instance;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getStartStudyUrl() {
        return startStudyUrl;
    }

    public void setStartStudyUrl(String startStudyUrl) {
        this.startStudyUrl = startStudyUrl;
    }
}
