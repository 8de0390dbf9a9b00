/*
 * Click handler that forwards every click to the activity's changePlayStatus, with no checks of
 * its own.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.view.View;

class CoursePlayDetailActivity$5 implements View.OnClickListener {
    final CoursePlayDetailActivity outer;

    CoursePlayDetailActivity$5(CoursePlayDetailActivity activity) {
        this.outer = activity;
    }

    public void onClick(View view) {
        this.outer.changePlayStatus();
    }
}
