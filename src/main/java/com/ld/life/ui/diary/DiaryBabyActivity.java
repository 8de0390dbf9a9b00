package com.ld.life.ui.diary;

import android.os.Bundle;
import android.view.View;

import com.ld.life.R;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Baby diary entry for a user without a baby yet: tells so and leads to adding one.
 */
public class DiaryBabyActivity extends PlainDataActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_diary);
        addTopLine(getString(R.string.content_diary_no_baby));
        addTopLine(getString(R.string.content_baby_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(DiaryCreateAndEditBabyActivity.class, DiaryBabyActivity.this, "0");
                finish();
            }
        });
    }
}
