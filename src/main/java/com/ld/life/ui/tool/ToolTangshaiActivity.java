package com.ld.life.ui.tool;

import android.os.Bundle;

/**
 * 唐筛单解读
 */
public class ToolTangshaiActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("唐筛单解读");
    }
}
