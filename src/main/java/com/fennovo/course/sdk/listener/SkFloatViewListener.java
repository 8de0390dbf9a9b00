/*
 * Two callbacks that an implementer receives from the course float button.
 */
package com.fennovo.course.sdk.listener;

/**
 * 课程悬浮按钮的回调：被点击，倒计时结束
 */
public interface SkFloatViewListener {
    void onClicked();

    void onTimeOver();
}
