package com.ld.life.ui.tool;

import android.os.Bundle;

/**
 * 清宫表
 */
public class ToolQinggongbiaoActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("清宫表");
    }
}
