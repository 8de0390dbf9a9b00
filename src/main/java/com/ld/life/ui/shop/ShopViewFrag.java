/*
 * Builds the shop home tab: a ListView whose inflated header holds a banner, a brand picture, a
 * featured product with a two-column grid, a paged category grid, template picture rows, a store
 * strip and a special-topic strip, followed by a paged product list. Opening the view, pulling to
 * refresh or picking one of the three status tabs starts several asynchronous requests. Most
 * replies come in an envelope whose data string is DES-decrypted and parsed with Gson before the
 * matching section is rebuilt. The status in tempStatus goes into the head, template and list
 * URLs, and middleColor, set only by the delayed changeBg, chooses the colour scheme for the
 * categories, page dots and status tabs. EventBus messages update the order badge, cart count and
 * store strip, and a cover view fades out once the head request ends.
 */
package com.ld.life.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.CommonViewPageAdapter;
import com.ld.life.adapter.ShopHomeListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.message.messageCount.MsgShopData;
import com.ld.life.bean.netConfig.ContentConfig;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.shop.home.ShopCate;
import com.ld.life.bean.shop.storeList.StoreData;
import com.ld.life.bean.shopCarAllCount.ShopCarAllCount;
import com.ld.life.bean.shopHomeHead.Category;
import com.ld.life.bean.shopHomeHead.CmmdProduct;
import com.ld.life.bean.shopHomeHead.CmmdSpecial;
import com.ld.life.bean.shopHomeHead.ListCategoryBackground;
import com.ld.life.bean.shopHomeHead.MainClass;
import com.ld.life.bean.shopHomeHead.Mark;
import com.ld.life.bean.shopHomeHead.Slider;
import com.ld.life.bean.shopHomeList.ShopHomeList;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.common.floatButton.DragFloatInterface;
import com.ld.life.common.floatButton.DragFloatView;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.message.MessageActivity;
import com.ld.life.ui.shop.orderList.OrderListActivity;
import com.ld.life.ui.shop.productCate.GoodsSecondKillActivity;
import com.ld.life.ui.shop.productCate.ProductCateActivity;
import com.ld.life.ui.shop.productSearch.ProductSearchActivity;
import com.ld.life.ui.shop.recommendGoods.ShopRecommendGoodsActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.shop.store.StoreCollectListActivity;
import com.ld.life.ui.shop.store.StoreDetailActivity;
import com.ld.life.ui.special.SpecialCateActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zy.circularviewpage.CircularPointInter;
import com.zy.circularviewpage.CircularView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @method 首页
 */
public class ShopViewFrag extends Fragment {

    /**
     * Host activity saved in onAttach; onCreate, view building and navigation all use it, so it
     * has to be set before onCreate runs, which the fragment lifecycle ensures.
     */
    protected Activity mActivity;
    /**
     * Cover shown over the tab at start; closeCover fades it out and sets it GONE, and that GONE
     * state is what stops later calls from animating it again.
     */
    @BindView(R.id.coverLinear)
    LinearLayout coverLinear;
    @BindView(R.id.orderText)
    TextView orderText;
    @BindView(R.id.orderImage)
    ImageView orderImage;
    /**
     * Order badge, filled only by the type-223 bus event; a zero count makes it INVISIBLE.
     */
    @BindView(R.id.orderCountText)
    TextView orderCountText;
    /**
     * Shop message badge, refreshed on each onResume for logged-in users.
     */
    @BindView(R.id.meMsgCountText)
    TextView meMsgCountText;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.searchText)
    TextView searchText;
    @BindView(R.id.shopMsgText)
    TextView shopMsgText;
    @BindView(R.id.shopMsgImage)
    ImageView shopMsgImage;
    @BindView(R.id.msgLinear)
    LinearLayout msgLinear;
    @BindView(R.id.toolImage)
    ImageView toolImage;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * Product list inside the refresh layout; its header view carries all the sections built by
     * this class.
     */
    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.barBackImage)
    ImageView barBackImage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Cart badge on the floating button; hidden when the count is zero or the reply cannot be
     * read.
     */
    @BindView(R.id.carCountText)
    TextView carCountText;
    @BindView(R.id.dragFloatView)
    DragFloatView dragFloatView;
    @BindView(R.id.barShadeImage)
    ImageView barShadeImage;

    /**
     * Banner carousel created in initHeadView, paused and restarted with the fragment; setData
     * replaces its pages on each head reply.
     */
    private CircularView circularView;
    private AppContext appContext;
    private LinearLayout bannerLinear, categoryLinear, specialLinear, cateIndicateLinear;
    private RelativeLayout shopSpecialTitleRel;
    private HorizontalScrollView shopSpecialHorScroll;
    private TextView shopGoodAllText, titleText, shopSpecialAllText;
    private ImageView pinpaiImage;
    private ViewPager cateViewPager;
    private ImageView shopGoodImage;       //好物精选大图
    private TextView shopGoodDesc;         //好物精选标题
    private TextView personNumText;        //多少人已抢
    private TextView timeText;             //时间
    private TextView priceText;            //价格
    private LinearLayout shopHomeGoodLinear, shopGoodLinear;
    /**
     * Progress overlay that this class uses only for the store collect request.
     */
    public SVProgressHUD mSVProgressHUD;
    private LinearLayout storeLinear, templateLinear;
    private ImageView bannerBgImage;
    /**
     * Colour of the middle background from changeBg position 2. It is 0 until such an entry
     * arrives and is assigned nowhere else, and 0 selects the white-on-image scheme in
     * showCate(String), changeIndicateCate and changeSelectStatus.
     */
    private int middleColor;
    /**
     * Set from changeBg position 1 and assigned nowhere else; while it is 0, changeBg switches
     * toolbar icons and texts to white and posts event type 500.
     */
    private int statusBarColor;     //Toolbar色值

    //孕妈状态
    private RelativeLayout statusRel;
    private TextView statusTitle, statusPregpreText, statusPregingText, statusPregedText;
    /**
     * Status tab index as a string, sent with the head, template and list requests;
     * changeSelectStatus rewrites it before any reload so those requests see the new value.
     */
    private String tempStatus;      //当前状态
    /**
     * Page number of the latest product list request; loadNetShopList resets it to 1, or advances
     * it and steps it back when no page arrives.
     */
    private int curPage = 1;
    /**
     * True while a next-page request is running; both callbacks clear it so the following request
     * can start.
     */
    private boolean loadingMore = false;
    /**
     * List handed to the adapter; adapterInter reads its size to decide when to ask for the next
     * page.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * Created once in initHeadView over tempList; each product list reply is passed to its
     * reloadListView.
     */
    private ShopHomeListAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity; any other context type would
        // throw ClassCastException here.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is the app's AppContext, which supplies the token, Gson parsing,
        // login checks and navigation helpers used throughout.
        this.appContext = (AppContext) mActivity.getApplicationContext();
        // Height of each recommended product image: half the screen width after 30dp of spacing,
        // e.g. (1080 − 90) / 2 = 495 px at density 3. It is ready before any view exists, and
        // showGoodGoods reads it for every grid item.
        recomHeight = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup ViewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_view_shop, ViewGroup, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while views
        // exist; the isRegistered check avoids a second register, which EventBus rejects, when the
        // view is recreated. As the subscriber is sticky, the latest sticky MessageEvent is
        // delivered right at registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.mSVProgressHUD = new SVProgressHUD(mActivity);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);

        // Order matters: initHeadView creates the adapter and header views that the network
        // callbacks fill, and initEvent attaches listeners to header views such as shopGoodAllText
        // that exist only after initHeadView.
        initHeadView();
        initNetData();
        initEvent();
        return view;
    }

    /**
     * 头布局
     */
    public void initHeadView() {
        listView.setDividerHeight(0);
        LinearLayout headLin = (LinearLayout) View.inflate(mActivity, R.layout.shop_home_head, null);
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        listView.addHeaderView(headLin);
        // The adapter gets tempList and adapterInter, through which it reports positions used for
        // paging, plus a source label string.
        adapter = new ShopHomeListAdapter(mActivity, appContext, tempList, adapterInter, "商城首页_最下方商品列表");
        listView.setAdapter(adapter);

        bannerLinear = headLin.findViewById(R.id.bannerLinear);
        pinpaiImage = headLin.findViewById(R.id.pinpaiImage);
        categoryLinear = headLin.findViewById(R.id.categoryLinear);
        cateViewPager = headLin.findViewById(R.id.cateViewPager);
        cateIndicateLinear = headLin.findViewById(R.id.cateIndicateLinear);
        shopGoodAllText = headLin.findViewById(R.id.shopGoodAllText);
        shopHomeGoodLinear = headLin.findViewById(R.id.shopHomeGoodLinear);
        shopGoodImage = headLin.findViewById(R.id.shopGoodImage);            //好物精选大图
        // Height scales with the screen width by a fixed factor, so the picture keeps one shape on
        // every device.
        shopGoodImage.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.5072464f);
        shopGoodDesc = headLin.findViewById(R.id.shopGoodDesc);              //好物精选标题
        personNumText = headLin.findViewById(R.id.personNumText);            //多少人已抢
        timeText = headLin.findViewById(R.id.timeText);                      //时间
        priceText = headLin.findViewById(R.id.priceText);                    //价格
        shopGoodLinear = headLin.findViewById(R.id.shopGoodLinear);          //好物精选
        shopSpecialTitleRel = headLin.findViewById(R.id.shopSpecialTitleRel);
        shopSpecialHorScroll = headLin.findViewById(R.id.shopSpecialHorScroll);
        titleText = headLin.findViewById(R.id.titleText);
        shopSpecialAllText = headLin.findViewById(R.id.shopSpecialAllText);
        specialLinear = headLin.findViewById(R.id.specialLinear);
        templateLinear = headLin.findViewById(R.id.templateLinear);
        storeLinear = headLin.findViewById(R.id.storeLinear);
        //孕妈状态
        statusRel = headLin.findViewById(R.id.statusRel);
        statusTitle = headLin.findViewById(R.id.statusTitle);
        statusPregpreText = headLin.findViewById(R.id.statusPregpreText);
        statusPregingText = headLin.findViewById(R.id.statusPregingText);
        statusPregedText = headLin.findViewById(R.id.statusPregedText);

        //背景图
        bannerBgImage = headLin.findViewById(R.id.bannerBgImage);

        // Builds the carousel only when the container is still empty, so the banner and its
        // listener are created once for this header.
        if (bannerLinear.getChildCount() == 0) {
            // Carousel height is a fixed fraction of the screen width.
            circularView = new CircularView(mActivity, (int) (JUtils.getScreenWidth() * 0.4156118f), false);
            circularView.setBgColor(Color.WHITE);
            bannerLinear.addView(circularView);

            circularView.setListener(new CircularPointInter() {
                @Override
                public void circularPointInter(String itemId, String pageType, String title, String url) {
                    // pageType picks the target; a value that is not an integer makes parseInt
                    // throw, and numbers without a case fall to default and do nothing.
                    int index = Integer.parseInt(pageType);
                    switch (index) {
                        case 1:     //app内商品
                            appContext.startActivity(ProductDetailActivity.class, mActivity, itemId, "商城首页_轮播图");
                            MobclickAgent.onEvent(mActivity, "shop", "首页-轮播图-app内商品");
                            break;
                        case 2:     //专题
                            appContext.startActivity(SpecialDetailActivity.class, mActivity, itemId);
                            MobclickAgent.onEvent(mActivity, "shop", "首页-轮播图-专题");
                            break;
                        case 3:     //外跳web
                            Intent intent = new Intent();
                            // The slide URL is decoded before it goes to the system viewer through
                            // ACTION_VIEW.
                            intent.setData(Uri.parse(StringUtils.getURLDecoder(url)));
                            intent.setAction(Intent.ACTION_VIEW);
                            mActivity.startActivity(intent);
                            MobclickAgent.onEvent(mActivity, "shop", "首页-轮播图-外跳web");
                            break;
                        case 4:     //阿里百川
                            appContext.aliBC(mActivity, url);
                            MobclickAgent.onEvent(mActivity, "shop", "首页-轮播图-阿里百川");
                            break;
                        case 5:     //优惠券
                            // The saved coupons type picks the screen: exactly "0" opens
                            // CouponsActivity, any other value or null opens CouponsNewActivity;
                            // both receive "4".
                            if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                                appContext.startActivity(CouponsActivity.class, mActivity, "4");
                            } else {
                                appContext.startActivity(CouponsNewActivity.class, mActivity, "4");
                            }
                            MobclickAgent.onEvent(mActivity, "shop", "首页-轮播图-优惠券列表");
                            break;
                        case 11:    //商城活动
                            appContext.startActivity(ShopEventActivity.class, mActivity, itemId, "商城首页_轮播图");
                            break;
                        default:

                            break;
                    }
                }
            });
        }

        // getArguments() must not be null, so the fragment has to be created with a bundle; a
        // non-empty key0 shows the back button, whose click finishes the activity.
        if (!StringUtils.isEmpty(getArguments().getString("key0"))) {
            barBack.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 事件监听
     */
    public void initEvent() {
        // Pull-down reruns the whole initial load; pull-up asks for the next page, the same path
        // adapterInter takes near the list end, and loadingMore keeps the two from fetching the
        // same page twice.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initNetData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNetShopList(1);
            }
        });

        this.dragFloatView.setOnDragClickListener(new DragFloatInterface() {
            @Override
            public void DragFloatClick() {
                // The cart needs a session, so guests are sent to login instead.
                if (appContext.isLogin()) {
                    appContext.startActivity(CarActivity.class, mActivity);
                } else {
                    appContext.goToLogin(mActivity);
                }
            }
        });

        // These six views share one listener, which tells them apart by view id.
        this.barBack.setOnClickListener(click);
        this.shopGoodAllText.setOnClickListener(click);
        this.shopSpecialAllText.setOnClickListener(click);
        this.statusPregpreText.setOnClickListener(click);
        this.statusPregingText.setOnClickListener(click);
        this.statusPregedText.setOnClickListener(click);
    }

    /**
     * 网络数据请求
     */
    public void initNetData() {
        //默认孕妈状态
        tempStatus = SharedPreUtil.getInstance().getPreUserStatus();
        // The saved status string is turned into an int and back, so tempStatus holds the tab
        // index; false avoids a second load since the loads follow here. On the first load
        // middleColor is still 0, and changeBg repaints the tabs once it is known.
        changeSelectStatus(StringUtils.getIntFromString(tempStatus), false);

        // Requests head, categories, templates and page 1 of the list; the store strip and cart
        // count below do not take the status and are otherwise reloaded only by events and the
        // collect action.
        loadNetChangeData();

        //获取店铺收藏列表
        loadNetStore();

        //加载购物车数量
        loadNetCarAllCount();
    }

    /**
     * 孕妈状态切换   切换数据
     */
    public void loadNetChangeData() {
        //头请求
        loadNetShopHead();
        //分类
        loadNetShopHomeCate();
        //模板
        loadNetShopTemplate();

        //商品列表
        loadNetShopList(0);
    }

    /**
     * @method 头信息加载
     */
    public void loadNetShopHead() {
        // Cached GET keyed by token and status; both callbacks close the cover, so the start
        // screen goes away whether the head loads or fails.
        String URL = URLManager.getInstance().getURLShopHome(appContext.getToken(), tempStatus);
        VolleyUtils.getInstance().okGetRequestMethodCache(URL, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showHead(json);

                closeCover();
            }

            @Override
            public void errorMsg(String errorString) {
                closeCover();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * @method 展示头
     */
    public void showHead(String json) {
        // Only an envelope with code 0 is decrypted and parsed; a null envelope or any other code
        // leaves the header as it was.
        EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
            String data = encryptionMain.getData();
            data = DESUtil.decryptText(data);

            MainClass mainClass = appContext.fromJson(data, MainClass.class);
            if (mainClass != null) {
                //轮播图
                ArrayList<Map<String, Object>> bannerList = new ArrayList<>();
                // Each slide becomes a map with the keys imageUrl (decoded), id, type, title and
                // webUrl, and the whole list replaces the carousel pages.
                List<Slider> sliderList = mainClass.getSlider();
                for (int i = 0; i < sliderList.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("imageUrl", StringUtils.getURLDecoder(sliderList.get(i).getPic()));
                    map.put("id", sliderList.get(i).getItemid());
                    map.put("type", sliderList.get(i).getType());
                    map.put("title", sliderList.get(i).getTitle());
                    map.put("webUrl", sliderList.get(i).getUrl());
                    bannerList.add(map);
                }
                circularView.setData(bannerList, 1, 5);

                //品牌区
                if (mainClass.getListCategoryBackground() != null && mainClass.getListCategoryBackground().size() != 0) {
                    for (ListCategoryBackground bean : mainClass.getListCategoryBackground()) {
                        // Only the first entry with position 3 is used; its picture takes the full
                        // screen width with a height from getHeightFromWidth on the entry's own
                        // width and height.
                        if (bean.getPosition() == 3) {
                            pinpaiImage.getLayoutParams().width = JUtils.getScreenWidth();
                            pinpaiImage.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), bean.getWidth(), bean.getHeight());
                            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(bean.getPic()), pinpaiImage);

                            break;
                        }
                    }
                }

                //好物精选商品
                showGoodGoods(mainClass);

                //宝妈专题
                showSpecialRecommend(mainClass.getCmmd_special());

                //搜索框
                searchText.setHint(StringUtils.isEmpty(mainClass.getDefault_key()) ? "防辐射服" : mainClass.getDefault_key());

                //延迟500毫秒，改变色值
                new Handler().postDelayed(new Runnable() {
                    // The background change runs 500 ms after the reply; mainClass is captured, so
                    // this reply's backgrounds are applied even if a newer reply came in
                    // meanwhile.
                    @Override
                    public void run() {
                        changeBg(mainClass);
                    }
                }, 500);
            }
        }
    }

    /**
     * @param mc 改变背景色
     */
    public void changeBg(MainClass mc) {
        // Applies backgrounds from the head reply, then redraws the parts whose colours depend on
        // them; a null list leaves all colours as they were and skips that redraw.
        List<ListCategoryBackground> listCategoryBackground = mc.getListCategoryBackground();
        if (listCategoryBackground == null) {
            return;
        }

        for (ListCategoryBackground bean : listCategoryBackground) {
            switch (bean.getPosition()) {
                // Position 1 is the toolbar: translucent colour over a loaded picture, shade
                // hidden, and its colour kept in statusBarColor.
                case 1:
                    toolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.tran_lucency));
                    barShadeImage.setVisibility(View.GONE);
                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(bean.getPic()), toolImage);
                    statusBarColor = bean.getColor();
                    break;
                // Position 2 is the banner area: the carousel turns transparent so bannerBgImage
                // shows through it, and middleColor takes the entry's colour.
                case 2:
                    circularView.setBgColor(Color.TRANSPARENT);

                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(bean.getPic()), bannerBgImage);
                    middleColor = bean.getColor();
                    break;
            }
        }

        // A zero statusBarColor, from no position 1 entry so far or one sending 0, turns toolbar
        // icons and texts white, tints the status row and posts a type-500 event for other
        // subscribers.
        if (statusBarColor == 0) {
            barBackImage.setImageResource(R.drawable.back_white);
            orderImage.setImageResource(R.drawable.shop_order_white);
            shopMsgImage.setImageResource(R.drawable.shop_msg_white);
            orderText.setTextColor(Color.WHITE);
            shopMsgText.setTextColor(Color.WHITE);
            statusRel.setBackgroundColor(mActivity.getResources().getColor(R.color.tran_lucency));

            EventBus.getDefault().post(new MessageEvent(500));
        }

        //分类与选中状态
        loadNetShopHomeCate();
        // Together with the category reload just above, repaints the parts coloured from
        // middleColor now that it is known; false keeps this from reloading the data again.
        changeSelectStatus(StringUtils.getIntFromString(tempStatus), false);
    }

    /**
     * @param mc 分类展示
     */
    public void showCate(MainClass mc, boolean head) {
        // Builds a category grid from the head model: head true keeps white text over the
        // background, false puts a white panel with grey text. Mark entries are added as flag-1
        // items plus a final flag-2 store collection entry, then all are laid out five per row and
        // tagged for the shared click listener.
        int tempColor;
        if (head) {
            tempColor = Color.WHITE;
        } else {
            categoryLinear.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            tempColor = mActivity.getResources().getColor(R.color.grey_737373);
        }
        categoryLinear.removeAllViews();

        // The grid is cleared first, so a null or empty category list leaves it empty and adds no
        // extras.
        List<Category> categoryList = mc.getCategory();
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }

        // Marks and the store entry are appended to the list getCategory returned, each mark
        // mapped to name, picture and its id as type, with activity id 0.
        if (mc.getMark() != null) {
            for (Mark bean : mc.getMark()) {
                Category category = new Category();
                category.setType(bean.getId());
                category.setName(bean.getName());
                category.setPic(bean.getMPic());
                category.setFlag(1);
                category.setActivityid(0);

                categoryList.add(category);
            }
        }

        Category category = new Category();
        category.setName("店铺收藏");
        category.setFlag(2);
        categoryList.add(category);

        // Five cells per row: at 1080 px each is 216 px wide with a 108 px square icon; 12
        // categories give ceil(12 / 5.0) = 3 rows, and cell (i, j) reads item i * 5 + j.
        int relWidth = JUtils.getScreenWidth() / 5;
        int VNum = (int) Math.ceil(categoryList.size() / 5.0);
        int reHeight = (int) (relWidth * 0.5);
        for (int i = 0; i < VNum; i++) {
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, JUtils.dip2px(10), 0, 0);
            categoryLinear.addView(linearLayout);
            int curHNum = StringUtils.getCurHNum(categoryList.size(), 5, VNum, i);

            for (int j = 0; j < curHNum; j++) {
                int tempPosi = i * 5 + j;
                RelativeLayout cateBaseRel = (RelativeLayout) View.inflate(mActivity, R.layout.shop_home_category_item, null);

                linearLayout.addView(cateBaseRel);
                cateBaseRel.setLayoutParams(new LinearLayout.LayoutParams(relWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                ImageView pomImage = cateBaseRel.findViewById(R.id.image);
                TextView pomText = cateBaseRel.findViewById(R.id.text);
                pomImage.getLayoutParams().width = reHeight;
                pomImage.getLayoutParams().height = reHeight;
                // The store entry has no picture of its own and shows the model's shoppic instead.
                if (categoryList.get(tempPosi).getFlag() == 2) {
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(mc.getShoppic()), pomImage);
                } else {
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(categoryList.get(tempPosi).getPic()), pomImage);
                }

                pomText.setText(categoryList.get(tempPosi).getName());
                pomText.setTextColor(tempColor);

                // 设置Tag
                pomImage.setTag(R.id.id_temp, categoryList.get(tempPosi).getFlag());
                // Together with the flag tag above, these carry name, id, type and activity id,
                // which the shared listener reads back by the same keys in its R.id.image case.
                pomImage.setTag(R.id.id_temp1, categoryList.get(tempPosi).getName());
                pomImage.setTag(R.id.id_temp2, categoryList.get(tempPosi).getId());
                pomImage.setTag(R.id.id_temp3, categoryList.get(tempPosi).getType());
                pomImage.setTag(R.id.id_temp4, categoryList.get(tempPosi).getActivityid());
                pomImage.setOnClickListener(click);
            }
        }
    }

    /**
     * Set in onCreate and read as the image height of every recommended product.
     */
    private int recomHeight = 0;

    /**
     * @param mc 好物精选
     */
    public void showGoodGoods(MainClass mc) {
        // getTop() must not be null. The featured product fills the large picture and texts, and
        // its id is stored as the tag the shared click listener opens.
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(mc.getTop().getAdpic()), shopGoodImage);
        shopGoodDesc.setText(mc.getTop().getTitle());
        personNumText.setText(mc.getTop().getVolume() + "人已抢");
        timeText.setText(mc.getTop().getBrief());
        priceText.setText("¥" + mc.getTop().getPrice());

        shopHomeGoodLinear.setTag(mc.getTop().getId());
        shopHomeGoodLinear.setOnClickListener(click);

        //推荐
        shopGoodLinear.removeAllViews();
        // Old rows are removed first, so an empty or missing list leaves the recommendation area
        // empty.
        if (mc.getCmmd_product() == null || mc.getCmmd_product().size() == 0) {
            return;
        }
        List<CmmdProduct> cmmdProductList = mc.getCmmd_product();

        // Two items per row at half the screen width: 5 products give ceil(5 / 2.0) = 3 rows, item
        // (i, j) reads index i * 2 + j, and only the last row gets 10dp bottom padding.
        int lineWidth = JUtils.getScreenWidth() / 2;
        int VNum = (int) Math.ceil(cmmdProductList.size() / 2.0);
        for (int i = 0; i < VNum; i++) {
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            if (i == VNum - 1) {
                linearLayout.setPadding(0, 0, 0, JUtils.dip2px(10));
            }
            shopGoodLinear.addView(linearLayout);
            int curHNum = StringUtils.getCurHNum(cmmdProductList.size(), 2, VNum, i);

            for (int j = 0; j < curHNum; j++) {
                LinearLayout cateBaseRel = (LinearLayout) View.inflate(mActivity, R.layout.shop_home_good_item, null);
                linearLayout.addView(cateBaseRel);
                cateBaseRel.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                LinearLayout linear = cateBaseRel.findViewById(R.id.linear);
                RelativeLayout imageRel = cateBaseRel.findViewById(R.id.imageRel);
                ImageView image = cateBaseRel.findViewById(R.id.image);
                TextView pomText = cateBaseRel.findViewById(R.id.personNumText);
                TextView descText = cateBaseRel.findViewById(R.id.descText);
                TextView priceText = cateBaseRel.findViewById(R.id.priceText);

                // Every item image is recomHeight tall, e.g. 495 px on a 1080 px screen at density
                // 3.
                image.getLayoutParams().height = recomHeight;

                int tempPosi = i * 2 + j;
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(cmmdProductList.get(tempPosi).getPic()), image);
                pomText.setVisibility(View.GONE);
                descText.setText(cmmdProductList.get(tempPosi).getTitle());
                priceText.setText("¥" + cmmdProductList.get(tempPosi).getPrice());

                cateBaseRel.setTag(cmmdProductList.get(tempPosi).getId());
                // Each item opens its own product detail from the id in its tag, not through the
                // shared listener.
                cateBaseRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(ProductDetailActivity.class, mActivity, v.getTag().toString(), "商城首页_好物精选下方小列表");
                        MobclickAgent.onEvent(mActivity, "shop", "首页-好物精选下方小列表");
                    }
                });
            }
        }
    }

    /**
     * @method 加载分类
     */
    public void loadNetShopHomeCate() {
        // Categories come from a model call that takes no status or token here; errors are ignored
        // and the previous grid stays.
        URLManager.getInstance().loadNetShopHomeCate(new ModelBackInter() {
            @Override
            public void success(String json) {
                showCate(json);
            }

            @Override
            public void error(String errorString) {

            }
        });
    }

    /**
     * @method 展示数据
     */
    public void showCate(String json) {
        // Same envelope as the head: only code 0 is decrypted and parsed into ShopCate items.
        EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
        if (encryptionMain == null || encryptionMain.getCode() != 0) {
            return;
        }
        String data = encryptionMain.getData();
        data = DESUtil.decryptText(data);

        ArrayList<ShopCate> cateList = appContext.gson.fromJson(data, new TypeToken<ArrayList<ShopCate>>() {
        }.getType());
        // An empty or missing list hides the grid; returning here also means pageViewList below
        // always has at least one page for get(0).
        if (cateList == null || cateList.size() == 0) {
            categoryLinear.setVisibility(View.GONE);
            return;
        }
        categoryLinear.setVisibility(View.VISIBLE);
        ArrayList cateViewList = new ArrayList();
        ArrayList pageViewList = new ArrayList();

        // middleColor 0 means no middle background yet, so text stays white over the banner
        // picture; otherwise a white panel with grey text.
        int tempColor;
        if (middleColor == 0) {
            tempColor = Color.WHITE;
        } else {
            categoryLinear.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            tempColor = mActivity.getResources().getColor(R.color.grey_737373);
        }


        // Rows of five as in the head grid but with icons at 0.6 of the cell width: 1080 px gives
        // 216 px cells and 129 px icons.
        int relWidth = JUtils.getScreenWidth() / 5;
        int VNum = (int) Math.ceil(cateList.size() / 5.0);
        int reHeight = (int) (relWidth * 0.6);
        for (int i = 0; i < VNum; i++) {
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, JUtils.dip2px(10), 0, 0);
            cateViewList.add(linearLayout);
            int curHNum = StringUtils.getCurHNum(cateList.size(), 5, VNum, i);

            for (int j = 0; j < curHNum; j++) {
                int tempPosi = i * 5 + j;
                RelativeLayout cateBaseRel = (RelativeLayout) View.inflate(mActivity, R.layout.shop_home_category_item, null);

                linearLayout.addView(cateBaseRel);
                cateBaseRel.setLayoutParams(new LinearLayout.LayoutParams(relWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                ImageView pomImage = cateBaseRel.findViewById(R.id.image);
                TextView pomText = cateBaseRel.findViewById(R.id.text);
                pomImage.getLayoutParams().width = reHeight;
                pomImage.getLayoutParams().height = reHeight;

                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(cateList.get(tempPosi).getPic()), pomImage);
                pomText.setText(cateList.get(tempPosi).getName());
                pomText.setTextColor(tempColor);

                ShopCate cateBean = cateList.get(tempPosi);
                pomImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // kind 1 goes by jumpType: 0 opens GoodsSecondKillActivity for id 100 or
                        // the category screen with the id in the third slot, 2 opens the store
                        // collection list after login, other jumpTypes do nothing. Any other kind
                        // opens the category screen with the id in the second slot.
                        if (cateBean.getKind() == 1) {
                            if (cateBean.getJumpType() == 0) {
                                if (cateBean.getId() == 100) {
                                    appContext.startActivity(GoodsSecondKillActivity.class, mActivity, cateBean.getName(), "" + cateBean.getId());

                                } else {
                                    appContext.startActivity(ProductCateActivity.class, mActivity, new String[]{cateBean.getName(), "0", "" + cateBean.getId(), "" + cateBean.getActivityid()});
                                }
                            } else if (cateBean.getJumpType() == 2) {
                                if (appContext.isLogin()) {
                                    appContext.startActivity(StoreCollectListActivity.class, mActivity);
                                } else {
                                    appContext.goToLogin(mActivity);
                                }
                            }
                        } else {
                            appContext.startActivity(ProductCateActivity.class, mActivity, new String[]{cateBean.getName(), "" + cateBean.getId(), "0", "" + cateBean.getActivityid()});
                        }
                    }
                });
            }
        }

        // Rows are packed two per page: an even row starts a new vertical page and the odd row
        // joins it, so 13 categories give 3 rows and 2 pages, the second with one row.
        LinearLayout BaseLin = null;
        for (int i = 0; i < cateViewList.size(); i++) {
            if (i % 2 == 0) {
                BaseLin = new LinearLayout(mActivity);
                BaseLin.setOrientation(LinearLayout.VERTICAL);
                pageViewList.add(BaseLin);
            }
            if (BaseLin != null) {
                BaseLin.addView((View) cateViewList.get(i));
            }
        }
        LinearLayout pageLin = (LinearLayout) pageViewList.get(0);
        // Pager height follows the first page's row count: two rows of 129 px icons plus 40dp (120
        // px at density 3) give 2 × 249 = 498 px.
        cateViewPager.getLayoutParams().height = pageLin.getChildCount() * (reHeight + JUtils.dip2px(40));
        CommonViewPageAdapter adapter = new CommonViewPageAdapter(pageViewList);
        cateViewPager.setAdapter(adapter);

        // One 6dp dot per page with 8dp spacing; old dots are removed first so the count matches
        // the new pages.
        cateIndicateLinear.removeAllViews();
        for (int i = 0; i < pageViewList.size(); i++) {
            TextView textView = new TextView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.dip2px(6), JUtils.dip2px(6));
            params.rightMargin = JUtils.dip2px(8);
            textView.setLayoutParams(params);

            textView.setBackgroundResource(R.drawable.bg_radius_100_pink_s);
            cateIndicateLinear.addView(textView);
        }
        // Highlights page 0 at once, since the listener fires only on later page changes.
        changeIndicateCate(0);
        cateViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeIndicateCate(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @method 修改指示器
     */
    public void changeIndicateCate(int posi) {
        // Dot styles follow middleColor like the grid text: white-on-image dots while it is 0,
        // otherwise red for the current page and grey for the rest.
        int tempColor = this.middleColor;

        for (int i = 0; i < cateIndicateLinear.getChildCount(); i++) {
            TextView textView = (TextView) cateIndicateLinear.getChildAt(i);

            if (i == posi) {
                if (tempColor == 0) {
                    textView.setBackgroundResource(R.drawable.bg_radius_100_white2);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_radius_100_red);
                }
            } else {
                if (tempColor == 0) {
                    textView.setBackgroundResource(R.drawable.bg_radius_100_white_tran);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_radius_100_grey);
                }
            }
        }
    }

    /**
     * @method 加载模板
     */
    public void loadNetShopTemplate() {
        // The template request adds the saved pre value to the token and status; failures are
        // ignored and the old templates stay.
        String pre = SharedPreUtil.getInstance().getPre();
        String URL = URLManager.getInstance().getURLShopHomeTemplate(appContext.getToken(), tempStatus, pre);
        VolleyUtils.getInstance().okGetRequestMethodCache(URL, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showTemplate(json);
            }

            @Override
            public void errorMsg(String errorString) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * @method 展示模板头
     */
    public void showTemplate(String json) {
        EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
            String data = encryptionMain.getData();
            data = DESUtil.decryptText(data);

            ArrayList<TemplateData> templateDataList = appContext.gson.fromJson(data, new TypeToken<ArrayList<TemplateData>>() {
            }.getType());
            // The container is cleared only when a list parsed, so a failed parse keeps the
            // previous templates; an entry with no pictures adds no row.
            if (templateDataList != null) {
                templateLinear.removeAllViews();

                for (TemplateData bean : templateDataList) {
                    if (bean.getListTemplatePic() == null) {
                        continue;
                    }
                    // A single picture takes a full-width row with a height from
                    // getHeightFromWidth, and the loader is given the same size.
                    if (bean.getListTemplatePic().size() == 1) {
                        ImageView image = new ImageView(mActivity);
                        // The image is added before its layout params are read, because
                        // getLayoutParams returns null until the view has a parent.
                        templateLinear.addView(image);
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                        int heightFromWidth = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), bean.getListTemplatePic().get(0).getD_width(), bean.getListTemplatePic().get(0).getD_heigth());
                        image.getLayoutParams().height = heightFromWidth;
                        ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(bean.getListTemplatePic().get(0).getPic()), image, JUtils.getScreenWidth(), heightFromWidth);

                        image.setTag(R.id.id_temp, bean.getListTemplatePic().get(0));
                        image.setOnClickListener(templateClick);
                    } else {
                        LinearLayout linearLayout = new LinearLayout(mActivity);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setPadding(0, 0, 0, 0);
                        templateLinear.addView(linearLayout);

                        // Pictures share the width by d_width: widths 1 and 2 sum to 3, so at 1080
                        // px they get 360 and 720 px.
                        float countPer = 0;
                        for (ListTemplatePic templateBean : bean.getListTemplatePic()) {
                            countPer += templateBean.getD_width();
                        }

                        for (ListTemplatePic templateBean : bean.getListTemplatePic()) {
                            // d_width is a float, which keeps the share fractional; integer division would
                            // give 0 for every picture but a lone one.
                            float per = templateBean.getD_width() / countPer;
                            int maxWidth = (int) (JUtils.getScreenWidth() * per);
                            int heightFromWidth = StringUtils.getHeightFromWidth(JUtils.getScreenWidth() * per, templateBean.getD_width(), templateBean.getD_heigth());
                            ImageView image = new ImageView(mActivity);
                            image.setPadding(0, 0, 0, 0);
                            linearLayout.addView(image);
                            image.setScaleType(ImageView.ScaleType.FIT_XY);
                            image.getLayoutParams().width = maxWidth;
                            image.getLayoutParams().height = heightFromWidth;

                            ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(templateBean.getPic()), image, maxWidth, heightFromWidth);

                            // Each image keeps its ListTemplatePic in the tag so templateClick can
                            // pass it on.
                            image.setTag(R.id.id_temp, templateBean);
                            image.setOnClickListener(templateClick);
                        }
                    }
                }
            }
        }
    }

    private View.OnClickListener templateClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The picture saved by showTemplate goes to the app's template jump with a fixed
            // source label.
            ListTemplatePic tag = (ListTemplatePic) view.getTag(R.id.id_temp);
            appContext.jumpTypeTemplate(mActivity, "tab商城", tag);
        }
    };

    /**
     * @method 获取店铺
     */
    public void loadNetStore() {
        // Plain GET rather than the cached variant used for head, template and list; it reruns
        // after a successful collect action and on event 291.
        String URL = URLManager.getInstance().getURLShopStoreList(appContext.getToken(), 1);
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showStore(json);
            }

            @Override
            public void errorMsg(String errorString) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * @method 展示店铺
     */
    public void showStore(String json) {
        EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
            String data = encryptionMain.getData();
            data = DESUtil.decryptText(data);

            ArrayList<StoreData> storeDataList = appContext.gson.fromJson(data, new TypeToken<ArrayList<StoreData>>() {
            }.getType());
            // The strip is rebuilt only when a list parsed; an empty list clears it.
            if (storeDataList != null) {
                storeLinear.removeAllViews();

                for (StoreData storeData : storeDataList) {
                    View storeView = View.inflate(mActivity, R.layout.shop_store_item, null);
                    storeLinear.addView(storeView);
                    // Cards are 120dp wide with 10dp left spacing and 10dp padding above and
                    // below.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.dip2px(120), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = JUtils.dip2px(10);
                    storeView.setLayoutParams(params);
                    storeView.setPadding(0, JUtils.dip2px(10), 0, JUtils.dip2px(10));   //上下

                    ImageView storeImage = storeView.findViewById(R.id.storeImage);
                    TextView storeNameText = storeView.findViewById(R.id.storeNameText);
                    TextView storeCollectText = storeView.findViewById(R.id.storeCollectText);

                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(storeData.getLogo()), storeImage);
                    storeNameText.setText(storeData.getName());
                    // Only iscollection 1 switches the button to the pink collected style; any
                    // other value keeps the layout's default look.
                    if (storeData.getIscollection() == 1) {
                        storeCollectText.setText("已收藏");
                        storeCollectText.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
                        storeCollectText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_solid_white_border_pink));
                    }

                    // The card opens the store detail; the button below sends the collect request
                    // with the same id.
                    storeView.setTag(storeData.getId());
                    storeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(StoreDetailActivity.class, mActivity, v.getTag().toString());
                        }
                    });
                    storeCollectText.setTag(storeData.getId());
                    storeCollectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            storeCollectCancel(v.getTag().toString());
                        }
                    });
                }
            }
        }
    }

    /**
     * 宝妈推荐专题
     */
    public void showSpecialRecommend(List<CmmdSpecial> cmmdSpecialList) {
        // Config must exist with a non-zero shopSpecialControl, otherwise the title row and strip
        // are hidden and the list is not read.
        Data configData = appContext.getAppConfig();
        if (configData == null || configData.getContentConfig() == null || configData.getContentConfig().getShopSpecialControl() == 0) {
            shopSpecialTitleRel.setVisibility(View.GONE);
            shopSpecialHorScroll.setVisibility(View.GONE);
            return;
        }
        ContentConfig contentConfig = configData.getContentConfig();
        titleText.setText(StringUtils.isEmpty(contentConfig.getShopSpecialTitle()) ? "宝妈专题" : contentConfig.getShopSpecialTitle());

        // Width-to-height ratio from config; each card is 70% of the screen wide and that width
        // divided by the ratio high, e.g. 1080 px gives 756 px wide and, with a ratio of 2.0, 378
        // px high.
        double shopSpecialWidthHeight = contentConfig.getShopSpecialWidthHeight();

        specialLinear.removeAllViews();
        // cmmdSpecialList must not be null when the section is on; each item gets a card that
        // opens its special by the id in the tag.
        for (int i = 0; i < cmmdSpecialList.size(); i++) {
            CmmdSpecial cms = cmmdSpecialList.get(i);

            View specialView = View.inflate(mActivity, R.layout.shop_home_special_item, null);
            specialLinear.addView(specialView);
            LinearLayout rootLinear = specialView.findViewById(R.id.rootLinear);
            ImageView specialImage = specialView.findViewById(R.id.image);
            TextView specialText = specialView.findViewById(R.id.text);

            //70%屏幕宽
            int heightFromWidth = Math.round(JUtils.getScreenWidth() * 0.7f);
            // heightFromWidth holds the card width and widthFromHeight its height.
            int widthFromHeight = Math.round((float) heightFromWidth / (float) shopSpecialWidthHeight);
            specialImage.getLayoutParams().width = heightFromWidth;
            specialImage.getLayoutParams().height = widthFromHeight;

            ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(cms.getAdpic()), specialImage, heightFromWidth, widthFromHeight);

            specialText.setText(cms.getTitle());
            rootLinear.setTag(cms.getId());
            rootLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(SpecialDetailActivity.class, mActivity, v.getTag().toString());
                    MobclickAgent.onEvent(mActivity, "shop", "首页-专题详情");
                }
            });
        }
    }

    //获取商品
    public void loadNetShopList(int posi) {
        // posi 0 restarts at page 1 (refresh or status change). Any other value asks for the next
        // page. The page number is advanced before the request and stepped back if no page
        // arrives. Only one next-page request runs at a time. Each page is 20 items.
        if (posi == 0) {
            curPage = 1;
        } else {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        }
        // page remembers which page this request asked for; the callbacks step curPage back only
        // while it still equals page, so a refresh that reset curPage meanwhile is not undone.
        // E.g. curPage 3 becomes 4 with page 4; a failure brings it back to 3.
        final int page = curPage;
        int pageCount = 20;
        String pre = SharedPreUtil.getInstance().getPre();

        // The three "0" filters and the page size 20 are fixed; the flag after them is 1 for a
        // first-page load and 0 for next pages.
        String URL = URLManager.getInstance().getURLHomeTemplateList("0", "0", "0", curPage, pageCount + "", posi == 0 ? 1 : 0, appContext.getToken(), pre, tempStatus);
        VolleyUtils.getInstance().okGetRequestMethodCache(URL, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                // Ends both the refresh and load-more spinners whatever the result.
                closeRefresh();
                if (posi != 0) {
                    loadingMore = false;
                }
                EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
                if (encryptionMain == null) {
                    if (posi != 0 && curPage == page) curPage--;
                    return;
                }
                if (encryptionMain.getCode() != 0) {
                    // A non-zero code rolls a next page back and shows the end-of-list toast, but
                    // the toast only when the list already has items.
                    if (posi != 0 && curPage == page) curPage--;
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    }
                    return;
                }

                String data = encryptionMain.getData();
                data = DESUtil.decryptText(data);

                ArrayList<ShopHomeList> templateList = appContext.gson.fromJson(data, new TypeToken<ArrayList<ShopHomeList>>() {
                }.getType());
                if (templateList == null) {
                    if (posi != 0 && curPage == page) curPage--;
                    return;
                }

                // The adapter gets posi with the new page, so it can tell a first-page load from a
                // next page.
                adapter.reloadListView(posi, templateList);
            }

            @Override
            public void errorMsg(String errorString) {
                closeRefresh();
                // Only next-page requests touch loadingMore and the page, matching what was set
                // before the request.
                if (posi != 0) {
                    loadingMore = false;
                    if (curPage == page) curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 获取购物车数量
     */
    public void loadNetCarAllCount() {
        // Plain GET of the cart count; the reply is a ShopCarAllCount read directly, not the
        // encrypted envelope.
        String URL = URLManager.getInstance().getURLShopCarAllCount(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                ShopCarAllCount countMain;
                // Any exception while parsing or reading, including a null result, hides the badge
                // instead of crashing.
                try {
                    countMain = appContext.fromJson(json, ShopCarAllCount.class);
                    if (countMain.getCode() != 0) {
                        return;
                    }
                    int data = countMain.getData();
                    if (data == 0) {
                        carCountText.setVisibility(View.GONE);
                    } else {
                        carCountText.setVisibility(View.VISIBLE);
                        carCountText.setText(countMain.getData() + "");
                    }
                } catch (Exception e) {
                    carCountText.setVisibility(View.GONE);
                }

            }

            @Override
            public void errorMsg(String errorString) {
                JUtils.Toast(errorString);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * @param storeID 取消收藏/收藏店铺
     */
    public void storeCollectCancel(String storeID) {
        // The overlay stays until the reply; code 0 shows the server message as success and
        // reloads the store strip so the buttons show the new state, other codes show it as an
        // error.
        mSVProgressHUD.showWithStatus("收藏中");
        String URL = URLManager.getInstance().getURLShopStoreCollectSet(appContext.getToken(), storeID, 1);
        VolleyUtils.getInstance().putContent(URL, null, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                StatusMain statusMain = appContext.fromJson(json, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNetStore();
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String errorString) {
                mSVProgressHUD.showInfoWithStatus(errorString);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }


    /**
     * Skipped for guests. Reads the encrypted total and shows it through StringUtils.getMaxInt; 0
     * makes the badge INVISIBLE, which keeps its space in the layout.
     */
    public void loadNetShopMsgTotalMsg() {
        if (!appContext.isLogin()) {
            return;
        }

        String URL = URLManager.getInstance().getURLShopMsgTotalCount(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    return;
                }

                String data = encryptionMain.getData();
                data = DESUtil.decryptText(data);

                MsgShopData msgShopDataMain = appContext.fromJson(data, MsgShopData.class);
                if (msgShopDataMain == null) {
                    return;
                }
                if (msgShopDataMain.getTotalCount() == 0) {
                    meMsgCountText.setVisibility(View.INVISIBLE);
                } else {
                    meMsgCountText.setVisibility(View.VISIBLE);
                    meMsgCountText.setText(StringUtils.getMaxInt(msgShopDataMain.getTotalCount()));
                }
            }

            @Override
            public void errorMsg(String errorString) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        // Finishes both spinners as successful; the null check covers callbacks that come when the
        // bound view is not there.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 暂停轮播图
     */
    public void bannerPause() {
        // circularView is null until initHeadView runs, so lifecycle calls before that do nothing.
        if (circularView != null) {
            circularView.bannerPause();
        }
    }

    /**
     * 开始轮播图
     */
    public void bannerStart() {
        if (circularView != null) {
            circularView.bannerStart();
        }
    }

    /**
     * Toolbar clicks bound by ButterKnife: search passes the current hint as the query, orders
     * open directly, and messages require login.
     */
    @OnClick({R.id.orderLinear, R.id.searchText, R.id.msgLinear})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.searchText:           //搜索
                appContext.startActivity(ProductSearchActivity.class, mActivity, ((TextView) v).getHint().toString());
                break;
            case R.id.orderLinear:          //订单
                appContext.startActivity(OrderListActivity.class, mActivity);
                break;
            case R.id.msgLinear:            //消息
                if (appContext.isLogin()) {
                    appContext.startActivity(MessageActivity.class, mActivity);
                } else {
                    appContext.goToLogin(mActivity);
                }

                break;
        }
    }

    /**
     * 孕妈状态修改
     */
    public void changeSelectStatus(int posi, boolean reload) {
        // tempStatus changes first so a reload uses the new status. The chosen tab gets the
        // highlight colour and circle background, the others resource 0 and no background;
        // middleColor 0 gives pink text on a white circle, otherwise white text on a pink circle.
        // A posi outside 0–2 updates tempStatus and the title colour but no tab.
        this.tempStatus = posi + "";
        int tempColor;
        int selectColor = Color.WHITE;
        int selectBgId;
        if (middleColor == 0) {
            selectColor = mActivity.getResources().getColor(R.color.text_pink);
            statusTitle.setTextColor(Color.WHITE);
            selectBgId = R.drawable.bg_circle_white;
            tempColor = Color.WHITE;
        } else {
            tempColor = mActivity.getResources().getColor(R.color.grey_999999);
            statusTitle.setTextColor(Color.BLACK);
            selectBgId = R.drawable.bg_circle_pink;
        }

        switch (posi) {
            case 0:
                statusPregpreText.setTextColor(selectColor);
                statusPregingText.setTextColor(tempColor);
                statusPregedText.setTextColor(tempColor);

                statusPregpreText.setBackgroundResource(selectBgId);
                statusPregingText.setBackgroundResource(0);
                statusPregedText.setBackgroundResource(0);

                // Padding is set after the background because setting a background can replace the
                // view's padding with the drawable's own.
                statusPregpreText.setPadding(JUtils.dip2px(10), JUtils.dip2px(2), JUtils.dip2px(10), JUtils.dip2px(2));
                break;
            case 1:
                statusPregpreText.setTextColor(tempColor);
                statusPregingText.setTextColor(selectColor);
                statusPregedText.setTextColor(tempColor);

                statusPregpreText.setBackgroundResource(0);
                statusPregingText.setBackgroundResource(selectBgId);
                statusPregedText.setBackgroundResource(0);

                statusPregingText.setPadding(JUtils.dip2px(10), JUtils.dip2px(2), JUtils.dip2px(10), JUtils.dip2px(2));
                break;
            case 2:
                statusPregpreText.setTextColor(tempColor);
                statusPregingText.setTextColor(tempColor);
                statusPregedText.setTextColor(selectColor);

                statusPregpreText.setBackgroundResource(0);
                statusPregingText.setBackgroundResource(0);
                statusPregedText.setBackgroundResource(selectBgId);

                statusPregedText.setPadding(JUtils.dip2px(10), JUtils.dip2px(2), JUtils.dip2px(10), JUtils.dip2px(2));
                break;
        }

        //是否刷新网络
        if (reload) {
            // Reloads head, categories, templates and page 1 of the list; the store strip and cart
            // count stay as they are.
            loadNetChangeData();
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener click = new View.OnClickListener() {
        // One listener for the status tabs, the featured product, category icons, the two "all"
        // links and the back button, told apart by view id.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.statusPregpreText:
                    changeSelectStatus(0, true);
                    break;
                case R.id.statusPregingText:
                    changeSelectStatus(1, true);
                    break;
                case R.id.statusPregedText:
                    changeSelectStatus(2, true);
                    break;
                case R.id.shopHomeGoodLinear:
                    appContext.startActivity(ProductDetailActivity.class, mActivity, v.getTag().toString(), "商城首页_好物精选");
                    MobclickAgent.onEvent(mActivity, "shop", "首页-商品详情");
                    break;
                case R.id.image://好物精选分类
                    // Flag tag from showCate(MainClass): 0 and 1 open the category screen with
                    // name, id, type and activity id, 2 opens the store collection list after
                    // login.
                    int tag = Integer.parseInt(v.getTag(R.id.id_temp).toString());
                    switch (tag) {
                        case 0:         //普通
                            appContext.startActivity(ProductCateActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp1).toString(), v.getTag(R.id.id_temp2).toString(), v.getTag(R.id.id_temp3).toString(), v.getTag(R.id.id_temp4).toString()});
                            break;
                        case 1:         //标识分类
                            appContext.startActivity(ProductCateActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp1).toString(), v.getTag(R.id.id_temp2).toString(), v.getTag(R.id.id_temp3).toString(), v.getTag(R.id.id_temp4).toString()});
                            break;
                        case 2:         //店铺收藏
                            if (appContext.isLogin()) {
                                appContext.startActivity(StoreCollectListActivity.class, mActivity);
                            } else {
                                appContext.goToLogin(mActivity);
                            }
                            break;
                    }
                    MobclickAgent.onEvent(mActivity, "shop", "首页-好物精选分类-" + v.getTag(R.id.id_temp2).toString());
                    break;
                case R.id.shopSpecialAllText:   //专题
                    appContext.startActivity(SpecialCateActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "shop", "首页-专题分类");
                    break;
                case R.id.shopGoodAllText:      //好物精选全部
                    appContext.startActivity(ShopRecommendGoodsActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "shop", "首页-好物精选全部");
                    break;
                case R.id.barBack:      //返回
                    mActivity.finish();
                    break;
            }
        }
    };

    /**
     * 列表位置回调，接近底部时加载下一页
     */
    private AdapterInter adapterInter = new AdapterInter() {
        // The adapter reports the position it binds; with more than 15 items, reaching the
        // second-to-last starts the next page, e.g. position 18 of 20. A call while a page is
        // loading is dropped by loadNetShopList.
        @Override
        public void setPosition(int position) {
            if (tempList.size() > 15) {
                if (position == tempList.size() - 2) {
                    loadNetShopList(1);
                }
            }
        }
    };

    /**
     * 刷新购物车
     */
    public void refreshCar() {
        // Called for event 235; it just reruns the cart count request.
        loadNetCarAllCount();
    }

    @Override
    public void onResume() {
        // The banner restarts and the message count is fetched again each time the tab resumes, so
        // counts changed on other screens show here.
        super.onResume();
        //开始轮播图
        bannerStart();
        //商城消息数量
        loadNetShopMsgTotalMsg();
    }

    @Override
    public void onPause() {
        // Pauses the carousel while the fragment is not in the foreground.
        super.onPause();
        //暂停轮播图
        bannerPause();
    }

    /**
     * @method 接受消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(MessageEvent messageEvent) {
        // Sticky main-thread subscriber: 223 carries an int order count shown through getMaxInt
        // and hidden at 0, 235 refreshes the cart count, 291 reloads the store strip, and other
        // types are ignored.
        switch (messageEvent.getType()) {
            case 223:
                int orderCount = (int) messageEvent.getData();
                if (orderCount == 0) {
                    orderCountText.setVisibility(View.INVISIBLE);
                } else {
                    orderCountText.setVisibility(View.VISIBLE);
                    orderCountText.setText(StringUtils.getMaxInt((int) messageEvent.getData()));
                }
                break;
            case 235://刷新购物车数量
                refreshCar();
                break;
            case 291://店铺收藏
                loadNetStore();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view keeps bus events off released views; onDestroy repeats the
        // guarded unregister, which does nothing once this one has run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //关闭启动视图
    public void closeCover() {
        // GONE marks the cover as closed, so later head replies and refreshes return here;
        // otherwise it fades out and hides after 400 ms.
        if (coverLinear.getVisibility() == View.GONE) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim0 = AnimationUtils.loadAnimation(mActivity, R.anim.bg_alpha_out);
                coverLinear.startAnimation(anim0);
                coverLinear.setVisibility(View.GONE);
            }
        }, 400);
    }
}
