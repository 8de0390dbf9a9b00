/*
 * One-shot layout listener that pulls timeLinear upward by half of progressRel's measured height,
 * so the time row overlaps the middle of the progress area.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class CoursePlayDetailActivity$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    final CoursePlayDetailActivity outer;

    CoursePlayDetailActivity$4(CoursePlayDetailActivity activity) {
        this.outer = activity;
    }

    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes don't shift the margin again.
        this.outer.viewHold.progressRel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.outer.viewHold.timeLinear.getLayoutParams();
        // A 40 px progressRel gives a margin of -20 px; Java integer division turns 41 into -20.
        layoutParams.topMargin = (this.outer.viewHold.progressRel.getHeight() / -2);
        this.outer.viewHold.timeLinear.setLayoutParams(layoutParams);
    }
}
