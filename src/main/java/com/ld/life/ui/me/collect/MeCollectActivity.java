/*
 * Hosts the collect screen. It inflates the screen's layout, sets the bar title, hides the bar's
 * right button and lets the back area close the activity.
 */
package com.ld.life.ui.me.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;

/**
 * 我的收藏: the bar and the collect tabs (MeCollectView)
 */
public class MeCollectActivity extends BaseActivity {

    private LinearLayout barBack;
    private LinearLayout barRight;
    private TextView barTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_collect);
        barBack = findViewById(R.id.barBack);
        barRight = findViewById(R.id.barRight);
        barTitle = findViewById(R.id.barTitle);
        barTitle.setText("我的收藏");
        // INVISIBLE rather than GONE, so the right slot keeps its width in the bar.
        barRight.setVisibility(View.INVISIBLE);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
