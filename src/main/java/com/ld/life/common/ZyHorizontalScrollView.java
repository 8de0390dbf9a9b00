/*
 * Horizontal scroll view that can scroll to a target position over a duration the caller chooses.
 */
package com.ld.life.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可按指定时长慢速滚动的横向滚动视图
 */
public class ZyHorizontalScrollView extends HorizontalScrollView {
    public ZyHorizontalScrollView(Context context) {
        super(context);
    }

    public ZyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在 duration 毫秒内滚动到 (x, y)
     */
    public void smoothScrollToSlow(int x, int y, int duration) {
        // ObjectAnimator drives the scrollX property from its current value to x; scrolling from 0
        // to 600 over 1200 ms moves about 0.5px per ms on average, and HorizontalScrollView's
        // scrollTo keeps the position inside the content range.
        ObjectAnimator xAnim = ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x);
        xAnim.setDuration(duration);
        xAnim.start();
    }
}
