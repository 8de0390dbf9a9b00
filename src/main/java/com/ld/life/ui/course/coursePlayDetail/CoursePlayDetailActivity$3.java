/*
 * Click handler that opens VipActivity when appContext reports a logged-in user, and otherwise
 * sends the user to login.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.view.View;

import com.ld.life.ui.me.vip.VipActivity;

class CoursePlayDetailActivity$3 implements View.OnClickListener {
    final CoursePlayDetailActivity outer;

    CoursePlayDetailActivity$3(CoursePlayDetailActivity activity) {
        this.outer = activity;
    }

    public void onClick(View view) {
        if (this.outer.appContext.isLogin()) {
            this.outer.appContext.startActivity(VipActivity.class, this.outer);
            // Returning here keeps a logged-in user from also being sent to login.
            return;
        }
        this.outer.appContext.goToLogin(this.outer);
    }
}
