/*
 * Shows a paged feed of topics posted by followed users, with ad rows and a recommended-users card
 * mixed in, and a horizontal recommended-user strip when the feed is empty. onCreateView binds
 * views, registers for EventBus, reads ad settings from entry 6 of the app config and builds the
 * adapter over tempList, then loads page 1. Refresh, load more, the adapter's scroll callback and
 * several bus events all go through loadNetAttentionUserTopicAndRecommend, which decrypts the
 * reply, passes each new page through addAD and hands it to the adapter. The page number,
 * load-more guard, ad settings, cached self-ad list and its rotation index are fields shared by
 * these calls.
 */
package com.ld.life.ui.circle.circleView2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.circle.topicAttention.ListCmmdUser;
import com.ld.life.bean.circle.topicAttention.TopicAttUserData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.pop.Pop;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.circle.recomAttUser.RecomAttUserActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
圈子-话题列表-单独关注的fragment
 */
public class TopicListAttentionFrag extends Fragment {
    /**
     * Set in onAttach and used as the Context for ads, inflated layouts, toasts and activity
     * starts, so later lifecycle methods rely on it.
     */
    protected Activity mActivity;
    private AppContext appContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list given to the adapter at construction; inserts made after a page is shown
     * (recommend card, delayed self ads, unified ads) write into it directly and then notify the
     * adapter.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();
    private TopicCommonRecycleListAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    @BindView(R.id.recommendLinear)
    LinearLayout recommendLinear;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.moreText)
    TextView moreText;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.recommendUserLinear)
    LinearLayout recommendUserLinear;
    private int fragPosition;
    /**
     * Page number sent with each request, starting at 1; reset on refresh and advanced on load
     * more.
     */
    private int curPage = 1;
    /**
     * Blocks a second load-more while one is pending; only load-more requests set it, and both
     * callbacks clear it for them.
     */
    private boolean loadingMore = false;

    private int adMiddleStep = 0;       //广告间隔
    private int adMiddleType = 0;          //广告的类型

    /**
     * Keys read from entry 6 of the config key lists; they stay null when a list has six or fewer
     * entries.
     */
    private String appId;
    private String posId;
    private String csjCodeId;

    /**
     * True once the recommend card is inserted or the config turns it off; cleared on each refresh
     * so the card is added at most once per refresh.
     */
    private boolean isAddRecomAttUser = false;
    /**
     * Placement offset from the config, passed with adMiddleStep to the helper that computes
     * insert indices.
     */
    private int viewPosition;
    /**
     * Self-ad list, fetched once and then reused; null until a fetch parses successfully.
     */
    private ArrayList<AdSelfTopicListData> list;

    /**
     * Index of the next self ad to show; it wraps to 0 after the last ad and carries over between
     * calls.
     */
    private int adSelfPosition = 0;

    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host Context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be the app's AppContext subclass, which supplies config, token,
        // JSON parsing and activity starts.
        appContext = ((AppContext) getActivity().getApplication());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_topic_list_attention_frag, container, false);
        ButterKnife.bind(this, view);
        // The check keeps a re-created view from registering the same fragment twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData uses the bound views and starts the first network load, so it must run after
        // ButterKnife.bind.
        initData();
        initEvent();
        return view;
    }

    /**
     * 初始化布局
     */
    public void initData() {
        //广告相关设置数据
        try {
            // Any exception while reading ad settings is swallowed so the list setup below still
            // runs.
            Data data = appContext.getAppConfig();
            if (data != null) {
                // Entry 6 of the ad type list is read, so the list must hold at least seven
                // entries; with the switch at 0 no ad fields are set and addAD later inserts
                // nothing.
                if (data.getMiddleAd() != null && data.getMiddleAd().getMiddleAdSwitch() != 0
                        && data.getMiddleAd().getAdtype() != null && data.getMiddleAd().getAdtype().size() > 6) {
                    Adtype adtypeSetting = data.getMiddleAd().getAdtype().get(6);
                    boolean turnOn = false;
                    // A non-blank turn string makes the app context resolve the ad type instead of
                    // using the fixed type.
                    if (adtypeSetting.getTurn() != null && !adtypeSetting.getTurn().trim().isEmpty()) {
                        turnOn = true;
                    }
                    // The SDK limit is exclusive: a limit of 28 enables ads only on API 29 and
                    // above.
                    if (adtypeSetting.isAdSwitchOn() && adtypeSetting.getMinSystemLimit() < Build.VERSION.SDK_INT) {
                        if (adtypeSetting.getType() != 0 || turnOn) {
                            adMiddleStep = adtypeSetting.getStep();
                            viewPosition = adtypeSetting.getViewPosition();
                            adMiddleType = turnOn
                                    ? appContext.resolveMiddleAdTypeFromTurn(data, 6)
                                    : adtypeSetting.getType();
                            // If the turn lookup yields 0 but a fixed type is configured, the
                            // fixed type is used so ads are not dropped.
                            if (adMiddleType == 0 && adtypeSetting.getType() != 0) {
                                adMiddleType = adtypeSetting.getType();
                            }
                            if (data.getGdtAllKeys() != null && data.getGdtAllKeys().size() > 6) {
                                appId = data.getGdtAllKeys().get(6).getAppkey();
                                posId = data.getGdtAllKeys().get(6).getPlacementid();
                            }
                            if (data.getCSJAllKeys() != null && data.getCSJAllKeys().size() > 6) {
                                csjCodeId = data.getCSJAllKeys().get(6).getSlotAd();
                            }
                            // Runs only when ads are enabled, after the type and keys are
                            // resolved, since it receives all of them.
                            MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(mActivity, 6, adMiddleType, appId, posId, csjCodeId);
                        }
                    }
                }
            }
        }catch (Exception ignored){

        }
        // Requires a "position" argument; a null Bundle throws here, outside the try block. The
        // value is compared with event 541's data to decide whether this instance scrolls to top.
        fragPosition = getArguments().getInt("position");
        // Re-running initData on event 225 builds a new adapter over the same tempList and reloads
        // page 1.
        adapter = new TopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "圈子-关注", 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // Uses state 0, which sets curPage to 1.
        loadNetAttentionUserTopicAndRecommend(0);
    }

    /**
     * 事件的处理
     */
    public void initEvent() {
        // Pull-up goes through the same load-more guard as the adapter's scroll callback, so the
        // two cannot request the same page twice at once.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                loadNetAttentionUserTopicAndRecommend(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载更多
                loadNetAttentionUserTopicAndRecommend(1);
            }
        });
    }

    /**
     * 请求网络数据
     *
     * @param state 0-刷新 1-加载更多
     */
    public void loadNetAttentionUserTopicAndRecommend(int state) {
        // Example: after pages 1 and 2, load more sends page 3; if that fails curPage returns to
        // 2, while a refresh always sends page 1.
        if (state == 0) {
            curPage = 1;
        } else {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            // The page is advanced before the request, and error() rolls it back.
            curPage++;
        }
        URLManager.getInstance().loadNetAttentionUserTopicAndRecommend(appContext.getToken(), curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                //关闭刷新
                closeRefresh();
                // Only load-more requests set the guard, so only they clear it.
                if (state == 1) {
                    loadingMore = false;
                }
                // A null parse leaves the view as it was; the spinners were already stopped above.
                EncryptionMain encryptionMain = appContext.fromJson(data, EncryptionMain.class);
                if (encryptionMain == null) {
                    return;
                }
                if (encryptionMain.getCode() == 0) {
                    // The payload is DES-encrypted inside the envelope and is decrypted before the
                    // second parse.
                    String dataJson = DESUtil.decryptText(encryptionMain.getData());
                    TopicAttUserData topicAttUserData = appContext.fromJson(dataJson, TopicAttUserData.class);
                    if (topicAttUserData != null) {
                        // An empty or absent topic list hides the feed and fills the
                        // recommended-user panel instead.
                        if (topicAttUserData.getListTopic() != null && topicAttUserData.getListTopic().size() != 0) {
                            recommendLinear.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            //关注用户的圈子话题
                            ArrayList<HomeCommunityItem> listTopic = topicAttUserData.getListTopic();
                            //添加广告
                            addAD(listTopic);
                            //刷新列表
                            adapter.reloadListView(state, listTopic);
                            //是否显示推荐关注用户
                            if (state == 0) {//下拉刷新
                                // Clearing the flag lets the card be inserted again into the
                                // refreshed list.
                                isAddRecomAttUser = false;
                            }
                            // Runs after the page reaches the adapter, so the card position is
                            // measured against the updated tempList.
                            addRecommendAttentionUser(topicAttUserData.getListCmmdUser());
                        } else {
                            recommendLinear.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            try {
                                // Errors building the strip, including a null user list failing in
                                // its loop, are reported as an analytics event instead of
                                // crashing.
                                addRecommendAttentionUserNoData(topicAttUserData.getListCmmdUser());
                            }catch (Exception e){
                                MobclickAgent.onEvent(mActivity, "ceshi", "帖子-关注"+e);
                            }
                        }
                    }
                } else {
                    // A non-zero code with rows already shown is treated as the end of the feed;
                    // with no rows it stays silent.
                    if (tempList.size() != 0) {//已经加载完数据
                        JUtils.Toast("已经到底啦");
                    }
                }
            }

            @Override
            public void error(String msg) {
                closeRefresh();
                if (state == 1) {
                    loadingMore = false;
                }
                // The curPage > 1 check keeps the rollback from going below page 1.
                if (state == 1 && curPage > 1) {
                    curPage--;
                }
            }
        });
    }

    //添加广告-------------------------------------------------------
    //列表适配器的回调方法
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // The back-to-top button shows once the reported position passes 5 and hides again at
            // 5 or below; visibility changes only when it differs.
            if (position > 5 && goToTopImage.getVisibility() == View.GONE) {
                goToTopImage.setVisibility(View.VISIBLE);
            }
            if (position <= 5 && goToTopImage.getVisibility() == View.VISIBLE) {
                goToTopImage.setVisibility(View.GONE);
            }
            // Load more fires when the reported position equals the second-to-last row, e.g. 18 in
            // a 20-row list; positions up to 2 never trigger it, and loadingMore blocks repeats.
            if (position > 2) {
                if (position == tempList.size() - 2) {
                    loadNetAttentionUserTopicAndRecommend(1);
                }
            }
        }
    };

    /**
     * Inserts ad rows into a freshly loaded page before it reaches the adapter, using the type
     * chosen in initData. Types 8, 9, 10 and 18 insert at once at indices from
     * CircleTopicFeedAdInsert; types 11 and 12 insert later from callbacks. Any other type,
     * including 0, inserts nothing.
     */
    public void addAD(ArrayList list) {
        //如果是会员就不用显示广告
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            return;
        }
        // A step of 0 means ads were not enabled in initData.
        if (adMiddleStep <= 0) {
            return;
        }
        switch (adMiddleType) {
            case 8:
                // Each insert shifts later rows by one, so the indices are used in the order the
                // helper returns them for the original list size.
                int[] addADPosition = CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep);
                for (int i : addADPosition) {
                    // Each slot takes its own ad view from the ad list control; the row also
                    // carries the keys and a height from getHeightFromRate on screen width with
                    // rate 0.75.
                    NativeExpressADView adItem = AdListControl.getInstance(mActivity).takeGdtAdItem(appId, posId);
                    HomeCommunityItem item = new HomeCommunityItem();
                    item.setGdtWidth(JUtils.getScreenWidth());
                    item.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(), 0.75));
                    item.setRmedia_type(8);
                    item.setAdPosition(6);
                    item.setAppId(appId);
                    item.setPosId(posId);
                    item.setGdtAd(adItem);
                    list.add(i, item);
                }
                break;
            case 9:
                int[] addADPositionCSJ = CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep);
                for (int i : addADPositionCSJ) {
                    TTFeedAd adItem = AdListControl.getInstance(mActivity).takeCsjAdItem(csjCodeId);
                    // With no ad available, a placeholder row keeps the slot and carries the code
                    // id; it uses row type 13, the same as an unknown image mode.
                    if (adItem == null) {
                        HomeCommunityItem item = new HomeCommunityItem();
                        item.setRmedia_type(13);
                        item.setAdPosition(6);
                        item.setCsjCodeId(csjCodeId);
                        list.add(i, item);
                        continue;
                    }
                    HomeCommunityItem item = new HomeCommunityItem();
                    item.setAd(adItem);
                    // The image mode picks the row type; for example image mode 4 gives view type
                    // 1 and row type 11.
                    int viewType = getItemViewType(adItem);
                    switch (viewType) {
                        case 0:
                            item.setRmedia_type(13);
                            break;
                        case 1:
                            item.setRmedia_type(11);
                            break;
                        case 2:
                            item.setRmedia_type(9);
                            break;
                        case 3:
                            item.setRmedia_type(10);
                            break;
                        case 4:
                            item.setRmedia_type(12);
                            break;
                    }
                    item.setAdPosition(6);
                    list.add(i, item);
                }
                break;
            case 10:
                //广告数据
                Data data = appContext.getAppConfig();
                if (data == null) {
                    return;
                }
                if (data.getZiYingAllKey() == null || data.getZiYingAllKey().size() <= 6) {
                    return;
                }
                // Every inserted row copies config entry 6, so all slots on a page carry the same
                // ad data.
                ZiYingAllKey ziYingAllKey = data.getZiYingAllKey().get(6);
                int[] addZiYingADPosition = CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep);
                for (int i : addZiYingADPosition) {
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
                    list.add(i, item);
                }
                break;
            // Self ads are fetched once and reused; loadNetAdSelf decides whether rows go into
            // this page now or into the shown list later.
            case 11:
                //加载我方广告
                loadNetAdSelf(list);
                break;
            // Rows are inserted when the callback returns, into both this page and the adapter's
            // list.
            case 12:
                //加载我方广告
                loadUnifiedSelfComCommunityAd(list, 6);
                break;
            case 18:
                // These rows carry only the row type and slot number.
                int[] addZhiXuanPosition = CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep);
                for (int i : addZhiXuanPosition) {
                    HomeCommunityItem item = new HomeCommunityItem();
                    item.setRmedia_type(20);
                    item.setAdPosition(6);
                    list.add(i, item);
                }
                break;
        }
    }

    /**
     * Inserts into the given page list when the callback arrives, and replaces the page's rows in
     * the adapter's list when the page is already there, then notifies the adapter; nothing is
     * inserted if the status is false or the ad list is absent or empty.
     */
    private void loadUnifiedSelfComCommunityAd(ArrayList communityList, int slot) {
        appContext.getAdSelfComJson((status, adSelfComMain) -> {
            if (!status || adSelfComMain == null
                    || adSelfComMain.getListCommunityAd() == null
                    || adSelfComMain.getListCommunityAd().size() == 0) {
                return;
            }
            CircleTopicFeedAdInsert.insertUnifiedSelfComAds(communityList, tempList, adSelfComMain.getListCommunityAd(),
                    viewPosition, adMiddleStep, slot);
            // The callback can arrive after the page is shown, so the adapter is told the data
            // changed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps the feed ad's image mode to a local view type: mode 2 gives 2, 3 gives 3, 4 gives 1, 5
     * gives 4, and null or any other mode gives 0.
     */
    public int getItemViewType(TTFeedAd item) {
        if (item == null) {
            return 0;
        }
        if (item.getImageMode() == 2) {
            return 2;
        } else if (item.getImageMode() == 3) {
            return 3;
        } else if (item.getImageMode() == 4) {
            return 1;
        } else if (item.getImageMode() == 5) {
            return 4;
        }
        return 0;
    }

    /**
     * The parameter tempList shadows the field: the immediate path inserts into the page being
     * loaded, while the delayed paths insert into the field list the adapter holds.
     */
    public void loadNetAdSelf(ArrayList tempList) {
        if (list == null) {
            // First use fetches and caches the self-ad list, then after one second inserts into
            // the shown list, skipping it if that list is still empty.
            ModelImpl.getInstance().loadNetAdSelfCircle(SharedPreUtil.getInstance().getPreUserStatus(), new ModelBackInter() {
                @Override
                public void success(String data) {
                    EncryptionMain encryptionMain;
                    try {
                        // A parse failure is logged with the raw reply and abandons the fetch, so
                        // list stays null and the next page fetches again.
                        encryptionMain = appContext.fromJson(data, EncryptionMain.class);
                    } catch (Exception e) {
                        MobclickAgent.onEvent(mActivity, "ceshi", "TopicListAttentionFrag-loadNetAdSelf " + data);
                        return;
                    }
                    if (encryptionMain != null && encryptionMain.getCode() == 0) {
                        String json = DESUtil.decryptText(encryptionMain.getData());
                        // Parsed with gson directly and a TypeToken because the decrypted reply is
                        // a generic list; a null result leaves list null.
                        list = appContext.gson.fromJson(json, new TypeToken<ArrayList<AdSelfTopicListData>>() {
                        }.getType());
                        if (list != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (TopicListAttentionFrag.this.tempList.size() != 0) {
                                        showAdSelfTopicList(TopicListAttentionFrag.this.tempList, list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }, 1000);
                        }
                    }
                }

                @Override
                public void error(String msg) {
                }
            });
        } else {
            // On page 1 the first cached ad moves to the end, so [A, B, C] becomes [B, C, A];
            // insertion waits one second so it lands in the adapter's list after the page is
            // handed over.
            if (curPage == 1 && list.size() != 0) {
                //第一页，如果有数据，需要把顺序改变一下
                list.add(list.get(0));
                list.remove(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdSelfTopicList(TopicListAttentionFrag.this.tempList, list);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                // Later pages get ads inserted into the new page itself before it reaches the
                // adapter, so no notify is needed here.
                showAdSelfTopicList(tempList, list);
            }
        }
    }

    //自己广告的显示
    public void showAdSelfTopicList(ArrayList tempList, ArrayList<AdSelfTopicListData> list) {
        // Returns early with no rows or no ads, which also keeps list.get off an empty ad list.
        if (tempList.size() == 0 || list.size() == 0) {
            return;
        }
        // Indices come from the list size before any insert in this call.
        int[] addZiYingADPosition = CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep);
        for (int i : addZiYingADPosition) {
            // Ads are taken in rotation: with three ads and four slots the order is 0, 1, 2, 0.
            AdSelfTopicListData ziYingAllKey = list.get(adSelfPosition);
            HomeCommunityItem item = new HomeCommunityItem();
            item.setRmedia_type(14);
            item.setAdPosition(6);
            item.setZiyingIconUrl(ziYingAllKey.getIcn());
            item.setZiyingPicUrl(ziYingAllKey.getPic());
            // Self ads use a fixed 1080 by 550 size and a fixed label in place of config values.
            item.setZiyingWidth(1080);
            item.setZiyingHeight(550);
            item.setZiyingItemUrl(ziYingAllKey.getUrl());
            item.setZiyingIsweb(ziYingAllKey.getType());
            item.setZiyingJumpID("" + ziYingAllKey.getItemId());
            item.setZiyingBiaoShi("广告");
            item.setZiyingText(ziYingAllKey.getTitle());
            item.setZiyingText1(ziYingAllKey.getBrief());
            item.setZiyingType(1);
            tempList.add(i, item);
            if (adSelfPosition >= list.size() - 1) {
                adSelfPosition = 0;
            } else {
                adSelfPosition++;
            }
        }
    }

    //----------------------------------------------------------------
    //删除广告
    public void removeListAd(int position) {
        // Delegates to the adapter; bus event 390 for slot 6 calls it.
        adapter.removeListAd(position);
    }

    /**
     * 添加推荐关注用户
     */
    public void addRecommendAttentionUser(ArrayList<ListCmmdUser> list) {
        //防止多次刷新或加载数据重复添加
        if (!isAddRecomAttUser) {//没有加载过数据
            // Each early return marks the card as handled, so the config is not checked again
            // until the next refresh clears the flag.
            Data data = appContext.getAppConfig();
            if (data == null) {
                isAddRecomAttUser = true;
                return;
            }
            if (data.getContentConfig() == null) {
                isAddRecomAttUser = true;
                return;
            }
            if (data.getContentConfig().getTopicRecAttUserSwitch() == 0) {
                isAddRecomAttUser = true;
                return;
            }
            // The configured index is clamped to the last row: with 20 rows, a position of 25
            // becomes 19, placing the card before the last row.
            int addPosition = data.getContentConfig().getTopicRecAttUserPosition();
            // With no rows the flag stays false, so a later page can still add the card.
            if (tempList.size() > 0) {
                HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                homeCommunityItem.setRmedia_type(16);
                homeCommunityItem.setListCmmdUsers(list);
                if (addPosition >= tempList.size()) {
                    addPosition = tempList.size() - 1;
                }
                tempList.add(addPosition, homeCommunityItem);
                adapter.notifyDataSetChanged();
                isAddRecomAttUser = true;
            }
        }
    }

    /**
     * Rebuilds the horizontal strip from scratch on each call; a null list throws, and the caller
     * catches it.
     */
    public void addRecommendAttentionUserNoData(ArrayList<ListCmmdUser> list) throws Exception {
        //向横向布局里面添加数据
        scrollLinear.removeAllViews();
        // Each card is screen width divided by 3.1, rounded up, so about three cards fit with part
        // of a fourth showing; a 1080-pixel screen gives 348.39, rounded to 349.
        double result = JUtils.getScreenWidth() / 3.1;
        int realResult = (int) (Math.ceil(result));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realResult, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (ListCmmdUser data : list) {
            View recommendUserItem = View.inflate(mActivity, R.layout.topic_list_recommend_user_item, null);
            scrollLinear.addView(recommendUserItem);
            ImageView headImage = recommendUserItem.findViewById(R.id.headImage);
            ImageView vImage = recommendUserItem.findViewById(R.id.vImage);
            ImageView crownImage = recommendUserItem.findViewById(R.id.crownImage);
            TextView nameText = recommendUserItem.findViewById(R.id.nameText);
            TextView descText = recommendUserItem.findViewById(R.id.descText);
            TextView submitText = recommendUserItem.findViewById(R.id.submitText);
            recommendUserItem.setLayoutParams(params);
            //数据赋值
            if (data.getIsvip() == 1) {
                crownImage.setVisibility(View.VISIBLE);
            } else {
                crownImage.setVisibility(View.GONE);
            }
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);
            nameText.setText(data.getNickname());
            descText.setText(data.getDesignation());
            // The user id is stored on the view and read back in the click listener to open that
            // user's page.
            headImage.setTag(R.id.id_temp, data.getUserid());
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(OtherPersonPageActivity2.class, mActivity, new String[]{v.getTag(R.id.id_temp).toString()});
                }
            });
            // The first button state comes from the data; later taps read the button text instead.
            if (data.getIsfollow() == 1) {//1=已关注
                submitText.setText("取消关注");
                submitText.setTextColor(mActivity.getResources().getColor(R.color.white));
                submitText.setBackgroundResource(R.drawable.bg_radius_100_pink);
            } else {
                submitText.setText("+关注");
                submitText.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
                submitText.setBackgroundResource(R.drawable.bg_radius_100_solid_white_border_pink);
            }
            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label flips before the request is sent, and the current text, not the
                    // data, decides whether to unfollow or follow.
                    if ("取消关注".equals(submitText.getText().toString())) {
                        submitText.setText("+关注");
                        submitText.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
                        submitText.setBackgroundResource(R.drawable.bg_radius_100_solid_white_border_pink);
                        submitText.setPadding(JUtils.dip2px(10), JUtils.dip2px(3), JUtils.dip2px(10), JUtils.dip2px(3));
                        loadNetCancelAttention(data.getUserid() + "");
                    } else {
                        submitText.setText("取消关注");
                        submitText.setTextColor(mActivity.getResources().getColor(R.color.white));
                        submitText.setBackgroundResource(R.drawable.bg_radius_100_pink);
                        submitText.setPadding(JUtils.dip2px(10), JUtils.dip2px(3), JUtils.dip2px(10), JUtils.dip2px(3));
                        loadNetAttentionUser(data.getUserid() + "");
                    }
                }
            });
        }
    }

    /**
     * 添加关注
     */
    public void loadNetAttentionUser(String followerId) {
        //Android序列号
        String mid = DeviceManager.getInstance().getMID();
        //加密串
        String data = URLManager.getInstance().getRegisterSign();
        // Sent as a POST; a parsed reply shows the server message and refreshes from page 1 so the
        // follow change appears, and a failed request shows the error text.
        String url = URLManager.getInstance().getURLAttentionUser(AppContext.TOKEN, followerId, mid, data);
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void getStringData(String response) {
                StatusMain statusMain = appContext.fromJson(response, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                JUtils.Toast(statusMain.getMsg());
                loadNetAttentionUserTopicAndRecommend(0);
            }

            @Override
            public void errorMsg(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    /**
     * 取消关注
     */
    public void loadNetCancelAttention(String followeeId) {
        //Android序列号
        String mid = DeviceManager.getInstance().getMID();
        //加密串
        String data = URLManager.getInstance().getSign();
        // Same flow as loadNetAttentionUser, but a PUT to the cancel URL with the token from
        // getToken.
        String url = URLManager.getInstance().getURLAttentionUserCancel(appContext.getToken(), followeeId, mid, data);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void getStringData(String response) {
                StatusMain statusMain = appContext.fromJson(response, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                JUtils.Toast(statusMain.getMsg());
                loadNetAttentionUserTopicAndRecommend(0);
            }

            @Override
            public void errorMsg(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        // Both spinners are stopped because the caller may be either a refresh or a load more.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @OnClick({R.id.goToTopImage, R.id.moreText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goToTopImage:
                // The smooth scroll starts the animation; 500 ms later a direct jump puts the list
                // at the top before it is refreshed.
                recyclerView.smoothScrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                        loadNetAttentionUserTopicAndRecommend(0);
                    }
                }, 500);
                break;
            case R.id.moreText:
                appContext.startActivity(RecomAttUserActivity.class, mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * 事件总线
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Row lookups scan only the attached child views, so rows off screen are not changed by
        // these loops.
        switch (event.getType()) {
            case 417://圈子详情点赞
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (linearLayout == null) {
                        continue;
                    }
                    // Rows are matched by the tag on circleDetailRel against the event flag; only
                    // the first match is updated.
                    if (linearLayout.getTag().toString().equals(event.getFlag().toString())) {
                        LinearLayout zanLinear = (LinearLayout) linearLayout.findViewById(R.id.zanLinear);
                        switch ((int) event.getData()) {
                            case 0://删除点赞
                                adapter.deleteZanImage(zanLinear, event.getFlag());
                                break;
                            case 1://添加点赞
                                adapter.addZanImage(zanLinear, event.getFlag());
                                break;
                        }
                        break;
                    }
                }
                break;
            case 416://圈子详情收藏
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (linearLayout == null) {
                        continue;
                    }
                    if (linearLayout.getTag().toString().equals(event.getFlag().toString())) {
                        LinearLayout collectLinear = (LinearLayout) linearLayout.findViewById(R.id.collectLinear);
                        switch ((int) event.getData()) {
                            case 0://添加收藏
                                adapter.addCollectImage(collectLinear, event.getFlag());
                                break;
                            case 1://删除收藏
                                adapter.deleteCollectImage(collectLinear, event.getFlag());
                                break;
                        }
                        break;
                    }
                }
                break;
            case 415://帖子评论添加
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (linearLayout == null) {
                        continue;
                    }
                    if (linearLayout.getTag().toString().equals(event.getData().toString())) {
                        LinearLayout evaLinear = (LinearLayout) linearLayout.findViewById(R.id.evaLinear);
                        adapter.addEvaImage(evaLinear, event.getData().toString());
                        break;
                    }
                }
                break;
            case 410:
                // Only data "0" or "1" triggers a reload; other values are ignored.
                if (event.getData().toString().equals("0") || event.getData().toString().equals("1")) {
                    loadNetAttentionUserTopicAndRecommend(0);
                }
                break;
            case 411:
                if (event.getData().toString().equals("0") || event.getData().toString().equals("1")) {
                    loadNetAttentionUserTopicAndRecommend(1);
                }
                break;
            case 541://圈子重复点击
                // Only the instance whose position matches the event data scrolls to top and
                // refreshes.
                if (fragPosition == StringUtils.getIntFromString(event.getData().toString())) {
                    onViewClicked(goToTopImage);
                }
                break;
            case 225:
                // Re-reads ad settings, rebuilds the adapter and reloads page 1.
                initData();
                break;
            case 390:
                // Only slot 6 events remove the ad row at position2 and then show a popup anchored
                // to the recommend panel.
                if (event.getPosition() == 6) {
                    removeListAd(event.getPosition2());
                    Pop.getInstance().getPopAdVip(appContext, mActivity, recommendLinear);
                }
                break;
            case 280://帖子列表-关注刷新
                loadNetAttentionUserTopicAndRecommend(0);
                break;
        }
    }

    /**
     * 注销类
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView; without it the bus would keep delivering
        // events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
