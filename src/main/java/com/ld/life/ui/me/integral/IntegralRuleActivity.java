/*
 * Shows the points rules as a stack of images defined by the server. initData styles the title,
 * places a vertical container in an OverScrollView and reads the rule id from the app config.
 * loadNetIntegralRule fetches the template for that id through VolleyUtils, and showTemplate
 * decodes it. A template with one picture becomes a full-width image, and a template with several
 * becomes a row of images sized by width share. Each image keeps its picture data in a tag, and no
 * click handling is set here.
 */
package com.ld.life.ui.me.integral;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

/**
 * 积分规则
 */
public class IntegralRuleActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;


    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;

    /**
     * Vertical container that showTemplate empties and refills. It is created in initData before
     * any request is made.
     */
    private LinearLayout templateLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_rule);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {
        barTitle.setText("积分规则");
        barTitle.setTextSize(18);
        barTitle.getPaint().setFakeBoldText(true);
        barTitle.setTextColor(getResources().getColor(R.color.black_222222));

        templateLinear = new LinearLayout(this);
        templateLinear.setOrientation(LinearLayout.VERTICAL);
        // No callback is passed, so this page sets up no refresh or load-more handlers.
        overScrollView.setParamData(this, templateLinear, false, false, false, false, null);
        overScrollView.setBackColor(getResources().getColor(R.color.white));

        Data data = appContext.getAppConfig();
        // If the config, its content config or the rule id is missing, no request is made and the
        // page stays empty.
        if (null == data || null == data.getContentConfig() || null == data.getContentConfig().getIntegralRuleId()) {
            return;
        }
        loadNetIntegralRule(data.getContentConfig().getIntegralRuleId());
    }

    /**
     * 获得积分规则模板数据
     */
    public void loadNetIntegralRule(String id) {
        String url = URLManager.getInstance().getURLShopHomeTemplateEvent(id);
        // Only the string callback does anything. The bitmap and error callbacks are empty, so a
        // failed request leaves the page unchanged.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                showTemplate(msg);
            }

            @Override
            public void getBimtapData(Bitmap map) {
            }

            @Override
            public void errorMsg(String msg) {
            }
        });
    }

    /**
     * 显示积分规则模板
     */
    public void showTemplate(String msg) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(msg, EncryptionMain.class);
        // A nonzero code returns before anything is cleared, so any images already shown stay.
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String result = DESUtil.decryptText(encryptionMain.getData());
        ArrayList<TemplateData> templateData = appContext.gson.fromJson(result, new TypeToken<ArrayList<TemplateData>>() {
        }.getType());
        // Clearing first makes a repeated call replace the images instead of adding a second copy.
        templateLinear.removeAllViews();
        for (TemplateData dataTemplate : templateData) {
            // Templates without a picture list are skipped. An empty list is not skipped: it falls
            // through to the multi-picture branch and adds an empty row.
            if (null == dataTemplate.getListTemplatePic()) {
                continue;
            }
            if (dataTemplate.getListTemplatePic().size() == 1) {//单模板
                ImageView imageView = new ImageView(this);
                // The view is added before its layout params are read, because addView gives it
                // default params from the LinearLayout. Read earlier, getLayoutParams would return
                // null.
                templateLinear.addView(imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // A single picture fills the full screen width. StringUtils.getHeightFromWidth
                // derives its height from that width and the picture's own d_width and d_heigth.
                int height = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), dataTemplate.getListTemplatePic().get(0).getD_width(), dataTemplate.getListTemplatePic().get(0).getD_heigth());
                imageView.getLayoutParams().height = height;
                ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(dataTemplate.getListTemplatePic().get(0).getPic()), imageView, JUtils.getScreenWidth(), height);
                // The picture object is stored under R.id.id_temp so code that reads the tag can
                // recover the data behind each image.
                imageView.setTag(R.id.id_temp, dataTemplate.getListTemplatePic().get(0));
                continue;
            }
            //以下为多模板
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, 0, 0, 0);
            templateLinear.addView(linearLayout);

            //计算模板宽度比例
            float countWidth = 0;
            for (ListTemplatePic picture : dataTemplate.getListTemplatePic()) {
                countWidth += picture.getD_width();
            }

            for (ListTemplatePic picture : dataTemplate.getListTemplatePic()) {
                // Each picture gets the screen width times its share of the summed widths.
                // Example: widths 300 and 100 on a 1080 px screen give shares 0.75 and 0.25, so
                // 810 px and 270 px.
                float width = picture.getD_width() / countWidth;
                int weightWidth = (int) (JUtils.getScreenWidth() * width);
                // The height is computed from the unrounded width, while the view width is cut
                // down to an int.
                int height = StringUtils.getHeightFromWidth(JUtils.getScreenWidth() * width, picture.getD_width(), picture.getD_heigth());

                ImageView imageView = new ImageView(this);
                imageView.setPadding(0, 0, 0, 0);
                linearLayout.addView(imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Width and height are set explicitly after addView, and the image is requested
                // from Glide at that same size.
                imageView.getLayoutParams().width = weightWidth;
                imageView.getLayoutParams().height = height;
                ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(picture.getPic()), imageView, weightWidth, height);
                imageView.setTag(R.id.id_temp, picture);
            }
        }
    }


    /**
     * Bound to the back button, and finishing closes this screen.
     */
    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same name.
        MobclickAgent.onPageStart("积分规则页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分规则页面");
        MobclickAgent.onPause(this);
    }
}
