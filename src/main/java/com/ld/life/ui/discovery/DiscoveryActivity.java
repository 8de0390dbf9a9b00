/*
 * Hosts DiscoveryView on a screen of its own. onCreate inflates discovery_activity, sets the bar
 * title and makes the back bar finish the activity. It then builds a DiscoveryView with this
 * activity as context and adds it to contentFrame, filling both width and height.
 */
package com.ld.life.ui.discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;

/**
 * The discovery page on its own screen: the same DiscoveryView as the knowledge tab shows.
 */
public class DiscoveryActivity extends BaseActivity {

    private DiscoveryView discoveryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_activity);
        // These lookups come after setContentView, since findViewById returns null before the
        // layout is set.
        LinearLayout barBack = findViewById(R.id.barBack);
        TextView barTitle = findViewById(R.id.barTitle);
        FrameLayout contentFrame = findViewById(R.id.contentFrame);
        barTitle.setText(R.string.content_discovery);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        discoveryView = new DiscoveryView(this);
        contentFrame.addView(discoveryView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
