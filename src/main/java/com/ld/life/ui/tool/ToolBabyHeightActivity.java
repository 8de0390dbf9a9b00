package com.ld.life.ui.tool;

import android.os.Bundle;

/**
 * 宝宝身高预测
 */
public class ToolBabyHeightActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("宝宝身高预测");
    }
}
