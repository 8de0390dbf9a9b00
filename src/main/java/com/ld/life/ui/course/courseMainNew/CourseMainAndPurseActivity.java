package com.ld.life.ui.course.courseMainNew;

import android.os.Bundle;
import android.view.View;

import com.ld.life.R;
import com.ld.life.ui.course.CourseCompleteBuyListActivity;
import com.ld.life.ui.course.CourseMainActivity;

/**
 * Course home with a way to the bought courses (top right).
 */
public class CourseMainAndPurseActivity extends CourseMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barRight.setVisibility(View.VISIBLE);
        barRightText.setText(R.string.content_course_bought);
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appContext.isLogin()) {
                    appContext.startActivity(CourseCompleteBuyListActivity.class, CourseMainAndPurseActivity.this);
                } else {
                    appContext.goToLogin(CourseMainAndPurseActivity.this);
                }
            }
        });
    }
}
