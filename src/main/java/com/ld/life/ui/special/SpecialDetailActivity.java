package com.ld.life.ui.special;

import android.os.Bundle;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Special topic detail. Extra "key0" is the special id, "key2" the context the list passed along.
 */
public class SpecialDetailActivity extends PlainDataActivity {

    private String specialId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_special_detail);
        specialId = getKey(0);
        loadPlain(URLManager.getInstance().getURLShopSpecialDetail(specialId, appContext.getToken(), getKey(2)));
    }
}
