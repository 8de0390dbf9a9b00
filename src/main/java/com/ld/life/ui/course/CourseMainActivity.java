package com.ld.life.ui.course;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Course home: the recommended courses; a tap opens the course detail.
 */
public class CourseMainActivity extends PlainDataActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_course);
        loadPlain(URLManager.getInstance().getURLCourseRecommend(appContext.getToken()));
    }

    @Override
    public void onItemClick(JsonObject item) {
        appContext.startActivity(CourseDetailActivity.class, this, getItemString(item, "id"));
    }
}
