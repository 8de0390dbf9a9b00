package com.ld.life.ui.course;

import android.os.Bundle;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Course detail. Extra "key0" is the course id; the course brief is shown as it comes.
 */
public class CourseDetailActivity extends PlainDataActivity {

    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_course_detail);
        courseId = getKey(0);
        loadPlain(URLManager.getInstance().getURLCourseDetail(courseId, appContext.getToken()));
    }
}
