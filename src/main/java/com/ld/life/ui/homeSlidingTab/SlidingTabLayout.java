/*
 * Adds nothing of its own: each of the three constructors passes its arguments straight to the
 * flyco SlidingTabLayout constructor of the same shape.
 */
package com.ld.life.ui.homeSlidingTab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 页签栏，与 com.flyco.tablayout.SlidingTabLayout 是同一个控件
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
