/*
 * Shows one shop product's detail page. It takes a product id from the launching intent, or from a
 * deep-link URI, and then starts four requests at once: the product detail, the per-variant price
 * list, the store coupons and the cart count. Most responses are a JSON envelope whose data field
 * is decrypted with DESUtil and parsed again with Gson before any views are built. The attribute
 * popup marks chosen chips by giving them the pink background drawable. showProductCateText turns
 * those marks into ppid, productPpValue and imageUrl, and findMoneyFromGoodsType matches ppid
 * against the variant list to set price and propGroupId. loadNetAddToCar and getSelectAllToOrder
 * read those fields, so they need a variant selection first.
 */
package com.ld.life.ui.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.Jzvd;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.SystemTime.TimeClass;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shop.productDetail.couponsPopList.CouponsPop;
import com.ld.life.bean.shop.productTypeMoney.ProductTypeMoneyData;
import com.ld.life.bean.shop.storeCoupons.StoreCouponsData;
import com.ld.life.bean.shopAddToCar.AddToCar;
import com.ld.life.bean.shopCarAllCount.ShopCarAllCount;
import com.ld.life.bean.shopOrderSubmit.ProductItem;
import com.ld.life.bean.shopProductDetail.Data;
import com.ld.life.bean.shopProductDetail.Detail;
import com.ld.life.bean.shopProductDetail.Eva;
import com.ld.life.bean.shopProductDetail.ListProductCmmtPic;
import com.ld.life.bean.shopProductDetail.Reply;
import com.ld.life.bean.shopProductDetail.Service;
import com.ld.life.bean.shopProductDetail.Slider;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.Hint;
import com.ld.life.common.MixtureTextView;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.share.Share;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.message.MessageStoreCustomerActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.ui.shop.store.StoreDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zy.circularviewpage.CircularView;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for one product, registered on EventBus from onCreate to onDestroy. Network callbacks
 * write the shared fields below, and the popup and order flow read them later.
 */
public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.headImageLinear)
    RelativeLayout headImageLinear;
    @BindView(R.id.priceText)
    TextView priceText;
    /**
     * Shows the original price, drawn with a strike-through once the detail loads.
     */
    @BindView(R.id.originalPriceText)
    TextView originalPriceText;
    @BindView(R.id.personNumText)
    TextView personNumText;
    @BindView(R.id.miaoshaText)
    TextView miaoshaText;
    @BindView(R.id.miaoshaPriceText)
    TextView miaoshaPriceText;
    @BindView(R.id.miaoshaLinear)
    LinearLayout miaoshaLinear;
    @BindView(R.id.productTitleText)
    TextView productTitleText;
    @BindView(R.id.productBriefText)
    TextView productBriefText;
    @BindView(R.id.relateText)
    TextView relateText;
    @BindView(R.id.popCouponsRootLinear)
    LinearLayout popCouponsRootLinear;
    @BindView(R.id.popCouponsLinear)
    LinearLayout popCouponsLinear;
    @BindView(R.id.giftLinear)
    LinearLayout giftLinear;
    @BindView(R.id.evaLinear)
    LinearLayout evaLinear;
    @BindView(R.id.recommendLinear)
    LinearLayout recommendLinear;
    @BindView(R.id.productDetailImageLinear)
    LinearLayout productDetailImageLinear;
    @BindView(R.id.serviceLinear)
    LinearLayout serviceLinear;
    @BindView(R.id.shareLinear)
    LinearLayout shareLinear;
    @BindView(R.id.selectProductCateText)
    TextView selectProductCateText;
    @BindView(R.id.selectProductLinear)
    LinearLayout selectProductLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.vipLinear)
    LinearLayout vipLinear;
    @BindView(R.id.vipPriceText)
    TextView vipPriceText;
    @BindView(R.id.vipDescText)
    TextView vipDescText;
    @BindView(R.id.evaTitleLinear)
    LinearLayout evaTitleLinear;
    @BindView(R.id.evaGoodRateText2)
    TextView evaGoodRateText2;
    @BindView(R.id.evaGoodRateText)
    TextView evaGoodRateText;
    @BindView(R.id.evaNumText)
    TextView evaNumText;
    @BindView(R.id.rateLinear)
    LinearLayout rateLinear;
    @BindView(R.id.rateHintText)
    TextView rateHintText;
    /**
     * Counts down to the end of a timed sale; showDownTime shows it only when the current time
     * falls inside the sale window.
     */
    @BindView(R.id.countdownTimeText)
    CountdownView countdownTimeText;
    @BindView(R.id.countdownPriceText)
    TextView countdownPriceText;
    @BindView(R.id.countdownLinear)
    LinearLayout countdownLinear;
    /**
     * Cart item count badge, refreshed by loadNetCarAllCount and hidden when the count is zero.
     */
    @BindView(R.id.msgCountText)
    TextView msgCountText;
    @BindView(R.id.giftDescText)
    TextView giftDescText;
    /**
     * Holds the store coupon cards from showCoupons; popCouponsLinear above holds the short coupon
     * chips taken from the detail response.
     */
    @BindView(R.id.couponsLinear)
    LinearLayout couponsLinear;
    /**
     * Category id from the detail response; 0 until it arrives, and sent with the attribute and
     * popup coupon requests.
     */
    private int cateId;
    /**
     * Merchant id from the detail; the customer-service branch treats 0 as "detail not loaded
     * yet".
     */
    private int merchantid;
    /**
     * Starts as the detail's main picture; showCate and showProductCateText replace it with the
     * picture of the last selected attribute that has one.
     */
    private String imageUrl;
    /**
     * The four pop* views below are looked up each time the attribute popup is built, and they are
     * null before the first open.
     */
    private ImageView popImage;
    private TextView popPriceText;
    private TextView popCateText;
    private TextView popNumText;
    /**
     * Comma-joined ids of the selected attributes, e.g. "12,34"; empty string means nothing is
     * selected, which blocks submit.
     */
    private String ppid;
    /**
     * Space-joined display names of the selected attributes, e.g. "Red L", shown both in the popup
     * and on the page.
     */
    private String productPpValue;
    /**
     * Kept as a string but parsed with Integer.parseInt when building cart and order items, so it
     * must be numeric by then.
     */
    private String productId;
    /**
     * Detail id as text, passed to the store customer chat screen.
     */
    private String chatId;
    private String productName;
    private String merchantName;
    private String logisticsName;
    /**
     * Starts as the detail price and is overwritten with the matched variant's stock price, which
     * then goes into the order item.
     */
    private double price;
    private double rate;
    /**
     * Quantity read from the popup's counter when submit is tapped.
     */
    private int productNum;
    /**
     * Stock id of the matched variant; stays 0 if no variant matched.
     */
    private int propGroupId;
    private String category;
    private String brand;
    /**
     * Extra value from intent key "key2", forwarded to the detail URL.
     */
    private String fourContext;
    private CircularView circularView;
    /**
     * Square image side for recommendation cards, computed in initData.
     */
    private int recomHeight = 0;
    /**
     * Non-null exactly while the attribute popup is open; getPopWin uses that to toggle.
     */
    private PopupWindow popWinProductCate;// 商品分类
    /**
     * Detail image URLs in display order; each detail ImageView's tag holds its index in this
     * list.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    /**
     * Variant price list; null until loadNetShopTypeMoney succeeds.
     */
    private ArrayList<ProductTypeMoneyData> allGoodsList;
    /**
     * Raw name of the attribute whose picture is in cateImageList, passed to the photo viewer as a
     * caption.
     */
    private String popImageDesc;
    /**
     * Holds at most the single current variant image URL, for the popup image viewer; set to null
     * in onDestroy.
     */
    private ArrayList cateImageList = new ArrayList();
    private LinearLayout popCateFlowGroupLinear;
    /**
     * Non-null exactly while the coupon popup is open; getPopWinCoupons toggles on it.
     */
    private PopupWindow popWinCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife bound before initIntent, because initData writes to
        // bound views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_detail);
        appContext.setStatusBarColor(this, 0, true);//颜色
        // The light status bar with a full-screen layout lets content draw under the status bar;
        // initData then pushes barBack and shareLinear below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, or the EventBus would keep a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        initIntent();
    }

    /**
     * Chooses between an in-app launch, where "key0" holds the id, and a launch from a URI, which
     * callApp handles.
     */
    public void initIntent() {
        productId = getIntent().getStringExtra("key0");
        fourContext = getIntent().getStringExtra("key2");
        if (StringUtils.isEmpty(productId)) {
            // With no id in the extras, the id can only come from the intent's data URI.
            callApp(getIntent());//从外部app打开
        } else {
            initData();
        }
    }

    /**
     * Sets up layout pieces that do not depend on data, then starts four independent requests
     * whose responses can arrive in any order.
     */
    public void initData() {
        appContext.setViewMarginToStatusBarRel(barBack);
        appContext.setViewMarginToStatusBarRel(shareLinear);
        // Example: a 1080 px wide screen at 3x density gives dip2px(30) = 90, so (1080 - 90) / 2 =
        // 495 px.
        recomHeight = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 2;
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        // The banner is built with the full screen width and added to the header container before
        // any slides exist; show fills it later with setData.
        circularView = new CircularView(this, JUtils.getScreenWidth(), true);
        circularView.setBgColor(Color.WHITE);
        headImageLinear.addView(circularView);
        circularView.setStopAutoUpdate();
        // The variant list may arrive before or after the user opens the popup;
        // findMoneyFromGoodsType and the loader's callback handle both orders.
        loadNetShopTypeMoney();//请求分类价格列表
        loadNetProductDetail();
        loadNetCouponsList();
        loadNetCarAllCount();
        MobclickAgent.onEvent(getApplicationContext(), "shop", "商品详情-进入");
    }

    //产品详情
    public void loadNetProductDetail() {
        // Request errors are ignored here, so a failed load leaves the page as the static layout
        // with no product data.
        String url = URLManager.getInstance().getURLShopProductDetail(appContext.getToken(), productId, fourContext);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                show(result);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Parses the detail response and fills every section of the page, then starts the server-time
     * request for the countdown.
     */
    public void show(String str) {
        EncryptionMain main = appContext.gson.fromJson(str, EncryptionMain.class);
        // A non-zero envelope code ends the method before any field is set, so merchantid stays 0
        // and imageUrl stays null.
        if (main.getCode() != 0) {
            return;
        }
        // The response can arrive after the activity has been finished; touching its views then
        // would act on a destroyed screen.
        if (isDestroyed()) {
            return;
        }
        // The envelope's data is an encrypted string; it is decrypted first and then parsed as the
        // Data bean.
        String base2string = DESUtil.decryptText(main.getData());
        Data data = appContext.gson.fromJson(base2string, Data.class);
        cateId = data.getCateid();
        chatId = data.getId() + "";
        merchantid = data.getMerchantid();
        merchantName = data.getMerchantname();
        logisticsName = data.getLogisticsname();
        price = data.getPrice();
        rate = data.getRate();
        productName = data.getTitle();
        imageUrl = data.getPic();
        //轮播图列表
        ArrayList<Map<String, Object>> listMap = new ArrayList<>();
        // Three cases. With no slider and no video, one slide of the main picture. With no slider
        // but a video, one slide of the main picture that carries the video. With sliders, one
        // slide per slider, and only the first carries the video. Example: three sliders plus a
        // video give three maps, and only map 0 has a "videoUrl".
        if ((data.getSlider() == null || data.getSlider().size() == 0) && data.getPvideo() == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("imageUrl", StringUtils.getURLDecoder(data.getPic()));
            listMap.add(map);
        } else if(data.getSlider() == null || data.getSlider().size() == 0){
            Map<String, Object> map = new HashMap<>();
            map.put("imageUrl", StringUtils.getURLDecoder(data.getPic()));
            map.put("videoUrl", StringUtils.getURLDecoder(data.getPvideo().getSrc()));
            listMap.add(map);
        } else {
            ArrayList<Slider> sliders = data.getSlider();
            for (int i = 0; i < sliders.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("imageUrl", StringUtils.getURLDecoder(sliders.get(i).getSrc()));
                if(i == 0&&data.getPvideo()!=null){
                    map.put("videoUrl", StringUtils.getURLDecoder(data.getPvideo().getSrc()));
                }
                listMap.add(map);
            }
        }
        circularView.setData(listMap, 0, 0);
        // Later, loadNetAddToCar parses this text back after dropping its first character, so the
        // "¥" prefix followed by a number must stay.
        priceText.setText("¥" + data.getPrice());
        originalPriceText.setText("¥" + data.getOprice());
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        personNumText.setText(data.getVolume() + "人已抢");
        // An empty limit text hides the flash-sale row entirely.
        if (StringUtils.isEmpty(data.getLimit_text())) {
            miaoshaLinear.setVisibility(View.GONE);
        } else {
            miaoshaLinear.setVisibility(View.VISIBLE);
            miaoshaText.setText(data.getLimit_text());
            miaoshaPriceText.setText("¥" + data.getLimit_price());
        }
        productTitleText.setText(data.getTitle());
        productBriefText.setText(data.getBrief());
        // The member row appears only for a positive rate. Members (ispurchase 1) see the amount
        // and no button; everyone else sees the join prompt, and tapping the row opens
        // VipActivity.
        if (data.getRate() > 0) {
            vipLinear.setVisibility(View.VISIBLE);
            if (data.getIspurchase() == 1) {
                vipDescText.setText(data.getAd_des() + "  " + data.getRate() + "元");
                vipPriceText.setVisibility(View.GONE);
            } else {
                vipDescText.setText(data.getAd_des());
                vipPriceText.setText("立即开通");
                vipLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appContext.startActivity(VipActivity.class, ProductDetailActivity.this);
                    }
                });
            }
        }
        //评分
        if (StringUtils.isEmpty(data.getComment_good_rate())) {
            rateLinear.setVisibility(View.GONE);
            rateHintText.setVisibility(View.VISIBLE);
            evaTitleLinear.setVisibility(View.GONE);
        } else {
            evaGoodRateText.setText(data.getComment_good_rate());
            evaNumText.setText("用户评价(" + data.getCommentcount() + ")");
            evaGoodRateText2.setText(data.getComment_good_rate());
        }
        //有关联商品
        if (!StringUtils.isEmpty(data.getRelate_title())) {
            relateText.setVisibility(View.VISIBLE);
            // The related product's title is underlined and prefixed with "¥"; its tag keeps the
            // related product id for the click.
            SpannableString sp = new SpannableString("¥" + data.getRelate_title());
            sp.setSpan(new UnderlineSpan(), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            relateText.setText(sp);
            relateText.setTag(data.getRelate_pid());
            relateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new detail page for the id stored in the view's tag, with a source
                    // label as the last argument.
                    startActivity(ProductDetailActivity.class, null, v.getTag().toString(), "商品详情_关联商品");
                }
            });
        }
        //优惠券
        if (data.getCoupon() == null || data.getCoupon().length() == 0) {
            popCouponsRootLinear.setVisibility(View.GONE);
        } else {
            popCouponsRootLinear.setVisibility(View.VISIBLE);
            for (String coupon : data.getCoupons()) {
                View view = View.inflate(this, R.layout.product_detail_coupons_item, null);
                popCouponsLinear.addView(view);
                Space space = new Space(this);
                space.setMinimumWidth(JUtils.dip2px(10));
                popCouponsLinear.addView(space);
                TextView couponsText = (TextView) view.findViewById(R.id.text);
                couponsText.setText(coupon);
            }
        }
        //赠品
        if (data.getGift() != null) {
            giftLinear.setVisibility(View.VISIBLE);
            giftDescText.setText(data.getGift().getTitle());
            giftDescText.setTag(data.getGift().getId());
            giftDescText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(ProductDetailActivity.class, null, v.getTag().toString(), "商品详情_赠品");
                }
            });
        }
        //评论
        showEvaAndScore(data);
        //相关推荐
        for (int i = 0; i < data.getRelation().size(); i++) {
            LinearLayout rootLinear = (LinearLayout) View.inflate(this, R.layout.shop_home_good_item, null);
            recommendLinear.addView(rootLinear);
            rootLinear.setLayoutParams(new LinearLayout.LayoutParams(JUtils.getScreenWidth() / 2 + 20, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout linear = (LinearLayout) rootLinear.findViewById(R.id.linear);
            RelativeLayout imageRel = (RelativeLayout) rootLinear.findViewById(R.id.imageRel);
            ImageView image = (ImageView) rootLinear.findViewById(R.id.image);
            TextView personNumText = (TextView) rootLinear.findViewById(R.id.personNumText);
            TextView descText = (TextView) rootLinear.findViewById(R.id.descText);
            TextView firstPriceText = (TextView) rootLinear.findViewById(R.id.priceText);
            ImageView addCarImage = (ImageView) rootLinear.findViewById(R.id.addCarImage);
            image.getLayoutParams().height = recomHeight;
            ImageLoadGlide.loadImage(URLDecoder.decode(data.getRelation().get(i).getPic()), image);
            personNumText.setVisibility(View.GONE);
            addCarImage.setVisibility(View.GONE);
            descText.setText(data.getRelation().get(i).getTitle());
            firstPriceText.setText("¥" + data.getRelation().get(i).getPrice());
            // The product id goes into the tag so the shared click listener knows which product to
            // open.
            rootLinear.setTag(data.getRelation().get(i).getId());
            rootLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(ProductDetailActivity.class, null, v.getTag().toString(), "商品详情_推荐商品");
                    MobclickAgent.onEvent(getApplicationContext(), "shop", "商品详情-推荐商品");
                }
            });
        }
        //详细的大图
        int with = DeviceManager.getInstance().getCompressLevelByAvailableMemory();
        for (Detail detail : data.getDetail()) {
            ImageView image = new ImageView(this);
            productDetailImageLinear.addView(image);
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setAdjustViewBounds(true);
            image.setBackgroundColor(getResources().getColor(R.color.bg_color));
            //按可用内存等级决定加载宽度
            int imageWith = 600;
            switch (with) {
                case 0:
                    imageWith = 300;
                    break;
                case 1:
                    imageWith = 525;
                    break;
                case 2:
                    imageWith = 826;
                    break;
                case 3:
                    imageWith = 1080;
                    break;
                case 4:
                    imageWith = 1230;
                    break;
                case 5:
                    imageWith = 1500;
                    break;
            }
            ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(detail.getSrc()), image, imageWith, imageWith);
            // The tag is read before the add, so it equals the index the URL gets in imageUrlList;
            // e.g. the third image gets tag 2.
            image.setTag(R.id.temp_position, imageUrlList.size());
            imageUrlList.add(StringUtils.getURLDecoder(detail.getSrc()));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the viewer the whole detail image list and the tapped index, so the
                    // user can swipe through all detail images.
                    startActivityToPhotoView(PictureScaleActivity.class, imageUrlList, v.getTag(R.id.temp_position).toString(), v);
                    MobclickAgent.onEvent(getApplicationContext(), "shop", "商品详情-详情图片");
                }
            });
        }
        //服务
        for (Service serviceBean : data.getService()) {
            LinearLayout rootLinear = (LinearLayout) View.inflate(this, R.layout.shop_product_detail_service_item, null);
            serviceLinear.addView(rootLinear);
            TextView titleText = (TextView) rootLinear.findViewById(R.id.titleText);
            TextView descText = (TextView) rootLinear.findViewById(R.id.descText);
            titleText.setText(serviceBean.getName());
            descText.setText(serviceBean.getDes());
        }
        // Without a mini-program share URL, a normal share is set up: the price is the
        // description, the report entry is hidden and share flag 3 is used. Otherwise a
        // mini-program share is set up with the related title as description.
        if (StringUtils.isEmpty(data.getXcx_shareurl())) {
            Share.getInstance().setAllData(this, appContext, data.getTitle(), "¥" + data.getPrice(), StringUtils.getURLDecoder(data.getShareurl()), StringUtils.getURLDecoder(data.getPic()), "");
            Share.getInstance().setHiddenJubao();
            Share.getInstance().setShareFlag(3);
        } else {
            Share.getInstance().setWxMin(this, appContext, data.getTitle(), data.getRelate_title(), StringUtils.getURLDecoder(data.getShareurl()), StringUtils.getURLDecoder(data.getPic()), StringUtils.getURLDecoder(data.getXcx_shareurl()), "YOUR_MINI_PROGRAM_ID");
        }
        category = data.getCateid() + "";
        brand = data.getMerchantname();
        // Called last, because the countdown needs the start and end times of this same Data
        // object.
        loadNetTime(data);

    }

    //评分与评论
    public void showEvaAndScore(Data data) {
        // The tags are set before the early return, so the review-list click in onViewClicked
        // works even when there are no inline comments.
        rateLinear.setTag(data.getCommentcount());
        rateLinear.setTag(R.id.id_temp, data.getComment_good_rate());
        evaTitleLinear.setTag(data.getCommentcount());
        evaTitleLinear.setTag(R.id.id_temp, data.getComment_good_rate());
        if (data.getComment() == null || data.getComment().size() == 0) {
            return;
        }
        for (Eva evaBean : data.getComment()) {
            // The style is the picture count capped at 5. Example: 0 pictures give style 0, 3 give
            // style 3, and 7 give style 5, which uses the five-slot layout.
            int style = 0;
            if (evaBean.getListProductCmmtPic() == null || evaBean.getListProductCmmtPic().size() == 0) {
                style = 0;
            } else if (evaBean.getListProductCmmtPic().size() > 5) {
                style = 5;
            } else {
                style = evaBean.getListProductCmmtPic().size();
            }
            View rootView = null;
            switch (style) {
                case 0:
                    rootView = View.inflate(this, R.layout.shop_product_eva_item0, null);
                    evaLinear.addView(rootView);
                    break;
                case 1:
                    rootView = View.inflate(this, R.layout.shop_product_eva_item1, null);
                    evaLinear.addView(rootView);
                    break;
                case 2:
                    rootView = View.inflate(this, R.layout.shop_product_eva_item2, null);
                    evaLinear.addView(rootView);
                    break;
                case 3:
                    rootView = View.inflate(this, R.layout.shop_product_eva_item3, null);
                    evaLinear.addView(rootView);
                    break;
                case 4:
                    rootView = View.inflate(this, R.layout.shop_product_eva_item4, null);
                    evaLinear.addView(rootView);
                    break;
                case 5:
                    rootView = View.inflate(this, R.layout.shop_product_eva_item5, null);
                    evaLinear.addView(rootView);
                    break;
            }
            // Name, time, text, stars and replies are filled the same way for every style before
            // the style-specific images are bound.
            showItemContent(rootView, evaBean);//内容信息
            switch (style) {
                case 0:
                    break;
                case 1:
                    showImageOne(rootView, evaBean);
                    break;
                case 2:
                    // Two pictures: (screen - 28 dp) / 2 per cell, e.g. (1080 - 84) / 2 = 498 px
                    // at 3x. Three or four pictures: (screen - 36 dp) / 3, e.g. (1080 - 108) / 3 =
                    // 324 px.
                    int imageWidth2 = (JUtils.getScreenWidth() - JUtils.dip2px(28)) / 2;
                    showImageMore(rootView, evaBean, imageWidth2);
                    break;
                case 3:
                    int imageWidth3 = (JUtils.getScreenWidth() - JUtils.dip2px(36)) / 3;
                    showImageMore(rootView, evaBean, imageWidth3);
                    break;
                case 4:
                    int imageWidth4 = (JUtils.getScreenWidth() - JUtils.dip2px(36)) / 3;
                    showImageMore(rootView, evaBean, imageWidth4);
                    break;
                case 5:
                    showImageFive(rootView, evaBean);
                    break;
            }
        }
    }

    //头像。名字。日期。评论。评分，回复
    public void showItemContent(View rootView, Eva evaBean) {
        TextView nameText = (TextView) rootView.findViewById(R.id.nameText);
        ImageView headImage = (ImageView) rootView.findViewById(R.id.headImage);
        TextView timeText = (TextView) rootView.findViewById(R.id.timeText);
        TextView descText = (TextView) rootView.findViewById(R.id.descText);
        TextView productCateText = (TextView) rootView.findViewById(R.id.productCateText);
        LinearLayout evaStarLinear = (LinearLayout) rootView.findViewById(R.id.evaStarLinear);
        // Public reviews show the author's name and avatar, and the avatar opens that user's page.
        // Private ones get an anonymous label and a placeholder image, and no click.
        if (evaBean.getIsprivate() == 0) {
            nameText.setText(evaBean.getNickname());
            ImageLoadGlide.loadImage(URLDecoder.decode(evaBean.getLogo()), headImage);
            headImage.setTag(R.id.id_temp, evaBean.getUserid());//此时为用户的ID
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(OtherPersonPageActivity2.class, ProductDetailActivity.this, v.getTag(R.id.id_temp).toString());
                }
            });
        } else {
            nameText.setText("匿名用户");
            headImage.setImageDrawable(getResources().getDrawable(R.drawable.image_place));
        }
        timeText.setText(evaBean.getTime());
        descText.setText(evaBean.getContent());
        productCateText.setText(evaBean.getPpval());
        //评分
        for (int i = 0; i < 5; i++) {
            if (evaBean.getScore() == 0 || i > evaBean.getScore() - 1) {
                ((ImageView) evaStarLinear.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.shop_eva_star_no));
            } else {
                ((ImageView) evaStarLinear.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.shop_eva_star_yes));
            }
        }
        //回复
        LinearLayout replyLinear = (LinearLayout) rootView.findViewById(R.id.replyLinear);
        List<Reply> replyList = evaBean.getReply();
        // No replies hide the reply box; otherwise each reply gets its own TextView.
        if (replyList == null || replyList.size() == 0) {
            replyLinear.setVisibility(View.GONE);
        } else {
            replyLinear.setVisibility(View.VISIBLE);
            for (Reply replyBean : replyList) {
                TextView tv = new TextView(this);
                tv.setPadding(JUtils.dip2px(5), JUtils.dip2px(5), JUtils.dip2px(5), JUtils.dip2px(5));
                tv.setLineSpacing(5, 1);
                tv.setTextSize(13);
                replyLinear.addView(tv);
                String namePrefix = replyBean.getNickname() + ": ";
                String content = replyBean.getContent();
                // The "nickname: " prefix is coloured pink and the rest dark, with span ranges
                // taken from the prefix length.
                SpannableString spanStr = new SpannableString(namePrefix + content);
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink)), 0, namePrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_222222)), namePrefix.length(), (namePrefix + content).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spanStr);
            }
        }
    }

    //.图片数据（单张）
    public void showImageOne(View rootView, Eva evaBean) {
        ListProductCmmtPic pic = evaBean.getListProductCmmtPic().get(0);
        ImageView image0 = (ImageView) rootView.findViewById(R.id.image0);
        int width = pic.getWidth();
        int height = pic.getHeight();
        int imageWidth = 0;
        int imageHeight = 0;
        //横图
        if (width >= height) {
            imageWidth = JUtils.getScreenWidth() / 3;
            imageHeight = StringUtils.getHeightFromWidth(imageWidth, width, height);
        }
        //竖图
        else {
            imageHeight = JUtils.dip2px(270);
            imageWidth = StringUtils.getWidthFromHeight(imageHeight, width, height);
        }
        image0.getLayoutParams().width = imageWidth;
        image0.getLayoutParams().height = imageHeight;
        // The picture's parent RelativeLayout keeps a play overlay as its second child; it is
        // shown only for videos.
        RelativeLayout imageLinear = (RelativeLayout) image0.getParent();
        View videoPlay = imageLinear.getChildAt(1);
        // ispic 0 marks a video: its cover picture is loaded and the overlay shown; otherwise the
        // picture URL is loaded.
        if (pic.getIspic() == 0) {
            //视频
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(pic.getVideo_pic()), image0);
            videoPlay.setVisibility(View.VISIBLE);
        } else {//图片
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(pic.getUrl()), image0);
            videoPlay.setVisibility(View.GONE);
        }
        // The full picture list goes into the tag, so the viewer opens with every picture of this
        // review, starting at position "0".
        image0.setTag(R.id.id_temp1, evaBean.getListProductCmmtPic());
        image0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ListProductCmmtPic> list = (ArrayList<ListProductCmmtPic>) v.getTag(R.id.id_temp1);
                imageScale("0", list, v);
            }
        });
    }

    //.图片数据（多张）
    public void showImageMore(View rootView, Eva evaBean, int imageWidth) {
        for (int i = 0; i < evaBean.getListProductCmmtPic().size(); i++) {
            ListProductCmmtPic pic = evaBean.getListProductCmmtPic().get(i);
            ImageView image0 = null;
            switch (i) {
                case 0:
                    image0 = (ImageView) rootView.findViewById(R.id.image0);
                    break;
                case 1:
                    image0 = (ImageView) rootView.findViewById(R.id.image1);
                    break;
                case 2:
                    image0 = (ImageView) rootView.findViewById(R.id.image2);
                    break;
                case 3:
                    image0 = (ImageView) rootView.findViewById(R.id.image3);
                    break;
                case 4:
                    image0 = (ImageView) rootView.findViewById(R.id.image4);
                    break;
            }
            if (image0 == null) {
                break;
            }
            image0.getLayoutParams().width = imageWidth;
            image0.getLayoutParams().height = imageWidth;
            RelativeLayout imageLinear = (RelativeLayout) image0.getParent();
            View videoPlay = imageLinear.getChildAt(1);
            if (pic.getIspic() == 0) {
                //视频
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(pic.getVideo_pic()), image0);
                videoPlay.setVisibility(View.VISIBLE);
            } else {//图片
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(pic.getUrl()), image0);
                videoPlay.setVisibility(View.GONE);
            }
            // Each slot stores its index and the full list, so the viewer starts at the tapped
            // picture.
            image0.setTag(R.id.id_temp, i);
            image0.setTag(R.id.id_temp1, evaBean.getListProductCmmtPic());
            image0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ListProductCmmtPic> list = (ArrayList<ListProductCmmtPic>) v.getTag(R.id.id_temp1);
                    imageScale(v.getTag(R.id.id_temp).toString(), list, v);
                }
            });
        }
    }

    //.图片数据（五张）
    public void showImageFive(View rootView, Eva evaBean) {
        int imageWidth = JUtils.getScreenWidth() / 2 - JUtils.dip2px(14);
        int imageWidth2 = (JUtils.getScreenWidth() / 2 - JUtils.dip2px(22)) / 2;
        for (int i = 0; i < evaBean.getListProductCmmtPic().size(); i++) {
            ListProductCmmtPic pic = evaBean.getListProductCmmtPic().get(i);
            ImageView image0 = null;
            switch (i) {
                case 0:
                    image0 = (ImageView) rootView.findViewById(R.id.image0);
                    break;
                case 1:
                    image0 = (ImageView) rootView.findViewById(R.id.image1);
                    break;
                case 2:
                    image0 = (ImageView) rootView.findViewById(R.id.image2);
                    break;
                case 3:
                    image0 = (ImageView) rootView.findViewById(R.id.image3);
                    break;
                case 4:
                    image0 = (ImageView) rootView.findViewById(R.id.image4);
                    break;
            }
            if (image0 == null) {
                break;
            }
            if (i == 0) {
                image0.getLayoutParams().width = imageWidth;
                image0.getLayoutParams().height = imageWidth;
            } else {
                image0.getLayoutParams().width = imageWidth2;
                image0.getLayoutParams().height = imageWidth2;
            }
            RelativeLayout imageLinear = (RelativeLayout) image0.getParent();
            View videoPlay = imageLinear.getChildAt(1);
            if (pic.getIspic() == 0) {
                //视频
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(pic.getVideo_pic()), image0);
                videoPlay.setVisibility(View.VISIBLE);
            } else {//图片
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(pic.getUrl()), image0);
                videoPlay.setVisibility(View.GONE);
            }
            image0.setTag(R.id.id_temp, i);
            image0.setTag(R.id.id_temp1, evaBean.getListProductCmmtPic());
            image0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ListProductCmmtPic> list = (ArrayList<ListProductCmmtPic>) v.getTag(R.id.id_temp1);
                    imageScale(v.getTag(R.id.id_temp).toString(), list, v);
                }
            });
        }
    }

    //图片放大
    public void imageScale(String position, List<ListProductCmmtPic> imageList, View v) {
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        ArrayList<ImageScaleData> list = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            ImageScaleData imageScaleData = new ImageScaleData();
            imageScaleData.setPosition(i);
            // Videos become type 1, using the cover as both thumbnail and image and the url field
            // as the video source. Pictures become type 0, using max_pic as the full image.
            if (imageList.get(i).getIspic() == 0) {
                imageScaleData.setType(1);
                imageScaleData.setImageThumbnailUrl(imageList.get(i).getVideo_pic());
                imageScaleData.setImageUrl(imageList.get(i).getVideo_pic());
                imageScaleData.setVideoUrl(imageList.get(i).getUrl());
            } else {
                imageScaleData.setType(0);
                imageScaleData.setImageThumbnailUrl(imageList.get(i).getVideo_pic());
                imageScaleData.setImageUrl(imageList.get(i).getMax_pic());
            }
            list.add(imageScaleData);
        }
        // The list is passed to the viewer as a Gson JSON string, together with the view that was
        // tapped.
        appContext.startActivityToPhotoView(PictureScaleActivity.class, this, appContext.gson.toJson(list), position, false, false, v);
    }

    //调用系统接口时间
    public void loadNetTime(Data data) {
        String urlTime = URLManager.getInstance().getURLSystemTime();
        VolleyUtils.getInstance().okGetRequestMethod(urlTime, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                TimeClass time = appContext.gson.fromJson(result, TimeClass.class);
                // Success is judged by the first entry of ret containing the success marker;
                // anything else falls back to the device clock.
                if (time.getRet().get(0).contains("成功")) {
                    showDownTime(data, Long.parseLong(time.getData().getT()));
                } else {
                    showDownTime(data, StringUtils.getCurrentTimeLong());
                }
            }

            @Override
            public void errorMsg(String error) {
                // Network failures also fall back to device time, so the countdown check still
                // runs.
                showDownTime(data, StringUtils.getCurrentTimeLong());//最好的加载本地时间
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    //下倒计时
    public void showDownTime(Data data, long downHms) {
        long date1 = StringUtils.getSecondsFromDate(data.getStarttime());//单位：秒
        long date2 = StringUtils.getSecondsFromDate(data.getEndtime());//单位：秒
        long currentDate = downHms;
        if (currentDate >= date1 && currentDate <= date2) {
            countdownLinear.setVisibility(View.VISIBLE);
            countdownPriceText.setText("限时特惠¥" + data.getPrice());
            // The remaining time is end minus now; e.g. start 1000, end 4600 and now 1600 give
            // 3000.
            countdownTimeText.start(date2 - downHms);
            countdownTimeText.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    countdownLinear.setVisibility(View.GONE);
                    priceText.setText("¥" + data.getXj_price());
                }
            });
        }
    }

    //优惠券
    public void loadNetCouponsList() {
        // Request errors are ignored, so the store coupon area just stays as it was.
        String url = URLManager.getInstance().getURLShopProductDetailCoupons(appContext.getToken(), productId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showCoupons(result);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Rebuilds the store coupon cards from scratch. A failed code clears them, and a successful
     * response replaces them, so reloading after a claim does not duplicate cards.
     */
    public void showCoupons(String str) {
        EncryptionMain main = appContext.gson.fromJson(str, EncryptionMain.class);
        if (main.getCode() != 0) {
            couponsLinear.removeAllViews();
            return;
        }
        String base2string = DESUtil.decryptText(main.getData());
        ArrayList<StoreCouponsData> list = appContext.gson.fromJson(base2string, new TypeToken<ArrayList<StoreCouponsData>>() {
        }.getType());
        couponsLinear.removeAllViews();
        for (StoreCouponsData bean : list) {
            View rootView = View.inflate(this, R.layout.shop_store_coupons_item, null);
            couponsLinear.addView(rootView);
            RelativeLayout rootView2 = (RelativeLayout) rootView.findViewById(R.id.rootView);
            AutofitTextView discountText = (AutofitTextView) rootView.findViewById(R.id.discountText);
            TextView reasonText = (TextView) rootView.findViewById(R.id.reasonText);
            ImageView receiveImage = (ImageView) rootView.findViewById(R.id.receiveImage);
            discountText.setText(bean.getDiscount() + "");
            reasonText.setText(bean.getContents());
            // The claimed marker becomes visible only when surplus > 0 and isused == 1; every
            // other combination leaves the marker as the layout defines it.
            if (bean.getSurplus() <= 0 || bean.getIsused() != 0) {
                if (bean.getSurplus() > 0 && bean.getIsused() == 1) {
                    receiveImage.setVisibility(View.VISIBLE);
                }
            }
            rootView2.setTag(bean.getId());
            // Every card is tappable; a tap sends a claim with flag 0, which reloads this store
            // list on success.
            rootView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNetCouponsReceive(v.getTag().toString(), 0);
                }
            });
        }
    }

    //更多优惠券
    public void loadNetCouponsPopList(LinearLayout popCouponsLinear) {
        String url = URLManager.getInstance().getURLShopProductDetailCouponsPop(appContext.getToken(), cateId, merchantid, productId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showCouponsPopList(popCouponsLinear, result);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Fills the popup coupon list. It returns early on a failed code, or when the popup's
     * container is null.
     */
    public void showCouponsPopList(LinearLayout popCouponsLinear, String str) {
        EncryptionMain main = appContext.gson.fromJson(str, EncryptionMain.class);
        if (main.getCode() != 0) {
            return;
        }
        String base2string = DESUtil.decryptText(main.getData());
        ArrayList<CouponsPop> list = appContext.gson.fromJson(base2string, new TypeToken<ArrayList<CouponsPop>>() {
        }.getType());
        if (popCouponsLinear == null) {
            return;
        }
        // Cleared first so that a reload after claiming replaces the entries and does not append
        // duplicates.
        popCouponsLinear.removeAllViews();
        for (CouponsPop bean : list) {
            View rootView = View.inflate(this, R.layout.pop_product_detail_coupons_item, null);
            popCouponsLinear.addView(rootView);
            TextView moneyText = (TextView) rootView.findViewById(R.id.moneyText);
            TextView hintText = (TextView) rootView.findViewById(R.id.hintText);
            TextView typeText = (TextView) rootView.findViewById(R.id.typeText);
            MixtureTextView titleText = (MixtureTextView) rootView.findViewById(R.id.titleMixText);
            ImageView receiveImage = (ImageView) rootView.findViewById(R.id.receiveImage);
            TextView timeText = (TextView) rootView.findViewById(R.id.timeText);
            TextView receiveText = (TextView) rootView.findViewById(R.id.receiveText);
            hintText.setText(bean.getContents());
            typeText.setText(bean.getName());
            titleText.setText(bean.getTitle());
            titleText.setTextStyleBold();
            timeText.setText(bean.getFstarttime() + "～" + bean.getFendeffectivetime());
            receiveText.setText(bean.getText());
            if (bean.getDiscount() % 1 == 0) {
                moneyText.setText("" + bean.getDiscount());
            } else {
                moneyText.setText(bean.getDiscount() + "");
            }
            // Coupon types 0 and 5 get a pink type badge; every other type gets a blue one.
            if (bean.getType() == 0 || bean.getType() == 5) {
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_pink));
            } else {
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_blue));
            }
            // Only coupons still available to this user (isused 0 and surplus above 0) are
            // clickable. The rest show the claimed marker and a pink-outlined claim button.
            if (bean.getIsused() == 0 && bean.getSurplus() > 0) {
                rootView.setTag(bean.getId());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetCouponsReceive(v.getTag().toString(), 1);
                    }
                });
            } else {
                receiveImage.setVisibility(View.VISIBLE);
                receiveText.setTextColor(getResources().getColor(R.color.text_pink_s6));
                receiveText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink_s));
            }
            // A 10 dp spacer follows each coupon entry.
            Space space = new Space(this);
            space.setMinimumHeight(JUtils.dip2px(10));
            popCouponsLinear.addView(space);
        }
    }

    //领取优惠券
    public void loadNetCouponsReceive(String couponsId, int flag) {
        String url = URLManager.getInstance().getURLShopCouponsReceive(appContext.getToken(), couponsId);
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain main = appContext.gson.fromJson(result, StatusMain.class);
                // A non-zero code shows the server's message in the progress HUD and reloads
                // nothing.
                if (main.getCode() != 0) {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                } else {
                    if (flag == 0) {
                        mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                        loadNetCouponsList();
                    } else {
                        Hint.getInstance().getPopupWindow("领取成功", barBack);
                        // The popup may have been closed while the request ran; it is reloaded
                        // only if it is still showing.
                        if (popWinCoupons != null && popWinCoupons.isShowing()) {
                            LinearLayout popCouponsLinear = (LinearLayout) popWinCoupons.getContentView().findViewById(R.id.popCouponsLinear);
                            loadNetCouponsPopList(popCouponsLinear);
                        }
                    }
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

    //PopupWindow
    protected void getPopWin(int flag) {
        if (popWinProductCate != null) {
            popWinProductCate.dismiss();
            popWinProductCate = null;
            return;
        }
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // 把布局文件转化为view对象
        View popView = inflater.inflate(R.layout.pop_shop_product_detail_attribute, null);
        // 设置给popup window
        popWinProductCate = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);// 最后一个参数focusable设置为true，即点击Popup以外其他位置Popup消失
        // 设置popWin的动画
        popWinProductCate.setAnimationStyle(R.style.AnimationPop2);
        // 设置popWin的显示位置
        popWinProductCate.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
        // Any touch that reaches the full-screen background view dismisses the popup and clears
        // the field, so the next getPopWin call opens a new one.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinProductCate != null && popWinProductCate.isShowing()) {
                    popWinProductCate.dismiss();
                    popWinProductCate = null;
                }
                return false;
            }
        });
        //2,数据
        ppid = "";
        productPpValue = "";//显示加入购物车的属性
        LinearLayout rootLinear = (LinearLayout) popView.findViewById(R.id.rootLinear);
        ImageView closeImage = (ImageView) popView.findViewById(R.id.closeImage);
        popImage = (ImageView) popView.findViewById(R.id.popImage);
        popPriceText = (TextView) popView.findViewById(R.id.priceText);
        popCateText = (TextView) popView.findViewById(R.id.cateText);
        popCateFlowGroupLinear = (LinearLayout) popView.findViewById(R.id.cateLinear);
        ImageView subImage = (ImageView) popView.findViewById(R.id.subImage);
        popNumText = (TextView) popView.findViewById(R.id.numText);
        ImageView addImage = (ImageView) popView.findViewById(R.id.addImage);
        TextView submitText = (TextView) popView.findViewById(R.id.submitText);
        // The sheet takes three quarters of the screen height, e.g. 1920 px gives 1440 px.
        rootLinear.getLayoutParams().height = (int) (JUtils.getScreenHeight() * 0.75);//屏幕3/4
        // The attribute chips arrive asynchronously and are appended to popCateFlowGroupLinear
        // when showCate runs.
        loadNetProductCate();
        //5.监听
        popImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to show until showProductCateText has put a variant image into the list.
                if (cateImageList.size() == 0) {
                    return;
                }
                startActivityToPhotoView(PictureScaleActivity.class, cateImageList, popImageDesc, "0", view);
            }
        });
        subImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1, and the minus icon turns grey once it reaches
                // 1.
                int num = Integer.parseInt(popNumText.getText().toString());
                if (num > 1) {
                    num -= 1;
                    popNumText.setText(num + "");
                    if (num == 1) {
                        subImage.setImageDrawable(getResources().getDrawable(R.drawable.sub_grey));
                    }
                }
            }
        });
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here limits the quantity from above; the minus icon turns active again
                // once the count passes 1.
                int num = Integer.parseInt(popNumText.getText().toString());
                num += 1;
                popNumText.setText(num + "");
                if (num > 1) {
                    subImage.setImageDrawable(getResources().getDrawable(R.drawable.sub_red));
                }
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty ppid means no attribute chip is selected, so submitting is refused with
                // a toast.
                if (StringUtils.isEmpty(ppid)) {
                    Toast.makeText(getApplicationContext(), "请选择商品类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                productNum = Integer.parseInt(popNumText.getText().toString());
                switch (flag) {
                    case 0:
                        loadNetAddToCar();
                        break;
                    case 1:
                        // Builds a one-item order from the current fields and passes it to
                        // OrderActivity as JSON, with "0" as the second argument.
                        ArrayList<ProductItem> list = getSelectAllToOrder();
                        if (list.size() != 0) {
                            startActivity(OrderActivity.class, null, appContext.gson.toJson(list), "0");
                        }
                        break;
                }
                // The field is still non-null at this point, so this call closes the popup.
                getPopWin(0);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopWin(0);
            }
        });
        // This empty listener consumes clicks inside the sheet, so they do not reach the
        // background view, whose touch handler would dismiss the popup.
        rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //更多卡劵
    protected void getPopWinCoupons() {
        if (popWinCoupons != null) {
            popWinCoupons.dismiss();
            popWinCoupons = null;
            return;
        }
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // 把布局文件转化为view对象
        View popView = inflater.inflate(R.layout.pop_product_detail_coupons, null);
        // 设置给popup window
        popWinCoupons = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);// 最后一个参数focusable设置为true，即点击Popup以外其他位置Popup消失
        // 设置popWin的动画
        popWinCoupons.setAnimationStyle(R.style.AnimationPop2);
        // 设置popWin的显示位置
        popWinCoupons.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinCoupons != null && popWinCoupons.isShowing()) {
                    popWinCoupons.dismiss();
                    popWinCoupons = null;
                }
                return false;
            }
        });
        //2,数据
        LinearLayout rootLinear = (LinearLayout) popView.findViewById(R.id.rootLinear);
        LinearLayout popCouponsLinear = (LinearLayout) popView.findViewById(R.id.popCouponsLinear);
        // The sheet takes 70% of the screen height, e.g. 1920 px gives 1344 px.
        rootLinear.getLayoutParams().height = (int) (JUtils.getScreenHeight() * 0.7);
        loadNetCouponsPopList(popCouponsLinear);

    }

    /**
     * Loads the attribute groups for the popup using cateId from the detail, so opening the popup
     * before the detail arrives sends a cateId of 0.
     */
    public void loadNetProductCate() {
        String url = URLManager.getInstance().getURLShopProductAttribute(cateId, productId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showCate(result);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    //商品分类
    public void showCate(String str) {
        EncryptionMain main = appContext.gson.fromJson(str, EncryptionMain.class);
        if (main.getCode() != 0) {
            return;
        }
        String base2string = DESUtil.decryptText(main.getData());
        ArrayList<com.ld.life.bean.shopProductCate.Datum> list = appContext.gson.fromJson(base2string, new TypeToken<ArrayList<com.ld.life.bean.shopProductCate.Datum>>() {
        }.getType());
        for (com.ld.life.bean.shopProductCate.Datum bean : list) {
            // Groups with no options are skipped and get no row.
            if (bean.getProp().size() == 0) {
                continue;
            }
            View parentView = View.inflate(this, R.layout.pop_shop_product_detail_attribute_item, null);
            popCateFlowGroupLinear.addView(parentView);
            TextView titleText = (TextView) parentView.findViewById(R.id.titleText);
            FlexboxLayout flowGroup = (FlexboxLayout) parentView.findViewById(R.id.flowGroup);
            titleText.setText(bean.getName());
            for (int i = 0; i < bean.getProp().size(); i++) {
                View itemView = View.inflate(this, R.layout.pop_shop_product_cate_flow_item, null);
                flowGroup.addView(itemView);
                LinearLayout rootLinear = (LinearLayout) itemView.findViewById(R.id.rootLinear);
                TextView text = (TextView) itemView.findViewById(R.id.text);
                text.setText(bean.getProp().get(i).getName());
                // While the page still shows the placeholder prompt, the first option of every
                // group is pre-selected, and its picture becomes imageUrl when it has one.
                if (selectProductCateText.getText().toString().contains("请选择")) {
                    if (i == 0) {
                        text.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_pink_s_yes));
                        text.setTextColor(getResources().getColor(R.color.text_pink));
                        if(bean.getProp().get(i).getPic().length()!=0){
                            imageUrl = bean.getProp().get(i).getPic();
                        }
                    }
                } else {
                    // Otherwise a chip is re-selected when its decoded name equals any
                    // space-separated word of the previous selection text. A name that itself
                    // contains a space would not match here.
                    String[] strArray = selectProductCateText.getText().toString().split(" ");
                    for (int j = 0; j < strArray.length; j++) {
                        if (strArray[j].equals(StringUtils.getURLDecoder(bean.getProp().get(i).getName()))) {
                            text.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_pink_s_yes));
                            text.setTextColor(getResources().getColor(R.color.text_pink));
                        }
                    }
                }
                // The tags hold the chip's position, its prop id, decoded name, picture and raw
                // name; showProductCateText reads them back from the selected chips.
                rootLinear.setTag(i);
                rootLinear.setTag(R.id.id_temp, bean.getProp().get(i).getId());
                rootLinear.setTag(R.id.id_temp2, StringUtils.getURLDecoder(bean.getProp().get(i).getName()));
                rootLinear.setTag(R.id.id_temp3, bean.getProp().get(i).getPic());
                rootLinear.setTag(R.id.id_temp4, bean.getProp().get(i).getName());
                rootLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only chips in the tapped chip's own group change, so each group keeps at
                        // most one selected chip after a tap.
                        FlexboxLayout parent = (FlexboxLayout) v.getParent();
                        int clickPosition = Integer.parseInt(v.getTag().toString());
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            TextView text = (TextView) parent.getChildAt(i).findViewById(R.id.text);
                            if (i == clickPosition) {
                                text.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_pink_s_yes));
                                text.setTextColor(getResources().getColor(R.color.text_pink));
                            } else {
                                text.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_grey_no));
                                text.setTextColor(getResources().getColor(R.color.grey_6c6c6c));
                            }
                        }
                        showProductCateText();
                    }
                });
            }
        }
        // Run once after all groups are built, so the default or restored selection fills ppid and
        // the price right away.
        showProductCateText();
    }

    /**
     * Recomputes ppid, productPpValue and the variant image from whichever chips currently have
     * the selected background, and then looks up the matching price.
     */
    public void showProductCateText() {
        ppid = "";//请求参数Ppid合成
        productPpValue = "";
        String name = "";//显示加入购物车的属性
        for (int i = 0; i < popCateFlowGroupLinear.getChildCount(); i++) {
            View parentView = popCateFlowGroupLinear.getChildAt(i);
            FlexboxLayout flowGroup = (FlexboxLayout) parentView.findViewById(R.id.flowGroup);
            for (int j = 0; j < flowGroup.getChildCount(); j++) {
                TextView text = (TextView) flowGroup.getChildAt(j).findViewById(R.id.text);
                // The selected state is the background drawable itself, compared by ConstantState
                // against the pink selected drawable. Changing that drawable or how a chip is
                // highlighted changes what counts as selected.
                if (text.getBackground().getConstantState() == getResources().getDrawable(R.drawable.bg_radius_solid_pink_s_yes).getConstantState()) {
                    LinearLayout rootLinear = (LinearLayout) flowGroup.getChildAt(j).findViewById(R.id.rootLinear);
                    name += rootLinear.getTag(R.id.id_temp2) + " ";
                    ppid += rootLinear.getTag(R.id.id_temp) + ",";
                    String image = rootLinear.getTag(R.id.id_temp3).toString();
                    if(image.length()!=0){
                        // When several selected chips have pictures, the last one visited wins.
                        imageUrl = image;
                        popImageDesc = rootLinear.getTag(R.id.id_temp4).toString();
                    }
                }
            }
        }
        // Removes the trailing separator. Example: ids 12 and 34 with names "Red" and "L" give
        // ppid "12,34" and productPpValue "Red L".
        ppid = StringUtils.isEmpty(ppid) ? "" : ppid.substring(0, ppid.length() - 1);
        productPpValue = StringUtils.isEmpty(name) ? "" : name.substring(0, name.length() - 1);
        popCateText.setText(productPpValue);
        selectProductCateText.setText(productPpValue);
        // The list is set to null in onDestroy, and a late response can still get here after that.
        if(cateImageList == null){
            return;
        }
        cateImageList.clear();
        // The list always ends up holding exactly the current imageUrl, which the popup image
        // viewer shows.
        cateImageList.add(imageUrl);
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(imageUrl), popImage);
        findMoneyFromGoodsType();
    }


    //选定几个属性后找对应价格
    public void findMoneyFromGoodsType() {
        // If the variant list has not arrived yet, it is requested; its success callback calls
        // back here when the popup is open and ppid is set.
        if (allGoodsList == null) {
            loadNetShopTypeMoney();
            return;
        }
        String[] ppidArray = ppid.split(",");
        ProductTypeMoneyData data = null;
        for (ProductTypeMoneyData bean : allGoodsList) {
            String[] combinationPropArray = bean.getCombinationProp().split(",");
            int itemCount = 0;
            for (int i = 0; i < combinationPropArray.length; i++) {
                for (int j = 0; j < ppidArray.length; j++) {
                    if (ppidArray[j].equals(combinationPropArray[i])) {
                        itemCount++;
                    }
                }
            }
            // Example: ppid "12,34" against combination "12,34" counts 2 and matches; against
            // "12,56" it counts 1 and the search goes on. A combination holding extra ids besides
            // the selected ones also matches.
            if (itemCount == ppidArray.length) {
                data = bean;
                break;
            }
        }
        //有可能网络没找到
        if (data == null) {
            return;
        }
        popPriceText.setText(data.getProductStock().getPrice() + "");
        // The matched stock price replaces price, so the order item uses the variant price.
        price = data.getProductStock().getPrice();//存储起来
        propGroupId = data.getProductStock().getId();//存储起来
    }

    //所有分类价格列表
    public void loadNetShopTypeMoney() {
        URLManager.getInstance().loadNetShopTypeMoney(productId, new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
                if (main.getCode() != 0) {
                    return;
                }
                String base2string = DESUtil.decryptText(main.getData());
                allGoodsList = appContext.gson.fromJson(base2string, new TypeToken<ArrayList<ProductTypeMoneyData>>() {
                }.getType());
                // The price is applied right away only when the user is already in the popup with
                // a selection; otherwise it waits for the next selection change.
                if (allGoodsList != null && popWinProductCate != null && !StringUtils.isEmpty(ppid)) {
                    findMoneyFromGoodsType();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //加入购物车
    public void loadNetAddToCar() {
        String url = URLManager.getInstance().getURLShopAddToCar();
        AddToCar a = new AddToCar();
        a.setProductid(Integer.parseInt(productId));
        a.setTitle(productTitleText.getText().toString());
        // priceText shows the detail price, or xj_price after a countdown ends; it does not show
        // the variant price from the popup.
        a.setPrice(Float.parseFloat(priceText.getText().toString().substring(1)));
        a.setUserid(Integer.parseInt(appContext.getToken()));
        a.setPpid(ppid);
        a.setCount(productNum);
        a.setProp_groupid(propGroupId);
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(a), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain m = appContext.gson.fromJson(result, StatusMain.class);
                // A failed code returns without any message; only a network error shows the toast
                // below.
                if (m.getCode() != 0) {
                    return;
                }
                JUtils.Toast("添加购物车成功");
                loadNetCarAllCount();
                SharedPreUtil.getInstance().setCarNewGoods("1");
                // Event 235 tells other subscribers that the cart changed. This activity also
                // receives it, so Event calls loadNetCarAllCount a second time.
                EventBus.getDefault().post(new MessageEvent<String>(235));
            }

            @Override
            public void errorMsg(String error) {
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    //购物车商品个数
    public void loadNetCarAllCount() {
        String url = URLManager.getInstance().getURLShopCarAllCount(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                try {
                    ShopCarAllCount m = appContext.gson.fromJson(result, ShopCarAllCount.class);
                    if (m.getCode() != 0) {
                        return;
                    }
                    if (m.getData() == 0) {
                        msgCountText.setVisibility(View.GONE);
                    } else {
                        msgCountText.setVisibility(View.VISIBLE);
                        msgCountText.setText(m.getData() + "");
                    }
                } catch (Exception e) {
                    msgCountText.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorMsg(String error) {
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Builds the single-item list for the order screen from fields set by the detail response and
     * by the popup selection; the list always has one item.
     */
    public ArrayList getSelectAllToOrder() {
        ArrayList<ProductItem> list = new ArrayList<>();
        ProductItem p1 = new ProductItem();
        p1.setPid(Integer.parseInt(productId));
        p1.setTitle(productTitleText.getText().toString());
        p1.setMerchantid(merchantid);
        p1.setPpid(ppid);
        p1.setImageUrl(imageUrl);
        p1.setMerchantName(merchantName);
        p1.setLogisticsName(logisticsName);
        p1.setPrice(price);
        p1.setProductPpValue(productPpValue);
        p1.setProductCateId(cateId);
        // productNum is set from the popup counter just before this runs, in the submit handler.
        p1.setCount(productNum);
        p1.setRate(rate);
        p1.setProp_groupid(propGroupId);
        list.add(p1);
        return list;
    }

    @OnClick({R.id.barBack, R.id.rateLinear, R.id.evaTitleLinear, R.id.selectProductLinear, R.id.shareLinear, R.id.storeLinear, R.id.carRel, R.id.addToCarText, R.id.customerLinear, R.id.immediatelyBuyText,R.id.popCouponsRootLinear})
    public void onViewClicked(View view) {
        // The login check comes before the popup and the cart, and the analytics event is sent
        // whether or not the user is logged in.
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.rateLinear:
            case R.id.evaTitleLinear:
                // The tag is set only once the detail has loaded, so a tap before that opens
                // nothing.
                if (evaTitleLinear.getTag() != null) {
                    startActivity(ProductEvaActivity.class, null, productId, evaTitleLinear.getTag().toString(), evaTitleLinear.getTag(R.id.id_temp).toString());
                }
                MobclickAgent.onEvent(this, "shop", "商品详情-点击进入商品评论列表");
                break;
            case R.id.selectProductLinear:
                if (appContext.isLogin()) {
                    // Flag 2 opens the popup only to choose attributes; submit then closes it with
                    // no cart or order action.
                    getPopWin(2);
                } else {
                    appContext.goToLogin(this);
                }
                MobclickAgent.onEvent(this, "shop", "商品详情-选择商品分类");
                break;
            case R.id.popCouponsRootLinear:
                getPopWinCoupons();
                break;
            case R.id.shareLinear:
                Share.getInstance().getPopupWindow(barBack);
                MobclickAgent.onEvent(this, "shop", "商品详情-分享");
                break;
            case R.id.storeLinear:
                startActivity(StoreDetailActivity.class, null, merchantid + "");
                break;
            case R.id.carRel:
                if (appContext.isLogin()) {
                    startActivity(CarActivity.class, null);
                } else {
                    appContext.goToLogin(this);
                }
                MobclickAgent.onEvent(this, "shop", "商品详情-购物车");
                break;
            case R.id.addToCarText:
                if (appContext.isLogin()) {
                    getPopWin(0);
                } else {
                    appContext.goToLogin(this);
                }
                MobclickAgent.onEvent(this, "shop", "商品详情-加入购物车");
                break;
            case R.id.customerLinear://客服
                // The remote config chooses the support channel. When the product-detail switch is
                // 1, a WeChat mini program is launched; otherwise the in-app store chat opens.
                com.ld.life.bean.netConfig.Data netConfig = appContext.getAppConfig();
                if(netConfig!=null&&netConfig.getWxkefu()!=null&&netConfig.getWxkefu().getProductDetailSwitch() == 1){
                    MobclickAgent.onEvent(getApplicationContext(), "shop", "商品详情页-客服微信-跳转小程序客服");
                    String path = "";
                    // Type 0 uses a fixed path, and type 1 appends the product id to path1. Any
                    // other type leaves the path empty.
                    switch (netConfig.getWxkefu().getProductDetailKeFuType()){
                        case 0://自定义路径
                            path = netConfig.getWxkefu().getPath();
                            break;
                        case 1://动态路径
                            path = netConfig.getWxkefu().getPath1() + productId;
                            break;
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(this, netConfig.getWxkefu().getAppId());
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = netConfig.getWxkefu().getUserName(); //填小程序原始id
                    req.path = path;                            //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }else{
                    // merchantid and imageUrl come from the detail response, so until it loads the
                    // user only sees a "please wait" toast.
                    if(merchantid==0||StringUtils.isEmpty(imageUrl)){
                        JUtils.Toast("请稍等");
                        return;
                    }
                    // The chat screen gets the product's id, merchant, picture, name and current
                    // price, with "-1" as the fourth argument.
                    startActivity(MessageStoreCustomerActivity.class, null, chatId, merchantid + "", merchantName, "-1", productId, imageUrl, productName, price + "");
                }
                break;
            case R.id.immediatelyBuyText:
                if (appContext.isLogin()) {
                    getPopWin(1);
                } else {
                    appContext.goToLogin(this);
                }
                MobclickAgent.onEvent(this, "shop", "商品详情-立即购买");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause so the analytics page time
        // covers only the visible period.
        MobclickAgent.onPageStart("商品详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any banner or review video when the page leaves the foreground.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPageEnd("商品详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        //Jzvd.backPress()重要
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 235:
                loadNetCarAllCount();
                break;
        }
    }

    /**
     * Reads the product id from the "id" query parameter of the launching URI. Without a URI or an
     * id, initData never runs and the page stays empty.
     */
    public void callApp(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // The return value of this lookup is not used.
            uri.getQueryParameter("open");
            String id = uri.getQueryParameter("id");
            if (!StringUtils.isEmpty(id)) {
                productId = id;
                initData();
                MobclickAgent.onEvent(getApplicationContext(), "openAppByMessage", "商城详情");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are set to null, so later image taps or late responses see null;
        // showProductCateText checks for this.
        imageUrlList = null;
        cateImageList = null;
        if (circularView != null) {
            // The banner is destroyed before the reference is cleared.
            circularView.bannerDestroy();
        }
        circularView = null;
        // The guard stops a second unregister from throwing when the activity was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
