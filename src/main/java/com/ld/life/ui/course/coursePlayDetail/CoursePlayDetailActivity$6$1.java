/*
 * Click handler set on hintLinear by the countdown in CoursePlayDetailActivity$6; it reaches the
 * activity through that timer to call courseBuy.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.view.View;

class CoursePlayDetailActivity$6$1 implements View.OnClickListener {
    final CoursePlayDetailActivity$6 timer;

    CoursePlayDetailActivity$6$1(CoursePlayDetailActivity$6 timer) {
        this.timer = timer;
    }

    public void onClick(View view) {
        this.timer.outer.courseBuy();
    }
}
