package com.ld.life.ui.babyPicture.relative.power;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The relatives of a baby and what they may do. Extra "key0" is the baby id.
 */
public class RelationActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.saveText)
    TextView saveText;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relation_power);
        ButterKnife.bind(this);
        barTitle.setText(R.string.content_relation);
        babyId = getIntent().getStringExtra("key0");
        loadNet();
    }

    public void loadNet() {
        String url = URLManager.getInstance().getURLDiaryBabyRelativeInviteAllList(appContext.getToken(), babyId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                if (!isFinishing()) {
                    show(str);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
            }
        });
    }

    public void show(String str) {
        scrollLinear.removeAllViews();
        JsonElement data = PlainDataActivity.decode(str);
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            if (findViewById(R.id.noDataLinear) == null) {
                viewStub.inflate();
            }
            return;
        }
        JsonArray array = data.getAsJsonArray();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) continue;
            JsonObject item = element.getAsJsonObject();
            TextView textView = (TextView) View.inflate(this, R.layout.content_plain_item, null);
            String name = PlainDataActivity.getItemString(item, "rname");
            if (name.length() == 0) name = PlainDataActivity.getItemString(item, "nickname");
            textView.setText(name);
            scrollLinear.addView(textView);
        }
    }

    @OnClick({R.id.barBack, R.id.saveText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
            case R.id.saveText:
                finish();
                break;
        }
    }
}
