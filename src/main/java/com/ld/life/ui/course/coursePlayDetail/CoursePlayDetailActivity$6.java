/*
 * Countdown that, when it runs out, pauses the video and shows a hint that leads to courseBuy, but
 * only while isBuy is false.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.os.CountDownTimer;
import android.view.View;

import cn.jzvd.Jzvd;

class CoursePlayDetailActivity$6 extends CountDownTimer {
    final CoursePlayDetailActivity outer;

    CoursePlayDetailActivity$6(CoursePlayDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = activity;
    }

    public void onFinish() {
        // A bought course keeps playing when the time ends.
        if (!this.outer.isBuy) {
            this.outer.viewHold.hintLinear.setVisibility(View.VISIBLE);
            Jzvd.goOnPlayOnPause();
            // With the start button disabled, only the hint can be clicked, and it leads to
            // courseBuy.
            this.outer.viewHold.videoView.startButton.setEnabled(false);
            this.outer.viewHold.hintLinear.setOnClickListener(new CoursePlayDetailActivity$6$1(this));
        }
    }

    /**
     * Ticks need no action; only the end of the countdown matters.
     */
    public void onTick(long millisUntilFinished) {
    }
}
