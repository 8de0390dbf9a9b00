/*
 * Click handler that opens CourseDetailActivity for the course held in the activity's data.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.view.View;

import com.ld.life.ui.course.CourseDetailActivity;

class CoursePlayDetailActivity$7 implements View.OnClickListener {
    final CoursePlayDetailActivity outer;

    CoursePlayDetailActivity$7(CoursePlayDetailActivity activity) {
        this.outer = activity;
    }

    public void onClick(View view) {
        // The id goes in as a one-element String array, made text by concatenation with an empty
        // string.
        this.outer.appContext.startActivity(CourseDetailActivity.class, this.outer, new String[]{this.outer.data.getId() + ""});
    }
}
