/*
 * Shows a paged, pull-to-refresh list of posts for one circle category, built from a network
 * response that arrives as a coded envelope whose data field is DES-decrypted and parsed with
 * Gson. onCreateView inflates and binds the views, reads the arguments, builds the adapter over
 * tempList and requests the first page; only the first tab (position 0) also gets a header of hot
 * topics. Ad settings from slot 21 of the app config set the interval, position and type of ads
 * inserted into each page before the adapter receives it. curPage and isLoadingMore track paging
 * and are rolled back when a load-more fails, and an EventBus subscription removes a single ad on
 * request.
 */
package com.ld.life.ui.circle.circleCate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.circleTopicTop.TopicTopDatum;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.csjAllKey.CSJAllKeys;
import com.ld.life.bean.netConfig.gdtAllKey.GdtAllKeys;
import com.ld.life.common.pop.Pop;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.circleView2.CircleTopicFeedAdInsert;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/*
 *
 * 类名：CircleCateFrag
 *
 * 功能：【圈子分类】数据帖子列表
 *
 */

public class CircleCateFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    private View view;
    protected Activity mActivity;
    protected int position;
    private AppContext appContext;
    /**
     * Raw list handed to the adapter at construction; the fragment reads its size to decide on
     * preloading and on the end-of-list toast, and clears it for the empty state.
     */
    private ArrayList tempList = new ArrayList();
    private Unbinder unbinder;
    /**
     * One-based page number: reset to 1 for a reload, raised before a load-more request and
     * lowered again when that request fails or returns a non-zero code.
     */
    private int curPage = 1;
    /**
     * Blocks the scroll preload in adapterInter from firing a second request while one is in
     * flight; only load-more requests set or clear it.
     */
    private boolean isLoadingMore = false;

    /**
     * Zero means no list ads: addAD inserts nothing and retries the config lookup while this stays
     * at or below zero.
     */
    private int adMiddleStep = 0;//间隔
    private int adMiddleType = 0;//广告类型
    private int viewPosition = 0;//广告的位置

    /**
     * Filled from slot 21 of the GDT key list, and csjCodeId from slot 21 of the CSJ key list;
     * each stays null when its list has 21 or fewer entries.
     */
    private String appId, posId;
    private String csjCodeId;
    private String sort;
    private String cateId;
    private String cid;
    private int cityCode;

    private TopicCommonRecycleListAdapter adapter;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * Created only for position 0; on other tabs it stays null, which is why loadNetTopicTop and
     * showTopicTop run only for the first tab.
     */
    private LinearLayout circleTopLinear;//圈话题

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the context passed to onAttach is an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the application object to be an AppContext, or the cast throws.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData uses recyclerView and swiperefreshlayout, so it relies on the bind done inside
        // initView; the Unbinder stored below is the one onDestroyView releases.
        initView(inflater, container);
        initData();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.common_recycle_list_view, container, false);
        ButterKnife.bind(this, view);
        // The check prevents a double registration when the view is recreated, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        // getArguments() must not be null; a missing int key reads as 0, so a fragment without
        // "position" behaves as the first tab.
        position = getArguments().getInt("position");
        sort = getArguments().getString("sort");
        cateId = getArguments().getString("cateId");
        cid = getArguments().getString("cid");
        cityCode = getArguments().getInt("cityCode");//动态圈子，定位城市cityid

        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);

        adapter = new TopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "圈子分类");
        adapter.openLoadAnimation();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        if (position == 0) {
            //首页才显示话题
            circleTopLinear = new LinearLayout(mActivity);
            circleTopLinear.setOrientation(LinearLayout.VERTICAL);
            circleTopLinear.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius10_white));
            LinearLayout.LayoutParams circleTopParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 10dp margins on the sides and bottom; showTopicTop sets the bottom margin again
            // after filling the header.
            circleTopParams.setMargins(JUtils.dip2px(10), 0, JUtils.dip2px(10), JUtils.dip2px(10));
            circleTopLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
            circleTopLinear.setLayoutParams(circleTopParams);
            adapter.setHeaderView(circleTopLinear);//设置headerView
            loadNetTopicTop();//网络获取热门话题
        }

        // Any exception from reading the ad config is swallowed so the first page still loads;
        // addAD retries the config while adMiddleStep is still zero.
        try {
            //加载中插广告
            applyCircleDetailAdConfig();
        } catch (Exception e) {
        }
        loadNet(0);//请求网络。
    }

    /**
     * Enables list ads only when the middle-ad switch is non-zero, the adtype list has more than
     * 21 entries, slot 21 is on, its minimum system level is strictly below the device SDK level,
     * and it has a fixed type or a non-blank turn string. Type resolution: a turn string asks
     * appContext first; if that gives 0, the first dash-separated piece is parsed, so a turn of
     * "5-8" yields 5; without a turn the fixed type is used. The ad pool is then prefetched with
     * whatever keys were found, possibly null.
     */
    private void applyCircleDetailAdConfig() {//【信息流】圈子分类
        Data data = appContext.getAppConfig();
        if (data != null && data.getMiddleAd() != null && data.getMiddleAd().getMiddleAdSwitch() != 0) {
            if (data.getMiddleAd().getAdtype() != null && data.getMiddleAd().getAdtype().size() > 21) {
                Adtype adtype = data.getMiddleAd().getAdtype().get(21);
                boolean hasTurn = adtype.getTurn() != null && !adtype.getTurn().trim().isEmpty();
                if (adtype.isAdSwitchOn() && adtype.getMinSystemLimit() < Build.VERSION.SDK_INT && (adtype.getType() != 0 || hasTurn)) {
                    adMiddleStep = adtype.getStep();
                    viewPosition = adtype.getViewPosition();

                    if (hasTurn) {
                        adMiddleType = appContext.resolveMiddleAdTypeFromTurn(data, 21);
                        // The length check guards against a turn made only of dashes, whose split
                        // yields an empty array.
                        if (adMiddleType == 0 && adtype.getTurn().split("-").length > 0) {
                            adMiddleType = StringUtils.getIntFromString(adtype.getTurn().split("-")[0]);
                        }
                    } else {
                        adMiddleType = adtype.getType();
                    }
                    // Last fallback: a fixed type still wins over a zero result from the turn
                    // string.
                    if (adMiddleType == 0 && adtype.getType() != 0) {
                        adMiddleType = adtype.getType();
                    }

                    if (data.getGdtAllKeys() != null && data.getGdtAllKeys().size() > 21) {
                        GdtAllKeys gdtAllKeys = data.getGdtAllKeys().get(21);
                        appId = gdtAllKeys.getAppkey();
                        posId = gdtAllKeys.getPlacementid();
                    }

                    if (data.getCSJAllKeys() != null && data.getCSJAllKeys().size() > 21) {
                        csjCodeId = data.getCSJAllKeys().get(21).getSlotAd();
                    }
                    MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(mActivity, 21, adMiddleType, appId, posId, csjCodeId);
                }
            }
        }
    }

    /**
     * 网络获取圈子热门话题
     */
    public void loadNetTopicTop() {
        // Uses the cached GET; a failed request leaves the header as it was, since errorMsg does
        // nothing.
        String url = URLManager.getInstance().getURLCircleCateTopicTop(cid, appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus());
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showTopicTop(data);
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
     * 加载话题
     */
    public void showTopicTop(String data) {
        // A code of 0 marks success; any other code, or an unparseable envelope, hides the header
        // in the else branch.
        EncryptionMain encryptionMain = appContext.fromJson(data, EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
            String string = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<TopicTopDatum> list = appContext.gson.fromJson(string, new TypeToken<ArrayList<TopicTopDatum>>() {
            }.getType());
            // Cleared before rebuilding so a repeated load does not stack duplicate topics.
            circleTopLinear.removeAllViews();//清空话题
            if (list == null || list.size() == 0) {
                circleTopLinear.setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                View inflate = View.inflate(mActivity, R.layout.circle_first_topic_top_item, null);
                circleTopLinear.addView(inflate);
                LinearLayout linear = inflate.findViewById(R.id.linear);
                ImageView image = inflate.findViewById(R.id.image);
                TextView text = inflate.findViewById(R.id.text);
                // The first topic is highlighted with the "yes" icon and pink text; every other
                // topic gets the "no" icon and dark text.
                if (i == 0) {
                    image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.topic_yes));
                    text.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
                } else {
                    image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.topic_no));
                    text.setTextColor(mActivity.getResources().getColor(R.color.black_333333));
                }
                text.setText(list.get(i).getBrief());
                // The topic id rides on the row's tag and is read back in the click handler as the
                // only string passed to TopicDetailActivity.
                linear.setTag(list.get(i).getId());
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(TopicDetailActivity.class, mActivity, new String[]{v.getTag().toString()}); //0是topicid
                        MobclickAgent.onEvent(mActivity, "circleHotTopic"); //圈子热门话题
                    }
                });
            }
            // After a non-empty loop the header always has children here, so this re-applies the
            // 10dp bottom margin to its existing params.
            if (circleTopLinear.getChildCount() != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) circleTopLinear.getLayoutParams();
                layoutParams.bottomMargin = JUtils.dip2px(10);
                circleTopLinear.setLayoutParams(layoutParams);
            }
        } else {
            circleTopLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 加载圈子帖子列表
     * 接口名称： loadNetTopicListByCircle
     */
    public void loadNet(final int loadMode) {
        // loadMode 1 asks for the next page; any other value reloads from page 1. Example: after
        // two load-mores curPage is 3, a third raises it to 4, and a failure lowers it back to 3
        // so the next attempt retries page 4.
        if (loadMode == 1) {
            isLoadingMore = true;
            curPage++;
        } else {
            curPage = 1;//开始第一页
        }

        // Requests 20 posts per page with the city code as a string; the flag before the callback
        // is 1 for a reload and 0 for a load-more.
        URLManager.getInstance().loadNetTopicListByCircle(SharedPreUtil.getInstance().getPreUserStatus(), cateId, cid, sort, cityCode + "",
                curPage, 20 + "", appContext.getToken(), "", loadMode == 0 ? 1 : 0, new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        // The refresh and load-more indicators are closed on every response,
                        // success or not.
                        closeRefresh();
                        if (loadMode == 1) isLoadingMore = false;
                        EncryptionMain encryptionMain = appContext.fromJson(data, EncryptionMain.class);
                        if (encryptionMain != null && encryptionMain.getCode() == 0) {
                            String string = DESUtil.decryptText(encryptionMain.getData());
                            ArrayList<HomeCommunityItem> communityitemList = appContext.gson.fromJson(string, new TypeToken<ArrayList<HomeCommunityItem>>() {
                            }.getType());
                            // A null parse result leaves the list untouched and shows no toast.
                            if (communityitemList != null) {
                                // Ads go into the new page before the adapter receives it, so
                                // their positions are counted within that page.
                                addAD(communityitemList); //添加广告
                                adapter.reloadListView(loadMode, communityitemList);
                            }
                        } else {
                            // A non-zero code undoes the page increase so the next load-more asks
                            // for the same page; the toast appears only when posts are already
                            // shown.
                            if (loadMode == 1) curPage--;
                            if (tempList.size() != 0) {
                                JUtils.Toast("已经到底啦");
                            }
                        }
                    }

                    @Override
                    public void error(String data) {
                        closeRefresh();
                        if (loadMode == 1) {
                            isLoadingMore = false;
                            curPage--;
                        }
                    }
                });
    }

    /**
     * 功能 列表插广告
     *
     * @param itemList
     */
    public void addAD(ArrayList itemList) {
        // A VIP record of "1" turns off all list ads.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) return;//屏蔽广告开关
        if (adMiddleStep <= 0) applyCircleDetailAdConfig();
        /*******************【信息流】讨论列表 ***********************/
        if (adMiddleStep > 0) {
            // Type 12 uses the self-operated ad feed, which inserts asynchronously; every other
            // type is inserted into itemList right away.
            if (adMiddleType == 12) {
                loadUnifiedSelfComCommunityAd(itemList, 21);
                return;
            }
            CircleTopicFeedAdInsert.insertStandardFeedAds(itemList, 21, viewPosition,
                    adMiddleStep, adMiddleType, appId, posId, csjCodeId, mActivity, appContext);
        }
    }

    /**
     * Does nothing when the fetch fails or returns no community ads. new Handler() binds to the
     * calling thread's Looper, so the callback must run on a Looper thread; after 300 ms the ads
     * are inserted into both the page and tempList, and the whole adapter is refreshed.
     */
    private void loadUnifiedSelfComCommunityAd(final ArrayList communityList, final int slot) {
        appContext.getAdSelfComJson((success, adSelfComMain) -> {
            if (!success || adSelfComMain == null || adSelfComMain.getListCommunityAd() == null || adSelfComMain.getListCommunityAd().size() == 0) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CircleTopicFeedAdInsert.insertUnifiedSelfComAds(communityList, tempList,
                            adSelfComMain.getListCommunityAd(), viewPosition, adMiddleStep, slot);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 300);
        });
    }

    /**
     * Delegates to the shared helper that maps a CSJ feed ad to the adapter's view type.
     */
    public int getItemViewType(TTFeedAd ttFeedAd) {
        return CircleTopicFeedAdInsert.mapCsjFeedViewType(ttFeedAd);
    }

    /**
     * 列表删除单条广告
     */
    public void removeListAd(int postion) {
        // The position is the adapter position carried by the removal event.
        adapter.removeListAd(postion);//删除广告
    }

    /**
     * 加载空状态页面
     */
    public void showNoDataHint(int loadMode) {
        // A load-more with posts already shown only toasts; a first load, or an empty list, clears
        // everything and installs a centered image-and-text empty view built in code.
        if (loadMode != 0 && tempList.size() != 0) {//不是第一次，已经加载出来了
            JUtils.Toast(getString(R.string.no_data_hint));
        } else {
            //清除一切
            tempList.clear();
            adapter.notifyDataSetChanged();
            LinearLayout content = new LinearLayout(mActivity);
            content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            content.setGravity(Gravity.CENTER);
            content.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(mActivity);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(JUtils.dip2px(100), LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_data_msg));
            content.addView(imageView);

            TextView text = new TextView(mActivity);
            text.setText("没有帖子哦～");
            text.setPadding(0, JUtils.dip2px(10), 0, 0);
            text.setTextSize(13);
            text.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
            text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            content.addView(text);
            adapter.setEmptyView(content);
        }
    }

    @Override
    public void onRefresh() {
        loadNet(0);
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    /**
     * The null check matters because network callbacks can arrive after onDestroyView, when the
     * unbinder has set these fields to null.
     */
    public void closeRefresh() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the fragment stays registered on EventBus until onDestroy.
        unbinder.unbind();
    }

    /**
     * Preloads the next page when the adapter reports the second-to-last item, the list holds more
     * than 15 entries and no load-more is running. Example: with 20 entries, position 18 triggers
     * loadNet(1); with 12 entries nothing is preloaded.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // 滑到倒数第二条时预加载下一页
            if (!isLoadingMore && tempList.size() > 15 && position == tempList.size() - 2) {
                loadNet(1);
            }
        }
    };

    /*******************eventBus****************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        // Event type 390 for slot 21, the slot this list uses, removes the ad at position2 and
        // shows the VIP offer popup over this fragment's view.
        switch (message.getType()) {
            case 390:
                if (message.getPosition() == 21) { //广告位
                    removeListAd(message.getPosition2());
                    Pop.getInstance().getPopAdVip(appContext, mActivity, view);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the check avoids an error when registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
