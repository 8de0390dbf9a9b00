/*
 * Shows a paged, pull-to-refresh topic feed for one circle category, with a horizontal header
 * strip of sub-circles and feed ads mixed into each page. onCreateView binds the views, registers
 * for EventBus and calls initData. initData reads ad settings from the app config slot at index 6,
 * builds the adapter and header, and starts both the sub-circle request and the first page
 * request. Each page arrives through loadNet, is decrypted and parsed, gets ad rows inserted by
 * addAD, and is then handed to the adapter; curPage and loadingMore track paging between requests.
 * EventBus messages update visible rows in place, trigger refresh or load-more, or remove an ad
 * row.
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
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.circle.circleCateDetail.CircleCateDetail;
import com.ld.life.bean.circle.circleCateSecond.CircleCateSecond;
import com.ld.life.bean.circle.circleCateSecond.ListCoterie;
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
import com.ld.life.ui.circle.circleCate.CircleCateActivity;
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
 * Must be created with an arguments Bundle holding the int keys position and cateId, which
 * initData reads before building the list.
 */
public class TopicListComFrag extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;

    @BindView(R.id.imageView4)
    ImageView imageView4;
    private TopicCommonRecycleListAdapter adapter;

    /**
     * Rows shown by the feed; this list object is passed to the adapter's constructor, and
     * setPosition, the event handlers and the delayed self-ad inserts all read or change it
     * through this field.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();
    private AppContext appContext;
    /**
     * Page number sent with the next request; a refresh resets it to 1, a load-more raises it by
     * one, and rollbackPage lowers it again when that page fails.
     */
    private int curPage = 1;
    /**
     * Set while a load-more request is outstanding so that repeated scroll triggers don't skip
     * pages; refresh requests ignore it.
     */
    private boolean loadingMore = false;

    /**
     * Self-run topic ads cached after the first successful fetch in loadNetAdSelf; null means not
     * fetched yet, so the next ad pass fetches again.
     */
    private ArrayList<AdSelfTopicListData> list;


    /**
     * Container inside the header view that circleSecondShow fills with sub-circle items.
     */
    private LinearLayout topLinear;

    /**
     * Both are read from the fragment arguments; fragPosition is matched against refresh events,
     * and cateId is sent with both network requests.
     */
    private int fragPosition, cateId;

    /**
     * Ad keys for the two SDK paths, taken from index 6 of the config key lists; they stay null
     * when those lists are too short.
     */
    private String csjCodeId, appId, posId;
    /**
     * adMiddleStep stays 0 unless the config enables ads, and addAD inserts nothing while it is 0
     * or less; adMiddleType picks the insertion branch in addAD.
     */
    private int adMiddleStep = 0, adMiddleType = 0;
    /**
     * Passed with the step to CircleTopicFeedAdInsert to compute where ad rows go.
     */
    private int viewPosition;
    /**
     * Index of the next cached self ad to use; it is kept across pages so the ads keep rotating,
     * and it wraps to 0 after the last one.
     */
    private int adSelfPosition = 0;

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; mActivity is the context for the adapter, view
        // inflation and ad loading.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application is cast to AppContext, which supplies the config, token, JSON parsing
        // and navigation used in every later step.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_topic_list_com_frag, container, false);
        ButterKnife.bind(this, view);
        // The isRegistered check keeps a second onCreateView on the same instance from registering
        // twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData needs the bound views, so it runs after ButterKnife.bind; initEvent then
        // attaches the refresh listener.
        initData();
        initEvent();

        return view;
    }


    /**
     * Also runs again for event 225, which builds a new adapter and header and restarts both
     * requests.
     */
    public void initData() {
        try {
            Data appConfig = appContext.getAppConfig();
            // The size > 6 check makes get(6) valid; a switch value of 0 or a short list leaves
            // the ad fields as they were.
            if (appConfig != null && appConfig.getMiddleAd() != null && appConfig.getMiddleAd().getMiddleAdSwitch() != 0
                    && appConfig.getMiddleAd().getAdtype() != null && appConfig.getMiddleAd().getAdtype().size() > 6) {
                Adtype adtype6 = appConfig.getMiddleAd().getAdtype().get(6);
                // A non-blank turn string means the ad type is resolved from the config by
                // AppContext instead of taken directly from the type field.
                boolean hasTurnAd = adtype6.getTurn() != null && !adtype6.getTurn().trim().isEmpty();
                // The SDK limit is strict: a minSystemLimit of 28 allows only devices above API
                // 28. Ads also need either a non-zero fixed type or a turn string.
                if (adtype6.isAdSwitchOn() && adtype6.getMinSystemLimit() < Build.VERSION.SDK_INT
                        && (adtype6.getType() != 0 || hasTurnAd)) {
                    adMiddleStep = adtype6.getStep();
                    viewPosition = adtype6.getViewPosition();
                    adMiddleType = hasTurnAd ? appContext.resolveMiddleAdTypeFromTurn(appConfig, 6) : adtype6.getType();
                    // When turn resolution yields 0 but a fixed type is set, the fixed type is
                    // used, so a failed resolution doesn't switch ads off.
                    if (adMiddleType == 0 && adtype6.getType() != 0) {
                        adMiddleType = adtype6.getType();
                    }
                    if (appConfig.getGdtAllKeys() != null && appConfig.getGdtAllKeys().size() > 6) {
                        appId = appConfig.getGdtAllKeys().get(6).getAppkey();
                        posId = appConfig.getGdtAllKeys().get(6).getPlacementid();
                    }
                    if (appConfig.getCSJAllKeys() != null && appConfig.getCSJAllKeys().size() > 6) {
                        csjCodeId = appConfig.getCSJAllKeys().get(6).getSlotAd();
                    }
                    // Prefetches the ad pool for the chosen type and keys before the first page,
                    // so addAD can take ready ads.
                    MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(mActivity, 6, adMiddleType, appId, posId, csjCodeId);
                }
            }
        } catch (Exception e) {
        }
        // Any exception in the ad block above is swallowed, so the list setup below still runs.
        fragPosition = getArguments().getInt("position");
        cateId = getArguments().getInt("cateId");
        adapter = new TopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter,"圈子其他");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        View headView = View.inflate(mActivity, R.layout.topic_list_com_frag_top_hor, null);
        // The header takes the first adapter position, so row positions reported by the adapter
        // include it.
        adapter.addHeaderView(headView);
        topLinear = headView.findViewById(R.id.scrollLinear);

        // Both requests run at once; the header strip and the first page fill in independently as
        // their responses arrive.
        loadNetCircleCateSecond();
        loadNet(0);

    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down refresh loads page 1 (type 0), and pull-up loads the next page (type
                // 1).
                loadNet(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
    }

    /**
     * Type 0 resets to page 1 and type 1 loads the next page. Example: on page 3 a load-more sets
     * curPage to 4; if that request fails, rollbackPage returns it to 3.
     */
    public void loadNet(int type) {
        if (type == 1) {
            // Skips the call while an earlier load-more is pending, leaving curPage unchanged.
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        } else {
            curPage = 1;
        }
        String token = SharedPreUtil.getInstance().getPreUserStatus();

        // Requests 20 items of curPage for cateId; the argument before the callback is 1 for a
        // refresh and 0 for a load-more.
        URLManager.getInstance().loadNetTopicListByCircle(token, cateId + "", "0", "1", "0", curPage, "20", appContext.getToken(), "", type == 0 ? 1 : 0,
                new ModelBackInter() {
                    @Override
                    public void success(String str) {
                        // The spinners stop and the load-more lock clears on every response,
                        // before parsing, so a bad body can't leave them stuck.
                        closeRefresh();
                        if (type == 1) {
                            loadingMore = false;
                        }
                        EncryptionMain main = appContext.fromJson(str, EncryptionMain.class);
                        // An unparsable body rolls back the page, and the null check below then
                        // ends handling.
                        if (main == null) {
                            rollbackPage(type);
                        }
                        if (main != null) {
                            if (main.getCode() == 0) {
                                // The data field is DES-encrypted text that decrypts to a JSON
                                // array of feed items.
                                String content = DESUtil.decryptText(main.getData());
                                ArrayList<HomeCommunityItem> list;
                                try {
                                    list = appContext.gson.fromJson(content, new TypeToken<ArrayList<HomeCommunityItem>>() {
                                    }.getType());
                                    if (list == null) {
                                        rollbackPage(type);
                                        return;
                                    }
                                } catch (Exception e) {
                                    rollbackPage(type);
                                    return;
                                }
                                // Ads go into the fresh page before it reaches the adapter, so the
                                // synchronous ad types appear with the page; types 11 and 12 may
                                // add theirs later.
                                addAD(list);
                                adapter.reloadListView(type, list);
                            } else {
                                // A non-zero code rolls the page back; the toast appears only when
                                // rows are already shown, so an empty first page shows none.
                                rollbackPage(type);
                                if (tempList.size() != 0) {
                                    JUtils.Toast("已经到底啦");
                                }
                            }
                        }
                    }

                    @Override
                    public void error(String str) {
                        closeRefresh();
                        if (type == 1) {
                            loadingMore = false;
                        }
                        // On a failed request the page number is restored, so the next load-more
                        // asks for the same page again.
                        rollbackPage(type);
                    }
                });
    }

    /**
     * Only a load-more moved the page forward, so only it is undone; the > 1 check keeps the page
     * from dropping below 1.
     */
    private void rollbackPage(int type) {
        if (type == 1 && curPage > 1) {
            curPage--;
        }
    }

    /**
     * The parameter shadows the field: it is the newly fetched page, and ad positions are computed
     * against its size, not the whole feed.
     */
    public void addAD(ArrayList<HomeCommunityItem> tempList) {
        // A VIP record of "1" turns off all feed ads.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            return;
        }
        if (adMiddleStep <= 0) {
            return;
        }
        // Each branch gets insertion indices from CircleTopicFeedAdInsert for the page size,
        // viewPosition and step, and inserts at them in the order returned; each add shifts the
        // rows after it.
        switch (adMiddleType) {
            case 18:
                // Inserts rows marked with media type 20 and ad position 6 that carry no ad
                // object.
                int[] indicesStrategyHere = CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep);
                for (int pos : indicesStrategyHere) {
                    HomeCommunityItem item = new HomeCommunityItem();
                    item.setRmedia_type(20);
                    item.setAdPosition(6);
                    tempList.add(pos, item);
                }
                break;
            case 8:
                //添加广点通
                int[] intsPos = CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep);
                for (int position : intsPos) {
                    // Takes one NativeExpressADView per slot from the shared AdListControl pool;
                    // the row stores it together with appId and posId.
                    NativeExpressADView view = AdListControl.getInstance(mActivity).takeGdtAdItem(appId, posId);
                    HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                    homeCommunityItem.setGdtWidth(JUtils.getScreenWidth());
                    // The height is derived from the screen width with a rate of 0.75 through
                    // StringUtils.getHeightFromRate.
                    homeCommunityItem.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(), 0.75));
                    homeCommunityItem.setRmedia_type(8);
                    homeCommunityItem.setAdPosition(6);
                    homeCommunityItem.setAppId(appId);
                    homeCommunityItem.setPosId(posId);
                    homeCommunityItem.setGdtAd(view);
                    tempList.add(position, homeCommunityItem);
                }
                break;
            case 9:
                //添加穿山甲
                int[] intsPos2 = CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep);
                for (int position : intsPos2) {
                    // Takes one TTFeedAd per slot from the pool for csjCodeId.
                    TTFeedAd ad = AdListControl.getInstance(mActivity).takeCsjAdItem(csjCodeId);
                    // With no pooled ad, a row of media type 13 is still inserted and carries
                    // csjCodeId, so the slot stays in the page.
                    if (ad == null) {
                        HomeCommunityItem item = new HomeCommunityItem();
                        item.setRmedia_type(13);
                        item.setAdPosition(6);
                        item.setCsjCodeId(csjCodeId);
                        tempList.add(position, item);
                    } else {
                        HomeCommunityItem item = new HomeCommunityItem();
                        item.setAd(ad);
                        // The image mode is mapped through getItemViewType to a media type; for
                        // example, image mode 4 gives view type 1 and media type 11, while unknown
                        // modes give 0 and media type 13.
                        int viewType = getItemViewType(ad);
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
                        }
                        item.setAdPosition(6);
                        tempList.add(position, item);
                    }
                }
                break;
            case 10:
                //自营
                Data appConfig = appContext.getAppConfig();
                // Without a key at index 6, the method returns before inserting anything into this
                // page.
                if (appConfig == null || appConfig.getZiYingAllKey() == null || appConfig.getZiYingAllKey().size() <= 6) {
                    return;
                }
                // Every slot in this branch shows the same configured creative from this one key.
                ZiYingAllKey allKey = appConfig.getZiYingAllKey().get(6);
                int[] intsPos3 = CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep);
                for (int position : intsPos3) {
                    HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                    homeCommunityItem.setRmedia_type(14);
                    homeCommunityItem.setAdPosition(6);
                    homeCommunityItem.setZiyingIconUrl(allKey.getIconUrl());
                    homeCommunityItem.setZiyingPicUrl(allKey.getPicUrl());
                    homeCommunityItem.setZiyingWidth(allKey.getWidth());
                    homeCommunityItem.setZiyingHeight(allKey.getHeight());
                    homeCommunityItem.setZiyingItemUrl(allKey.getItemUrl());
                    homeCommunityItem.setZiyingIsweb(allKey.getIsweb());
                    homeCommunityItem.setZiyingJumpID(allKey.getJumpID());
                    homeCommunityItem.setZiyingBiaoShi(allKey.getBiaoShi());
                    homeCommunityItem.setZiyingText(allKey.getText());
                    homeCommunityItem.setZiyingText1(allKey.getText1());
                    tempList.add(position, homeCommunityItem);
                }
                break;
            case 11:
                // Self-run ads may be inserted later from a callback into the shown list rather
                // than into this page.
                loadNetAdSelf(tempList);
                break;
            case 12:
                // These ads are inserted asynchronously once the unified ad JSON arrives, with 6
                // passed as the ad position.
                loadUnifiedSelfComCommunityAd(tempList, 6);
                break;
        }

    }

    /**
     * Nothing happens when the fetch fails or returns no community ads.
     */
    private void loadUnifiedSelfComCommunityAd(ArrayList<HomeCommunityItem> tempList, int adPosition) {
        appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
            @Override
            public void callBack(boolean b, AdSelfComMain adSelfComMain) {
                if (b && adSelfComMain != null && adSelfComMain.getListCommunityAd() != null
                        && adSelfComMain.getListCommunityAd().size() != 0) {
                    // The insert runs in the callback, so the adapter is notified afterwards.
                    // If the page is already in the adapter's list, its rows there are replaced by
                    // the page with ads.
                    CircleTopicFeedAdInsert.insertUnifiedSelfComAds(tempList, TopicListComFrag.this.tempList,
                            adSelfComMain.getListCommunityAd(), viewPosition, adMiddleStep, adPosition);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }



    /**
     * Maps the TTFeedAd image mode to the view type used in addAD: 2→2, 3→3, 4→1, 5→4, and null or
     * any other mode →0.
     */
    public int getItemViewType(TTFeedAd ad) {
        if (ad == null) {
            return 0;
        }
        if (ad.getImageMode() == 2) {
            return 2;
        } else if (ad.getImageMode() == 3) {
            return 3;
        } else if (ad.getImageMode() == 4) {
            return 1;
        } else if (ad.getImageMode() == 5) {
            return 4;
        }
        return 0;
    }

    /**
     * Called by the adapter with a row position; it drives the back-to-top button and triggers
     * load-more near the end of the list.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Example: position 6 shows the button and position 5 hides it; the visibility checks
            // avoid redundant calls.
            if (position > 5 && goToTopImage.getVisibility() == View.GONE) {
                goToTopImage.setVisibility(View.VISIBLE);
            }
            if (position <= 5 && goToTopImage.getVisibility() == View.VISIBLE) {
                goToTopImage.setVisibility(View.GONE);
            }
            // Load-more fires when the row two before the end of tempList is reached; with 40 rows
            // that is position 38. The position > 2 check stops tiny lists from triggering it, and
            // loadNet's own lock drops repeats.
            if (position>2&&position == (tempList.size() - 2)) {
                loadNet(1);
            }
        }
    };


    /**
     * The parameter is the new page, while the field tempList is the shown list.
     */
    public void loadNetAdSelf(ArrayList<HomeCommunityItem> tempList) {
        // On first use this fetches, decrypts and caches the ad list, then after 1000 ms inserts
        // ads into the shown list if it has rows and refreshes the adapter. The current page
        // itself gets no ads on this path.
        if (list == null) {
            ModelImpl.getInstance().loadNetAdSelfCircle(SharedPreUtil.getInstance().getPreUserStatus(), new ModelBackInter() {
                @Override
                public void success(String str) {
                    EncryptionMain main;
                    try {
                        main = appContext.fromJson(str, EncryptionMain.class);
                    } catch (Exception e) {
                        // Parse failures are reported to MobclickAgent with the raw body and leave
                        // list null, so the next pass retries.
                        MobclickAgent.onEvent(mActivity, "ceshi", "TopicListComFrag-loadNetAdSelf " + str);
                        return;
                    }
                    if (main != null && main.getCode() == 0) {
                        String content = DESUtil.decryptText(main.getData());
                        list = appContext.gson.fromJson(content, new TypeToken<ArrayList<AdSelfTopicListData>>() {
                        }.getType());
                        if (list != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (TopicListComFrag.this.tempList.size() != 0) {
                                        showAdSelfTopicList(TopicListComFrag.this.tempList, list);
                                        adapter.notifyDataSetChanged();

                                    }
                                }
                            }, 1000);
                        }
                    }
                }

                @Override
                public void error(String str) {
                }
            });
        } else {
            // On page 1 the cached list is rotated so each refresh starts with a different ad: [A,
            // B, C] becomes [B, C, A]. The delayed insert runs after this call returns, and so
            // after reloadListView has received the page, and it targets the shown list.
            if (curPage == 1 && list.size() != 0) {
                list.add(list.get(0));
                list.remove(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdSelfTopicList(TopicListComFrag.this.tempList, list);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
                return;
            }
            // Later pages get ads inserted into the page itself before it reaches the adapter.
            showAdSelfTopicList(tempList, list);
        }
    }

    /**
     * Does nothing when either list is empty. Each slot takes the ad at adSelfPosition and then
     * advances it with wrapping: with 3 ads, slots use indices 0, 1, 2, 0 and so on across pages.
     */
    public void showAdSelfTopicList(ArrayList<HomeCommunityItem> tempList, ArrayList<AdSelfTopicListData> mList) {
        if (tempList.size() != 0 && mList.size() != 0) {
            for (int position : CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep)) {
                AdSelfTopicListData topicListData = mList.get(adSelfPosition);
                HomeCommunityItem item = new HomeCommunityItem();
                item.setRmedia_type(14);
                item.setAdPosition(6);
                item.setZiyingIconUrl(topicListData.getIcn());
                item.setZiyingPicUrl(topicListData.getPic());
                // Every self-run topic ad gets a fixed creative size of 1080 by 550.
                item.setZiyingWidth(1080);
                item.setZiyingHeight(550);
                item.setZiyingItemUrl(topicListData.getUrl());
                item.setZiyingIsweb(topicListData.getType());
                item.setZiyingJumpID(topicListData.getItemId() + "");
                item.setZiyingBiaoShi("广告");
                item.setZiyingText(topicListData.getTitle());
                item.setZiyingText1(topicListData.getBrief());
                item.setZiyingType(1);
                tempList.add(position, item);
                if (adSelfPosition >= mList.size() - 1) {
                    adSelfPosition = 0;
                } else {
                    adSelfPosition++;
                }
            }
        }
    }

    /**
     * Delegates to the adapter; it is called for event 390.
     */
    public void removeListAd(int position) {
        adapter.removeListAd(position);
    }


    public void closeRefresh() {
        // Guards against the bound view field being null.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @OnClick(R.id.goToTopImage)
    public void onViewClicked() {
        // Smooth-scrolls first, then after 500 ms jumps directly to the top in case the smooth
        // scroll hasn't finished, and then refreshes.
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
                loadNet(0);
            }
        }, 500);
    }

    //    加载一级二级列表
    public void loadNetCircleCateSecond() {
        // Loads the category's sub-circle groups; errors are ignored, and the header strip then
        // stays empty.
        String header = appContext.getToken();
        String url = URLManager.getInstance().getURLCircleAllList(header, cateId + "", "");
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                circleSecondShow(str);
            }

            @Override
            public void errorMsg(String success) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    //    二级分类显示
    public void circleSecondShow(String str) {
        // Decrypts and parses the response into groups, then fills the header strip with one
        // tappable item per sub-circle of every group.
        EncryptionMain main = appContext.fromJson(str, EncryptionMain.class);
        if (main != null && main.getCode() == 0) {
            String content = DESUtil.decryptText(main.getData());
            ArrayList<CircleCateSecond> list = appContext.gson.fromJson(content, new TypeToken<ArrayList<CircleCateSecond>>() {
            }.getType());
            if (list == null || list.size() == 0) {
                return;
            }
            // The strip is cleared first so that a repeated load doesn't duplicate items.
            topLinear.removeAllViews();
            // f is the number of items across the screen: 4.5, or 4.0 when the first group has
            // fewer than 5 sub-circles. If that group's list is null, the caught exception leaves
            // 4.5.
            float f = 4.5f;
            try {
                List<ListCoterie> listC = list.get(0).getListCoterie();
                if (listC.size() < 5) {
                    f = 4.0f;
                }
            } catch (Exception e) {

            }
            // Example: a screen width of 1080 px and dip2px(20) of 60 px give ceil(1020 / 4.5) =
            // 227 px per item.
            int width = (int) Math.ceil((JUtils.getScreenWidth() - JUtils.dip2px(20)) / f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (CircleCateSecond coterie : list) {
                // This local shadows the field: the click handler uses the group's id, not the
                // fragment's cateId.
                int cateId = coterie.getId();
                List<ListCoterie> coterieList = coterie.getListCoterie();
                // A null or empty group is skipped, and groups after it are still added.
                if (coterieList == null || coterieList.size() == 0) {
                    continue;
                }
                for (ListCoterie coterie2 : coterieList) {
                    View itemView = View.inflate(mActivity, R.layout.topic_list_com_frag_top_hor_item, null);
                    topLinear.addView(itemView);
                    itemView.setLayoutParams(params);
                    ImageView image = itemView.findViewById(R.id.image);
                    TextView nameText = itemView.findViewById(R.id.nameText);
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(coterie2.getIcon()), image);
                    nameText.setText(coterie2.getName());
                    // The tag carries the sub-circle, so the listener reads it back on click.
                    itemView.setTag(coterie2);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ListCoterie coterie = (ListCoterie) view.getTag();
                            CircleCateDetail detail = new CircleCateDetail();
                            detail.setCateId(cateId);
                            detail.setCid(coterie.getId());
                            detail.setCityCode(coterie.getCity_code());
                            detail.setCateName(coterie.getName());
                            detail.setPersonNum(coterie.getUsercount());
                            detail.setPostNum(coterie.getTopiccount());
                            detail.setBg(coterie.getBg());
                            // Opens CircleCateActivity with the detail serialized to JSON as its
                            // only string argument.
                            appContext.startActivity(CircleCateActivity.class, mActivity, new String[]{appContext.gson.toJson(detail)});
                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            //布局添加评论图像
            case 415:
                // Only attached child views are scanned, so a matching row scrolled off screen is
                // not updated; rows without circleDetailRel are skipped, and the loop stops at the
                // first match.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout rel = recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (rel == null) {
                        continue;
                    }
                    if (rel.getTag().toString().equals(messageEvent.getData().toString())) {
                        LinearLayout linearLayout = rel.findViewById(R.id.evaLinear);
                        adapter.addEvaImage(linearLayout, messageEvent.getData().toString());
                        break;
                    }
                }
                break;
            //布局添加删除收藏
            case 416:
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout rel = recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (rel == null) {
                        continue;
                    }
                    if (rel.getTag().toString().equals(messageEvent.getFlag().toString())) {
                        LinearLayout linearLayout = rel.findViewById(R.id.collectLinear);
                        // The data holds an int: 0 calls addCollectImage and 1 calls
                        // deleteCollectImage, while the flag is the value matched against the row
                        // tag.
                        int typeString = (int) messageEvent.getData();
                        switch (typeString) {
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
            //布局添加删除点赞
            case 417:
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    LinearLayout rel = recyclerView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (rel == null) {
                        continue;
                    }
                    if (rel.getTag().toString().equals(messageEvent.getFlag().toString())) {
                        LinearLayout linearLayout = rel.findViewById(R.id.zanLinear);
                        // Here the mapping is reversed: 0 calls deleteZanImage and 1 calls
                        // addZanImage.
                        int typeString = (int) messageEvent.getData();
                        switch (typeString) {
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

            //刷新数据
            case 541:
                // Only the fragment whose position matches the event data scrolls to the top and
                // refreshes.
                if (fragPosition == StringUtils.getIntFromString(messageEvent.getData().toString())) {
                    onViewClicked();
                }
                break;

            //重新加载配置与数据
            case 225:
                initData();
                break;


            case 280:
                loadNet(0);
                break;
            case 390:
                // Only ad removals for position 6 apply here; position2 is the adapter position to
                // remove, and the VIP pop-up then shows.
                if (messageEvent.getPosition() == 6) {
                    removeListAd(messageEvent.getPosition2());
                    Pop.getInstance().getPopAdVip(appContext, mActivity, recyclerView);
                }
                break;

            case 410:
               // Data of "0" or "1" triggers a refresh; other values are ignored.
               if (messageEvent.getData().toString().equals("0") ||
                       messageEvent.getData().toString().equals("1")) {
                   loadNet(0);
               }
               break;
            case 411:
                // Same check, but this one loads the next page.
                if (messageEvent.getData().toString().equals("0") ||
                        messageEvent.getData().toString().equals("1")) {
                    loadNet(1);
                }
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView, so the destroyed fragment stops receiving
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
