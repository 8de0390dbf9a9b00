package com.ld.life.ui.babyPicture.cloudPicture;

import android.os.Bundle;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * A baby's cloud album: the pictures uploaded so far. Extras: "key0" unused here, "key1" the baby
 * id.
 */
public class CloudPicActivity extends PlainDataActivity {

    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_cloud_pic);
        babyId = getKey(1);
        loadPlain(URLManager.getInstance().getURLDiaryBabyPictureCloudList(appContext.getToken(), babyId, "0", "20"));
    }
}
