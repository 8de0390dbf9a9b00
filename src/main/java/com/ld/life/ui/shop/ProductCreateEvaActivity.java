/*
 * Lets the user write a review for one product of an order. onCreate shows the product image from
 * key2 and wires the submit button. Submit is refused while the text is empty; otherwise the
 * product id, order number and text are posted. A zero code opens ProductEvaSuccessActivity and
 * closes this page; any other code shows the server's message, and a network error shows a retry
 * hint.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 发表商品评价
 * key0 商品id, key1 订单号, key2 商品图
 */
public class ProductCreateEvaActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private ImageView productImage;
    private EditText edit;
    private TextView submitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_create_eva);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        productImage = findViewById(R.id.productImage);
        edit = findViewById(R.id.edit);
        submitText = findViewById(R.id.submitText);
        barTitle.setText("发表评价");
        // The image address from the intent is URL-decoded before loading.
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(getIntent().getStringExtra("key2")), productImage);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is stopped here with a toast, so loadNetSubmit never sends an empty
                // content field from this button.
                if (StringUtils.isEmpty(edit.getText().toString())) {
                    JUtils.Toast("请输入评价内容");
                    return;
                }
                loadNetSubmit();
            }
        });
    }

    /**
     * The intent extras are read again at submit time rather than being stored in fields.
     */
    public void loadNetSubmit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", getIntent().getStringExtra("key0"));
        params.put("p_ordid", getIntent().getStringExtra("key1"));
        params.put("content", edit.getText().toString());
        VolleyUtils.getInstance().volleyPostMethod(URLManager.getInstance().getURLShopProductCreateEvaSubmit(), params, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain mainEntity = appContext.gson.fromJson(data, EncryptionMain.class);
                // Only code 0 counts as success; the page stays open on any other code so the text
                // can be resent.
                if (mainEntity.getCode() == 0) {
                    JUtils.Toast("评价成功");
                    startActivity(ProductEvaSuccessActivity.class, null);
                    finish();
                } else {
                    JUtils.Toast(mainEntity.getMsg());
                }
            }

            @Override
            public void errorMsg(String error) {
                // A network failure keeps the typed text in the editor, so the user can press
                // submit again.
                JUtils.Toast("评价提交失败，请稍后重试");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发表商品评价");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发表商品评价");
        MobclickAgent.onPause(this);
    }
}
