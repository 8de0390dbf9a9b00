/*
 * Shows one shopping-list item, titled with the key0 extra and described by the key1 extra, with a
 * back bar that closes the screen.
 */
package com.ld.life.ui.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;

/**
 * One item of the shopping list: key0 its name, key1 its description.
 */
public class ToolShopListDetailActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private TextView descText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_shop_list_detail);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        descText = findViewById(R.id.descText);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // A missing extra reads as null, which a TextView shows as empty text.
        barTitle.setText(getIntent().getStringExtra("key0"));
        descText.setText(getIntent().getStringExtra("key1"));
    }
}
