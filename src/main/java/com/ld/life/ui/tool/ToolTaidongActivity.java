package com.ld.life.ui.tool;

import android.os.Bundle;

/**
 * 数胎动
 */
public class ToolTaidongActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("数胎动");
    }
}
