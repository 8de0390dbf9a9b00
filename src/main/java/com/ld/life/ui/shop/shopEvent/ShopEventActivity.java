/*
 * Shows a shop campaign page built from template pictures. onCreate reads the template id from
 * "key0" and calls loadNetTemplate, whose successful response goes to showTemplate. showTemplate
 * checks the code, DES-decrypts the data into TemplateData entries and stacks one full-width image
 * per picture in templateLinear. Pictures of jumpable templates carry their ListTemplatePic as a
 * view tag, which the shared templateClick listener reads back to open the target.
 */
package com.ld.life.ui.shop.shopEvent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 商城活动页
 * key0 活动(模板)id, key1 来源
 */
public class ShopEventActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private LinearLayout templateLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_event);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        templateLinear = findViewById(R.id.templateLinear);
        barTitle.setText("活动");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadNetTemplate(getIntent().getStringExtra("key0"));
    }

    /**
     * Only a successful response reaches showTemplate. Errors and bitmap callbacks are dropped, so
     * on failure the page keeps its empty layout and the "活动" title.
     */
    public void loadNetTemplate(String id) {
        String url = URLManager.getInstance().getURLShopHomeTemplateEvent(id);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showTemplate(json);
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }
        });
    }

    public void showTemplate(String json) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        // A non-zero code returns before any view is touched, so earlier content stays.
        if (encryptionMain.getCode() != 0 || templateLinear == null) {
            return;
        }
        // The data field is DES-encrypted; the decrypted text is a JSON array of TemplateData.
        String listJson = DESUtil.decryptText(encryptionMain.getData());
        ArrayList<TemplateData> list = appContext.gson.fromJson(listJson, new TypeToken<ArrayList<TemplateData>>() {
        }.getType());
        // Clearing first makes a reload replace the pictures rather than append to them. The clear
        // also runs when the list parses to null, which leaves the page empty.
        templateLinear.removeAllViews();
        if (list == null) {
            return;
        }
        for (TemplateData templateData : list) {
            if (templateData.getListTemplatePic() == null) {
                continue;
            }
            for (ListTemplatePic pic : templateData.getListTemplatePic()) {
                // Later pictures overwrite earlier ones, so the title ends up as the last
                // non-empty activity_title.
                if (!StringUtils.isEmpty(pic.getActivity_title())) {
                    barTitle.setText(pic.getActivity_title());//活动名称
                }
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // With MATCH_PARENT width, WRAP_CONTENT height and FIT_XY, each picture is
                // stretched to the full width and the pictures stack vertically in list order.
                templateLinear.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The picture address is URL-decoded before it is handed to Glide.
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(pic.getPic()), imageView);
                // isjump belongs to the template, so either all of its pictures are clickable or
                // none are.
                if (templateData.getIsjump() == 1) {
                    imageView.setTag(R.id.id_temp, pic);
                    imageView.setOnClickListener(templateClick);
                }
            }
        }
    }

    /**
     * A single listener serves every clickable picture. It finds the picture through the id_temp
     * tag and passes the page name as the source.
     */
    private View.OnClickListener templateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ListTemplatePic listTemplatePic = (ListTemplatePic) v.getTag(R.id.id_temp);
            appContext.jumpTypeTemplate(ShopEventActivity.this, "商城活动页", listTemplatePic);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商城活动页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商城活动页");
        MobclickAgent.onPause(this);
    }
}
