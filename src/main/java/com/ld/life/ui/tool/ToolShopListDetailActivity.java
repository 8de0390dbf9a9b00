package com.ld.life.ui.tool;

import android.os.Bundle;

/**
 * One item of the shopping list: key0 its id, key1 its name.
 */
public class ToolShopListDetailActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(getIntent().getStringExtra("key1"));
    }
}
