package com.ld.life.ui.home.homeVideo;

import android.os.Bundle;

import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * 视频详情: the video named by the "eid" extra, shown plainly.
 */
public class VideoDetailActivity extends PlainDataActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("视频详情");
        loadPlain(URLManager.getInstance().getUrlVideoDetail(getIntent().getStringExtra("eid")));
    }
}
