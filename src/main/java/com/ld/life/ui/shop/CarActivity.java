package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 购物车
 */
public class CarActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    TextView barRight;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.bottomLinear)
    LinearLayout bottomLinear;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.selectAllImage)
    ImageView selectAllImage;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.hotGoodsLinear)
    LinearLayout hotGoodsLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_car);
        ButterKnife.bind(this);
        barTitle.setText("购物车");
        loadNetCarList();
    }

    /**
     * 购物车列表
     */
    public void loadNetCarList() {
        String url = URLManager.getInstance().getURLShopCarList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain mainEntity = appContext.gson.fromJson(data, EncryptionMain.class);
                if (mainEntity.getCode() != 0 || scrollLinear == null) {
                    return;
                }
                String dataEn = DESUtil.decryptText(mainEntity.getData());
                scrollLinear.removeAllViews();
                JsonElement element = JsonParser.parseString(dataEn);
                if (!element.isJsonArray()) {
                    return;
                }
                for (JsonElement item : element.getAsJsonArray()) {
                    TextView text = new TextView(CarActivity.this);
                    text.setPadding(20, 20, 20, 20);
                    text.setText(itemText(item));
                    scrollLinear.addView(text);
                }
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public String itemText(JsonElement item) {
        if (!item.isJsonObject()) {
            return item.toString();
        }
        JsonObject object = item.getAsJsonObject();
        for (String key : new String[]{"title", "name", "merchantName"}) {
            if (object.has(key) && object.get(key).isJsonPrimitive()) {
                return object.get(key).getAsString();
            }
        }
        return object.toString();
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.barRight)
    public void barRight() {

    }

    @OnClick(R.id.deleteText)
    public void deleteText() {

    }

    @OnClick(R.id.selectAllImage)
    public void selectAllImage() {

    }

    @OnClick(R.id.submitText)
    public void submitText() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("购物车");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物车");
        MobclickAgent.onPause(this);
    }
}
