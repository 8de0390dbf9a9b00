package com.ld.life.ui.statuschoice.preged;

import android.os.Bundle;
import android.view.View;

import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * 宝宝列表: the user's babies, and a row that adds a born baby.
 */
public class BabyListActivity extends PlainDataActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText("选择宝宝");
        addTopLine("添加宝宝").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(BabyBornActivity.class, BabyListActivity.this);
            }
        });
        loadPlain(URLManager.getInstance().getURLDiaryBabyListPreged(appContext.getToken()));
    }
}
