/*
 * Shows one shop's storefront: a header with logo, sales and collect counts, an optional promotion
 * bar, a picture carousel, a template banner block, claimable coupons and a two-column product
 * grid that pages in twenty items at a time. initData starts four independent requests (store,
 * coupons, first product page, cart count). Each callback parses a JSON envelope, DES-decrypts its
 * data where needed and rebuilds only its own container. Pull-to-refresh repeats the store, coupon
 * and first-page requests, load-more asks for the next product page, and closeRefresh stops the
 * spinners when those requests finish. Collect taps do nothing until showStore has given
 * collectText its 0/1 tag and filled in salesCount and collectCount.
 */
package com.ld.life.ui.shop.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.shop.storeCoupons.StoreCouponsData;
import com.ld.life.bean.shop.storeDetail.StoreDetailData;
import com.ld.life.bean.shop.storeDetail.StoreLunboData;
import com.ld.life.bean.shop.storeProductList.StoreProductList;
import com.ld.life.bean.shopCarAllCount.ShopCarAllCount;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.scrollView.PositionVerScrollView;
import com.ld.life.common.share.Share;
import com.ld.life.ui.shop.CarActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zy.circularviewpage.CircularPointInter;
import com.zy.circularviewpage.CircularView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * Implements the refresh layout's pull and load-more callbacks itself. The store id comes from the
 * "key0" intent extra and is shared by the store, coupon, product and collect requests.
 */
public class StoreDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.storeImage)
    ImageView storeImage;
    @BindView(R.id.storeNameText)
    TextView storeNameText;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.collectText)
    TextView collectText;
    @BindView(R.id.promotionLinear)
    LinearLayout promotionLinear;
    @BindView(R.id.weixinImage)
    ImageView weixinImage;
    @BindView(R.id.kefuWxText)
    TextView kefuWxText;
    @BindView(R.id.kefuPhoneText)
    TextView kefuPhoneText;
    @BindView(R.id.lunboLinear)
    LinearLayout lunboLinear;
    @BindView(R.id.promotionText)
    TextView promotionText;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.templateLinear)
    LinearLayout templateLinear;
    @BindView(R.id.couponsTitleText)
    TextView couponsTitleText;
    @BindView(R.id.couponsLinear)
    LinearLayout couponsLinear;
    @BindView(R.id.productLinear)
    LinearLayout productLinear;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.swipe_target)
    PositionVerScrollView swipeTarget;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.headBgLinear)
    LinearLayout headBgLinear;
    @BindView(R.id.carCountText)
    TextView carCountText;
    @BindView(R.id.carLinear)
    LinearLayout carLinear;
    @BindView(R.id.goHomeLinear)
    LinearLayout goHomeLinear;
    @BindView(R.id.shareLinear)
    LinearLayout shareLinear;
    /**
     * Created lazily by showStore for the first non-empty carousel list and added to lunboLinear
     * once; later responses only replace its data.
     */
    private CircularView circularView;//轮播设置
    /**
     * Pixel height of each product image in the grid: half of (screen width minus 30dp). For
     * example, a 1080px screen at density 3 gives (1080 - 90) / 2 = 495.
     */
    private int recomHeight = 0;
    /**
     * Read once in initData; a null extra is passed on unchanged into every request URL that uses
     * it.
     */
    private String storeId;
    /**
     * Page number of the most recent product request. Flag 0 resets it to 1, load-more increments
     * it, and a failed load-more decrements it again so the same page is requested next time.
     */
    private int curPage = 1;
    /**
     * salesCount and collectCount are assigned by showStore for every store. The collect click
     * reads them to redraw descText before the request returns.
     */
    private int salesCount = 0;
    private int collectCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_store_detail);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Lets the content draw under the status bar, so the bar over the header starts
        // transparent; initEvent fades in its colour as the user scrolls.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Binding must come after setContentView and before initData, which reads the bound views
        // immediately.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so Event receives cart-count messages for
        // as long as this screen exists.
        EventBus.getDefault().register(this);
        initData();
        initEvent();
    }

    public void initData() {
        //刷新
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        // Must be set before the loadNet calls below, since the store, coupon and product URLs are
        // built from it.
        storeId = getIntent().getStringExtra("key0");
        // Computed once from the screen width and reused for every product card on every page.
        recomHeight = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 2;
        kefuPhoneText.setText(SharedPreUtil.getInstance().getShopKefuPhone());
        // The customer-service WeChat image and name are filled only when the app config and its
        // wxkefu part exist. The image is loaded only for a non-empty URL.
        Data appConfigData = appContext.getAppConfig();
        if (appConfigData != null && appConfigData.getWxkefu() != null) {
            if (!StringUtils.isEmpty(appConfigData.getWxkefu().getImageUrl())) {
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(appConfigData.getWxkefu().getImageUrl()), weixinImage);
            }
            kefuWxText.setText(appConfigData.getWxkefu().getName());
        }
        // These four requests can return in any order. Each one updates only its own views, apart
        // from the shared closeRefresh.
        loadNetStore();
        loadNetCouponsList();
        loadNetProductList(0);
        loadNetCarAllCount();
    }

    public void initEvent() {
        //监听滚动
        swipeTarget.setScanScrollChangedListener(new PositionVerScrollView.ScrollChangedListener() {

            @Override
            public void onScrollPositionListener(int top) {
                // Alpha is half the scroll offset, clamped to 0..255. An offset of 100 gives 50,
                // any offset of 510 or more gives fully opaque, and zero or negative offsets give
                // a transparent bar.
                int iAlp = top / 2;
                if (top > 0) {
                    if (iAlp > 255) {
                        iAlp = 255;
                    }
                } else {
                    iAlp = 0;
                }
                barRel.setBackgroundColor(Color.argb(iAlp, 255, 136, 153));
                // The status bar gets the same translucent pink, so it and the title bar fade
                // together.
                appContext.setStatusBarColor(StoreDetailActivity.this, Color.argb(iAlp, 255, 136, 153), false);
            }

            // The edge callbacks are left empty; paging comes from the refresh layout's load-more
            // callback instead.
            @Override
            public void onScrolledToBottom() {

            }

            @Override
            public void onScrolledToTop() {

            }
        });
    }

    /**
     * 商店详情
     */
    public void loadNetStore() {
        String storeDetailUrl = URLManager.getInstance().getURLShopStoreDetail(appContext.getToken(), storeId);
        // Both outcomes stop the refresh spinners. A response whose code is non-zero still arrives
        // here as success and only skips the UI update in showStore.
        VolleyUtils.getInstance().okGetRequestMethod(storeDetailUrl, new StringCallBack() {

            @Override
            public void getStringData(String json) {
                showStore(json);
                closeRefresh();
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 店铺详情
     *
     * @param json
     */
    public void showStore(String json) {
        // The body is an envelope whose data field is DES-encrypted JSON. A non-zero code leaves
        // every header view, the carousel and the saved counts as they were.
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String deData = DESUtil.decryptText(encryptionMain.getData());
            StoreDetailData storeDetailData = appContext.gson.fromJson(deData, StoreDetailData.class);
            headBgLinear.getLayoutParams().width = JUtils.getScreenWidth();
            // The header spans the full screen width; its height comes from getHeightFromWidth
            // using the background picture's width and height.
            headBgLinear.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), storeDetailData.getBackground_pic_width(), storeDetailData.getBackground_pic_heigth());
            ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(storeDetailData.getBackground_pic()), headBgLinear);
            ImageLoadGlide.loadCircleImage(StringUtils.getURLDecoder(storeDetailData.getLogo()), storeImage);
            storeNameText.setText(storeDetailData.getName());
            descText.setText("销量" + storeDetailData.getSales_volume() + " | 已有" + storeDetailData.getCollection_count() + "人收藏");
            // changeCollect also stores the 0/1 flag as collectText's tag, which onViewClicked
            // checks before sending a collect request.
            changeCollect(storeDetailData.getIscollection());
            // An empty message hides the promotion bar. Otherwise the bar is shown, and it gets a
            // click listener only when type is non-zero; the type and product id are kept in the
            // view's tags for that listener.
            if (StringUtils.isEmpty(storeDetailData.getPromotion_msg())) {
                promotionLinear.setVisibility(View.GONE);
            } else {
                promotionText.setText(storeDetailData.getPromotion_msg());
                promotionLinear.setVisibility(View.VISIBLE);
                if (storeDetailData.getType() != 0) {
                    promotionLinear.setTag(storeDetailData.getType());
                    promotionLinear.setTag(R.id.id_temp, storeDetailData.getProductid());
                    promotionLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 1 opens the product detail and type 2 the event page, each with
                            // the id from the id_temp tag. Any other type does nothing.
                            int type = Integer.parseInt(v.getTag().toString());
                            switch (type) {
                                case 1:
                                    startActivity(ProductDetailActivity.class, null, v.getTag(R.id.id_temp).toString(), "店铺详情_促销商品");
                                    break;
                                case 2:
                                    startActivity(ShopEventActivity.class, null, v.getTag(R.id.id_temp).toString(), "店铺详情_促销活动");
                                    break;
                            }
                        }
                    });
                }
            }
            // A request is made only for a non-zero activity id; otherwise templateLinear keeps
            // whatever it last showed.
            if (storeDetailData.getActivityid() != 0) {
                loadNetProductTemplate(storeDetailData.getActivityid() + "");
            }
            ArrayList<StoreLunboData> listMerchantPic = storeDetailData.getListMerchantPic();
            // With an empty picture list, neither the carousel's visibility nor its data is
            // changed.
            if (listMerchantPic.size() != 0) {
                lunboLinear.setVisibility(View.VISIBLE);
                // The carousel height is fixed from the first qualifying response's width and
                // height; later responses reuse that view at the same height.
                if (circularView == null) {
                    int viewHeigth = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), storeDetailData.getWidth(), storeDetailData.getHeight());
                    initLunbo(viewHeigth);
                }
                ArrayList<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < listMerchantPic.size(); i++) {
                    Map<String, Object> item = new HashMap<>();
                    // Each picture becomes a map with the keys the carousel reads. The id and type
                    // come back through the carousel listener, while title and webUrl are set to
                    // empty strings.
                    item.put("imageUrl", URLDecoder.decode(listMerchantPic.get(i).getPic()));
                    item.put("id", listMerchantPic.get(i).getId());
                    item.put("type", listMerchantPic.get(i).getType());
                    item.put("title", "");
                    item.put("webUrl", "");
                    list.add(item);
                }
                circularView.setData(list, 0, 0);
            }
            // Saved so that collect clicks and collect failures can redraw descText without a new
            // request.
            salesCount = storeDetailData.getSales_volume();
            collectCount = storeDetailData.getCollection_count();
        }
    }

    /**
     * 主题模板
     */
    public void loadNetProductTemplate(String id) {
        String templateUrl = URLManager.getInstance().getURLShopHomeTemplateEvent(id);
        // Uses the cached GET variant. Failures are ignored and leave the previously built
        // template views in place.
        VolleyUtils.getInstance().okGetRequestMethodCache(templateUrl, new StringCallBack() {

            @Override
            public void getStringData(String json) {
                showTemplate(json);
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 显示
     *
     * @param json
     */
    public void showTemplate(String json) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String deData = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<TemplateData> arrayList = appContext.gson.fromJson(deData, new TypeToken<ArrayList<TemplateData>>() {
            }.getType());
            // Cleared before rebuilding so repeated refreshes do not stack copies. Entries with no
            // picture list are skipped and add nothing.
            templateLinear.removeAllViews();
            for (TemplateData templateData : arrayList) {
                if (templateData.getListTemplatePic() == null) {
                    continue;
                }
                // A lone picture gets its own full-width ImageView, with its height from
                // getHeightFromWidth using the screen width and the picture's design size.
                if (templateData.getListTemplatePic().size() == 1) {//一个模版的图片
                    ImageView imageView = new ImageView(this);
                    // The view is added before its layout params are read, because getLayoutParams
                    // is only filled in once the view has a parent.
                    templateLinear.addView(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    int imageHeight = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), templateData.getListTemplatePic().get(0).getD_width(), templateData.getListTemplatePic().get(0).getD_heigth());
                    imageView.getLayoutParams().height = imageHeight;
                    ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(templateData.getListTemplatePic().get(0).getPic()), imageView, JUtils.getScreenWidth(), imageHeight);
                    imageView.setTag(R.id.id_temp, templateData.getListTemplatePic().get(0));
                    imageView.setOnClickListener(templateClick);
                } else {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setPadding(0, 0, 0, 0);
                    templateLinear.addView(linearLayout);
                    // Pictures in a multi-picture row split the screen width by each one's share
                    // of the summed design widths. For example, widths 300 and 100 give shares
                    // 0.75 and 0.25, so 810 and 270 px on a 1080px screen.
                    float pading = 0;
                    for (ListTemplatePic listTemplatePic : templateData.getListTemplatePic()) {
                        pading += listTemplatePic.getD_width();
                    }
                    for (ListTemplatePic listTemplatePic : templateData.getListTemplatePic()) {
                        float dd = listTemplatePic.getD_width() / pading;
                        int width = (int) (JUtils.getScreenWidth() * dd);
                        // Each picture's height comes from getHeightFromWidth using its computed
                        // width and its own design size, so pictures in one row can differ in
                        // height.
                        int imageHeight = StringUtils.getHeightFromWidth(JUtils.getScreenWidth() * dd, listTemplatePic.getD_width(), listTemplatePic.getD_heigth());
                        ImageView imageView = new ImageView(this);
                        imageView.setPadding(0, 0, 0, 0);
                        linearLayout.addView(imageView);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.getLayoutParams().width = width;
                        imageView.getLayoutParams().height = imageHeight;
                        ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(listTemplatePic.getPic()), imageView, width, imageHeight);
                        // The picture object is stored in the id_temp tag, so the single shared
                        // templateClick listener serves every template image.
                        imageView.setTag(R.id.id_temp, listTemplatePic);
                        imageView.setOnClickListener(templateClick);
                    }
                }
            }
        }
    }

    /**
     * Shared by all template images. It reads the ListTemplatePic from the clicked view's tag and
     * passes it to appContext.jumpTypeTemplate, which picks the destination.
     */
    private View.OnClickListener templateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ListTemplatePic listTemplatePic = (ListTemplatePic) v.getTag(R.id.id_temp);
            appContext.jumpTypeTemplate(StoreDetailActivity.this, "店铺详情_模板", listTemplatePic);
        }
    };

    /**
     * 轮播图
     */
    public void initLunbo(int viewHeight) {
        // Built once, with a white background, added to lunboLinear, and given a listener that
        // opens products from tapped pictures.
        circularView = new CircularView(this, viewHeight, false);
        circularView.setBgColor(Color.WHITE);
        lunboLinear.addView(circularView);
        circularView.setStopAutoUpdate();
        circularView.setListener(new CircularPointInter() {

            @Override
            public void circularPointInter(String id, String type, String title, String url) {

                // Pictures of type "0" do nothing when tapped; any other type opens the product
                // detail for that picture's id.
                if ("0".equals(type)) {
                    return;
                }
                startActivity(ProductDetailActivity.class, null, id, "店铺详情_轮播图");
            }
        });
    }

    /**
     * 收藏
     */
    public void changeCollect(int iscollection) {
        // A value of 1 shows the collected style (pink text on a white background with a pink
        // border); any other value shows the pink uncollected button.
        collectText.setText(iscollection == 1 ? "已收藏" : "收藏");
        collectText.setTextColor(iscollection == 1 ? getResources().getColor(R.color.text_pink) : getResources().getColor(R.color.white));
        collectText.setBackground(iscollection == 1 ? getResources().getDrawable(R.drawable.bg_radius_solid_white_border_pink) : getResources().getDrawable(R.drawable.bg_circle_pink));
        collectText.setTag(iscollection);
        // Padding is set again after setBackground, because a background drawable with padding
        // replaces the view's padding.
        collectText.setPadding(JUtils.dip2px(15), JUtils.dip2px(3), JUtils.dip2px(15), JUtils.dip2px(3));
    }

    /**
     * 优惠券列表
     */
    public void loadNetCouponsList() {
        String couponsListUrl = URLManager.getInstance().getURLShopStoreCoupons(appContext.getToken(), storeId);
        VolleyUtils.getInstance().okGetRequestMethod(couponsListUrl, new StringCallBack() {

            @Override
            public void getStringData(String json) {
                showCoupons(json);
            }

            @Override
            public void errorMsg(String msg) {
                // A coupon failure also stops the refresh spinners; a successful coupon response
                // leaves them to the store and product callbacks.
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 优惠券列表
     *
     * @param json
     */
    public void showCoupons(String json) {
        // A non-zero code hides the coupon title and empties the coupon list.
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String deData = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<StoreCouponsData> arrayList = appContext.gson.fromJson(deData, new TypeToken<ArrayList<StoreCouponsData>>() {
            }.getType());
            couponsTitleText.setVisibility(View.VISIBLE);
            couponsLinear.removeAllViews();
            for (StoreCouponsData storeCouponsData : arrayList) {
                // Each coupon gets its own inflated row. The claim mark is shown only when coupons
                // remain (surplus above 0) and isused is 1.
                View view = View.inflate(this, R.layout.shop_store_coupons_item, null);
                couponsLinear.addView(view);
                RelativeLayout rootView = view.findViewById(R.id.rootView);
                AutofitTextView discountText = view.findViewById(R.id.discountText);
                TextView reasonText = view.findViewById(R.id.reasonText);
                ImageView receiveImage = view.findViewById(R.id.receiveImage);
                discountText.setText(storeCouponsData.getDiscount() + "");
                reasonText.setText(storeCouponsData.getContents());
                if (storeCouponsData.getSurplus() > 0 && storeCouponsData.getIsused() == 1) {
                    receiveImage.setVisibility(View.VISIBLE);
                }
                // The coupon id is kept in the row's tag. Tapping a row sends the claim request
                // for that id, whatever the row's state.
                rootView.setTag(storeCouponsData.getId());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetCouponsReceive(v.getTag().toString());
                    }
                });
            }
        } else {
            couponsTitleText.setVisibility(View.GONE);
            couponsLinear.removeAllViews();
        }
    }

    /**
     * 领取优惠券
     */
    public void loadNetCouponsReceive(String id) {
        String couponsReceiveUrl = URLManager.getInstance().getURLShopCouponsReceive(appContext.getToken(), id);
        // A POST with no body. On success the server's message is shown and the whole coupon list
        // is reloaded so the claim marks update; network failures are ignored.
        VolleyUtils.getInstance().postContent(couponsReceiveUrl, null, new StringCallBack() {

            @Override
            public void getStringData(String json) {
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNetCouponsList();
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 店铺详情商品列表
     */
    public void loadNetProductList(int flag) {
        // Flag 0 starts again at page 1, and showProductList then clears the grid. Any other flag
        // appends the next page.
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        // The page size is fixed at 20, and the cached GET variant is used.
        String productListUrl = URLManager.getInstance().getURLShopStoreDetailProductList(storeId, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethodCache(productListUrl, new StringCallBack() {

            @Override
            public void getStringData(String json) {
                showProductList(json, flag);
                closeRefresh();
            }

            @Override
            public void errorMsg(String msg) {
                // Only a failed load-more rolls curPage back; a failed first page is already at 1.
                if (flag != 0) {
                    curPage--;
                }
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 商品列表
     *
     * @param json
     * @param flag
     */
    public void showProductList(String json, int flag) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String deData = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<StoreProductList> arrayList = appContext.gson.fromJson(deData, new TypeToken<ArrayList<StoreProductList>>() {
            }.getType());
            // Only a first page clears the grid; later pages append their rows below the existing
            // ones.
            if (flag == 0) {
                productLinear.removeAllViews();
            }
            // Each card is half the screen width, and each row holds up to two cards, so 5
            // products give ceil(2.5) = 3 rows.
            int viewWidth = JUtils.getScreenWidth() / 2;
            int rowNum = (int) Math.ceil(arrayList.size() / 2.0);
            for (int i = 0; i < rowNum; i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                // Only the last row of each page gets 10dp of bottom padding, so a page appended
                // later sits below that gap.
                if (i == (rowNum - 1)) {
                    linearLayout.setPadding(0, 0, 0, JUtils.dip2px(10));
                }
                productLinear.addView(linearLayout);
                // getCurHNum gives the card count for row i. The inner loop reads item i * 2 + j,
                // so row 1, column 1 is item 3.
                int hNum = StringUtils.getCurHNum(arrayList.size(), 2, rowNum, i);
                for (int j = 0; j < hNum; j++) {
                    LinearLayout homeGoodLinear = (LinearLayout) View.inflate(this, R.layout.shop_home_good_item, null);
                    linearLayout.addView(homeGoodLinear);
                    homeGoodLinear.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                    LinearLayout linear = homeGoodLinear.findViewById(R.id.linear);
                    RelativeLayout imageRel = homeGoodLinear.findViewById(R.id.imageRel);
                    ImageView image = homeGoodLinear.findViewById(R.id.image);
                    TextView personNumText = homeGoodLinear.findViewById(R.id.personNumText);
                    TextView descText = homeGoodLinear.findViewById(R.id.descText);
                    TextView priceText = homeGoodLinear.findViewById(R.id.priceText);
                    ImageView leftTopImage = homeGoodLinear.findViewById(R.id.leftTopImage);

                    // The image height is the precomputed recomHeight rather than the card width,
                    // so every product image has the same height.
                    image.getLayoutParams().height = recomHeight;
                    ImageLoadGlide.loadImage(URLDecoder.decode(arrayList.get(i * 2 + j).getPic()), image);
                    personNumText.setVisibility(View.GONE);
                    descText.setText(arrayList.get(i * 2 + j).getTitle());
                    priceText.setText("¥" + arrayList.get(i * 2 + j).getPrice());
                    showLeftTopImage(leftTopImage, arrayList.get(i * 2 + j));
                    // The product id kept in the tag is passed to the detail page on tap; the tap
                    // is also logged to analytics.
                    homeGoodLinear.setTag(arrayList.get(i * 2 + j).getId());
                    homeGoodLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(ProductDetailActivity.class, StoreDetailActivity.this, v.getTag().toString(), "店铺详情_下面1行2列的商品列表");
                            MobclickAgent.onEvent(StoreDetailActivity.this, "shop", "店铺-商品详情点击");
                        }
                    });
                }
            }
        }
    }

    /**
     * 左上角图标
     *
     * @param leftTopImage
     * @param storeProductList
     */
    public void showLeftTopImage(ImageView leftTopImage, StoreProductList storeProductList) {
        //有优惠券
        if (storeProductList.getIscoupon() == 1) {
            // Flags are checked in a fixed order: coupon, gift, seckill, then type 1 to 4. A
            // product with both a coupon and a gift shows only the coupon badge, and a product
            // with no flag and a type outside 1..4 has its badge hidden.
            leftTopImage.setImageDrawable(getResources().getDrawable(R.drawable.product_tab_coupons));
        } else if (storeProductList.getIsgift() == 1) {//送赠品
            leftTopImage.setImageDrawable(getResources().getDrawable(R.drawable.product_tab_persent));
            leftTopImage.setVisibility(View.VISIBLE);
        } else if (storeProductList.getIsseckill() == 1) {//秒杀中
            leftTopImage.setImageDrawable(getResources().getDrawable(R.drawable.product_tab_limit_time));
            leftTopImage.setVisibility(View.VISIBLE);
        } else if (storeProductList.getType() == 1) {
            leftTopImage.setImageDrawable(getResources().getDrawable(R.drawable.product_tab_good_select));
            leftTopImage.setVisibility(View.VISIBLE);
        } else if (storeProductList.getType() == 2) {
            leftTopImage.setImageDrawable(getResources().getDrawable(R.drawable.product_tab_new));
            leftTopImage.setVisibility(View.VISIBLE);
        } else if (storeProductList.getType() == 3) {
            leftTopImage.setImageDrawable(getResources().getDrawable(R.drawable.product_tab_hot));
            leftTopImage.setVisibility(View.VISIBLE);
        } else if (storeProductList.getType() == 4) {
            leftTopImage.setImageDrawable(getResources().getDrawable(R.drawable.product_tab_good_eva));
        } else {
            leftTopImage.setVisibility(View.GONE);
        }
    }

    /**
     * 购物车数量
     */
    public void loadNetCarAllCount() {
        String carAllUrl = URLManager.getInstance().getURLShopCarAllCount(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(carAllUrl, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                try {
                    ShopCarAllCount shopCarAllCount = appContext.gson.fromJson(json, ShopCarAllCount.class);
                    // A non-zero code leaves the badge unchanged. A count of 0 hides it, and a
                    // body that throws while parsing hides it too.
                    if (shopCarAllCount.getCode() != 0) {
                        return;
                    }
                    if (shopCarAllCount.getData() == 0) {
                        carCountText.setVisibility(View.GONE);
                    } else {
                        carCountText.setVisibility(View.VISIBLE);
                        carCountText.setText(shopCarAllCount.getData() + "");
                    }
                } catch (Exception e) {
                    carCountText.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorMsg(String msg) {
                // Network errors are shown as a toast, and the badge is left as it was.
                JUtils.Toast(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 收藏店铺
     */
    public void loadNetStoreCollectSet(int collectionFlag) {
        // The HUD appears before the PUT and is replaced by the success, error or info message
        // from the callback.
        mSVProgressHUD.showWithStatus("收藏中");
        String collectUrl = URLManager.getInstance().getURLShopStoreCollectSet(appContext.getToken(), storeId, collectionFlag);
        VolleyUtils.getInstance().putContent(collectUrl, null, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // On success the button switches to the collected style, which sets its tag to
                    // 1 so later taps are ignored, and a MessageEvent of type 291 is posted to
                    // other subscribers. descText keeps the +1 count shown at click time.
                    changeCollect(1);
                    EventBus.getDefault().post(new MessageEvent(291));
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    // When the server rejects the request, descText returns to the saved counts,
                    // undoing the +1 shown at click time; a network failure below does the same.
                    descText.setText("销量" + salesCount + " | 已有" + collectCount + "人收藏");
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
                descText.setText("销量" + salesCount + " | 已有" + collectCount + "人收藏");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * ButterKnife routes clicks on these seven views to this method.
     */
    @OnClick({R.id.barBack, R.id.shareLinear, R.id.collectText, R.id.carLinear, R.id.kefuPhoneText, R.id.goHomeLinear, R.id.kefuWxText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.shareLinear:
                Share.getInstance().setDefaultData(StoreDetailActivity.this, appContext);
                // The share popup is anchored to the back button.
                Share.getInstance().getPopupWindow(barBack);
                break;
            case R.id.collectText:
                // Only an uncollected store (tag 0) reacts: the count is shown one higher right
                // away and the request is sent with flag 1. Before showStore runs, the tag is
                // null, String.valueOf gives "null", and the tap does nothing.
                if ("0".equals(String.valueOf(collectText.getTag()))) {
                    descText.setText("销量" + salesCount + " | 已有" + (collectCount + 1) + "人收藏");
                    loadNetStoreCollectSet(1);
                }
                break;
            case R.id.carLinear:
                startActivity(CarActivity.class, null);
                break;
            case R.id.goHomeLinear:
                // Posts a MessageEvent of type 228 for other subscribers, then closes this screen.
                EventBus.getDefault().post(new MessageEvent(228));
                finish();
                break;
            case R.id.kefuPhoneText:
                // Opens the dialer prefilled with the saved shop phone number; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SharedPreUtil.getInstance().getShopKefuPhone()));
                startActivity(intent);
                MobclickAgent.onEvent(getApplicationContext(), "shop", "订单列表页-客服电话");
                break;
            case R.id.kefuWxText:
                Data appConfigData = appContext.getAppConfig();
                // Without the app config or its wxkefu part, the tap does nothing.
                if (appConfigData == null || appConfigData.getWxkefu() == null) {
                    return;
                }
                // A wxSwitch of 0 copies the WeChat name to the clipboard. Any other value
                // launches the configured mini program through the WeChat SDK, using the config's
                // app id, user name and path.
                if (appConfigData.getWxkefu().getWxSwitch() == 0) {
                    JUtils.copyToClipboard(appConfigData.getWxkefu().getName());
                    JUtils.Toast("客服微信号已复制");
                    MobclickAgent.onEvent(getApplicationContext(), "shop", "订单列表页-客服微信-复制");
                } else {
                    MobclickAgent.onEvent(getApplicationContext(), "shop", "订单列表页-客服微信-跳转小程序客服");
                    IWXAPI api = WXAPIFactory.createWXAPI(this, appConfigData.getWxkefu().getAppId());
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = appConfigData.getWxkefu().getUserName(); // 填小程序原始id
                    req.path = appConfigData.getWxkefu().getPath();  //拉起小程序页面的路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                    api.sendReq(req);
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests curPage + 1; if that request fails, curPage is rolled back in the error
        // callback.
        loadNetProductList(1);
    }

    @Override
    public void onRefresh() {
        // Reloads the store, the coupons and page 1 of the products. The cart badge is refreshed
        // only on start and by MessageEvent 235.
        loadNetStore();
        loadNetCouponsList();
        loadNetProductList(0);
    }

    public void closeRefresh() {
        // Clears both the pull and the load-more indicators, whichever one was running.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only type 235 is handled, by reloading the cart count. Delivery is on the main thread,
        // so the handler may touch views.
        switch (event.getType()) {
            case 235:
                loadNetCarAllCount();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister runs only when this activity is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page start/end and session resume/pause are paired across onResume and onPause.
        MobclickAgent.onPageStart("商店详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商店详情页面");
        MobclickAgent.onPause(this);
    }
}
