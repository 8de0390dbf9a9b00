package com.ld.life.ui.babyPicture.babyPicDetail;

import android.os.Bundle;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * One post of a baby album. Extras: "key0" the post (photo) id, "key1" the baby id.
 */
public class BabyPicTopicDetailActivity extends PlainDataActivity {

    private String photoId;
    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_baby_pic_detail);
        photoId = getKey(0);
        babyId = getKey(1);
        loadPlain(URLManager.getInstance().getURLDiaryBabyPictureDetail(photoId, appContext.getToken(), babyId));
    }
}
