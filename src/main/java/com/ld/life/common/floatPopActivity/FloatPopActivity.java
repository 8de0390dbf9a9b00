/*
 * Full-screen overlay that shows one promotional image from a Fuceng record stored as JSON in
 * SharedPreUtil. Tapping the image area branches on getIsweb to open a destination: a web page, an
 * app market listing, a URI, the coupon centre, aliBC, or a topic, wiki, product, course, coupon
 * event or store page by its jump id. close() then sets the stored click flag when the record's
 * isClick is 1 and finishes the overlay 500 ms later. The close icon finishes at once without
 * setting the flag, and an unknown code leaves the overlay open.
 */
package com.ld.life.common.floatPopActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.netConfig.Fuceng;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.shop.CouponsActivity;
import com.ld.life.ui.shop.CouponsNewActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.shop.store.StoreDetailActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

public class FloatPopActivity extends Activity {
    public AppContext appContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_pop_activity);
        appContext= (AppContext) getApplication();
        appContext.setStatusBarColor(this,getResources().getColor(R.color.status_bar_color), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Needs stored overlay JSON. If Gson yields null, getImageUrl on the next lines throws.
        final Fuceng fuceng=appContext.gson.fromJson(SharedPreUtil.getInstance().getFucengJson(),Fuceng.class);

        RelativeLayout rel=findViewById(R.id.rel);
        ImageView imageView=findViewById(R.id.image);
        ImageView closeImage=findViewById(R.id.closeImage);
        ImageLoadGlide.loadImageNoPlace(StringUtils.getURLDecoder(fuceng.getImageUrl()),imageView);
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getItemUrl holds a URL, package id or link depending on the case, and getJumpId
                // holds the id of the target page.
                switch (fuceng.getIsweb()) {
                    case 1://1：web
                        appContext.startActivity(HomeToolWebActivity.class, FloatPopActivity.this, new String[]{fuceng.getItemName(), fuceng.getItemUrl()});
                        // Only the web case calls activity_in after starting the target.
                        appContext.activity_in(FloatPopActivity.this);
                        close();
                        break;
                    case 2://2：应用市场
                        // Here getItemUrl is used as the package id in a market: URI. The NEW_TASK
                        // flag is added to the intent.
                        Uri uri = Uri.parse("market://details?id=" + fuceng.getItemUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            JUtils.Toast("无法找到App store");
                        }
                        close();
                        break;
                    case 3://3：社区
                        appContext.startActivity(TopicDetailActivity.class, FloatPopActivity.this, new String[]{fuceng.getJumpId()});
                        close();
                        break;
                    case 5:// 5.uri
                        Intent uriIntent = new Intent();
                        // The item URL passes through getURLDecoder and is opened with ACTION_VIEW
                        // by whichever app handles it.
                        uriIntent.setData(Uri.parse(StringUtils.getURLDecoder(fuceng.getItemUrl())));//Url 就是你要打开的网址
                        uriIntent.setAction(Intent.ACTION_VIEW);
                        try {
                            startActivity(uriIntent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles this URI; the overlay still closes.
                        }
                        close();
                        break;
                    case 8://8.领券中心
                        // Only the stored coupon type "0" opens CouponsActivity; any other value,
                        // including null, opens CouponsNewActivity. Both get the extra "1".
                        if ("0".equals(SharedPreUtil.getInstance().getCouponsType()))
                            appContext.startActivity(CouponsActivity.class, FloatPopActivity.this, new String[]{"1"});
                        else
                            appContext.startActivity(CouponsNewActivity.class, FloatPopActivity.this, new String[]{"1"});
                        close();
                        break;
                    case 9://9.阿里百川
                        appContext.aliBC(FloatPopActivity.this, fuceng.getItemUrl());
                        close();
                        break;
                    case 4://4：百科详情
                        appContext.startActivity(WikiDetailActivity.class, FloatPopActivity.this, new String[]{fuceng.getJumpId()});
                        close();
                        break;
                    case 6://6：商品详情
                        // The product page also gets a fixed second string after the jump id.
                        appContext.startActivity(ProductDetailActivity.class, FloatPopActivity.this, new String[]{fuceng.getJumpId(),"浮层"});
                        close();
                        break;
                    case 10://10.课程详情
                        appContext.startActivity(CourseDetailActivity.class, FloatPopActivity.this, new String[]{fuceng.getJumpId()});
                        close();
                        break;
                    case 11://11.领券活动详情
                        appContext.startActivity(ShopEventActivity.class, FloatPopActivity.this, new String[]{fuceng.getJumpId()});
                        close();
                        break;
                    case 15://15.门店详情
                        appContext.startActivity(StoreDetailActivity.class, FloatPopActivity.this, new String[]{fuceng.getJumpId()});
                        close();
                        break;
                    // Unhandled codes, such as 7, 12–14 or 0, do nothing and the overlay stays
                    // open.
                    default:
                        break;
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips close(), so dismissing with the icon never sets the click flag.
                finish();
            }
        });
    }
    /**
     * Parses the stored JSON again instead of reusing onCreate's copy, so it checks isClick as
     * stored now. The flag is set only when isClick is 1. finish is posted 500 ms later on a
     * Handler of the current thread.
     */
    public void close(){
        Fuceng fuceng=appContext.gson.fromJson(SharedPreUtil.getInstance().getFucengJson(),Fuceng.class);
        if(fuceng.getIsClick()==1){
            SharedPreUtil sharedPreUtil=SharedPreUtil.getInstance();
            sharedPreUtil.setFucengIsClick();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
