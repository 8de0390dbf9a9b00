package com.ld.life.ui.tool;

import android.os.Bundle;

/**
 * 宝宝血型
 */
public class ToolBabyBloodTypeActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("宝宝血型");
    }
}
