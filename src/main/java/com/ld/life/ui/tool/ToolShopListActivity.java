package com.ld.life.ui.tool;

import android.os.Bundle;

import com.ld.life.app.URLManager;

/**
 * 待产包清单
 */
public class ToolShopListActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("待产包");
        loadNet(URLManager.getInstance().getURLToolShopList());
    }
}
