/*
 * Runnable that makes the activity's buySubmitLinear panel visible and then plays the
 * pop_in_bottom_to_top animation on it.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ld.life.R;

class CoursePlayDetailActivity$2 implements Runnable {
    final CoursePlayDetailActivity outer;

    CoursePlayDetailActivity$2(CoursePlayDetailActivity activity) {
        this.outer = activity;
    }

    public void run() {
        // The panel is made visible before the animation starts, so it is on screen while the
        // animation plays.
        this.outer.buySubmitLinear.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this.outer.getApplicationContext(), R.anim.pop_in_bottom_to_top);
        this.outer.buySubmitLinear.startAnimation(loadAnimation);
    }
}
