package com.ld.life.ui.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ld.life.app.URLManager;

/**
 * 能不能吃 ("1") / 能不能做 ("2"), chosen by key0. Each item opens its detail page.
 */
public class ToolEatAndDoActivity extends ToolPlainActivity {
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("key0");
        barTitle.setText("2".equals(type) ? "能不能做" : "能不能吃");
        loadNet(URLManager.getInstance().getURLToolEatAndDo(type));
    }

    @Override
    protected void onRowShown(TextView row, final String name, final String id) {
        if (id == null) {
            return;
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(ToolEatAndDoDetailActivity.class, ToolEatAndDoActivity.this, type, name, id);
            }
        });
    }
}
