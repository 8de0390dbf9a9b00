/*
 * Loads the course first, and requests its chapter list only after the course has decoded and the
 * header has been built. Both answers are envelopes whose code must be 0 and whose data is
 * decrypted with DESUtil before Gson parses it. Each chapter row carries only the chapter id in a
 * JsonObject. onItemClick reads that id back and opens the player with it and with courseId.
 */
package com.ld.life.ui.course;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.course.chapterList.ChapterListItem;
import com.ld.life.bean.course.courseDetail.CourseDetail;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.course.coursePlayDetail.CoursePlayDetailActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.DESUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Course detail. Extra "key0" is the course id: the course (title, price or bought) and its
 * chapters; a chapter opens CoursePlayDetailActivity with the course and chapter ids.
 */
public class CourseDetailActivity extends PlainDataActivity {

    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_course_detail);
        courseId = getKey(0);
        loadNetCourseDetail();
    }

    public void loadNetCourseDetail() {
        hintText.setText(R.string.content_loading);
        ModelImpl.getInstance().loadNetCourseDetail(courseId, appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String message) {
                if (isFinishing()) return;
                EncryptionMain encryptionMain = appContext.gson.fromJson(message, EncryptionMain.class);
                // A missing envelope or a non-zero code stops here, so loadNetChapterList is not
                // reached and no chapters are requested.
                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    hintText.setText(R.string.content_load_fail);
                    return;
                }
                CourseDetail data = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()), CourseDetail.class);
                if (data == null) {
                    hintText.setText(R.string.content_no_data);
                    return;
                }
                // Old header rows are cleared first, so a repeated call does not stack a second
                // header.
                topLinear.removeAllViews();
                barTitle.setText(data.getTitle());
                addTopLine(data.getTitle());
                addTopLine(data.getIsbuy() == 1 ? "已购买" : "购买:" + data.getIntegral() + "宝妈币");
                loadNetChapterList();
            }

            @Override
            public void error(String message) {
                if (!isFinishing()) {
                    hintText.setText(TextUtils.isEmpty(message) ? getString(R.string.content_load_fail) : message);
                }
            }
        });
    }

    /**
     * 章节列表
     */
    public void loadNetChapterList() {
        String url = URLManager.getInstance().getURLCourseChapterList(courseId, appContext.getToken(), 0, "0");
        loadPlain(url);
    }

    /**
     * Replaces the base rendering: the chapter answer is decrypted and listed here. Old rows are
     * cleared first, and any decode failure or empty list then shows the no-data text.
     */
    @Override
    public void showPlain(String str) {
        contentLinear.removeAllViews();
        EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
        ArrayList<ChapterListItem> list = null;
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
            list = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()), new TypeToken<ArrayList<ChapterListItem>>() {
            }.getType());
        }
        if (list == null || list.isEmpty()) {
            hintText.setText(R.string.content_no_data);
            return;
        }
        // Shows the count; for example, 12 chapters give "共12课".
        hintText.setText("共" + list.size() + "课");
        for (ChapterListItem item : list) {
            JsonObject chapter = new JsonObject();
            chapter.addProperty("id", item.getId());
            String text = item.getChapterTitle() + (TextUtils.isEmpty(item.getTotalDuration()) ? "" : "  " + item.getTotalDuration());
            // A bought chapter is marked as bought. Otherwise only a special chapter shows its own
            // price, rounded half up to two places, so 12.5 becomes "12.50宝妈币". Ordinary chapters
            // show no price.
            if (item.getIsbuy() == 1) {
                text += "  已购买";
            } else if (item.getIsspecail_course() == 1) {//特价课单独购买
                text += "  " + new BigDecimal(item.getIntegral()).setScale(2, BigDecimal.ROUND_HALF_UP) + "宝妈币";
            }
            addLine(text, chapter);
        }
    }

    @Override
    public void onItemClick(JsonObject item) {
        // courseId comes from the field, not from the row, because each row's JsonObject holds
        // only the chapter "id".
        appContext.startActivity(CoursePlayDetailActivity.class, this, null, null, courseId, getItemString(item, "id"));
    }
}
