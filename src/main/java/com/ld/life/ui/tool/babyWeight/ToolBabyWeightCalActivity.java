package com.ld.life.ui.tool.babyWeight;

import android.os.Bundle;

import com.ld.life.ui.tool.ToolPlainActivity;

/**
 * 胎儿体重计算
 */
public class ToolBabyWeightCalActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("胎儿体重计算");
    }
}
