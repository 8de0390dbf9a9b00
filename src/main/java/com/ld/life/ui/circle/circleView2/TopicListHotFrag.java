/*
 * Shows a paged list of hot circle topics in a pull-to-refresh RecyclerView, with a header built
 * in code that stacks configured shortcut buttons, a section ad area and pinned top topics. Each
 * page is fetched from the server as an envelope whose data field is DES-encrypted JSON; it is
 * decrypted, parsed with Gson, given feed ad items by addAD, and handed to the adapter, which was
 * built over the shared tempList. initData must run after ButterKnife binding and reads the ad
 * config first, so the step, position and type fields are set before loadNet(0) calls addAD.
 * EventBus messages on the main thread drive refresh, load-more, like, collect and comment badges,
 * ad closing and full reinitialisation.
 */
package com.ld.life.ui.circle.circleView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.circleTopicTop.TopicTopDatum;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.homecommunity.TalkWonderful;
import com.ld.life.bean.netConfig.CircleHotTopSpeedBtn;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.pop.Pop;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.topicAnonymous.TopicAnonymousActivity;
import com.ld.life.ui.circle.topicVideo.TopicVideoListActivity;
import com.ld.life.ui.question.QuestionAllListActivity;
import com.ld.life.ui.special.SpecialCateActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for one tab of the circle screen; its view, adapter and header are rebuilt by each
 * initData call, and EventBus registration lasts from onCreateView to onDestroy.
 */
public class TopicListHotFrag extends Fragment {
    View mView;
    protected Activity mActivity;
    private AppContext appContext;
    private TopicCommonRecycleListAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    /**
     * Read from the "position" argument; event 541 compares its payload with this value to decide
     * whether a repeated tab tap targets this fragment.
     */
    private int fragPosition;
    private LinearLayout sectionAdLinear;
    /**
     * GDT app key and placement and CSJ slot code taken from index 16 of the key lists; they stay
     * null when those lists have 16 or fewer entries.
     */
    private String appId, posId, csjCodeId;
    /**
     * adMiddleStep spaces the inserted ads and disables insertion when 0 or less; viewPosition is
     * passed with it to the index helper; adMiddleType picks the ad branch in addAD.
     */
    private int adMiddleStep = 0, adMiddleType = 0, viewPosition;
    /**
     * Index into the cached self-ad list, advanced once per inserted ad and wrapped back to 0
     * after the last entry, so ads rotate across pages.
     */
    private int adSelfPosition = 0;
    private LinearLayout topLinear;
    /**
     * The list the adapter was built with; async inserts (talk wonderful, self ads) modify it
     * directly and then call notifyDataSetChanged.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();
    /**
     * Self-run ads fetched from the server; null until the first successful fetch, and
     * loadNetAdSelf only requests them while it is null.
     */
    private ArrayList<AdSelfTopicListData> list;
    /**
     * 1 after a refresh; incremented before a load-more request and decremented again if that
     * request fails or returns a non-zero code.
     */
    private int curPage = 1;
    /**
     * Set while a load-more request is in flight so scroll callbacks and events cannot stack
     * several next-page requests.
     */
    private boolean loadingMore = false;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; the cast fails otherwise.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be AppContext; config, token, Gson and activity launching
        // all go through it.
        appContext = ((AppContext) getActivity().getApplication());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.circle_topic_list_hot_frag, container, false);
        // Binding must precede initData, which uses recyclerView and the other bound views.
        ButterKnife.bind(this, mView);
        // onCreateView can run again for the same fragment, and EventBus refuses to register a
        // subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initData();
        initEvent();
        return mView;
    }

    public void initData() {
        // Any exception while reading the ad config is swallowed, leaving the ad fields at their
        // previous values and letting the list still build.
        try {
            Data dbData = appContext.getAppConfig();
            // Ads need a config with the middle-ad switch non-zero and at least 17 ad types, so
            // that index 16 exists.
            if (dbData != null && dbData.getMiddleAd() != null && dbData.getMiddleAd().getMiddleAdSwitch() != 0
                    && dbData.getMiddleAd().getAdtype() != null && dbData.getMiddleAd().getAdtype().size() > 16) {
                Adtype adType = dbData.getMiddleAd().getAdtype().get(16);
                // A non-blank turn string means the type is resolved by rotation rather than read
                // directly.
                boolean hasTurn = adType.getTurn() != null && !adType.getTurn().trim().isEmpty();
                // 有轮换配置时，即使 getType()==0 也进入广告逻辑
                if (adType.isAdSwitchOn() && adType.getMinSystemLimit() < Build.VERSION.SDK_INT
                        && (adType.getType() != 0 || hasTurn)) {
                    // Step and position are stored whether the type comes from rotation or from
                    // config.
                    adMiddleStep = adType.getStep();
                    viewPosition = adType.getViewPosition();
                    if (hasTurn) {
                        // The app resolves the current type for slot 16 from the turn config.
                        adMiddleType = appContext.resolveMiddleAdTypeFromTurn(dbData, 16);
                    } else {
                        adMiddleType = adType.getType();
                    }
                    // Falls back to the configured type when rotation yields 0, e.g. rotation
                    // returns 0 and config type 9 gives adMiddleType 9.
                    if (adMiddleType == 0 && adType.getType() != 0) {
                        adMiddleType = adType.getType();
                    }
                    // Keys are only read when the key list reaches index 16; otherwise appId and
                    // posId keep their old values.
                    if (dbData.getGdtAllKeys() != null && dbData.getGdtAllKeys().size() > 16) {
                        appId = dbData.getGdtAllKeys().get(16).getAppkey();
                        posId = dbData.getGdtAllKeys().get(16).getPlacementid();
                    }
                    if (dbData.getCSJAllKeys() != null && dbData.getCSJAllKeys().size() > 16) {
                        csjCodeId = dbData.getCSJAllKeys().get(16).getSlotAd();
                    }
                    // Requests a prefetch of list ads for slot 16 with the resolved type and keys,
                    // before any page is loaded.
                    MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(mActivity, 16, adMiddleType, appId, posId, csjCodeId);
                }
            }
        } catch (Exception ignored) {
        }
        // getArguments() must be non-null; a missing "position" key yields 0.
        fragPosition = getArguments().getInt("position");
        // The adapter shares tempList as its data and reports scroll positions through
        // adapterInter.
        adapter = new TopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "圈子热门");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // One vertical header holds, in order, the shortcut row, the section ad block and the
        // pinned topics block.
        LinearLayout indexHeaderLinear = new LinearLayout(mActivity);
        indexHeaderLinear.setOrientation(LinearLayout.VERTICAL);
        adapter.addHeaderView(indexHeaderLinear);
        LinearLayout topNavLin = new LinearLayout(mActivity);
        topNavLin.setOrientation(LinearLayout.HORIZONTAL);
        topNavLin.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius10_white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(JUtils.dip2px(10), 0, JUtils.dip2px(10), JUtils.dip2px(10));
        topNavLin.setLayoutParams(layoutParams);
        indexHeaderLinear.addView(topNavLin);
        // 分节固定区广告
        sectionAdLinear = new LinearLayout(mActivity);
        sectionAdLinear.setOrientation(LinearLayout.VERTICAL);
        // Starts hidden; loadSectionFixedAd keeps it hidden and passes it to the app to fill with
        // the slot 22 ad.
        sectionAdLinear.setVisibility(View.GONE);
        sectionAdLinear.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius10_white));
        LinearLayout.LayoutParams sectionAdParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sectionAdParams.setMargins(JUtils.dip2px(10), 0, JUtils.dip2px(10), JUtils.dip2px(10));
        sectionAdLinear.setLayoutParams(sectionAdParams);
        indexHeaderLinear.addView(sectionAdLinear);
        // Container refilled by showTopicTop with one row per pinned topic.
        topLinear = new LinearLayout(mActivity);
        topLinear.setOrientation(LinearLayout.VERTICAL);
        topLinear.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius10_white));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(JUtils.dip2px(10), 0, JUtils.dip2px(10), JUtils.dip2px(10));
        topLinear.setLayoutParams(layoutParams);
        topLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(5), JUtils.dip2px(3), JUtils.dip2px(5));
        indexHeaderLinear.addView(topLinear);
        Data dbData = appContext.getAppConfig();
        // Shortcut buttons are only built when the config list is non-empty; otherwise the row
        // stays empty.
        if (dbData != null && dbData.getCircleHotTopSpeedBtn() != null && dbData.getCircleHotTopSpeedBtn().size() != 0) {
            List<CircleHotTopSpeedBtn> circleHotTopSpeedBtn = dbData.getCircleHotTopSpeedBtn();
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each item gets weight 1 so the row splits its width evenly across however many
            // buttons are configured.
            itemParams.weight = 1;
            // These params objects are shared by every item and icon in the loop.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(JUtils.dip2px(40), JUtils.dip2px(40));
            for (CircleHotTopSpeedBtn data : circleHotTopSpeedBtn) {
                LinearLayout itemLinear = new LinearLayout(mActivity);
                itemLinear.setOrientation(LinearLayout.VERTICAL);
                itemLinear.setGravity(Gravity.CENTER);
                itemLinear.setLayoutParams(itemParams);
                itemLinear.setPadding(0, JUtils.dip2px(15), 0, JUtils.dip2px(10));
                topNavLin.addView(itemLinear);
                ImageView image = new ImageView(mActivity);
                itemLinear.addView(image);
                image.setLayoutParams(iconParams);
                TextView text = new TextView(mActivity);
                text.setPadding(0, JUtils.dip2px(10), 0, 0);
                text.setGravity(Gravity.CENTER);
                itemLinear.addView(text);
                text.setTextSize(13);
                text.setTextColor(mActivity.getResources().getColor(R.color.black_333333));
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getItemIcon()), image);
                text.setText(data.getItemName());
                // The config object is stored as the tag so the click handler reads the button's
                // data back from the clicked view.
                itemLinear.setTag(data);
                itemLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleHotTopSpeedBtn data = (CircleHotTopSpeedBtn) v.getTag();
                        // Open types 1 to 7 each open one screen and log an analytics event; any
                        // other value does nothing.
                        switch (data.getOpenType()) {
                            //打开类型（1视频 2问答 3 H5内跳 4 H5外跳 5 现金征文 6 好物 7 匿名帖子列表）
                            case 1:
                                appContext.startActivity(TopicVideoListActivity.class, mActivity);
                                MobclickAgent.onEvent(mActivity,"topic","tab圈子-热门-视频");
                                break;
                            case 2:
                                appContext.startActivity(QuestionAllListActivity.class, mActivity);
                                MobclickAgent.onEvent(mActivity,"topic","tab圈子-热门-问答");
                                break;
                            case 3:
                                // In-app web page gets the item name as title and the click URL
                                // with the user token appended as a userid query parameter.
                                appContext.startActivity(HomeToolWebActivity.class, mActivity, new String[]{data.getItemName(), data.getItemClickUrl() + "?userid=" + appContext.getToken()});
                                MobclickAgent.onEvent(mActivity,"topic","tab圈子-热门-h5内跳");
                                break;
                            case 4:
                                Intent intent = new Intent();
                                // The URL is decoded before parsing and handed to any activity
                                // that can view it.
                                intent.setData(Uri.parse(StringUtils.getURLDecoder(data.getItemClickUrl())));
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                                MobclickAgent.onEvent(mActivity,"topic","tab圈子-热门-h5外跳");
                                break;
                            case 5:
                                // Here the click URL is passed as the topic id to the detail
                                // screen.
                                appContext.startActivity(TopicDetailActivity.class, mActivity, new String[]{data.getItemClickUrl()});
                                MobclickAgent.onEvent(mActivity,"topic","tab圈子-热门-现金征文");
                                break;
                            case 6:
                                appContext.startActivity(SpecialCateActivity.class, mActivity);
                                MobclickAgent.onEvent(mActivity,"topic","tab圈子-热门-好物");
                                break;
                            case 7:
                                appContext.startActivity(TopicAnonymousActivity.class, mActivity);
                                MobclickAgent.onEvent(mActivity,"topic","tab圈子-热门-匿名帖子列表");
                                break;
                        }
                    }
                });
            }
        }
        // Section ad, pinned topics and first page are requested in that order; they complete
        // independently.
        loadSectionFixedAd();
        loadNetTopicTop();
        loadNet(0);
    }

    /**
     * 刷新圈子分节固定区广告；VIP 不展示
     */
    private void loadSectionFixedAd() {
        // Null before initData has built the header.
        if (sectionAdLinear == null) {
            return;
        }
        boolean vipRecord = "1".equals(SharedPreUtil.getInstance().getVipRecord());
        // Old ad views are removed in every case so a refresh does not stack ads.
        sectionAdLinear.removeAllViews();
        if (vipRecord) {
            sectionAdLinear.setVisibility(View.GONE);
            return;
        }
        // Hidden again before loading; the block is handed to loadAdMiddleTop still hidden.
        sectionAdLinear.setVisibility(View.GONE);
        appContext.loadAdMiddleTop(mActivity, sectionAdLinear, 22);
    }

    public void initEvent() {
        // Pull-down maps to loadNet(0) and pull-up to loadNet(1).
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
    }

    /**
     * type 0 reloads page 1 and type 1 fetches the next page; e.g. curPage 3 with type 1 requests
     * page 4, and on error curPage returns to 3.
     */
    public void loadNet(int type) {
        if (type == 1) {
            // Only load-more is guarded; a refresh resets curPage to 1 even while a load-more is
            // pending.
            if (loadingMore) return;
            loadingMore = true;
            curPage++;
        } else curPage = 1;
        // Pages of 20 are requested; the trailing int is 1 for a refresh and 0 for a load-more.
        URLManager.getInstance().loadNetTopicListByCircle(SharedPreUtil.getInstance().getPreUserStatus(),
                "0", "0", "1", "0", curPage, "20", appContext.getToken(),"", type == 0 ? 1 : 0, new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        // Both refresh and load-more indicators are finished on every successful
                        // response, whatever its code.
                        closeRefresh();
                        if (type == 1) loadingMore = false;
                        // Code 0 means the data field holds a DES-encrypted JSON array of items.
                        EncryptionMain encryption = appContext.fromJson(data, EncryptionMain.class);
                        if (encryption != null) {
                            if (encryption.getCode() == 0) {
                                String str = DESUtil.decryptText(encryption.getData());
                                ArrayList<HomeCommunityItem> list = appContext.gson.fromJson(str, new TypeToken<ArrayList<HomeCommunityItem>>() {
                                }.getType());
                                if (list != null) {
                                    // Ads are inserted into the page before it reaches the
                                    // adapter; branches 11 and 12 may add theirs later
                                    // asynchronously.
                                    addAD(list);
                                    adapter.reloadListView(type, list);
                                    // The talk-wonderful block is only added after the first page
                                    // arrives.
                                    if (curPage == 1) {
                                        addTalkWonderful();
                                    }
                                }
                            } else {
                                // A non-zero code rolls back the page number; the end-of-list
                                // toast only shows when items are already displayed.
                                if (type == 1) curPage--;
                                if (tempList.size() != 0) {
                                    JUtils.Toast("已经到底啦");
                                }
                            }
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (type == 1) loadingMore = false;
                        // A failed load-more rolls back the page so the same page is requested
                        // next time.
                        if (type == 1) curPage--;
                        closeRefresh();
                    }
                });
    }

    /**
     * Inserts ads into a freshly parsed page in place; nothing is inserted for VIP users or when
     * the step is 0 or less. Each synchronous branch inserts with list.add(i, ...), so an index
     * only stays correct if higher indices were inserted first; the helper computes indices from
     * the page size before any insert.
     */
    public void addAD(ArrayList<HomeCommunityItem> list) {
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord()) || adMiddleStep <= 0) return;
        switch (adMiddleType) {
            case 8:
                //广点通 信息流
                for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                    // One GDT express ad view is taken from the shared pool per insertion index.
                    NativeExpressADView adView = AdListControl.getInstance(mActivity).takeGdtAdItem(appId, posId);
                    HomeCommunityItem data = new HomeCommunityItem();
                    data.setGdtWidth(JUtils.getScreenWidth());
                    // Ad box is screen width wide with a height derived from that width and the
                    // 0.75 rate.
                    data.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(), 0.75));
                    data.setRmedia_type(8);
                    data.setAdPosition(16);
                    data.setAppId(appId);
                    data.setPosId(posId);
                    data.setGdtAd(adView);
                    list.add(i, data);
                }
                break;
            case 9:
                //穿山甲 信息流
                for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                    TTFeedAd ttFeedAd = AdListControl.getInstance(mActivity).takeCsjAdItem(csjCodeId);
                    // When the CSJ pool is empty, an item of media type 13 carrying only the code
                    // id is inserted instead of skipping the slot.
                    if (ttFeedAd == null) {
                        HomeCommunityItem data = new HomeCommunityItem();
                        data.setRmedia_type(13);
                        data.setAdPosition(16);
                        data.setCsjCodeId(csjCodeId);
                        list.add(i, data);
                    } else {
                        HomeCommunityItem data = new HomeCommunityItem();
                        data.setAd(ttFeedAd);
                        // Layout kind from getItemViewType maps to media types 0→13, 1→11, 2→9,
                        // 3→10, 4→12.
                        switch (getItemViewType(ttFeedAd)) {
                            case 0:
                                data.setRmedia_type(13);
                                break;
                            case 1:
                                data.setRmedia_type(11);
                                break;
                            case 2:
                                data.setRmedia_type(9);
                                break;
                            case 3:
                                data.setRmedia_type(10);
                                break;
                            case 4:
                                data.setRmedia_type(12);
                                break;
                        }
                        data.setAdPosition(16);
                        list.add(i, data);
                    }
                }
                break;
            case 12:
                // 自有组图：异步获取后插入
                loadUnifiedSelfComCommunityAd(list, 16);
                break;
            case 10:
                //自营
                Data dbData = appContext.getAppConfig();
                // Every inserted self-run item copies the same key at index 16; nothing is
                // inserted if the list is shorter.
                if (dbData != null && dbData.getZiYingAllKey() != null && dbData.getZiYingAllKey().size() > 16) {
                    ZiYingAllKey key = dbData.getZiYingAllKey().get(16);
                    for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                        HomeCommunityItem data = new HomeCommunityItem();
                        data.setRmedia_type(14);
                        data.setAdPosition(16);
                        data.setZiyingIconUrl(key.getIconUrl());
                        data.setZiyingPicUrl(key.getPicUrl());
                        data.setZiyingWidth(key.getWidth());
                        data.setZiyingHeight(key.getHeight());
                        data.setZiyingItemUrl(key.getItemUrl());
                        data.setZiyingIsweb(key.getIsweb());
                        data.setZiyingJumpID(key.getJumpID());
                        data.setZiyingBiaoShi(key.getBiaoShi());
                        data.setZiyingText(key.getText());
                        data.setZiyingText1(key.getText1());
                        list.add(i, data);
                    }
                }
                break;
            case 11:
                //自营广告 从接口获取
                loadNetAdSelf(list);
                break;
            case 18:
                // 类型18：插入占位项
                for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                    HomeCommunityItem data = new HomeCommunityItem();
                    data.setRmedia_type(20);
                    data.setAdPosition(16);
                    list.add(i, data);
                }
                break;
        }
    }

    // 自有组图广告：获取后按步长插入列表
    private void loadUnifiedSelfComCommunityAd(ArrayList<HomeCommunityItem> list, int adPosition) {
        appContext.getAdSelfComJson((context, data) -> {
            if (!context || data == null || data.getListCommunityAd() == null
                    || data.getListCommunityAd().size() == 0) {
                return;
            }
            // Finds where the page starts in tempList by its first item; -1 when the page is empty
            // or not there.
            int start = list.isEmpty() ? -1 : tempList.indexOf(list.get(0));
            // Snapshot of the page before insertion, used to remove the old items from tempList.
            ArrayList<HomeCommunityItem> page = new ArrayList<>(list);
            CircleTopicFeedAdInsert.insertUnifiedSelfComAds(list, data.getListCommunityAd(),
                    viewPosition, adMiddleStep, adPosition);
            if (start >= 0) {
                tempList.removeAll(page);
                // Example: tempList has 20 earlier items and this page of 20 at index 20; three
                // ads make the page 23, removeAll drops the old 20, and addAll at 20 gives 43
                // items.
                tempList.addAll(start, list);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }


    //布局类型
    public int getItemViewType(TTFeedAd ad) {
        // Maps CSJ image modes to layout kinds: 2→2, 3→3, 4→1, 5→4, and 0 for null or any other
        // mode.
        if (ad == null) return 0;
        if (ad.getImageMode() == 2) {
            return 2;
        }
        if (ad.getImageMode() == 3) {
            return 3;
        }
        if (ad.getImageMode() == 4) {
            return 1;
        }
        if (ad.getImageMode() == 5) {
            return 4;
        }
        return 0;
    }

    /**
     * The parameter hides the field of the same name, so TopicListHotFrag.this.tempList is used
     * wherever the fragment's shared list is meant.
     */
    public void loadNetAdSelf(ArrayList<HomeCommunityItem> tempList) {
        // First use fetches and caches the ad list; a failed or non-zero response leaves it null,
        // so the next page retries.
        if (list == null) {
            ModelImpl.getInstance().loadNetAdSelfCircle(SharedPreUtil.getInstance().getPreUserStatus(), new ModelBackInter() {
                @Override
                public void success(String data) {
                    try {
                        EncryptionMain encryptionMain = appContext.fromJson(data, EncryptionMain.class);
                        if (encryptionMain.getCode() == 0) {
                            String str = DESUtil.decryptText(encryptionMain.getData());
                            list = appContext.gson.fromJson(str, new TypeToken<ArrayList<AdSelfTopicListData>>() {
                            }.getType());
                            if (list != null) {
                                // After one second, ads are inserted only if the fragment's list
                                // has items, and the adapter is refreshed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (TopicListHotFrag.this.tempList.size() != 0) {
                                            showAdSelfTopicList(TopicListHotFrag.this.tempList, list);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures are reported as an analytics event carrying the raw
                        // response.
                        MobclickAgent.onEvent(mActivity, "ceshi", "TopicListHotFrag-loadNetAdSelf " + data);
                    }
                }

                @Override
                public void error(String error) {
                }
            });
        } else {
            // On page 1 the cached list is rotated by one, e.g. [A, B, C] becomes [B, C, A], then
            // inserted into the shared list after a one-second delay.
            if (curPage == 1 && list.size() != 0) {
                list.add(list.get(0));
                list.remove(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdSelfTopicList(TopicListHotFrag.this.tempList, list);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                // Later pages get ads synchronously in the page itself, before reloadListView
                // runs.
                showAdSelfTopicList(tempList, list);
            }
        }
    }

    /**
     * Inserts one self-run ad per index, cycling through the ad list; with 3 ads and 4 indices,
     * entries 0, 1, 2, 0 are used. Nothing happens if either list is empty.
     */
    public void showAdSelfTopicList(ArrayList<HomeCommunityItem> tempList, ArrayList<AdSelfTopicListData> list) {
        if (tempList.size() != 0 && list.size() != 0) {
            for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep)) {
                AdSelfTopicListData da = list.get(adSelfPosition);
                HomeCommunityItem data = new HomeCommunityItem();
                data.setRmedia_type(14);
                data.setAdPosition(16);
                data.setZiyingIconUrl(da.getIcn());
                data.setZiyingPicUrl(da.getPic());
                // Self-run ads from the server use a fixed 1080×550 size and ziying type 1.
                data.setZiyingWidth(1080);
                data.setZiyingHeight(550);
                data.setZiyingItemUrl(da.getUrl());
                data.setZiyingIsweb(da.getType());
                data.setZiyingJumpID(da.getItemId() + "");
                data.setZiyingBiaoShi("广告");
                data.setZiyingText(da.getTitle());
                data.setZiyingText1(da.getBrief());
                data.setZiyingType(1);
                tempList.add(i, data);
                if (adSelfPosition >= list.size() - 1) {
                    adSelfPosition = 0;
                } else {
                    adSelfPosition++;
                }
            }
        }
    }

    public void removeListAd(int positon) {
        // Delegates removal to the adapter, with the position sent by a close-ad event.
        adapter.removeListAd(positon);
    }

    /**
     * Receives the scrolled position from the adapter to toggle the go-to-top button and trigger
     * paging.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Go-to-top shows past position 5 and hides at 5 or below; visibility is only changed
            // when it differs.
            if (position > 5) {
                if (goToTopImage.getVisibility() == View.GONE) {
                    goToTopImage.setVisibility(View.VISIBLE);
                }
            } else if (position <= 5) {
                if (goToTopImage.getVisibility() == View.VISIBLE) {
                    goToTopImage.setVisibility(View.GONE);
                }
            }
            if (position > 2) {
                // Load-more fires when the position equals two before the end, e.g. at 18 of 20
                // items; positions 2 or lower never trigger it.
                if (position == tempList.size() - 2) {
                    loadNet(1);
                }
            }
        }
    };

    public void loadNetTopicTop() {
        // Pinned topics request for circle "0" with the user token and status.
        String url = URLManager.getInstance().getURLCircleTopicTop("0", appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus());
        // Uses the cached GET variant; errors are ignored, leaving the pinned block as it was.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showTopicTop(data);
            }

            @Override
            public void errorMsg(String errorMsg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Rebuilds the pinned-topic rows from the encrypted response; the first row gets the
     * highlighted icon and red text, the rest black.
     */
    public void showTopicTop(String data) {
        EncryptionMain encryption = appContext.fromJson(data, EncryptionMain.class);
        if (encryption != null) {
            if (encryption.getCode() == 0) {
                String str = DESUtil.decryptText(encryption.getData());
                ArrayList<TopicTopDatum> list = appContext.gson.fromJson(str, new TypeToken<ArrayList<TopicTopDatum>>() {
                }.getType());
                if (list != null) {
                    // Cleared before refilling so repeated loads do not duplicate rows.
                    topLinear.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        View view = View.inflate(mActivity, R.layout.circle_first_topic_top_item, null);
                        topLinear.addView(view);
                        LinearLayout linear = view.findViewById(R.id.linear);
                        ImageView image = view.findViewById(R.id.image);
                        TextView text = view.findViewById(R.id.text);
                        image.setImageDrawable(i == 0 ? mActivity.getResources().getDrawable(R.drawable.topic_yes) : mActivity.getResources().getDrawable(R.drawable.topic_no));
                        text.setTextColor(i == 0 ? mActivity.getResources().getColor(R.color.red_ff2f4d) : mActivity.getResources().getColor(R.color.black_222222));
                        text.setText(list.get(i).getBrief());
                        // The topic id is stored as the tag so each row opens its own detail page.
                        linear.setTag(list.get(i).getId());
                        linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(TopicDetailActivity.class, mActivity, new String[]{v.getTag().toString()});
                                MobclickAgent.onEvent(mActivity, "circleHotTopic");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * When the config switch is non-zero, fetches talk-wonderful items and inserts them as one
     * media type 15 entry at the configured position.
     */
    public void addTalkWonderful() {
        Data dbData = appContext.getAppConfig();
        if (dbData != null && dbData.getContentConfig() != null &&
                dbData.getContentConfig().getTalkWonderful() != null &&
                dbData.getContentConfig().getTalkWonderful().getTalkWonderfulSwitch() != 0) {
            // Position is read from config before the request and applied when the response
            // arrives.
            int position = dbData.getContentConfig().getTalkWonderful().getTalkWonderfulPosition();
            ModelImpl.getInstance().loadNetCircleTalkWonderful(2, new ModelBackInter() {
                @Override
                public void success(String data) {
                    EncryptionMain encryption = appContext.fromJson(data, EncryptionMain.class);
                    if (encryption != null && encryption.getCode() == 0) {
                        data = DESUtil.decryptText(encryption.getData());
                        ArrayList<TalkWonderful> list = appContext.gson.fromJson(data, new TypeToken<ArrayList<TalkWonderful>>() {
                        }.getType());
                        if (list != null && tempList.size() > 0) {
                            HomeCommunityItem itemList = new HomeCommunityItem();
                            itemList.setRmedia_type(15);
                            itemList.setTalkWonderfulList(list);
                            // Clamped to the last index; e.g. position 8 with 5 items inserts at
                            // index 4, ahead of the last item.
                            int adPosition = position < tempList.size() ? position : tempList.size() - 1;
                            tempList.add(adPosition, itemList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void error(String error) {
                }
            });
        }
    }

    public void closeRefresh() {
        // The layout can be null once the view is gone while a request is still returning.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @OnClick(R.id.goToTopImage)
    public void onViewClicked() {
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
                loadNet(0);
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than with the view, so events can still arrive between view and
        // fragment destruction.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        int eventType = event.getType();
        switch (eventType) {
            // Refresh and load-more requests only act when the payload text is "0" or "1".
            case 410:
                // 刷新列表
                if (event.getData().toString().equals("0") || event.getData().toString().equals("1"))
                    loadNet(0);
                break;
            case 411:
                // 加载更多
                if (event.getData().toString().equals("0") || event.getData().toString().equals("1"))
                    loadNet(1);
                break;
            case 541:
                // 当前 tab 再次点击：回到顶部并刷新
                if (fragPosition == StringUtils.getIntFromString(event.getData().toString()))
                    onViewClicked();
                break;
            case 415:
                // 评论
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);
                    LinearLayout circleDetailRel = view.findViewById(R.id.circleDetailRel);
                    if (circleDetailRel != null && circleDetailRel.getTag().toString().equals(event.getData().toString())) {
                        LinearLayout evaLinear = circleDetailRel.findViewById(R.id.evaLinear);
                        adapter.addEvaImage(evaLinear, event.getData().toString());
                        break;
                    }
                }
                break;
            case 417:
                // 点赞状态
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);
                    LinearLayout circleDetailRel = view.findViewById(R.id.circleDetailRel);
                    // Matched by the event flag; data 0 removes the like image and 1 adds it.
                    if (circleDetailRel != null && circleDetailRel.getTag().toString().equals(event.getFlag().toString())) {
                        LinearLayout zanLinear = circleDetailRel.findViewById(R.id.zanLinear);
                        switch ((int) event.getData()) {
                            case 0:
                                adapter.deleteZanImage(zanLinear, event.getFlag());
                                break;
                            case 1:
                                adapter.addZanImage(zanLinear, event.getFlag());
                                break;
                        }
                        break;
                    }
                }
                break;
            case 416:
                // 收藏状态
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);
                    LinearLayout circleDetailRel = view.findViewById(R.id.circleDetailRel);
                    if (circleDetailRel != null && circleDetailRel.getTag().toString().equals(event.getFlag().toString())) {
                        LinearLayout collectLinear = circleDetailRel.findViewById(R.id.collectLinear);
                        // For collect state the mapping is the other way round: 0 adds the collect
                        // image and 1 removes it.
                        switch ((int) event.getData()) {
                            case 0:
                                adapter.addCollectImage(collectLinear, event.getFlag());
                                break;
                            case 1:
                                adapter.deleteCollectImage(collectLinear, event.getFlag());
                                break;
                        }
                        break;
                    }
                }
                break;
            case 225:
                // Reruns initData, rereading the ad config, building a new adapter and header, and
                // reloading page 1.
                initData();
                break;
            case 390:
                // 关闭广告
                if (event.getPosition() == 16) {
                    removeListAd(event.getPosition2());
                    Pop.getInstance().getPopAdVip(appContext, mActivity, recyclerView);
                }
                if (event.getPosition() == 22) {
                    if (sectionAdLinear != null) {
                        sectionAdLinear.removeAllViews();
                        sectionAdLinear.setVisibility(View.GONE);
                    }
                    Pop.getInstance().getPopAdVip(appContext, mActivity, recyclerView);
                }
                break;
            case 280:
                // 重新加载分节固定区广告并刷新列表
                loadSectionFixedAd();
                loadNet(0);
                break;
        }
    }
}
