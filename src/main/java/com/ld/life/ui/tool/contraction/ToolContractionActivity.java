package com.ld.life.ui.tool.contraction;

import android.os.Bundle;
import android.view.View;

import com.ld.life.ui.tool.ToolPlainActivity;

/**
 * 数宫缩; the history row opens the record list.
 */
public class ToolContractionActivity extends ToolPlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("数宫缩");
        addRow("宫缩记录").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(ToolContrationHistoryActivity.class, ToolContractionActivity.this);
            }
        });
    }
}
