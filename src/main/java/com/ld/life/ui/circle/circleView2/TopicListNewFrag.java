/*
 * Shows the newest circle topics in a paged RecyclerView whose header holds a search bar, up to
 * four hot talks and a two-column grid of groups. onCreateView binds the views and registers for
 * EventBus before initData runs; initData reads ad slot 6 of the app config, builds the adapter
 * around tempList and starts the talk, group and first-page requests; initEvent must come after it
 * because it needs searchLinear. Each page is decrypted with DESUtil, has ad rows spliced in by
 * addAD, then goes to the adapter. EventBus messages patch like, collect and comment icons on
 * visible rows or trigger reloads.
 */
package com.ld.life.ui.circle.circleView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.circleTalk.Datum;
import com.ld.life.bean.discovery.MainClass;
import com.ld.life.bean.discovery.TalkQunCategoryItem;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.pop.Pop;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.circle.TalkSelectActivity;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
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

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子
 */
public class TopicListNewFrag extends Fragment {
    /**
     * Set in onAttach and used as the Context for the adapter, header inflation, intents, ad pools
     * and analytics events.
     */
    protected Activity mActivity;
    private AppContext appContext;
    /**
     * The list handed to the adapter, so it holds the rendered rows, ad rows included; its size
     * drives the end-of-list trigger, the "bottom reached" toast and the delayed self-ad inserts.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();
    private TopicCommonRecycleListAdapter adapter;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    private LinearLayout talkLinear, talkLinear1, talkLinear2, talkLinear3;
    private TextView talkText, talkText1, talkText2, talkText3;
    private LinearLayout searchLinear;
    private LinearLayout qunContentLinear;
    /**
     * 1-based page number sent with each request: set back to 1 for a refresh and raised by one
     * before each load-more request.
     */
    private int curPage = 1;
    /**
     * Stops a second load-more request while one is pending; both callbacks clear it, but only for
     * bottom loads.
     */
    private boolean isLoadingMore = false;
    //判断feedAd是否开启
    private int adMiddleStep = 0;
    /**
     * Ad kind picked in initData; addAD switches on it, and 0 or any value outside its cases
     * leaves pages without ad rows.
     */
    private int adMiddleType = 0;
    /**
     * appId and posId come from entry 6 of the config's key list and stay null when that list has
     * six or fewer entries.
     */
    private String appId;
    private String posId;
    /**
     * Slot id passed to the TTFeedAd pool and stored on placeholder rows; null when the config
     * list is too short.
     */
    private String csjCodeId;
    /**
     * Passed with adMiddleStep to CircleTopicFeedAdInsert to work out where ad rows go in a page.
     */
    private int viewPosition;
    /**
     * Round-robin cursor into the self-ad list; it is kept across pages and refreshes so
     * successive ad rows cycle through the entries.
     */
    private int adSelfPosition = 0;
    /**
     * Read from the "position" argument and compared with the payload of event 541 to decide
     * whether a scroll-to-top request is meant for this fragment.
     */
    private int fragPosition;
    /**
     * Cached self-ad entries: null until the first successful fetch, after which loadNetAdSelf
     * reuses them instead of requesting again.
     */
    private ArrayList<AdSelfTopicListData> list;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application object must be an AppContext, since config, JSON parsing, token and
        // activity launches all go through it.
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding has to come before initData, which uses recyclerView and
        // goToTopImage through the adapter callback.
        View view = inflater.inflate(R.layout.circle_topic_list_new_frag, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment, and registration lasts until
        // onDestroy, so the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Builds the adapter, header and first requests; initEvent then attaches listeners to the
        // header views that initData creates.
        initData();
        initEvent();
        return view;
    }

    /**
     * Also called again for EventBus type 225, which builds a fresh adapter and header around the
     * same tempList and reruns all three loads.
     */
    public void initData() {
        // Any exception while reading the ad config is dropped, so the list is still built and the
        // ad fields keep their defaults, leaving pages without ad rows.
        try {
            Data curAppConfig=appContext.getAppConfig();
            // A middle-ad switch of 0 turns off all list ads; the fields then stay at zero and
            // addAD returns at its step check.
            if (curAppConfig != null && curAppConfig.getMiddleAd() != null && curAppConfig.getMiddleAd().getMiddleAdSwitch() != 0) {
                // Index 6 is the slot this list uses, so the list needs at least seven entries
                // before get(6).
                if (curAppConfig.getMiddleAd().getAdtype() != null && curAppConfig.getMiddleAd().getAdtype().size() > 6) {
                    Adtype adtype = curAppConfig.getMiddleAd().getAdtype().get(6);
                    // A non-blank turn string means the ad kind is resolved by AppContext instead
                    // of taken from the fixed type.
                    boolean hasTurn = adtype.getTurn() != null && !adtype.getTurn().trim().isEmpty();
                    // Ads need the slot switch on, a device SDK level strictly above the minimum,
                    // and either a fixed type or a turn string.
                    if (adtype.isAdSwitchOn() && adtype.getMinSystemLimit() < Build.VERSION.SDK_INT && (adtype.getType() != 0 || hasTurn)) {
                        adMiddleStep = adtype.getStep();
                        viewPosition = adtype.getViewPosition();
                        if (hasTurn) {
                            // resolveMiddleAdTypeFromTurn works from the config and slot 6; its
                            // result is checked just below.
                            adMiddleType = appContext.resolveMiddleAdTypeFromTurn(curAppConfig, 6);
                        } else {
                            adMiddleType = adtype.getType();
                        }
                        // Falls back to the fixed type when the turn resolves to 0: with type 8
                        // and a turn string that yields 0, adMiddleType ends up 8.
                        if (adMiddleType == 0 && adtype.getType() != 0) {
                            adMiddleType = adtype.getType();
                        }
                        if (curAppConfig.getGdtAllKeys() != null && curAppConfig.getGdtAllKeys().size() > 6) {
                            appId = curAppConfig.getGdtAllKeys().get(6).getAppkey();
                            posId = curAppConfig.getGdtAllKeys().get(6).getPlacementid();
                        }
                        if (curAppConfig.getCSJAllKeys() != null && curAppConfig.getCSJAllKeys().size() > 6) {
                            csjCodeId = curAppConfig.getCSJAllKeys().get(6).getSlotAd();
                        }
                        // Asks the ad helper to fill its pool for slot 6 ahead of time, so addAD
                        // can take ready items when the first page arrives.
                        MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(mActivity, 6, adMiddleType, appId, posId, csjCodeId);
                    }
                }
            }
        } catch (Exception e) {
        }

        // getArguments() must be non-null here; Bundle.getInt gives 0 when "position" is absent.
        fragPosition = getArguments().getInt("position");
        // The adapter gets tempList itself, so rows that ad code adds to tempList show up after
        // notifyDataSetChanged.
        adapter = new TopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "圈子最新");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // The header is inflated with no parent; its child views are looked up right after and
        // kept in fields for showTalk, showQun and initEvent.
        LinearLayout headView = (LinearLayout) View.inflate(mActivity, R.layout.circle_second_head, null);
        adapter.addHeaderView(headView);
        talkLinear = headView.findViewById(R.id.talkLinear);
        talkLinear1 = headView.findViewById(R.id.talkLinear1);
        talkLinear2 = headView.findViewById(R.id.talkLinear2);
        talkLinear3 = headView.findViewById(R.id.talkLinear3);
        talkText = headView.findViewById(R.id.talkText);
        talkText1 = headView.findViewById(R.id.talkText1);
        talkText2 = headView.findViewById(R.id.talkText2);
        talkText3 = headView.findViewById(R.id.talkText3);
        searchLinear = headView.findViewById(R.id.searchLinear);
        qunContentLinear = headView.findViewById(R.id.qunContentLinear);
        // The search bar's layout params are changed in place so the bar spans the full screen
        // width.
        ViewGroup.LayoutParams layoutParams = searchLinear.getLayoutParams();
        layoutParams.width = JUtils.getScreenWidth();
        // The three requests run independently; talks and groups only fill the header, while
        // loadNet(0) fetches page 1 of the list.
        loadNetTalk();
        loadNetQun();
        loadNet(0);
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        // Returns early when the header has not been built, since the listeners below are attached
        // to its views.
        if (searchLinear == null) {
            return;
        }
        searchLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(TalkSelectActivity.class, mActivity, new String[]{"1"});
                MobclickAgent.onEvent(mActivity, "circleNewTopTalkSearch");
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNetTalk();
                loadNet(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
    }


    /**
     * 加载数据
     */
    public void loadNet(final int isBottom) {
        if (isBottom == 1) {
            // A load-more already in flight makes this call a no-op, so curPage is not raised
            // twice for one page.
            if (isLoadingMore) {
                return;
            }
            isLoadingMore = true;
            curPage++;
        } else {
            curPage = 1;
        }
        // curPage and a page size of "20" select the page; the last int argument is 0 for
        // load-more and 1 for a reload.
        URLManager.getInstance().loadNetTopicListByCircle(SharedPreUtil.getInstance().getPreUserStatus(), "0", "0", "0", "0", curPage, "20", appContext.getToken(), "", isBottom != 0 ? 0 : 1, new ModelBackInter() {
            @Override
            public void success(String result) {
                // The flag is cleared before parsing, so the next load-more is allowed even if
                // this response cannot be used.
                if (isBottom == 1) {
                    isLoadingMore = false;
                }
                closeRefresh();
                EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
                if (encryptionMain != null) {
                    // Code 0 means the data field holds DES-encrypted JSON for a list of
                    // HomeCommunityItem.
                    if (encryptionMain.getCode() == 0) {
                        String jsonMain = DESUtil.decryptText(encryptionMain.getData());
                        ArrayList<HomeCommunityItem> list = appContext.gson.fromJson(jsonMain, new TypeToken<ArrayList<HomeCommunityItem>>() {
                        }.getType());
                        if (list != null) {
                            // Synchronous ad kinds are inserted before the page reaches the
                            // adapter; kinds 11 and 12 may insert later through their own
                            // callbacks.
                            addAD(list);
                            adapter.reloadListView(isBottom, list);
                        }
                    } else {
                        // A non-zero code is taken as the end of the data; the toast only shows
                        // when rows are already displayed.
                        if (tempList.size() != 0) {
                            JUtils.Toast("已经到底啦");
                        }
                    }
                }
            }

            @Override
            public void error(String errorMsg) {
                if (isBottom == 1) {
                    isLoadingMore = false;
                }
                closeRefresh();
            }
        });
    }

    /**
     * Returns with no ads for a VIP record of "1" or a step of 0 or less; otherwise adds rows for
     * adMiddleType into the page it is given, at the indices from CircleTopicFeedAdInsert.
     */
    public void addAD(final ArrayList<HomeCommunityItem> list) {
        if (!"1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            if (adMiddleStep <= 0) {
                return;
            }
            switch (adMiddleType) {
                // Kind 18 inserts bare rows of media type 20 carrying only the slot number, with
                // no ad object attached.
                case 18:
                    for (int mPos : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                        HomeCommunityItem item = new HomeCommunityItem();
                        item.setRmedia_type(20);
                        item.setAdPosition(6);
                        list.add(mPos, item);
                    }
                    break;
                case 8://广点通广告--原生广告
                    // Each index takes one NativeExpressADView from the shared pool for this appId
                    // and posId and stores it on the row with its keys.
                    for (int mPos : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                        NativeExpressADView adItem = AdListControl.getInstance(mActivity).takeGdtAdItem(appId, posId);
                        HomeCommunityItem item = new HomeCommunityItem();
                        item.setGdtWidth(JUtils.getScreenWidth());
                        // The row height is worked out by StringUtils from the screen width and a
                        // rate of 0.75.
                        item.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(),0.75));
                        item.setRmedia_type(8);
                        item.setAdPosition(6);
                        item.setAppId(appId);
                        item.setPosId(posId);
                        item.setGdtAd(adItem);
                        list.add(mPos, item);
                    }
                    break;
                case 9://穿山甲广告逻辑
                    for (int mPos : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                        // A TTFeedAd taken from the pool decides the row type; when the pool
                        // returns null, the row gets type 13 and carries the slot id instead.
                        TTFeedAd item = AdListControl.getInstance(mActivity).takeCsjAdItem(csjCodeId);
                        if (item == null) {
                            HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                            homeCommunityItem.setRmedia_type(13);
                            homeCommunityItem.setAdPosition(6);
                            homeCommunityItem.setCsjCodeId(csjCodeId);
                            list.add(mPos, homeCommunityItem);
                        } else {
                            HomeCommunityItem csjItem = new HomeCommunityItem();
                            csjItem.setAd(item);
                            // getItemViewType turns the image mode into 1 to 4, mapped here to row
                            // types 11, 9, 10 and 12; image mode 4 gives view type 1 and so row
                            // type 11, and anything else falls to 13.
                            switch (getItemViewType(item)) {
                                case 1:
                                    csjItem.setRmedia_type(11);
                                    break;
                                case 2:
                                    csjItem.setRmedia_type(9);
                                    break;
                                case 3:
                                    csjItem.setRmedia_type(10);
                                    break;
                                case 4:
                                    csjItem.setRmedia_type(12);
                                    break;
                                default:
                                    csjItem.setRmedia_type(13);
                                    break;
                            }
                            csjItem.setAdPosition(6);
                            list.add(mPos, csjItem);
                        }
                    }
                    break;
                case 10://本家广告逻辑
                    Data curAppConfig=appContext.getAppConfig();
                    // Every inserted row copies the same entry 6 of the config's key list; with no
                    // config or a list of six or fewer entries, no rows are added.
                    if (curAppConfig!=null&&curAppConfig.getZiYingAllKey() != null && curAppConfig.getZiYingAllKey().size() > 6) {
                        ZiYingAllKey ziYingAllKey = curAppConfig.getZiYingAllKey().get(6);
                        for (int mPos : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                            HomeCommunityItem item = new HomeCommunityItem();
                            item.setRmedia_type(14);
                            item.setAdPosition(6);
                            item.setZiyingIconUrl(ziYingAllKey.getIconUrl());
                            item.setZiyingPicUrl(ziYingAllKey.getPicUrl());
                            item.setZiyingWidth(ziYingAllKey.getWidth());
                            item.setZiyingHeight(ziYingAllKey.getHeight());
                            item.setZiyingItemUrl(ziYingAllKey.getItemUrl());
                            item.setZiyingIsweb(ziYingAllKey.getIsweb());
                            item.setZiyingJumpID(ziYingAllKey.getJumpID());
                            item.setZiyingBiaoShi(ziYingAllKey.getBiaoShi());
                            item.setZiyingText(ziYingAllKey.getText());
                            item.setZiyingText1(ziYingAllKey.getText1());
                            list.add(mPos, item);
                        }
                    }
                    break;
                case 11://api广告逻辑
                    // The API ad data is fetched or taken from the cache in loadNetAdSelf, so rows
                    // may be added after this page is shown.
                    loadNetAdSelf(list);
                    break;
                case 12:
                    // Unified ads are fetched asynchronously through AppContext and inserted for
                    // slot 6 when they arrive.
                    loadUnifiedSelfComCommunityAd(list, 6);
                    break;
            }
        }
    }

    /**
     * Inserts rows only when the callback reports success with a non-empty community ad list;
     * otherwise the page stays as loaded.
     */
    private void loadUnifiedSelfComCommunityAd(final ArrayList<HomeCommunityItem> communityList, final int slot) {
        appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
            @Override
            public void callBack(boolean status, AdSelfComMain mAdSelfComMain) {
                if (status && mAdSelfComMain != null && mAdSelfComMain.getListCommunityAd() != null
                    && mAdSelfComMain.getListCommunityAd().size() != 0) {
                    // If the page is already in the rendered list, its rows there are replaced by
                    // the page with ads.
                    CircleTopicFeedAdInsert.insertUnifiedSelfComAds(communityList, tempList, mAdSelfComMain.getListCommunityAd(),
                        viewPosition, adMiddleStep, slot);
                    // The rows change after the adapter has received the page, so the whole list
                    // is redrawn.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Maps the feed ad's image mode to a layout code: mode 2 gives 2, 3 gives 3, 4 gives 1 and 5
     * gives 4; null or any other mode gives 0.
     */
    public int getItemViewType(TTFeedAd feedAd) {
        if (feedAd == null) {
            return 0;
        }
        if (feedAd.getImageMode() == 2) {
            return 2;
        } else if (feedAd.getImageMode() == 3) {
            return 3;
        } else if (feedAd.getImageMode() == 4) {
            return 1;
        } else if (feedAd.getImageMode() == 5) {
            return 4;
        }
        return 0;
    }

    /**
     * 获取自营广告数据
     */
    public void loadNetAdSelf(final ArrayList<HomeCommunityItem> list) {
        if (this.list == null) {
            ModelImpl.getInstance().loadNetAdSelfCircle(SharedPreUtil.getInstance().getPreUserStatus(), new ModelBackInter() {
                @Override
                public void success(String result) {
                    EncryptionMain main;
                    try {
                        // A response that cannot be parsed is sent raw to analytics, and this.list
                        // stays null so the next page tries the fetch again.
                        main = appContext.fromJson(result, EncryptionMain.class);
                    } catch (Exception e) {
                        MobclickAgent.onEvent(mActivity, "ceshi", "TopicListNewFrag-loadNetAdSelf " + result);
                        return;
                    }
                    if (main != null && main.getCode() == 0) {
                        String jsonMain = DESUtil.decryptText(main.getData());
                        // The cache is set from the decrypted data and can be null when that data
                        // does not parse to a list.
                        TopicListNewFrag.this.list = appContext.gson.fromJson(jsonMain, new TypeToken<ArrayList<AdSelfTopicListData>>() {
                        }.getType());
                        if (TopicListNewFrag.this.list != null) {
                            // The ads go into tempList after one second rather than into the page
                            // passed in, and only when tempList already has rows.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tempList.size() != 0) {
                                        showAdSelfTopicList(tempList, TopicListNewFrag.this.list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }, 1000);
                        }
                    }

                }

                @Override
                public void error(String errorMsg) {

                }
            });
        } else {
            // On page 1, the first cached entry is moved to the end before inserting, so [A, B, C]
            // becomes [B, C, A].
            if (curPage == 1 && this.list.size() != 0) {
                this.list.add(this.list.get(0));
                this.list.remove(0);
                // Page 1 rows are inserted into tempList after one second, followed by a full
                // redraw.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdSelfTopicList(tempList, TopicListNewFrag.this.list);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                // For later pages, the rows go straight into the page before loadNet hands it to
                // the adapter.
                showAdSelfTopicList(list, this.list);
            }
        }
    }

    /**
     * Inserts one self-ad row at each index CircleTopicFeedAdInsert gives for the list size,
     * taking entries from dataList in turn starting at adSelfPosition.
     */
    public void showAdSelfTopicList(ArrayList<HomeCommunityItem> list, ArrayList<AdSelfTopicListData> dataList) {
        // An empty list or empty dataList leaves things unchanged, which also keeps dataList.get
        // from running on an empty list.
        if (list.size() == 0 || dataList.size() == 0) {
            return;
        }
        for (int mPos : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
            AdSelfTopicListData data = dataList.get(adSelfPosition);
            HomeCommunityItem item = new HomeCommunityItem();
            item.setRmedia_type(14);
            item.setAdPosition(6);
            item.setZiyingIconUrl(data.getIcn());
            item.setZiyingPicUrl(data.getPic());
            // The image size is fixed at 1080 by 550 and the label is the literal "广告" for every
            // self-ad row.
            item.setZiyingWidth(1080);
            item.setZiyingHeight(550);
            item.setZiyingItemUrl(data.getUrl());
            item.setZiyingIsweb(data.getType());
            item.setZiyingJumpID(data.getItemId() + "");
            item.setZiyingBiaoShi("广告");
            item.setZiyingText(data.getTitle());
            item.setZiyingText1(data.getBrief());
            item.setZiyingType(1);
            list.add(mPos, item);
            // The cursor wraps around: with three entries and the cursor at 2, the next row uses
            // index 0.
            if (adSelfPosition >= dataList.size() - 1) {
                adSelfPosition = 0;
            } else {
                adSelfPosition++;

            }
        }
    }

    /**
     * 移除feedAd
     *
     * @param position
     */
    public void removeListAd(int position) {
        adapter.removeListAd(position);
    }


    /**
     * 获取推荐话题
     */
    public void loadNetTalk() {
        // Request errors and bitmap callbacks are ignored, so the header keeps whatever talks it
        // already shows.
        String url = URLManager.getInstance().getURLCircleTalk();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showTalk(data);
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
     * 显示热门话题
     */
    public void showTalk(String dataMain) {
        // Nothing happens when the response does not parse, has a non-zero code, or decrypts to no
        // list.
        EncryptionMain encryptionMain = appContext.fromJson(dataMain, EncryptionMain.class);
        if (encryptionMain != null) {
            if (encryptionMain.getCode() == 0) {
                String jsonMain = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<Datum> list = appContext.gson.fromJson(jsonMain, new TypeToken<ArrayList<Datum>>() {
                }.getType());
                if (list != null) {
                    // Fills the four talk slots in order and stops at index 4; with fewer items
                    // the remaining slots keep their old text and listener.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 4) {
                            break;
                        }
                        switch (i) {
                            case 0:
                                talkText.setText(list.get(i).getTitle());
                                // The talk id is kept as the view tag so clickTalk can read it
                                // from the clicked view.
                                talkLinear.setTag(list.get(i).getId());
                                talkLinear.setOnClickListener(clickTalk);
                                break;
                            case 1:
                                talkText1.setText(list.get(i).getTitle());
                                talkLinear1.setTag(list.get(i).getId());
                                talkLinear1.setOnClickListener(clickTalk);
                                break;
                            case 2:
                                talkText2.setText(list.get(i).getTitle());
                                talkLinear2.setTag(list.get(i).getId());
                                talkLinear2.setOnClickListener(clickTalk);
                                break;
                            case 3:
                                talkText3.setText(list.get(i).getTitle());
                                talkLinear3.setTag(list.get(i).getId());
                                talkLinear3.setOnClickListener(clickTalk);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击热门话题
     */
    private View.OnClickListener clickTalk = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the talk detail screen, passing the tag that showTalk set as "key0".
            Intent intent = new Intent(mActivity, TalkDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key0", v.getTag().toString());
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            appContext.activity_in(mActivity);
        }
    };

    /**
     * 获取部落数据
     */
    public void loadNetQun() {
        String url = URLManager.getInstance().getURLDiscovery();
        // Uses the caching request variant, so the group grid can be filled from a cached
        // response.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showQun(data);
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
     * 显示部落数据
     */
    public void showQun(String data) {
        try {
            // Here the whole body is decrypted before parsing, unlike the other responses in this
            // class, which decrypt only the data field.
            String result = DESUtil.decryptText(data);
            MainClass mainClass = appContext.fromJson(result, MainClass.class);
            // Only the code "E00000000" counts as success; any exception, including a null code or
            // data, hides the group area instead.
            if (mainClass.getCode().equals("E00000000")) {
                List<com.ld.life.bean.discovery.Datum> list = mainClass.getData();
                for (int i = 0; i < list.size(); i++) {
                    // Each entry with a TalkQun rebuilds the grid, so when several entries have
                    // one, the last one is what stays on screen.
                    if (list.get(i).getTalkQun() != null) {
                        showQunCategoryItems(list.get(i).getTalkQun().getCategoryItem());
                    }
                }
            }
        } catch (Exception e) {
            qunContentLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 显示部落数据
     */
    public void showQunCategoryItems(List<TalkQunCategoryItem> categoryItem) {
        // Two groups go in each row, so the row count is rounded up: 5 items give ceil(2.5) = 3
        // rows.
        int size = (int) Math.ceil(categoryItem.size() / 2f);
        // Old rows are cleared first so that repeated responses replace the grid instead of adding
        // to it.
        qunContentLinear.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(mActivity, R.layout.circle_second_head_qun_item, null);
            qunContentLinear.addView(view);
            LinearLayout qunLinear = view.findViewById(R.id.qunLinear);
            LinearLayout qunLinear1 = view.findViewById(R.id.qunLinear1);
            ImageView qunImage = view.findViewById(R.id.qunImage);
            ImageView qunImage1 = view.findViewById(R.id.qunImage1);
            TextView qunTitle = view.findViewById(R.id.qunTitle);
            TextView qunTitle1 = view.findViewById(R.id.qunTitle1);
            TextView qunText = view.findViewById(R.id.qunText);
            TextView qunText1 = view.findViewById(R.id.qunText1);
            for (int j = 0; j < 2; j++) {
                switch (j) {
                    case 0:
                        int pos = i * 2;
                        // The icon URL is URL-decoded before it goes to Glide.
                        ImageLoadGlide.loadImage(URLDecoder.decode(categoryItem.get(pos).getItemIcon()), qunImage);
                        qunTitle.setText(categoryItem.get(pos).getItemName());
                        qunText.setText(categoryItem.get(pos).getItemContent());
                        // The default tag holds the isWeb value that clickQun parses as an int;
                        // the keyed tags carry name, URL, topic id and wiki id.
                        qunLinear.setTag(categoryItem.get(pos).getIsWeb());
                        qunLinear.setTag(R.id.id_temp, categoryItem.get(pos).getItemName());
                        qunLinear.setTag(R.id.id_temp2, categoryItem.get(pos).getItemUrl());
                        qunLinear.setTag(R.id.id_temp3, categoryItem.get(pos).getOpenTopicID());
                        qunLinear.setTag(R.id.id_temp4, categoryItem.get(pos).getOpenBaikeID());
                        qunLinear.setOnClickListener(clickQun);
                        break;
                    case 1:
                        int pos2 = i * 2 + 1;
                        // With an odd count, the last row has no right-hand item: for 5 items, row
                        // 2 gives pos2 = 5 > 4 and the method returns, leaving that half as
                        // inflated.
                        if (pos2 > categoryItem.size() - 1) {
                            return;
                        }
                        ImageLoadGlide.loadImage(URLDecoder.decode(categoryItem.get(pos2).getItemIcon()), qunImage1);
                        qunTitle1.setText(categoryItem.get(pos2).getItemName());
                        qunText1.setText(categoryItem.get(pos2).getItemContent());
                        qunLinear1.setTag(categoryItem.get(pos2).getIsWeb());
                        qunLinear1.setTag(R.id.id_temp, categoryItem.get(pos2).getItemName());
                        qunLinear1.setTag(R.id.id_temp2, categoryItem.get(pos2).getItemUrl());
                        qunLinear1.setTag(R.id.id_temp3, categoryItem.get(pos2).getOpenTopicID());
                        qunLinear1.setTag(R.id.id_temp4, categoryItem.get(pos2).getOpenBaikeID());
                        qunLinear1.setOnClickListener(clickQun);
                        break;
                }
            }
        }
    }

    /**
     * 点击部落
     */
    private View.OnClickListener clickQun = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The default tag has to parse as an int. Values 0 and 1 open the web screen, 3 a
            // topic, 4 a wiki page, 30 only logs an event, and any other value does nothing.
            switch (Integer.parseInt(v.getTag().toString())) {
                case 0:
                case 1:
                    appContext.startActivity(HomeToolWebActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString()});
                    MobclickAgent.onEvent(mActivity, "circlePress", "web-来自圈子新");
                    break;
                case 3:
                    appContext.startActivity(TopicDetailActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp3).toString()});
                    MobclickAgent.onEvent(mActivity, "circlePress", "帖子详情页-来自圈子新");
                    break;
                case 4:
                    appContext.startActivity(WikiDetailActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp4).toString()});
                    MobclickAgent.onEvent(mActivity, "circlePress", "百科详情页-来自圈子新");
                    break;
                case 30:
                    MobclickAgent.onEvent(mActivity, "circlePress", "追书小说-来自圈子新");
                    break;
            }
        }
    };

    /**
     * 向上
     */
    @OnClick(R.id.goToTopImage)
    public void onViewClicked() {
        // Starts a smooth scroll, then after 500 ms jumps straight to the top and reloads page 1;
        // event 541 also calls this.
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
                loadNet(0);
            }
        }, 500);
    }

    public void closeRefresh() {
        // The null check covers calls that happen before the views are bound.
        if (smartRefreshLayout != null) {
            // Both indicators are finished, because one callback serves both refresh and
            // load-more.
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // The go-to-top button shows once the reported position passes 5 and hides at 5 or
            // below; the visibility checks avoid setting it again.
            if (position > 5 && goToTopImage.getVisibility() == View.GONE) {
                goToTopImage.setVisibility(View.VISIBLE);
            }
            if (position <= 5 && goToTopImage.getVisibility() == View.VISIBLE) {
                goToTopImage.setVisibility(View.GONE);
            }
            // Load-more starts two rows before the end of tempList, so with 20 rows it fires at
            // position 18; positions up to 2 never trigger it, and isLoadingMore blocks repeats.
            if (position > 2 && position == tempList.size() - 2) {
                loadNet(1);
            }
        }
    };

    /**
     * EventBUs的接收事件方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Runs on the main thread because the handlers change views and start loads.
        switch (messageEvent.getType()) {
            case 417://点赞状态
                // Only rows currently attached to the RecyclerView are searched, matching the row
                // tag against the event flag; the loop stops at the first match.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout rel = recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (rel != null && rel.getTag().toString().equals(messageEvent.getFlag().toString())) {
                        LinearLayout linearLayout = rel.findViewById(R.id.zanLinear);
                        // For likes, data 0 removes the like image and 1 adds it.
                        switch ((int) messageEvent.getData()) {
                            case 0:
                                adapter.deleteZanImage(linearLayout, messageEvent.getFlag());
                                break;
                            case 1:
                                adapter.addZanImage(linearLayout, messageEvent.getFlag());
                                break;
                        }
                        break;
                    }
                }
                break;
            case 416://收藏状态
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout rel = recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (rel != null && rel.getTag().toString().equals(messageEvent.getFlag().toString())) {
                        LinearLayout linearLayout = rel.findViewById(R.id.collectLinear);
                        // For collects the mapping is the other way round: data 0 adds the collect
                        // image and 1 removes it.
                        switch ((int) messageEvent.getData()) {
                            case 0:
                                adapter.addCollectImage(linearLayout, messageEvent.getFlag());
                                break;
                            case 1:
                                adapter.deleteCollectImage(linearLayout, messageEvent.getFlag());
                                break;
                        }
                        break;
                    }
                }
                break;
            case 415://评论状态
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout rel = recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    // Comment events carry the topic id in data rather than flag, so the match and
                    // the adapter call both use data.
                    if (rel != null && rel.getTag().toString().equals(messageEvent.getData().toString())) {
                        LinearLayout linearLayout = rel.findViewById(R.id.evaLinear);
                        adapter.addEvaImage(linearLayout, messageEvent.getData().toString());
                        break;
                    }
                }
                break;
            case 225:
                // Rebuilds the adapter and header and reattaches the listeners, using the same
                // sequence as onCreateView.
                initData();
                initEvent();
                break;
            case 410:
                // Types 410 and 411 reload page 1 or load the next page, but only when the payload
                // is "0" or "1".
                if (messageEvent.getData().toString().equals("0") || messageEvent.getData().toString().equals("1")) {
                    loadNet(0);
                }
                break;
            case 411:
                if (messageEvent.getData().toString().equals("0") || messageEvent.getData().toString().equals("1")) {
                    loadNet(1);
                }
                break;
            case 280:
                loadNet(0);
                break;
            case 390://移除列表广告
                // Only removals for slot 6 apply here; position2 gives the adapter row, and an
                // ad-free VIP prompt pops up afterwards.
                if (messageEvent.getPosition() == 6) {
                    removeListAd(messageEvent.getPosition2());
                    Pop.getInstance().getPopAdVip(appContext, mActivity, recyclerView);
                }
                break;
            case 541:
                // The payload is parsed as an int and must equal this fragment's "position"
                // argument before the list scrolls to the top.
                if (fragPosition == StringUtils.getIntFromString(messageEvent.getData().toString())) {
                    onViewClicked();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView goes with the isRegistered guard in
        // onCreateView, keeping one registration while the fragment object lives.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
