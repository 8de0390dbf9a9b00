/*
 * Shows a paged list of circle topics whose server responses arrive as an envelope with a code and
 * an encrypted body, which is decrypted and parsed into rows. Ad rows are spliced into each page
 * according to ad slot 16 of the app config, and page 1 can also get a single "talk wonderful"
 * block. onCreateView runs initView (arguments, layout, EventBus, adapter) and then initData (ad
 * config, prefetch, first loadNet). The shared tempList, curPage and loadingMore tie the network
 * callbacks, the scroll callback and the EventBus handler together. Refresh, load-more,
 * user-status changes and like/collect icon updates arrive as EventBus message codes.
 */
package com.ld.life.ui.circle.circleHome;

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
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.homecommunity.TalkWonderful;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.common.pop.Pop;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.circle.circleView2.CircleTopicFeedAdInsert;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment's arguments must hold a "type" string that parses as an int; it goes into every
 * list URL and picks the analytics event used by go-to-top.
 */
public class CircleListFrag extends Fragment {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noDataLinear;
    private AppContext appContext;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    /**
     * Handed to the adapter at construction; later code edits it directly (ad rows, talk block)
     * and then calls notifyDataSetChanged. Its size also drives the load-more trigger and the
     * end-of-list toast.
     */
    private  ArrayList<HomeCommunityItem> tempList =new ArrayList<>() ;
    private  TopicCommonRecycleListAdapter adapter ;

    /**
     * User status read from shared preferences and replaced by event 413; it is part of every list
     * URL.
     */
    private String status ;

    /**
     * One-based page number, raised before a load-more request and lowered again on error or a
     * non-zero code, so it stays at the last page that loaded.
     */
    private int curPage=1;
    /**
     * Stops overlapping load-more requests; only flag 1 sets it, and both network callbacks clear
     * it.
     */
    private boolean loadingMore = false;
    private int type ;
    /**
     * Spacing between inserted ad rows; while it is 0 (the default, or when the config slot is
     * off) addAD inserts nothing.
     */
    private int adMiddleStep = 0;
    /**
     * Ad source taken from the config; addAD handles 8, 9, 10, 11, 12 and 18, and any other value
     * inserts nothing.
     */
    private int adMiddleType = 0;
    private String appId ;
    private String posId ;
    /**
     * First insert position handed to descendingInsertIndices together with the step.
     */
    private int viewPosition ;
    private String csjCodeId ;
    /**
     * Self-ad entries fetched once and then cached; null means they have not been fetched
     * successfully yet.
     */
    private ArrayList<AdSelfTopicListData> list;
    /**
     * Round-robin cursor into list that carries over from page to page.
     */
    private int adSelfPosition=0;
    private View view;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; mActivity is the context for the adapter, the ad
        // loaders and analytics.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView creates the adapter that addAD and loadNet's callback use, so it has to run
        // before initData.
        initView(inflater,container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater,ViewGroup container){
        // getArguments() and a numeric "type" string are preconditions: a missing bundle or key
        // throws here.
        type = Integer.parseInt(getArguments().getString("type"));
        view= inflater.inflate( R.layout.circle_list_frag,container,false);
        ButterKnife.bind(this, view);
        // The guard matters because onCreateView can run again while the fragment stays registered
        // until onDestroy, and EventBus throws on a second register call.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // tempList is passed by reference, so direct edits to it followed by notifyDataSetChanged
        // show up in the list.
        adapter = new TopicCommonRecycleListAdapter(mActivity,appContext,tempList,adapterInter,"圈子热门");
        adapter.openLoadAnimation();
        recyclerView . setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

    }

    public void initData(){
        status = SharedPreUtil.getInstance().getPreUserStatus();
        try {
            // Any exception while reading the ad config is swallowed; the rest of the setup is
            // skipped, but loadNet(0) still runs.
            Data data = appContext.getAppConfig();
            if (data != null) {
                if (data.getMiddleAd() != null && data.getMiddleAd().getMiddleAdSwitch() != 0) {
                    // Slot 16 is used for this list in every config array and as the ad position
                    // on every ad row; the size > 16 check keeps get(16) in range.
                    if (data.getMiddleAd().getAdtype() != null && data.getMiddleAd().getAdtype().size() > 16) {
                        Adtype adtype = data.getMiddleAd().getAdtype().get(16);
                        // A non-blank turn string means the type comes from appContext's
                        // resolution rather than straight from the config.
                        boolean isTarget = adtype.getTurn() != null && !adtype.getTurn().trim().isEmpty();
                        // minSystemLimit must be strictly below the running SDK level: for
                        // example, a limit of 21 on API 21 turns the ads off.
                        if (adtype.isAdSwitchOn() && adtype.getMinSystemLimit() < Build.VERSION.SDK_INT && (adtype.getType() != 0 || isTarget)) {
                            adMiddleStep = adtype.getStep();
                            viewPosition = adtype.getViewPosition();
                            if (isTarget) {
                                adMiddleType = appContext.resolveMiddleAdTypeFromTurn(data, 16);
                            } else {
                                adMiddleType = adtype.getType();
                            }
                            // If resolving from turn gives 0 but a direct type is set, the direct
                            // type is used instead.
                            if (adMiddleType == 0 && adtype.getType() != 0) {
                                adMiddleType = adtype.getType();
                            }
                            // The keys are read only when the arrays are long enough; otherwise
                            // appId, posId and csjCodeId keep their earlier values or stay null.
                            if (data.getGdtAllKeys() != null && data.getGdtAllKeys().size() > 16) {
                                appId = data.getGdtAllKeys().get(16).getAppkey();
                                posId = data.getGdtAllKeys().get(16).getPlacementid();
                            }
                            if (data.getCSJAllKeys() != null && data.getCSJAllKeys().size() > 16) {
                                csjCodeId = data.getCSJAllKeys().get(16).getSlotAd();
                            }

                            // Fills the shared ad pool ahead of time so that the take calls in
                            // addAD can find items.
                            MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(mActivity, 16, adMiddleType, appId, posId, csjCodeId);
                        }
                    }
                }

            }
        }catch (Exception e){}

        loadNet(0);
    }

    public void loadNet(final int flag) {
        // Flag 1 asks for the next page, and any other flag resets to page 1. For example, on page
        // 3 a load-more asks for page 4, and a failure drops the page back to 3.
        if (flag == 1) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage = curPage + 1;
        } else {
            curPage = 1;
        }
        // The cache is allowed only for flag 0 (first load or refresh); load-more always goes to
        // the network.
        int loadCache = 1 ;
        if(flag!=0){
            loadCache = 0 ;
        }
        String newUrl= URLManager.getInstance().getURLForCircleList(status,0,type,0,curPage,"20",appContext.getToken(),loadCache);
        VolleyUtils.getInstance().okGetRequestMethodCache(newUrl, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                // Posts event 412 on both success and failure so that a refresh indicator
                // listening for it stops.
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                // Only code 0 carries a body. Any other code on a load-more rolls the page back,
                // and the end-of-list toast appears only when rows already exist.
                if(main.getCode() == 0){
                    String body = DESUtil.decryptText(main.getData());
                    ArrayList<HomeCommunityItem> dataList = appContext.gson.fromJson(body,
                            new TypeToken<ArrayList<HomeCommunityItem>>(){}.getType());

                    // addAD changes dataList before the adapter receives it, so ad positions are
                    // counted from the start of this page.
                    addAD(dataList);
                    adapter.reloadListView(flag,dataList);
                    // The talk block is requested only for page 1, after the reload, because it is
                    // inserted into tempList.
                    if(curPage == 1){
                        addTalkWonderful();
                    }
                } else {
                    if (flag == 1) {
                        curPage = curPage - 1;
                    }
                    if(tempList.size()!=0) {
                        JUtils.Toast("已经到底啦");
                    }
                }
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
                // Error mirrors the non-zero-code path for load-more: release the guard and undo
                // the page increment.
                if (flag == 1) {
                    loadingMore = false;
                    curPage = curPage - 1;
                }
            }

            @Override
            public void getBimtapData(Bitmap bmp) {

            }
        });
    }


    /**
     * Members whose VIP record is "1" get no ads. In every branch the insert indices are computed
     * once from the page's original size before any row is added.
     */
    public void addAD(ArrayList<HomeCommunityItem> dataList) {
        if(!"1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            if (adMiddleStep > 0) {
                switch (adMiddleType) {
                    // Each slot takes one pooled express ad view; the row's height is derived from
                    // the screen width at a 0.75 rate.
                    case 8: {
                        int[] pos = CircleTopicFeedAdInsert.descendingInsertIndices(dataList.size(), viewPosition, adMiddleStep);
                        for (int p : pos) {
                            NativeExpressADView nativeExpressADView = AdListControl.getInstance(mActivity).takeGdtAdItem(appId, posId);
                            HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                            homeCommunityItem.setGdtWidth(JUtils.getScreenWidth());
                            homeCommunityItem.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(), 0.75));
                            homeCommunityItem.setRmedia_type(8);
                            homeCommunityItem.setAdPosition(16);
                            homeCommunityItem.setAppId(appId);
                            homeCommunityItem.setPosId(posId);
                            homeCommunityItem.setGdtAd(nativeExpressADView);
                            dataList.add(p, homeCommunityItem);
                        }
                    }
                    break;
                    // When the pool is empty, a row with media type 13 that carries only the code
                    // id is inserted, so the slot is still filled.
                    case 9: {
                        int[] pos = CircleTopicFeedAdInsert.descendingInsertIndices(dataList.size(), viewPosition, adMiddleStep);
                        for (int p : pos) {
                            TTFeedAd ad = AdListControl.getInstance(mActivity).takeCsjAdItem(csjCodeId);
                            if (ad == null) {
                                HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                                homeCommunityItem.setRmedia_type(13);
                                homeCommunityItem.setAdPosition(16);
                                homeCommunityItem.setCsjCodeId(csjCodeId);
                                dataList.add(p, homeCommunityItem);
                                continue;
                            }
                            HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                            homeCommunityItem.setAd(ad);
                            // The view type maps to a media type as 0→13, 1→11, 2→9, 3→10 and
                            // 4→12; for example, image mode 4 gives view type 1 and so media type
                            // 11.
                            int feedAdType = getItemViewType(ad);
                            switch (feedAdType) {
                                case 0:
                                    homeCommunityItem.setRmedia_type(13);
                                    break;
                                case 1:
                                    homeCommunityItem.setRmedia_type(11);
                                    break;
                                case 2:
                                    homeCommunityItem.setRmedia_type(9);
                                    break;
                                case 3:
                                    homeCommunityItem.setRmedia_type(10);
                                    break;
                                case 4:
                                    homeCommunityItem.setRmedia_type(12);
                                    break;
                                default:
                                    break;
                            }
                            homeCommunityItem.setAdPosition(16);
                            dataList.add(p, homeCommunityItem);
                        }
                    }
                    break;
                    // Each slot gets an identical copy of the slot-16 ZiYing config fields;
                    // nothing is inserted if that config is missing.
                    case 10: {
                        Data appConfig = appContext.getAppConfig();
                        if (appConfig != null) {
                            if (appConfig.getZiYingAllKey() != null && appConfig.getZiYingAllKey().size() > 16) {
                                ZiYingAllKey ziYingAllKey = appConfig.getZiYingAllKey().get(16);
                                int[] pos = CircleTopicFeedAdInsert.descendingInsertIndices(dataList.size(), viewPosition, adMiddleStep);
                                for (int p : pos) {
                                    HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                                    homeCommunityItem.setRmedia_type(14);
                                    homeCommunityItem.setAdPosition(16);
                                    homeCommunityItem.setZiyingIconUrl(ziYingAllKey.getIconUrl());
                                    homeCommunityItem.setZiyingPicUrl(ziYingAllKey.getPicUrl());
                                    homeCommunityItem.setZiyingWidth(ziYingAllKey.getWidth());
                                    homeCommunityItem.setZiyingHeight(ziYingAllKey.getHeight());
                                    homeCommunityItem.setZiyingItemUrl(ziYingAllKey.getItemUrl());
                                    homeCommunityItem.setZiyingIsweb(ziYingAllKey.getIsweb());
                                    homeCommunityItem.setZiyingJumpID(ziYingAllKey.getJumpID());
                                    homeCommunityItem.setZiyingBiaoShi(ziYingAllKey.getBiaoShi());
                                    homeCommunityItem.setZiyingText(ziYingAllKey.getText());
                                    homeCommunityItem.setZiyingText1(ziYingAllKey.getText1());
                                    dataList.add(p, homeCommunityItem);
                                }
                            }
                        }
                    }
                    break;
                    // Case 11 inserts self ads fetched on their own schedule, case 12 uses the
                    // unified material ads, and case 18 inserts rows with media type 20 and no ad
                    // content.
                    case 11:
                        loadNetAdSelf(dataList);
                        break;
                    case 12:
                        loadUnifiedSelfComCommunityAd(dataList, 16);
                        break;
                    case 18: {
                        int[] pos = CircleTopicFeedAdInsert.descendingInsertIndices(dataList.size(), viewPosition, adMiddleStep);
                        for (int p : pos) {
                            HomeCommunityItem placeholder = new HomeCommunityItem();
                            placeholder.setRmedia_type(20);
                            placeholder.setAdPosition(16);
                            dataList.add(p, placeholder);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 统一素材广告，经 {@link CircleTopicFeedAdInsert#insertUnifiedSelfComAds} 步长降序插入。
     */
    private void loadUnifiedSelfComCommunityAd(final ArrayList<HomeCommunityItem> communityList, final int communityInsertPage) {
        // The callback may come after the page was copied into the adapter's tempList, so the
        // page's rows there are replaced too, and notifyDataSetChanged follows.
        appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
            @Override
            public void callBack(boolean isSuccess, AdSelfComMain music) {
                // A failed, null or empty response leaves the rows unchanged and skips the
                // refresh.
                if (isSuccess && music != null && music.getListCommunityAd() != null && music.getListCommunityAd().size() != 0) {
                    CircleTopicFeedAdInsert.insertUnifiedSelfComAds(communityList, tempList, music.getListCommunityAd(),
                            viewPosition, adMiddleStep, communityInsertPage);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Maps the image mode to a view type: 2→2, 3→3, 4→1, 5→4, and any other mode or a null ad
     * gives 0.
     */
    public int getItemViewType(TTFeedAd ad) {
        if(ad==null){
            return 0 ;
        }
        int imageMode = ad.getImageMode();
        if(imageMode == 2){
            return  2 ;
        }
        if(imageMode == 3){
            return  3 ;
        }
        if(imageMode == 4){
            return  1 ;
        }
        if(imageMode == 5){
            return 4 ;
        }
        return  0 ;
    }

    /**
     * The first call fetches and caches the list. When the cache already exists, page 1 rotates it
     * so that, for example, [A,B,C] becomes [B,C,A] before inserting, and later pages insert
     * straight into dataList before the adapter receives it.
     */
    public void loadNetAdSelf(final ArrayList<HomeCommunityItem> dataList){
        if(list==null) {
            ModelImpl.getInstance().loadNetAdSelfCircle(SharedPreUtil.getInstance().getPreUserStatus(), new ModelBackInter() {
                @Override
                public void success(String json) {
                    EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                    // On a non-zero code the cache stays null, so the next call fetches again.
                    if (main.getCode() != 0) {
                        return;
                    }
                    String body = DESUtil.decryptText(main.getData());
                    list = appContext.gson.fromJson(body, new TypeToken<ArrayList<AdSelfTopicListData>>() {
                    }.getType());

                    // The insertion targets tempList after a 1000 ms delay instead of dataList,
                    // which may already have been passed to the adapter by then; it is skipped if
                    // the list is still empty.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tempList.size() != 0) {
                                showAdSelfTopicList(tempList, list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, 1000);


                }

                @Override
                public void error(String msg) {

                }
            });
        }else{
            // With an empty cache this falls through to showAdSelfTopicList, which does nothing
            // when the ad list is empty.
            if(curPage==1 && list.size()!=0){
                list.add(list.get(0));
                list.remove(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdSelfTopicList(tempList, list);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            }else{
                showAdSelfTopicList(dataList, list);
            }
        }

    }

    /**
     * Cycles through the ads in order, one per slot. For example, with 3 ads and the cursor at 2,
     * the first slot uses ad 2 and the next slot wraps to ad 0. Unlike case-10 rows, these rows
     * use fixed 1080×550 dimensions and set ziying type 1.
     */
    public void showAdSelfTopicList(ArrayList<HomeCommunityItem> dataList, ArrayList<AdSelfTopicListData> list) {
        if (dataList.size() != 0 && list.size() != 0) {
            int[] pos = CircleTopicFeedAdInsert.descendingInsertIndices(dataList.size(), viewPosition, adMiddleStep);
            for (int p : pos) {
                AdSelfTopicListData adSelfTopicListData = list.get(adSelfPosition);
                HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                homeCommunityItem.setRmedia_type(14);
                homeCommunityItem.setAdPosition(16);
                homeCommunityItem.setZiyingIconUrl(adSelfTopicListData.getIcn());
                homeCommunityItem.setZiyingPicUrl(adSelfTopicListData.getPic());
                homeCommunityItem.setZiyingWidth(1080);
                homeCommunityItem.setZiyingHeight(550);
                homeCommunityItem.setZiyingItemUrl(adSelfTopicListData.getUrl());
                homeCommunityItem.setZiyingIsweb(adSelfTopicListData.getType());
                homeCommunityItem.setZiyingJumpID("" + adSelfTopicListData.getItemId());
                homeCommunityItem.setZiyingBiaoShi("广告");
                homeCommunityItem.setZiyingText(adSelfTopicListData.getTitle());
                homeCommunityItem.setZiyingText1(adSelfTopicListData.getBrief());
                homeCommunityItem.setZiyingType(1);
                dataList.add(p, homeCommunityItem);

                // Wraps the cursor back to 0 after the last ad, so any number of slots can be
                // filled from a short list.
                if (adSelfPosition >= (list.size() - 1)) {
                    adSelfPosition = 0;
                } else {
                    adSelfPosition++;
                }
            }
        }
    }

    /**
     * Called from event 390 with the index of the ad row to remove.
     */
    public void removeListAd(int position){
        adapter.removeListAd(position);
    }


    /**
     * Needs a config with talk-wonderful switched on. It fetches the block and inserts it once
     * into tempList at the configured position.
     */
    public void addTalkWonderful(){
        Data data = appContext.getAppConfig();
        if(data == null){
            return ;
        }
        if(data.getContentConfig() == null){
            return ;
        }
        if(data.getContentConfig().getTalkWonderful() == null){
            return ;
        }
        if(data.getContentConfig().getTalkWonderful().getTalkWonderfulSwitch()==0){
            return ;
        }
        final int position = data.getContentConfig().getTalkWonderful().getTalkWonderfulPosition();
        ModelImpl.getInstance().loadNetCircleTalkWonderful(2, new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                if (main.getCode() == 0) {
                    String body = DESUtil.decryptText(main.getData());
                    ArrayList<TalkWonderful> talkWonderfulList = appContext.gson.fromJson(body,
                            new TypeToken<ArrayList<TalkWonderful>>() {
                            }.getType());

                    // Nothing is inserted into an empty list, and nothing is inserted if any row
                    // already reports item type 15.
                    if(tempList.size()>0) {
                        for (int i = 0; i < tempList.size(); i++) {
                            if (tempList.get(i).getItemType() == 15) {
                                return;
                            }
                        }
                        HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                        homeCommunityItem.setRmedia_type(15);
                        homeCommunityItem.setTalkWonderfulList(talkWonderfulList);
                        // The position is capped at size − 1. For example, a configured position
                        // of 5 with 3 rows inserts at index 2, just before the last row.
                        tempList.add(position < tempList.size() ? position : tempList.size() - 1, homeCommunityItem);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Smooth-scrolls to the top, then after 500 ms jumps to position 0 and reloads page 1. Type 1
     * logs "circleGotoTop"; any other type logs "circleNewGotoTop".
     */
    @OnClick({R.id.goToTopImage})
    public void goToTopImage(){
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                recyclerView.scrollToPosition(0);
                loadNet(0);
            }
        }, 500);

        if(type==1){
            MobclickAgent.onEvent(mActivity, "circleGotoTop");
        }else{
            MobclickAgent.onEvent(mActivity, "circleNewGotoTop");
        }
    }

    public void closeRefresh(){
        EventBus.getDefault().post(new MessageEvent<Object>(412));
    }

    /**
     * Runs on the main thread. 280 refreshes, 225 rereads the config and reloads, 413 sets a new
     * status and refreshes, and 410/411 refresh or load more only when the data is "0" or "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        switch (msg.getType()) {
            case 280 :
                loadNet(0);
                break;
            case 225 :
                initData();
                break;
            case 413 :
                status = msg.getData().toString();
                loadNet(0);
                break;
            case 415:
                // Only children that are currently laid out are searched; the row whose
                // circleDetailRel tag equals the id has its icon updated, and rows off screen are
                // not touched.
                for (int u = 0; u < recyclerView.getChildCount(); u++) {
                    View viewTemp = recyclerView.getChildAt(u);
                    LinearLayout linear = (LinearLayout) viewTemp.findViewById(R.id.circleDetailRel);
                    if (linear.getTag().toString().equals(msg.getData().toString())) {
                        LinearLayout evaLinear = linear.findViewById(R.id.evaLinear);
                        adapter.addEvaImage(evaLinear, msg.getData().toString());
                        break;
                    }
                }
                break;
            case 416:
                for (int u = 0; u < recyclerView.getChildCount(); u++) {
                    View viewTemp = recyclerView.getChildAt(u);
                    LinearLayout linear = (LinearLayout) viewTemp.findViewById(R.id.circleDetailRel);
                    if (linear.getTag().toString().equals(msg.getFlag().toString())) {
                        LinearLayout collectLinear = linear.findViewById(R.id.collectLinear);
                         // For collect, data 0 adds the icon and 1 removes it.
                         switch ((int) msg.getData()){
                            case 0:
                                adapter.addCollectImage(collectLinear,msg.getFlag());
                                break;
                            case 1:
                                adapter.deleteCollectImage(collectLinear,msg.getFlag());
                                break;
                        }
                        break;
                    }
                }
                break;
            case 417:
                for (int u = 0; u < recyclerView.getChildCount(); u++) {
                    View viewTemp = recyclerView.getChildAt(u);
                    LinearLayout linear = (LinearLayout) viewTemp.findViewById(R.id.circleDetailRel);
                    if (linear.getTag().toString().equals(msg.getFlag().toString())) {
                        LinearLayout zanLinear = linear.findViewById(R.id.zanLinear);
                        // For likes the mapping is the other way round: data 0 removes the icon
                        // and 1 adds it.
                        switch ((int) msg.getData()){
                            case 0:
                                adapter.deleteZanImage(zanLinear,msg.getFlag());
                                break;
                            case 1:
                                adapter.addZanImage(zanLinear,msg.getFlag());
                                break;
                        }
                        break;
                    }
                }
                break;
            case 410 :
                if(msg.getData().toString().equals("0") || msg.getData().toString().equals("1")) {
                    loadNet(0);
                }
                break;
            case 411 :
                if(msg.getData().toString().equals("0") || msg.getData().toString().equals("1")) {
                    loadNet(1);
                }
                break;
            case 390 :
                // Only ads at position 16 belong to this list; position2 is the row to remove
                // before the VIP popup is shown.
                if(msg.getPosition() == 16){
                    removeListAd(msg.getPosition2());
                    Pop.getInstance().getPopAdVip(appContext,mActivity,view);
                }
                break;
            case 420:
                // This local shadows the status field only in the rest of the switch; the user
                // status field is not changed. Data 0 enables nested scrolling, and any other
                // value disables it.
                int status = (int) msg.getData();
                if(status == 0){
                    recyclerView.setNestedScrollingEnabled(true);
                }else{
                    recyclerView.setNestedScrollingEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EventBus registration survives view destruction and ends only here.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * setPosition shows the go-to-top button when line is above 5 and hides it at 5 or below. A
     * load-more is triggered only when line equals size − 2, for example 18 with 20 rows;
     * loadingMore absorbs repeat calls.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int line) {
            if (line > 5) {
                if (goToTopImage.getVisibility() == View.GONE) {
                    goToTopImage.setVisibility(View.VISIBLE);
                }
            }
            if (line <= 5) {
                if (goToTopImage.getVisibility() == View.VISIBLE) {
                    goToTopImage.setVisibility(View.GONE);
                }
            }
            if (line > 2 && line == (tempList.size() - 2)) {
                loadNet(1);
            }
        }
    };
}
