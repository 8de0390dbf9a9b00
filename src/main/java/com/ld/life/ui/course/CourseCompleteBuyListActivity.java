/*
 * Loads the logged-in user's bought-course list once, when the screen is created, and hands the
 * raw answer to the base showPlain. A failure shows the server message, or the load-fail text when
 * that message is empty.
 */
package com.ld.life.ui.course;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ld.life.R;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * The user's bought courses; a tap opens the course detail.
 */
public class CourseCompleteBuyListActivity extends PlainDataActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_course_bought);
        hintText.setText(R.string.content_loading);
        ModelImpl.getInstance().loadNetCourseListHaveBuy(appContext.getToken(), "0", 1, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                if (!isFinishing()) {
                    showPlain(data);
                }
            }

            @Override
            public void error(String data) {
                if (!isFinishing()) {
                    hintText.setText(TextUtils.isEmpty(data) ? getString(R.string.content_load_fail) : data);
                }
            }
        });
    }

    @Override
    public void onItemClick(JsonObject item) {
        // Prefers "courseid" and falls back to "id", since a list item may carry either. For
        // {"id":"7"} the detail opens course 7; when both are present, "courseid" wins.
        String courseId = getItemString(item, "courseid");
        if (TextUtils.isEmpty(courseId)) {
            courseId = getItemString(item, "id");
        }
        appContext.startActivity(CourseDetailActivity.class, this, courseId);
    }
}
