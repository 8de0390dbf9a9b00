package com.ld.life.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeProduct.HomeProduct;
import com.ld.life.bean.homeProduct.Jumpmsg;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.bean.template.HomeTemplateData;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.shop.CouponsActivity;
import com.ld.life.ui.shop.CouponsNewActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Home screen sections: the recommended product, the category jump block and two template areas,
 * each filled from an encrypted server response.
 */
public class HomeView extends LinearLayout {

    Context context;

    private AppContext appContext;

    @BindView(R.id.titleText)
    TextView titleText;

    private LinearLayout templateLinear;

    private LinearLayout templateLinear2;

    private LinearLayout templateLinear3;

    private LinearLayout homeProductLinear;

    private LinearLayout homeCateJumpLinear;

    private ArrayList<AdSelfTopicListData> list;

    /**
     * An empty value makes loadHomeTemplate2 request the current date instead.
     */
    private String selectDate = "";

    public void showRecommendProduct(String result) {
        // A response is used only when it parses and its code is 0. The payload is then decrypted
        // and parsed again, and any other outcome leaves the views as they were.
        EncryptionMain data = (EncryptionMain) this.appContext.fromJson(result, EncryptionMain.class);

        if (data != null) {
            if (data.getCode() == 0) {

                String ss = DESUtil.decryptText(data.getData());

                HomeProduct bean = (HomeProduct) this.appContext.fromJson(ss, HomeProduct.class);
                if (bean != null) {
                    // The category jump block is decided before the product control check, so it
                    // still shows when the product block is switched off.
                    if ("1".equals(SharedPreUtil.getInstance().getCateJump())) {
                        showCateJump(bean.getJumpmsg());
                    }

                    // Returning here leaves whatever homeProductLinear already held untouched.
                    if ("0".equals(SharedPreUtil.getInstance().getHomeProductControl())) {
                        return;
                    }

                    homeProductLinear.removeAllViews();
                    View view = View.inflate(context, R.layout.home_product_recommend_item, null);
                    homeProductLinear.addView(view);

                    LinearLayout homeShopLinear = (LinearLayout) view.findViewById(R.id.homeShopLinear);
                    LinearLayout rootLinear = (LinearLayout) view.findViewById(R.id.rootLinear);
                    ImageView shopGoodImage = (ImageView) view.findViewById(R.id.shopGoodImage);
                    TextView nameText = (TextView) view.findViewById(R.id.nameText);
                    TextView priceText = (TextView) view.findViewById(R.id.priceText);
                    CountdownView countdownView = (CountdownView) view.findViewById(R.id.countdownView);
                    TextView personNumText = (TextView) view.findViewById(R.id.personNumText);
                    TextView descText = (TextView) view.findViewById(R.id.descText);

                    // The image height tracks the screen width less 20dp. On a 1080px screen where
                    // 20dp is 60px this gives (1080 - 60) * 0.5072464, about 517px.
                    shopGoodImage.getLayoutParams().height = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(20)) * 0.5072464F);
                    ImageLoadGlide.loadImage(
                            StringUtils.getURLDecoder(bean.getAdpic()),
                            shopGoodImage);
                    nameText.setText(bean.getTitle());
                    priceText.setText("¥" + bean.getPrice());
                    personNumText.setText(bean.getVolume() + "人已抢");
                    descText.setText(bean.getBrief());

                    // Only an end time still in the future shows the countdown. An end time at or
                    // before now hides it.
                    long sub = StringUtils.getSecondsFromDate(bean.getEndtime()) - StringUtils.getCurrentTimeLong();
                    if (sub > 0) {
                        countdownView.setVisibility(View.VISIBLE);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                countdownView.start(sub);
                            }
                        }, 1000);
                    } else {
                        countdownView.setVisibility(View.GONE);
                    }

                    rootLinear.setTag(bean.getId());
                    rootLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag set on rootLinear supplies the product id. The second
                            // argument labels where the tap came from.
                            appContext.startActivity(ProductDetailActivity.class, context, new String[]{v.getTag().toString(), "tab首页_宝妈推荐1"});

                            // Half a second after opening the product detail, MessageEvent 31 is
                            // posted, but only when the app config's HomeProductJumpControl is 1.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Data appConfig = appContext.getAppConfig();
                                    if (appConfig != null) {
                                        if (appConfig.getContentConfig().getHomeProductJumpControl() == 1) {
                                            EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                                        }
                                    }

                                }
                            }, 500);
                            MobclickAgent.onEvent(context, "shop", "大首页宝妈精选");
                        }
                    });

                    homeShopLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "more" link always posts MessageEvent 31, with no config check.
                            EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                            MobclickAgent.onEvent(context, "shop", "大首页宝妈精选-更多");
                        }
                    });

                }
            }
        }
    }

    /**
     * A null jump message leaves the previous category jump content in place.
     */
    public void showCateJump(Jumpmsg jumpmsg) {
        if (jumpmsg == null) {
            return;
        }

        homeCateJumpLinear.removeAllViews();
        View view = View.inflate(context, R.layout.home_cate_jump, null);
        homeCateJumpLinear.addView(view);
        LinearLayout rootLinear = (LinearLayout) view.findViewById(R.id.rootLinear);
        TextView titleText = (TextView) view.findViewById(R.id.titleText);
        LinearLayout cateJumpMoreLinear = (LinearLayout) view.findViewById(R.id.cateJumpMoreLinear);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView nameText = (TextView) view.findViewById(R.id.nameText);

        titleText.setText(SharedPreUtil.getInstance().getCateJumpTitle());
        image.getLayoutParams().height = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(20)) * 0.5072464F);
        ImageLoadGlide.loadImage(
                StringUtils.getURLDecoder(jumpmsg.getPic()),
                image);
        String nameTextStr = jumpmsg.getTitle();
        // An empty title hides the name text. Otherwise the optional "r,g,b" string, such as
        // "255,0,0", sets its color.
        if (StringUtils.isEmpty(nameTextStr)) {
            nameText.setVisibility(View.GONE);
        } else {
            nameText.setVisibility(View.VISIBLE);
            //解析color
            if (!StringUtils.isEmpty(jumpmsg.getRgb())) {
                String[] rgb = jumpmsg.getRgb().split(",");
                nameText.setTextColor(Color.rgb(StringUtils.getIntFromString(rgb[0]), StringUtils.getIntFromString(rgb[1]), StringUtils.getIntFromString(rgb[2])));
            }
            nameText.setText(nameTextStr);
        }

        // Only the value "0" hides the "more" link. Any other value, including unset, shows it.
        if ("0".equals(SharedPreUtil.getInstance().getCateJumpMore())) {
            cateJumpMoreLinear.setVisibility(View.GONE);
        } else {
            cateJumpMoreLinear.setVisibility(View.VISIBLE);
        }

        rootLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server's jump type selects the target. Types not listed here do nothing on
                // tap.
                switch (jumpmsg.getType()) {
                    case 1:     //自定义链接
                        appContext.startActivity(HomeToolWebActivity.class, context, new String[]{jumpmsg.getTitle(), jumpmsg.getUrl()});
                        break;
                    case 2:     //跳转app应用商城
                        // The url field holds the package id for the market link. The new-task
                        // flag lets the intent start from a non-Activity context.
                        Uri uri = Uri.parse("market://details?id=" + jumpmsg.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // No app may handle the market scheme, so failure is shown as a toast
                        // instead of crashing.
                        try {
                            context.startActivity(intent);
                        } catch (Exception ex) {
                            JUtils.Toast("无法找到App store");
                        }
                        break;
                    case 3:     //圈子话题
                        appContext.startActivity(TopicDetailActivity.class, context, new String[]{jumpmsg.getJumpid() + ""});
                        break;
                    case 4:
                        appContext.startActivity(WikiDetailActivity.class, context, new String[]{jumpmsg.getJumpid() + ""});
                        break;
                    case 5:
                        Intent intent1 = new Intent();

                        intent1.setData(Uri.parse(StringUtils.getURLDecoder(jumpmsg.getUrl())));//Url 就是你要打开的网址

                        intent1.setAction(Intent.ACTION_VIEW);

                        context.startActivity(intent1);
                        break;
                    case 6:
                        EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                        MobclickAgent.onEvent(context, "shop", "大首页类别跳转-商城首页");
                        break;
                    case 8:

                        // Only "0" selects the older coupons screen. Every other value opens the
                        // new one.
                        if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                            appContext.startActivity(CouponsActivity.class, context, new String[]{"3"});
                        } else {
                            appContext.startActivity(CouponsNewActivity.class, context, new String[]{"3"});
                        }
                        break;
                    case 9:
                        // Requires that context is an Activity.
                        appContext.aliBC((Activity) context, jumpmsg.getUrl());
                        break;
                    case 11:        //宝妈精选商品
                        appContext.startActivity(ShopEventActivity.class, context, new String[]{jumpmsg.getJumpid() + "", "tab首页_宝妈推荐2"});
                        break;
                }
            }
        });

        cateJumpMoreLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                MobclickAgent.onEvent(context, "shop", "大首页类别跳转-更多-商城首页");
            }
        });
    }


    /**
     * Template data is fetched on each call and replaces templateLinear's content on success.
     * Errors are ignored and leave the old content.
     */
    public void loadHomeTemplate() {
        final String URL = URLManager.getInstance().getURLHomeTemplate(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String result) {

                EncryptionMain data = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);


                if (data != null) {
                    if (data.getCode() == 0) {

                        String ss = DESUtil.decryptText(data.getData());


                        HomeTemplateData bean = (HomeTemplateData) appContext.fromJson(ss, HomeTemplateData.class);

                        if (bean != null) {

                            templateLinear.removeAllViews();
                            final View view = View.inflate(context, R.layout.home_template, null);
                            templateLinear.addView(view);


                            RelativeLayout leftTopRel = (RelativeLayout) view.findViewById(R.id.leftTopRel);
                            TextView leftTopText = (TextView) view.findViewById(R.id.leftTopText);
                            ImageView leftImage = (ImageView) view.findViewById(R.id.leftImage);
                            TextView leftBottomTitleText = (TextView) view.findViewById(R.id.leftBottomTitleText);
                            TextView leftBottomPriceText = (TextView) view.findViewById(R.id.leftBottomPriceText);

                            TextView leftBottomCountText = (TextView) view.findViewById(R.id.leftBottomCountText);
                            CountdownView countdownView = (CountdownView) view.findViewById(R.id.countdownView);


                            TextView rightTopText = (TextView) view.findViewById(R.id.rightTopText);
                            ImageView rightImage = (ImageView) view.findViewById(R.id.rightImage);

                            LinearLayout rightBottomLeftLinear = (LinearLayout) view.findViewById(R.id.rightBottomLeftLinear);
                            TextView rightBottomLeftText = (TextView) view.findViewById(R.id.rightBottomLeftText);
                            ImageView rightBottomLeftImage = (ImageView) view.findViewById(R.id.rightBottomLeftImage);

                            LinearLayout rightBottomRightLinear = (LinearLayout) view.findViewById(R.id.rightBottomRightLinear);
                            TextView rightBottomRightText = (TextView) view.findViewById(R.id.rightBottomRightText);
                            ImageView rightBottomRightImage = (ImageView) view.findViewById(R.id.rightBottomRightImage);

                            leftTopText.setText(bean.getName());
                            ImageLoadGlide.loadImage(
                                    StringUtils.getURLDecoder(bean.getPic()),
                                    leftImage);
                            leftBottomTitleText.setText(bean.getTitle());
                            leftBottomPriceText.setText("¥" + bean.getPrice());
                            leftBottomCountText.setText(bean.getVolume() + "人已抢");


                            long sub = StringUtils.getSecondsFromDate(bean.getEndtime()) - StringUtils.getCurrentTimeLong();
                            if (sub > 0) {
                                countdownView.setVisibility(View.VISIBLE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        countdownView.start(sub);
                                    }
                                }, 1000);
                            } else {
                                countdownView.setVisibility(View.GONE);
                            }

                            rightTopText.setText(bean.getSpecial() != null ? bean.getSpecial().getName() : "");
                            ImageLoadGlide.loadImage(
                                    StringUtils.getURLDecoder(bean.getSpecial() != null ? bean.getSpecial().getAdpic() : ""),
                                    rightImage);

                            // Half the screen less 20dp, at a height ratio of 0.557. On a 1080px
                            // screen where 20dp is 60px this gives 480 by 267.
                            rightImage.getLayoutParams().width = JUtils.getScreenWidth() / 2 - JUtils.dip2px(20);
                            rightImage.getLayoutParams().height = (int) ((JUtils.getScreenWidth() / 2 - JUtils.dip2px(20)) * 0.557);

                            // Both mark slots are filled only when there are at least two marks.
                            // The height pinning and every click listener of this template are
                            // also set only inside this branch, so with fewer marks none of its
                            // views respond to taps.
                            if (bean.getMark().size() >= 2) {
                                rightBottomLeftText.setText(bean.getMark().get(0).getName());
                                ImageLoadGlide.loadImage(
                                        StringUtils.getURLDecoder(bean.getMark().get(0).getPic()),
                                        rightBottomLeftImage);
                                // The mark images are square, a quarter of the screen less 20dp.
                                // On the same screen that is 210 by 210.
                                rightBottomLeftImage.getLayoutParams().width = JUtils.getScreenWidth() / 4 - JUtils.dip2px(20);
                                rightBottomLeftImage.getLayoutParams().height = JUtils.getScreenWidth() / 4 - JUtils.dip2px(20);

                                rightBottomRightText.setText(bean.getMark().get(1).getName());
                                ImageLoadGlide.loadImage(
                                        StringUtils.getURLDecoder(bean.getMark().get(1).getPic()),
                                        rightBottomRightImage);
                                rightBottomRightImage.getLayoutParams().width = JUtils.getScreenWidth() / 4 - JUtils.dip2px(20);
                                rightBottomRightImage.getLayoutParams().height = JUtils.getScreenWidth() / 4 - JUtils.dip2px(20);


                                // Runs once, since it removes itself first. It then pins
                                // templateLinear to the inflated template's measured height.
                                templateLinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        templateLinear.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        templateLinear.getLayoutParams().height = view.getHeight();
                                    }
                                });


                                leftTopText.setOnClickListener(click);

                                // The shared click handler tells the targets apart by their tags.
                                // leftTopRel carries the product id as its plain tag, and
                                // rightImage carries the special id, or "" when there is none,
                                // under R.id.id_temp.
                                leftTopRel.setTag(bean.getId());
                                leftTopRel.setOnClickListener(click);

                                rightTopText.setOnClickListener(click);

                                rightImage.setTag(R.id.id_temp, bean.getSpecial() != null ? bean.getSpecial().getId() : "");
                                rightImage.setOnClickListener(click);


                                // The mark rows keep the name as the plain tag and the id under
                                // R.id.id_temp, so one view can carry both.
                                rightBottomLeftLinear.setTag(bean.getMark().get(0).getName());
                                rightBottomLeftLinear.setTag(R.id.id_temp, bean.getMark().get(0).getId());
                                rightBottomLeftLinear.setOnClickListener(click);

                                rightBottomRightLinear.setTag(bean.getMark().get(1).getName());
                                rightBottomRightLinear.setTag(R.id.id_temp, bean.getMark().get(1).getId());
                                rightBottomRightLinear.setOnClickListener(click);

                            }


                        }

                    }
                }

            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMessage) {

            }
        });
    }

    /**
     * Three early exits. A VIP record of "1" clears and hides both template areas. A missing app
     * config or a HomeTemplate2 flag of 0 only hides them and keeps their children.
     */
    public void loadHomeTemplate2() {
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            templateLinear2.removeAllViews();
            templateLinear3.removeAllViews();
            templateLinear2.setVisibility(GONE);
            templateLinear3.setVisibility(GONE);
            return;
        }

        Data appConfig = appContext.getAppConfig();

        if (appConfig == null) {
            templateLinear2.setVisibility(GONE);
            templateLinear3.setVisibility(GONE);
            return;
        }

        if (appConfig.getContentConfig().getHomeTemplate2() == 0) {
            templateLinear2.setVisibility(GONE);
            templateLinear3.setVisibility(GONE);
            return;
        }

        // The date sent is the picked date, or today when none is set.
        final String URL = URLManager.getInstance().getURLHomeTemplate2(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus(), SharedPreUtil.getInstance().getPre(), StringUtils.isEmpty(selectDate) ? StringUtils.getCurrentTime2() : selectDate);
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showTemplate2(result);
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMessage) {

            }
        });
    }

    /**
     * Parses a decrypted list of templates. Each entry with one pic becomes a full-width image,
     * and each entry with several becomes a horizontal row.
     */
    public void showTemplate2(String result) {
        EncryptionMain data = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);


        if (data != null) {
            if (data.getCode() == 0) {

                String ss = DESUtil.decryptText(data.getData());

                ArrayList<TemplateData> bean = appContext.gson.fromJson(ss, new TypeToken<ArrayList<TemplateData>>() {
                }.getType());

                // A list that fails to parse leaves both areas untouched.
                if (bean == null) {
                    return;
                }

                // Only templateLinear3 is cleared and made visible here.
                templateLinear3.removeAllViews();
                templateLinear3.setVisibility(VISIBLE);
                // Full content width: the screen less 26dp, for example 1080 - 78 = 1002 where
                // 20dp is 60px.
                int width = JUtils.getScreenWidth() - JUtils.dip2px(26);
                for (TemplateData templateData : bean) {
                    // Entries without a pic list are skipped.
                    if (templateData.getListTemplatePic() == null) {
                        continue;
                    }
                    if (templateData.getListTemplatePic().size() == 1) {
                        ImageView imageView = new ImageView(context);
                        templateLinear3.addView(imageView);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The height keeps the pic's design proportions at the full content width.
                        int height = StringUtils.getHeightFromWidth(width, templateData.getListTemplatePic().get(0).getD_width(), templateData.getListTemplatePic().get(0).getD_heigth());
                        imageView.getLayoutParams().height = height;
                        ImageLoadGlide.loadImageWidthAndHeight(
                                StringUtils.getURLDecoder(templateData.getListTemplatePic().get(0).getPic()),
                                imageView, width, height
                        );
                        // The pic itself is kept under R.id.id_temp so that templateClick can read
                        // its jump data.
                        imageView.setTag(R.id.id_temp, templateData.getListTemplatePic().get(0));
                        imageView.setOnClickListener(templateClick);
                    } else {
                        LinearLayout horizontalLinear = new LinearLayout(context);
                        horizontalLinear.setOrientation(LinearLayout.HORIZONTAL);
                        horizontalLinear.setPadding(0, 0, 0, 0);

                        // Multi-pic rows go to templateLinear2 only when the pre user status is
                        // "2". Single-pic entries always go to templateLinear3.
                        if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                            templateLinear2.addView(horizontalLinear);
                        } else {
                            templateLinear3.addView(horizontalLinear);
                        }

                        // The sum of the design widths is used as the denominator for each pic's
                        // share of the row.
                        float totalWidth = 0;
                        for (ListTemplatePic templatePic : templateData.getListTemplatePic()) {
                            totalWidth += templatePic.getD_width();
                        }
                        for (ListTemplatePic templatePic : templateData.getListTemplatePic()) {
                            // Each pic gets a share of the row width proportional to its design
                            // width. With width 1002 and two pics of design widths 300 and 700,
                            // the shares are 300.6 and 701.4, truncated to 300 and 701. Truncation
                            // can leave a pixel or so of the row unused.
                            float width2 = ((float) width * (templatePic.getD_width() / totalWidth));
                            int width1 = (int) width2;
                            // Height is derived from the unrounded share, so it can differ
                            // slightly from what the truncated width1 alone would give.
                            int height = StringUtils.getHeightFromWidth(width2, templatePic.getD_width(), templatePic.getD_heigth());

                            ImageView imageView = new ImageView(context);
                            imageView.setPadding(0, 0, 0, 0);
                            horizontalLinear.addView(imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.getLayoutParams().width = width1;
                            imageView.getLayoutParams().height = height;
                            ImageLoadGlide.loadImageWidthAndHeight(
                                    StringUtils.getURLDecoder(templatePic.getPic()),
                                    imageView, width1, height
                            );

                            imageView.setTag(R.id.id_temp, templatePic);
                            imageView.setOnClickListener(templateClick);
                        }
                    }
                }
            }
        }
    }

    private View.OnClickListener templateClick = new OnClickListener() {
        @Override
        public void onClick(View v) {

            ListTemplatePic bean = (ListTemplatePic) v.getTag(R.id.id_temp);
            // Requires that context is an Activity. The jump is labelled as coming from the home
            // tab.
            appContext.jumpTypeTemplate((Activity) context, "tab首页", bean);
        }
    };
}
