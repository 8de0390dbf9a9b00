package com.ld.life.ui.statuschoice.preged;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;

import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * 宝宝列表: the user's babies, and a row that adds a born baby. A baby's row opens the born-baby
 * screen for it ("2", its id: 开启新宝宝育儿模式).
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

    @Override
    public void onItemClick(JsonObject item) {
        String id = getItemString(item, "id");
        if (id.length() == 0) {
            return;
        }
        appContext.startActivity(BabyBornActivity.class, this, new String[]{"2", id});
    }
}
