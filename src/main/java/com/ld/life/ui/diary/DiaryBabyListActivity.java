/*
 * Lists the user's babies and reloads them in onResume. The add button and row taps open the same
 * editor, in add or edit mode.
 */
package com.ld.life.ui.diary;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * The user's babies. A tap edits that baby; "add" (top right) adds one.
 */
public class DiaryBabyListActivity extends PlainDataActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_baby_list);
        barRight.setVisibility(View.VISIBLE);
        barRightText.setText(R.string.content_add);
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "0" opens an empty editor in add mode.
                appContext.startActivity(DiaryCreateAndEditBabyActivity.class, DiaryBabyListActivity.this, "0");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so an added or edited baby shows.
        loadPlain(URLManager.getInstance().getURLDiaryBabyList(appContext.getToken()));
    }

    @Override
    public void onItemClick(JsonObject item) {
        // Mode "2" with the row id opens edit mode; an empty id would make the editor fall back to
        // add mode.
        appContext.startActivity(DiaryCreateAndEditBabyActivity.class, this, "2", getItemString(item, "id"));
    }
}
