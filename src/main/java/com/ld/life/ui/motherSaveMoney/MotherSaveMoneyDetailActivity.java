/*
 * Shows one product's detail screen from a JSON record passed in the starting intent, then fills
 * in its shop and a grid of related products from two network calls. onCreate runs initView,
 * initData and initEvent in that order: initView inflates the scrolling content and binds its
 * views, initData parses the record into the shared field data, and the store and recommendation
 * loads, sharing and buying all read that field afterwards. Share actions ask the server for a
 * code and open TaokoulingCreateActivity with it, while buy actions open a product link through
 * appContext.aliBC. The screen listens on the default EventBus while alive and reports page and
 * click events to analytics.
 */
package com.ld.life.ui.motherSaveMoney;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.motherSaveMoney.list.MotherSaveMoneyListData;
import com.ld.life.bean.motherSaveMoney.store.MotherSaveMoneyStore;
import com.ld.life.bean.motherSaveMoney.tklCreate.TklData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.RoundBackgroundColorSpan;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.circularviewpage.CircularView;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MotherSaveMoneyDetailActivity extends BaseActivity {

    private LinearLayout barBack;
    private LinearLayout shareLinear;
    private TextView statusText;
    private OverScrollView overScrollView;
    /**
     * Created in showData only when the record has images, so it stays null for a product without
     * any.
     */
    private CircularView circularView;
    /**
     * Filled by ButterKnife.bind(this, mContentView) in initView; null before that call.
     */
    @BindView(R.id.bannerLinear)
    LinearLayout bannerLinear;
    @BindView(R.id.moneyFlagText)
    TextView moneyFlagText;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.sellCountText)
    TextView sellCountText;
    @BindView(R.id.oPriceText)
    TextView oPriceText;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.middleShareText)
    TextView middleShareText;
    @BindView(R.id.couponsMoneyText)
    TextView couponsMoneyText;
    @BindView(R.id.couponsTimeText)
    TextView couponsTimeText;
    @BindView(R.id.couponsSaveMoneyText)
    TextView couponsSaveMoneyText;
    @BindView(R.id.couponsLinear)
    LinearLayout couponsLinear;
    @BindView(R.id.storeImage)
    ImageView storeImage;
    @BindView(R.id.storeNameText)
    TextView storeNameText;
    @BindView(R.id.imageLinear)
    LinearLayout imageLinear;
    @BindView(R.id.recommendLinear)
    LinearLayout recommendLinear;
    private TextView shareBottomText;
    private TextView submitText;
    /**
     * Product record parsed in showData; the network loads, sharing and buying all read it, so
     * they rely on showData having run first.
     */
    private MotherSaveMoneyListData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mother_save_money_detail);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Lets the layout draw under the status bar; initData sizes statusText to the status bar
        // height so content starts below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initData calls showData, which writes into the views that initView binds.
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        barBack = findViewById(R.id.barBack);
        shareLinear = findViewById(R.id.shareLinear);
        statusText = findViewById(R.id.statusText);
        overScrollView = findViewById(R.id.overScrollView);
        shareBottomText = findViewById(R.id.shareBottomText);
        submitText = findViewById(R.id.submitText);

        // Content is inflated with no parent and handed to the OverScrollView; ButterKnife binds
        // against this view because it holds the @BindView ids.
        View mContentView = View.inflate(this, R.layout.mother_save_money_detail_content, null);
        overScrollView.setParamData(this, mContentView, false, false, false, false, null);

        ButterKnife.bind(this, mContentView);
    }

    public void initData() {
        statusText.getLayoutParams().height = JUtils.getStatusBarHeight();
        // The product arrives as JSON under "key0"; a missing extra gives null, Gson returns a
        // null record for it, and showData stops before touching any view.
        String keyData = getIntent().getStringExtra("key0");
        showData(keyData);
    }

    public void initEvent() {
        barBack.setOnClickListener(click);
        shareLinear.setOnClickListener(click);
        shareBottomText.setOnClickListener(click);
        submitText.setOnClickListener(click);
    }

    public void showData(String dataStr) {
        data = appContext.gson.fromJson(dataStr, MotherSaveMoneyListData.class);
        if (data == null) {
            return;
        }
        // The banner is built only for a non-empty image list; each URL is URL-decoded and stored
        // under "imageUrl" in its own map, and automatic paging is turned off.
        if (data.getSmall_images() != null && data.getSmall_images().size() != 0) {
            circularView = new CircularView(this, JUtils.getScreenWidth(), true);
            circularView.setBgColor(Color.WHITE);
            bannerLinear.addView(circularView);
            circularView.setStopAutoUpdate();
            ArrayList<Map<String, Object>> imageData = new ArrayList<>();
            for (String url : data.getSmall_images()) {
                Map<String, Object> itemData = new HashMap<>();
                itemData.put("imageUrl", StringUtils.getURLDecoder(url));
                imageData.add(itemData);
            }
            circularView.setData(imageData, 0, 0);
        }
        priceText.setText("" + data.getZk_final_price());

        sellCountText.setText("已售" + data.getVolume());
        // The original price is the final price plus the coupon amount; a decimal point in the
        // price string selects float math, otherwise int math. For example "12.5" with a coupon of
        // 3 shows 15.5, and "20" with a coupon of 5 shows 25 rather than 25.0.
        if (data.getZk_final_price().contains(".")) {
            float oPrice = StringUtils.getFloatFromString(data.getZk_final_price()) + data.getCoupon_amount();
            oPriceText.setText("" + oPrice);
        } else {
            int oPrice = StringUtils.getIntFromString(data.getZk_final_price()) + data.getCoupon_amount();
            oPriceText.setText("" + oPrice);
        }
        // setFlags replaces the paint's existing flags instead of adding to them.
        oPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        String flagStr;
        // A user_type of 0 picks the first label; any other value picks the second.
        if (data.getUser_type() == 0) {
            flagStr = "淘宝";
        } else {
            flagStr = "天猫";
        }
        // The text is the label, two spaces, then the title; both spans cover only the first
        // flagLength characters, so the label is shrunk to 60% and drawn on a rounded coloured
        // background while the title keeps the normal style.
        SpannableString ss = new SpannableString(flagStr + "  " + data.getTitle());
        int flagLength = flagStr.length();
        ss.setSpan(new RelativeSizeSpan(0.6f), 0, flagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#ff0c5d"), Color.WHITE), 0, flagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleText.setText(ss);

        couponsMoneyText.setText("" + data.getCoupon_amount());
        // Start and end times are shown exactly as the record holds them.
        couponsTimeText.setText("使用时间 " + data.getF_coupon_start_time() + " - " + data.getF_coupon_end_time());
        couponsSaveMoneyText.setText("最高返" + data.getCoupon_amount());
        // Started here because data is now set; the reply arrives later and fills storeImage and
        // storeNameText.
        loadNetStore();

        // The same image list also fills imageLinear with full-width images stacked vertically;
        // adjustViewBounds with wrap-content height keeps each image's aspect ratio.
        if (data.getSmall_images() != null && data.getSmall_images().size() != 0) {
            for (String urlImg : data.getSmall_images()) {
                ImageView imageView = new ImageView(this);
                imageLinear.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                ImageLoadGlide.loadImageNoPlace(StringUtils.getURLDecoder(urlImg), imageView);
            }
        }

        loadNetRecommend();
    }

    /**
     * Sends the item id together with the token and user status; error is empty, so a failed
     * request leaves the recommendation section blank.
     */
    public void loadNetRecommend() {
        ModelImpl.getInstance().loadNetMotherSaveMoneyGuessLike(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus(), "" + data.getItem_id(), "", new ModelBackInter() {
            @Override
            public void success(String result) {
                showRecommend(result);
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Only a code of 0 builds the grid; any other code, or an empty decrypted list, leaves
     * recommendLinear empty.
     */
    public void showRecommend(String result) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String data = DESUtil.decryptNoDeText(encryptionMain.getData());
            List<MotherSaveMoneyListData> dataList = appContext.gson.fromJson(data, new TypeToken<ArrayList<MotherSaveMoneyListData>>() {
            }.getType());
            if (dataList == null || dataList.size() == 0) {

                return;
            }
            // Each cell gets half the screen less 10dp in total, and each image is a square of
            // half the screen less 30dp; on a 1080px screen where 10dp is 30px and 30dp is 90px
            // that gives 525px cells and 495px images.
            int width = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / 2;
            int imWidth = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 2;
            // Items are laid out two per row, so 5 items need ceil(2.5) = 3 rows.
            int hNum = (int) Math.ceil(dataList.size() / 2.0);
            for (int i = 0; i < hNum; i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                recommendLinear.addView(linearLayout);
                // getCurHNum gives the cell count for row i, and items are read at index i * 2 +
                // j, so row 1, column 0 shows item 2.
                int curHNum = StringUtils.getCurHNum(dataList.size(), 2, hNum, i);
                for (int j = 0; j < curHNum; j++) {
                    LinearLayout viewGroup = (LinearLayout) View.inflate(this, R.layout.mother_save_money_list_item, null);
                    viewGroup.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayout.addView(viewGroup);

                    RelativeLayout rootView = viewGroup.findViewById(R.id.rootView);
                    ImageView headImage = viewGroup.findViewById(R.id.headImage);
                    TextView titleText = viewGroup.findViewById(R.id.titleText);
                    TextView couponsMoneyText = viewGroup.findViewById(R.id.couponsMoneyText);
                    TextView buyCountText = viewGroup.findViewById(R.id.buyCountText);
                    TextView priceText = viewGroup.findViewById(R.id.priceText);
                    TextView oPriceText = viewGroup.findViewById(R.id.oPriceText);

                    headImage.getLayoutParams().width = imWidth;
                    headImage.getLayoutParams().height = imWidth;

                    MotherSaveMoneyListData itemData = dataList.get(i * 2 + j);

                    GlideImageLoad.loadImageRadiusPlaceWhite(StringUtils.getURLDecoder(itemData.getPict_url()), headImage, 5);

                    String flagStr;
                    if (itemData.getUser_type() == 0) {
                        flagStr = "淘宝";
                    } else {
                        flagStr = "天猫";
                    }
                    SpannableString ss = new SpannableString(flagStr + "  " + itemData.getTitle());
                    int flagLength = flagStr.length();
                    ss.setSpan(new RelativeSizeSpan(0.6f), 0, flagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#ff0c5d"), Color.WHITE), 0, flagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleText.setText(ss);
                    couponsMoneyText.setText(itemData.getCoupon_amount() + "元");
                    buyCountText.setText(itemData.getVolume() + "人付款");
                    priceText.setText(itemData.getZk_final_price());
                    // Unlike the header, this price is always computed through getIntFromString
                    // plus the coupon amount.
                    int oPrice =StringUtils.getIntFromString(itemData.getZk_final_price()) + itemData.getCoupon_amount();
                    oPriceText.setText("" + oPrice);
                    // The item rides on the view as its tag so the shared listener opens a new
                    // detail screen for exactly that item, serialised back to the JSON form
                    // showData parses.
                    rootView.setTag(itemData);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MotherSaveMoneyListData data = (MotherSaveMoneyListData) v.getTag();
                            appContext.startActivity(MotherSaveMoneyDetailActivity.class, MotherSaveMoneyDetailActivity.this, new String[]{appContext.gson.toJson(data)});
                        }
                    });
                }


            }

        }

    }

    /**
     * Looks the shop up by shop_title; a non-zero code or a failed request leaves the store views
     * as laid out. The local data inside success shadows the field.
     */
    public void loadNetStore() {
        ModelImpl.getInstance().loadNetMotherSaveMoneyStore(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus(), data.getShop_title(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String data = DESUtil.decryptText(encryptionMain.getData());
                MotherSaveMoneyStore motherSaveMoneyStore = appContext.gson.fromJson(data, MotherSaveMoneyStore.class);
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(motherSaveMoneyStore.getShoppicUrl()), storeImage);
                storeNameText.setText(motherSaveMoneyStore.getShopTitle());
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Handles the views found with findViewById; the two clickable views in the content layout go
     * through onViewClicked instead. Each case runs its action and then logs an analytics event
     * under "mathersavemoney".
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.barBack:
                    finish();
                    MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-商品详情-关闭");
                    break;
                case R.id.shareLinear:
                    shareData();
                    MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-商品详情-右上角分享淘口令");
                    break;
                case R.id.shareBottomText:
                    shareData();
                    MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-商品详情-左下角分享淘口令");
                    break;
                case R.id.submitText:
                    submitData();
                    MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-商品详情-底部右侧-跳转淘宝");
                    break;
            }
        }
    };

    @OnClick({R.id.middleShareText, R.id.couponsLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.middleShareText:
                shareData();
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-商品详情-分享-中间");
                break;
            case R.id.couponsLinear:
                submitData();
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-商品详情-购物券-跳转淘宝");
                break;
        }
    }

    /**
     * Sharing never works offline: it always asks the server first through loadNetTkl.
     */
    public void shareData() {
        loadNetTkl();
    }

    /**
     * Opens the first non-empty link in the order coupon_click_url, coupon_share_url, then
     * click_url, which is used without an emptiness check.
     */
    public void submitData() {
        if (!StringUtils.isEmpty(data.getCoupon_click_url())) {
            appContext.aliBC(this, data.getCoupon_click_url());
            return;
        }
        if (!StringUtils.isEmpty(data.getCoupon_share_url())) {
            appContext.aliBC(this, data.getCoupon_share_url());
            return;
        }
        appContext.aliBC(this, data.getClick_url());
    }

    /**
     * The progress HUD shows before the request; every outcome either dismisses it or replaces it
     * with a message. The request body is JSON holding the title, three URL-decoded links and the
     * item id.
     */
    public void loadNetTkl() {
        mSVProgressHUD.showWithStatus("获取中");
        Map<String, Object> map = new HashMap<>();
        map.put("title",data.getTitle());
        map.put("click_url",StringUtils.getURLDecoder(data.getClick_url()));
        map.put("pic_url",StringUtils.getURLDecoder(data.getPict_url()));
        map.put("coupon_share_url",StringUtils.getURLDecoder(data.getCoupon_share_url()));
        map.put("numiid",data.getItem_id());
        ModelImpl.getInstance().loadNetMotherSaveMoneyTaokouling(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(result,EncryptionMain.class);
                if (encryptionMain.getCode() != 0){
                    mSVProgressHUD.showInfoWithStatus(encryptionMain.getMsg());
                    return;
                }
                mSVProgressHUD.dismiss();
                String tklStr = DESUtil.decryptText(encryptionMain.getData());
                TklData tklData = appContext.gson.fromJson(tklStr,TklData.class);
               // The first extra is the taokouling when it is non-empty, otherwise the
               // identification; the second extra is always the full product JSON.
               if (!StringUtils.isEmpty(tklData.getTaokouling())){
                   appContext.startActivity(TaokoulingCreateActivity.class,MotherSaveMoneyDetailActivity.this,new String[]{tklData.getTaokouling(),appContext.gson.toJson(data)});
               }else {
                   appContext.startActivity(TaokoulingCreateActivity.class,MotherSaveMoneyDetailActivity.this,new String[]{tklData.getIdentification(),appContext.gson.toJson(data)});
               }
            }

            @Override
            public void error(String message) {
                mSVProgressHUD.showInfoWithStatus(message);
            }
        });
    }

    /**
     * Delivered on the main thread; type 228 calls close(), and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 228:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Unregistering pairs with the registration in onCreate so the bus no longer holds this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * onPageStart here and onPageEnd in onPause use the same page name so analytics can pair them.
     */
    @Override
    protected void onResume() {
        super.onResume();
     MobclickAgent.onPageStart("宝妈省钱详情页面");
              MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
      MobclickAgent.onPageEnd("宝妈省钱详情页面");
                MobclickAgent.onPause(this);
    }
}
