package com.ld.life.ui.tool;

import android.os.Bundle;

import com.ld.life.app.URLManager;

/**
 * Detail of one food or activity: key0 type, key1 name, key2 id.
 */
public class ToolEatAndDoDetailActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("key1");
        String id = getIntent().getStringExtra("key2");
        barTitle.setText(name);
        loadNet(URLManager.getInstance().getURLToolEatAndDoDetail(id));
    }
}
