/*
 * Builds a header inside courseTopLinear: a banner strip and a horizontally scrolling row of
 * category tabs. It then requests the banner and the categories independently. When the categories
 * arrive, each valid one becomes a tab and its id goes into cateIdList at the same index. The
 * first tab is then selected, which loads that category's courses through loadPlain. Course taps
 * open the detail by the item's course id.
 */
package com.ld.life.ui.course;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

/**
 * Course home: the banner (getURLCourseMainBanner), the category tabs (getURLCourseMainCategory)
 * and the chosen tab's courses (getURLCourseMainList); a banner or a course opens the course detail.
 */
public class CourseMainActivity extends PlainDataActivity {

    /**
     * Protected so that a subclass can hide the banner and the tab row together by hiding this one
     * container.
     */
    protected LinearLayout courseTopLinear;
    private LinearLayout bannerLinear;
    private LinearLayout tabLinear;
    /**
     * Category ids in tab order: cateIdList.get(i) belongs to the i-th child of tabLinear.
     */
    private ArrayList<String> cateIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_course);
        courseTopLinear = new LinearLayout(this);
        courseTopLinear.setOrientation(LinearLayout.VERTICAL);
        topLinear.addView(courseTopLinear);
        bannerLinear = new LinearLayout(this);
        bannerLinear.setOrientation(LinearLayout.VERTICAL);
        courseTopLinear.addView(bannerLinear);
        HorizontalScrollView tabScroll = new HorizontalScrollView(this);
        tabLinear = new LinearLayout(this);
        tabLinear.setOrientation(LinearLayout.HORIZONTAL);
        tabScroll.addView(tabLinear);
        courseTopLinear.addView(tabScroll);
        loadNetBanner();
        loadNetCategory();
    }

    public void loadNetBanner() {
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLCourseMainBanner(), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                JsonElement data = decode(str);
                // A failed request or a non-array answer leaves the banner unchanged; old rows are
                // removed only when a usable array arrives.
                if (isFinishing() || data == null || !data.isJsonArray()) return;
                bannerLinear.removeAllViews();
                for (JsonElement element : data.getAsJsonArray()) {
                    if (!element.isJsonObject()) continue;
                    JsonObject item = element.getAsJsonObject();
                    addLine(bannerLinear, itemText(item), item);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
            }
        });
    }

    public void loadNetCategory() {
        hintText.setText(R.string.content_loading);
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLCourseMainCategory(), new PageAnswer() {
            @Override
            public void show(String str) {
                showCategory(str);
            }
        });
    }

    public void showCategory(String str) {
        JsonElement data = decode(str);
        // Tabs and ids are cleared together before parsing, so a failed answer leaves neither
        // stale tabs nor stale ids.
        tabLinear.removeAllViews();
        cateIdList.clear();
        if (data == null || !data.isJsonArray()) {
            hintText.setText(R.string.content_no_data);
            return;
        }
        for (JsonElement element : data.getAsJsonArray()) {
            if (!element.isJsonObject()) continue;
            JsonObject item = element.getAsJsonObject();
            String name = getItemString(item, "name");
            if (TextUtils.isEmpty(name)) continue;
            // The index is taken before the add, so the first kept tab gets 0 and the next gets 1.
            // Items skipped above add neither a tab nor an id, which keeps the two lists aligned.
            final int position = cateIdList.size();
            cateIdList.add(getItemString(item, "id"));
            TextView tabText = new TextView(this);
            tabText.setText(name);
            tabText.setPadding(30, 20, 30, 20);
            tabText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTab(position);
                }
            });
            tabLinear.addView(tabText);
        }
        // This return matters: changeTab(0) would call cateIdList.get(0) on an empty list and
        // throw IndexOutOfBoundsException.
        if (cateIdList.isEmpty()) {
            hintText.setText(R.string.content_no_data);
            return;
        }
        changeTab(0);
    }

    /**
     * 切换分类：选中的分类变色，加载它的课程
     */
    public void changeTab(int position) {
        // Every child is cast to TextView, so only tabs may be added to tabLinear. The chosen tab
        // turns pink and the rest turn #666666.
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            TextView tabText = (TextView) tabLinear.getChildAt(i);
            tabText.setSelected(i == position);
            tabText.setTextColor(i == position ? getResources().getColor(R.color.text_pink) : Color.parseColor("#666666"));
        }
        // Reloads even when the chosen tab is already selected. The cateid and the token (as
        // userid) are appended to the list URL with "&".
        loadPlain(URLManager.getInstance().getURLCourseMainList() + "&cateid=" + cateIdList.get(position) + "&userid=" + appContext.getToken());
    }

    @Override
    public void onItemClick(JsonObject item) {
        // Same lookup as in the bought list: "courseid" first, then "id".
        String courseId = getItemString(item, "courseid");
        if (TextUtils.isEmpty(courseId)) {
            courseId = getItemString(item, "id");
        }
        appContext.startActivity(CourseDetailActivity.class, this, courseId);
    }
}
