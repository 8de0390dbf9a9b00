package com.ld.life.ui.babyPicture.babyMilepostRecord;

import android.os.Bundle;
import android.text.TextUtils;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Adds a milestone for a baby: shows the suggested milestones. Extra "key0" is the baby id.
 */
public class AddPicMilepostActivity extends PlainDataActivity {

    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_milepost_add);
        babyId = getKey(0);
        hintText.setText(R.string.content_loading);
        URLManager.getInstance().loadNetMilepost(appContext.getToken(), new ModelBackInter() {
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
}
