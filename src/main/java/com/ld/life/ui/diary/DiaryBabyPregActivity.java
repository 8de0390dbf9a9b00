/*
 * Shows a pregnancy prompt and a row that opens the baby editor in add mode ("0").
 */
package com.ld.life.ui.diary;

import android.os.Bundle;
import android.view.View;

import com.ld.life.R;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Diary entry during pregnancy when no baby record exists yet: leads to creating one.
 */
public class DiaryBabyPregActivity extends PlainDataActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_diary);
        addTopLine(getString(R.string.content_diary_preg));
        addTopLine(getString(R.string.content_diary_create)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(DiaryCreateAndEditBabyActivity.class, DiaryBabyPregActivity.this, "0");
                // Finished right away, so backing out of the editor does not return to this
                // prompt.
                finish();
            }
        });
    }
}
