package com.ld.life.ui.babyPicture.babyMilepostRecord;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.babyPicture.babyPicDetail.BabyPicTopicDetailActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * A baby's milestone posts, each row its time and its text (the milestone, then what was written).
 * Extras: "key0" baby id, "key1" the user's relation to the baby. A tap opens the post.
 */
public class BabyMilepostListActivity extends PlainDataActivity {

    private String babyId;
    private String relationUserAndBaby;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_milepost);
        babyId = getKey(0);
        relationUserAndBaby = getKey(1);
        loadPlain(URLManager.getInstance().getURLDiaryBabyPictureList(appContext.getToken(), babyId, 1, "20", 1));
    }

    @Override
    public String itemText(JsonObject item) {
        String text = (getItemString(item, "title") + " " + getItemString(item, "content")).trim();
        return getItemString(item, "time") + "  " + (text.length() == 0 ? super.itemText(item) : text);
    }

    @Override
    public void onItemClick(JsonObject item) {
        appContext.startActivity(BabyPicTopicDetailActivity.class, this, getItemString(item, "id"), babyId);
    }
}
