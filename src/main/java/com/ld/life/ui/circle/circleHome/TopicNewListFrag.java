/*
 * Shows one tab of a community topic feed: a header filled from several independent requests, then
 * a paged list of posts with advertisement entries spliced in. The type argument picks the header
 * and the ad slot. A value of 1 builds a category strip plus a hot-topic strip. Any other value
 * builds four latest-post links, a search entry and a grid of group entries. initData reads the
 * middle-ad configuration into fields before the first page request, so addAD can splice ads into
 * each page before it is handed to the adapter. Paging, refresh and ad removal are driven by
 * adapter scroll callbacks and by EventBus messages, and the bus registration is tied to the
 * fragment's create and destroy lifecycle.
 */
package com.ld.life.ui.circle.circleHome;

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
import butterknife.Unbinder;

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
import com.ld.life.bean.circleCreateCate.Datum;
import com.ld.life.bean.circleTopicTop.TopicTopDatum;
import com.ld.life.bean.discovery.MainClass;
import com.ld.life.bean.discovery.TalkQunCategoryItem;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.ContentConfig;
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
import com.ld.life.ui.circle.circleView2.CircleTopicFeedAdInsert;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.special.SpecialCateActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子帖子列表页
 */
public class TopicNewListFrag extends Fragment {

    /**
     * Host activity captured in onAttach. It is used for inflating views, loading resources,
     * starting screens and logging analytics events, so every such call assumes the fragment is
     * attached.
     */
    protected Activity mActivity;
    /**
     * Parsed from the "type" argument in initView. The value 1 selects the hot header and ad slot
     * 16, and any other value selects the new header and ad slot 6.
     */
    private int type;
    @BindView(R.id.no_data)
    LinearLayout noDataLinear;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    private View view;
    private LinearLayout horizontalScrollViewLinear;
    private LinearLayout circleTopLinear;
    private LinearLayout talkLinear;
    private LinearLayout talkLinear1;
    private LinearLayout talkLinear2;
    private LinearLayout talkLinear3;
    private TextView talkText;
    private TextView talkText1;
    private TextView talkText2;
    private TextView talkText3;
    private AppContext appContext;
    private TopicCommonRecycleListAdapter adapter;
    /**
     * Backing list passed to the adapter constructor. setPosition reads its size for the load-more
     * threshold, and the delayed self-ad paths insert into it directly.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();
    /**
     * One-based page number. loadNet(0) resets it to 1 and loadNet(1) increments it before the
     * request is built.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is in flight. loadNet(1) returns at once while it is set, and
     * both callbacks clear it, so a scroll burst sends one request.
     */
    private boolean loadingMore = false;
    private LinearLayout searchLinear;
    private LinearLayout qunContentLinear;
    Unbinder unbinder;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    /**
     * User status read in initData and replaced by event 413. It is sent with every list request.
     */
    private String status;
    /**
     * A value of zero or below makes addAD return without inserting. It is only assigned inside
     * initData's config block.
     */
    private int adMiddleStep = 0;// 中图广告插入的间隔
    private int adMiddleType = 0;// 广告类型
    private int viewPosition = 0;// 广告插入的起始位置
    /**
     * appId and posId come from the GDT key list at this tab's slot, and csjCodeId from the CSJ
     * key list. Each stays unset when its list is too short.
     */
    private String appId;
    private String posId;
    private String csjCodeId;
    // 点击跳转到帖子详情
    private View.OnClickListener clickTalk = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the post id that showTalk stored on the clicked slot, and it is passed
            // as the "key0" extra.
            Intent it = new Intent(mActivity, TalkDetailActivity.class);
            Bundle bunde = new Bundle();
            bunde.putString("key0", v.getTag().toString());
            it.putExtras(bunde);
            mActivity.startActivity(it);
            appContext.activity_in(mActivity);
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     * Configuration arrives through getArguments instead.
     */
    public TopicNewListFrag() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise a ClassCastException is
        // thrown at attach time.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an AppContext. It supplies gson, the app config, the
        // token and the navigation helpers used throughout.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView creates the adapter and header views, initEvent needs
        // searchLinear from that header, and initData fills those views and requests the first
        // page.
        initView(inflater, container);
        initEvent();
        initData();
        // The views are bound a second time here only to keep the Unbinder that onDestroyView
        // releases, because the earlier bind in initView discards its result.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        // The argument must be a numeric string, otherwise parseInt throws. A missing "type" key
        // fails the same way.
        type = Integer.parseInt(getArguments().getString("type"));
        // 页卡视图
        view = inflater.inflate(R.layout.circle_list_frag, container, false);
        // Binding here, before the adapter is set, makes recyclerView and the other annotated
        // views available for the setup below.
        ButterKnife.bind(this, view);
        // 初始化Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 初始化adapter
        adapter = new TopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "圈子最新");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // The header is added before any data arrives. The show methods later fill the header
        // children captured here.
        initHead(type);
    }

    // 绑定头部
    public void initHead(int type) {
        // Only the branch that runs assigns its fields. The fields of the other header stay null,
        // which initEvent relies on.
        if (type == 1) {
            // 最热头部
            View headView = View.inflate(mActivity, R.layout.circle_first_head, null);
            adapter.addHeaderView(headView);
            horizontalScrollViewLinear = headView.findViewById(R.id.horizontalScrollViewLinear);// 一级分类
            circleTopLinear = headView.findViewById(R.id.circleTopLinear);// 热门话题
            ViewGroup.LayoutParams layoutParams = circleTopLinear.getLayoutParams();
            // The existing layout params object is widened to the screen width in place, so the
            // header row spans the full width.
            layoutParams.width = JUtils.getScreenWidth();
        } else {
            // 最新头部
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
            // The search row gets the same full-screen width treatment as the hot header's topic
            // strip.
            ViewGroup.LayoutParams layoutParams = searchLinear.getLayoutParams();
            layoutParams.width = JUtils.getScreenWidth();
        }
    }

    /**
     * 圈子接口的中图坑位索引：最热 index=16，最新 index=6。
     */
    private int circleTabSlot() {
        // This index is used for the ad type list, the GDT, CSJ and self-ad key lists, and the
        // adPosition stamped on every inserted ad. Event 390 matches against it too.
        return type == 1 ? 16 : 6;
    }

    // 初始化事件
    public void initEvent() {
        // In the hot header (type 1) searchLinear is never assigned, so no listener is attached
        // there.
        if (searchLinear == null) {
            return;
        }
        searchLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(TalkSelectActivity.class, mActivity, new String[]{"1"});
                MobclickAgent.onEvent(mActivity, "circleNewTopTalkSearch");
            }
        });
    }

    // 初始化数据
    public void initData() {
        // The status is read before any request because loadNet builds its URL from this field.
        status = SharedPreUtil.getInstance().getPreUserStatus();
        if (type == 1) {
            loadNetAllCircle(); //分类
        } else {
            loadNetTalk();//帖子
            loadNetQun();//话题
        }
        // Any exception thrown while reading the config is swallowed, and the ad fields keep
        // whatever values they already had. Those are the defaults on first run, or the earlier
        // values when event 225 re-runs this method.
        try {
            Data config = appContext.getAppConfig();
            int tab = circleTabSlot();
            // Ads are configured only when a config exists, the global middle-ad switch is
            // non-zero, and the ad type list has an entry at this tab's slot, for example more
            // than 6 entries for the new tab.
            if (config != null && config.getMiddleAd() != null && config.getMiddleAd().getMiddleAdSwitch() != 0 && config.getMiddleAd().getAdtype() != null && config.getMiddleAd().getAdtype().size() > tab) {
                Adtype adTypeData = config.getMiddleAd().getAdtype().get(tab);
                // A non-blank turn string means the ad type is resolved through appContext instead
                // of read directly.
                boolean turnStrList = (adTypeData.getTurn() != null && !adTypeData.getTurn().trim().isEmpty());
                // The device SDK must be strictly above the limit. With a limit of 28, a device on
                // 28 skips ads and a device on 29 proceeds.
                if (!adTypeData.isAdSwitchOn() || adTypeData.getMinSystemLimit() >= Build.VERSION.SDK_INT) {
                    // do nothing
                } else if (adTypeData.getType() == 0 && !turnStrList) {
                    // do nothing
                } else {
                    // Step and start position are fixed here and used for every later page in
                    // addAD and in showAdSelfTopicList.
                    adMiddleStep = adTypeData.getStep();
                    viewPosition = adTypeData.getViewPosition();
                    if (turnStrList) {
                        // The turn string is interpreted by appContext for this slot. Its result
                        // may be 0, which the next check covers.
                        adMiddleType = appContext.resolveMiddleAdTypeFromTurn(config, tab);
                    } else {
                        adMiddleType = adTypeData.getType();
                    }
                    // When turn resolution yields 0 but the entry has a fixed non-zero type, the
                    // fixed type is used instead.
                    if (adMiddleType == 0 && adTypeData.getType() != 0) {
                        adMiddleType = adTypeData.getType();
                    }
                    // Each key list is read only when it reaches this slot. Otherwise the previous
                    // id values stay.
                    if (config.getGdtAllKeys() != null && config.getGdtAllKeys().size() > tab) {
                        appId = config.getGdtAllKeys().get(tab).getAppkey();
                        posId = config.getGdtAllKeys().get(tab).getPlacementid();
                    }
                    if (config.getCSJAllKeys() != null && config.getCSJAllKeys().size() > tab) {
                        csjCodeId = config.getCSJAllKeys().get(tab).getSlotAd();
                    }
                    // The ad pool is warmed before loadNet(0) below, so the first page can take
                    // ready ads from AdListControl.
                    MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(mActivity, tab, adMiddleType, appId, posId, csjCodeId);
                }
            }
        } catch (Exception e) {
        }
        // The first page is requested last, after the ad fields are set, so addAD sees the
        // resolved type and step.
        loadNet(0);
    }

    /**
     * 加载最新分类
     */
    public void loadNetAllCircle() {
        // The category URL depends on the user status read freshly from preferences, not on the
        // status field.
        String urlCircleCategoryList = URLManager.getInstance().getURLCircleCateFromType(SharedPreUtil.getInstance().getPreUserStatus());
        VolleyUtils.getInstance().okGetRequestMethodCache(urlCircleCategoryList, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showAllCircleCate(data);
            }

            @Override
            public void errorMsg(String errMsg) {
            }

            @Override
            public void getBimtapData(Bitmap bt) {
            }
        });
    }

    /**
     * 显示分类
     */
    public void showAllCircleCate(String data) {
        // The response is an envelope whose code must be 0. Its data is DES-encrypted JSON decoded
        // just below.
        EncryptionMain mc = appContext.gson.fromJson(data, EncryptionMain.class);
        // error check
        if (mc.getCode() != 0) {
            return;
        }

        // The decrypted text is expected to be a JSON array of category items. A null parse result
        // stops the method before the strip is touched.
        String decodeInfo = DESUtil.decryptText(mc.getData());
        ArrayList<Datum> allCircleCateList = appContext.gson.fromJson(decodeInfo, new TypeToken<ArrayList<Datum>>() {
        }.getType());
        if (allCircleCateList == null) {
            return;
        }
        // Optional extra entries are added from content config: a short-story entry (flag 2) and a
        // special-topics entry (flag 1).
        Data appConfig = appContext.getAppConfig();
        if (appConfig != null) {
            ContentConfig contentConfig = appConfig.getContentConfig();
            if (contentConfig.getCircleStoryControl() == 1) {
                // 添加短篇
                Datum datum = new Datum();
                datum.setFlag(2);
                datum.setName(contentConfig.getCircleStoryName());
                datum.setIcon(contentConfig.getCircleStoryPic());
                // The story entry always goes first. With categories [X, Y], both switches on and
                // special position 0, the final order is [special, story, X, Y].
                allCircleCateList.add(0, datum);
            }
            // With a special position other than 0, the special entry is appended after the last
            // category instead.
            if (contentConfig.getCircleSpecialControl() == 1) {
                // 添加专题
                Datum datum = new Datum();
                datum.setFlag(1);
                datum.setName(contentConfig.getCircleSpecialName());
                if (contentConfig.getCircleSpecialPosition() == 0) {
                    // 添加到第一个
                    allCircleCateList.add(0, datum);
                } else {
                    // 添加到最后一个
                    allCircleCateList.add(datum);
                }
            }
        }
        // The strip is cleared before rebuilding, so a repeated load or an initData re-run does
        // not duplicate entries.
        horizontalScrollViewLinear.removeAllViews();
        for (int i = 0; i < allCircleCateList.size(); i++) {
            View inflate = View.inflate(mActivity, R.layout.circle_first_cate_item, null);
            horizontalScrollViewLinear.addView(inflate);
            LinearLayout linear = inflate.findViewById(R.id.linear);
            ImageView image = inflate.findViewById(R.id.image);
            TextView text = inflate.findViewById(R.id.text);
            // Flags 0 and 2 load the URL-decoded icon as a circle image, and flag 1 uses a fixed
            // drawable. Any other flag leaves the image empty.
            switch (allCircleCateList.get(i).getFlag()) {
                case 0:
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(allCircleCateList.get(i).getIcon()), image);
                    break;
                case 1:
                    image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_recommend_special));
                    break;
                case 2:
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(allCircleCateList.get(i).getIcon()), image);
                    break;
            }
            text.setText(allCircleCateList.get(i).getName());
            // The click handler reads only the name tag and the flag tag. The id, counts,
            // background and cid tags are stored on the view but not read in this class.
            linear.setTag(allCircleCateList.get(i).getId());
            linear.setTag(R.id.id_temp, allCircleCateList.get(i).getName());
            linear.setTag(R.id.id_temp2, allCircleCateList.get(i).getUsercount());
            linear.setTag(R.id.id_temp3, allCircleCateList.get(i).getTopiccount());
            linear.setTag(R.id.id_temp4, allCircleCateList.get(i).getBg());
            linear.setTag(R.id.id_temp5, allCircleCateList.get(i).getCid());
            linear.setTag(R.id.id_temp6, allCircleCateList.get(i).getFlag());
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only flag 1 opens a screen (the special-topics page). Every click, whatever
                    // its flag, logs the channel event with the entry's name.
                    switch (Integer.parseInt(view.getTag(R.id.id_temp6).toString())) {
                        case 1:
                            // 专题页面
                            appContext.startActivity(SpecialCateActivity.class, mActivity);
                            break;
                    }
                    MobclickAgent.onEvent(mActivity, "circleTopChannelList", view.getTag(R.id.id_temp).toString());
                }
            });
        }
    }

    /**
     * 加载热门话题
     */
    public void loadNetTopicTop() {
        // The hot-topic URL is built from "0", the current token and the user status.
        String urlTopicTopList = URLManager.getInstance().getURLCircleTopicTop("0", appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus());
        VolleyUtils.getInstance().okGetRequestMethodCache(urlTopicTopList, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showTopicTop(data);
            }

            @Override
            public void errorMsg(String errMsg) {
            }

            @Override
            public void getBimtapData(Bitmap bt) {
            }
        });
    }

    /**
     * 显示热门话题
     */
    public void showTopicTop(String data) {
        // A null envelope or a non-zero code leaves the strip as it was.
        EncryptionMain mc = appContext.gson.fromJson(data, EncryptionMain.class);
        // error check
        if (null == mc || mc.getCode() != 0) {
            return;
        }
        // show the data
        String decodeInfo = DESUtil.decryptText(mc.getData());
        ArrayList<TopicTopDatum> topicTopList = appContext.gson.fromJson(decodeInfo, new TypeToken<ArrayList<TopicTopDatum>>() {
        }.getType());
        if (topicTopList == null) {
            return;
        }
        // The strip is rebuilt from scratch on each response.
        circleTopLinear.removeAllViews();
        for (int i = 0; i < topicTopList.size(); i++) {
            View posView = View.inflate(mActivity, R.layout.circle_first_topic_top_item, null);
            circleTopLinear.addView(posView);
            LinearLayout posViewLinear = posView.findViewById(R.id.linear);
            ImageView posViewImage = posView.findViewById(R.id.image);
            TextView posViewText = posView.findViewById(R.id.text);
            // Only the first topic is highlighted with the pink text and the "yes" icon. All later
            // topics get the dark text and the "no" icon.
            if (i == 0) {
                posViewImage.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.topic_yes));
                posViewText.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
            } else {
                posViewImage.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.topic_no));
                posViewText.setTextColor(mActivity.getResources().getColor(R.color.black_333333));
            }
            posViewText.setText(topicTopList.get(i).getBrief());
            posViewLinear.setTag(topicTopList.get(i).getId());
            posViewLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The topic id stored as the view tag is the single extra passed to the topic
                    // detail screen.
                    appContext.startActivity(TopicDetailActivity.class, mActivity, new String[]{v.getTag().toString()});
                    MobclickAgent.onEvent(mActivity, "circleHotTopic");
                }
            });
        }
    }

    /**
     * 加载最新帖子
     */
    public void loadNetTalk() {
        // The latest-post request fills the four fixed header slots of the new-tab header.
        String urlCircleTalk = URLManager.getInstance().getURLCircleTalk();
        VolleyUtils.getInstance().okGetRequestMethodCache(urlCircleTalk, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showTalk(data);
            }

            @Override
            public void errorMsg(String errMsg) {
            }

            @Override
            public void getBimtapData(Bitmap bt) {
            }
        });
    }

    /**
     * 显示最新帖子
     */
    public void showTalk(String data) {
        // Same envelope handling as the other header requests: a null or non-zero code response is
        // ignored.
        EncryptionMain mc = appContext.gson.fromJson(data, EncryptionMain.class);
        // error check
        if (null == mc || mc.getCode() != 0) {
            return;
        }
        // show the data
        String decodeInfo = DESUtil.decryptText(mc.getData());
        ArrayList<com.ld.life.bean.circleTalk.Datum> topicList = appContext.gson.fromJson(decodeInfo, new TypeToken<ArrayList<com.ld.life.bean.circleTalk.Datum>>() {
        }.getType());
        if (topicList == null) {
            return;
        }
        // Only the first four posts are shown. With fewer than four, the remaining slots keep
        // their layout defaults and get no click listener.
        for (int i = 0; i < topicList.size(); i++) {
            // Returning here ends the method once index 4 is reached, because there are only four
            // slots.
            if (i >= 4) {
                return;
            }
            // Each index maps to one slot: index 0 fills talkText and talkLinear, and indices 1 to
            // 3 fill the matching numbered views. Every slot shares clickTalk.
            switch (i) {
                case 0:
                    talkText.setText(topicList.get(i).getTitle());
                    talkLinear.setTag(topicList.get(i).getId());
                    talkLinear.setOnClickListener(clickTalk);
                    break;
                case 1:
                    talkText1.setText(topicList.get(i).getTitle());
                    talkLinear1.setTag(topicList.get(i).getId());
                    talkLinear1.setOnClickListener(clickTalk);
                    break;
                case 2:
                    talkText2.setText(topicList.get(i).getTitle());
                    talkLinear2.setTag(topicList.get(i).getId());
                    talkLinear2.setOnClickListener(clickTalk);
                    break;
                case 3:
                    talkText3.setText(topicList.get(i).getTitle());
                    talkLinear3.setTag(topicList.get(i).getId());
                    talkLinear3.setOnClickListener(clickTalk);
                    break;
            }
        }
    }

    /**
     * 加载群组入口
     */
    public void loadNetQun() {
        // The group entries come from the discovery endpoint, shared with other screens.
        String urlQun = URLManager.getInstance().getURLDiscovery();
        VolleyUtils.getInstance().okGetRequestMethodCache(urlQun, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showQun(data);
            }

            @Override
            public void errorMsg(String errMsg) {
            }

            @Override
            public void getBimtapData(Bitmap bt) {
            }
        });
    }

    /**
     * 显示群组入口
     */
    public void showQun(String data) {
        try {
            // The whole response is decrypted as one string, unlike the other requests, which
            // unwrap an envelope first. Its success check compares a string code.
            String decodeInfo = DESUtil.decryptText(data);
            MainClass mc = appContext.gson.fromJson(decodeInfo, MainClass.class);
            if (mc.getCode().equals("E00000000")) {
                // 列表主接口
                List<com.ld.life.bean.discovery.Datum> discoveryList = mc.getData();
                // Each entry that carries group data calls showQunCategoryItems, which clears the
                // container first. With several such entries, only the last one's items remain.
                for (int i = 0; i < discoveryList.size(); i++) {
                    if (discoveryList.get(i).getTalkQun() != null) {
                        showQunCategoryItems(discoveryList.get(i).getTalkQun().getCategoryItem());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, including decrypt or parse errors and null fields, hides the whole
            // group section instead of showing a partial one.
            qunContentLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 每行显示两个群组条目
     */
    public void showQunCategoryItems(List<TalkQunCategoryItem> list) {
        // Two items fit in each row. With 5 items, ceil(5 / 2.0) is 3 rows; with an empty list
        // there are 0 rows and the container is just cleared.
        int viewNumber = (int) Math.ceil(list.size() / 2.0);
        qunContentLinear.removeAllViews();
        for (int i = 0; i < viewNumber; i++) {
            // qun
            View inflate = View.inflate(mActivity, R.layout.circle_second_head_qun_item, null);
            qunContentLinear.addView(inflate);
            LinearLayout qunLinear = inflate.findViewById(R.id.qunLinear);
            LinearLayout qunLinear1 = inflate.findViewById(R.id.qunLinear1);
            ImageView qunImage = inflate.findViewById(R.id.qunImage);
            ImageView qunImage1 = inflate.findViewById(R.id.qunImage1);
            TextView qunTitle = inflate.findViewById(R.id.qunTitle);
            TextView qunTitle1 = inflate.findViewById(R.id.qunTitle1);
            TextView qunText = inflate.findViewById(R.id.qunText);
            TextView qunText1 = inflate.findViewById(R.id.qunText1);
            // Cell j of row i shows item i * 2 + j. In row 1, the left cell gets item 2 and the
            // right cell gets item 3.
            for (int j = 0; j < 2; j++) {
                switch (j) {
                    case 0:
                        ImageLoadGlide.loadImage(URLDecoder.decode(list.get(i * 2 + j).getItemIcon()), qunImage);
                        qunTitle.setText(list.get(i * 2 + j).getItemName());
                        qunText.setText(list.get(i * 2 + j).getItemContent());
                        qunLinear.setTag(list.get(i * 2 + j).getIsWeb());
                        qunLinear.setTag(R.id.id_temp, list.get(i * 2 + j).getItemName());
                        qunLinear.setTag(R.id.id_temp2, list.get(i * 2 + j).getItemUrl());
                        qunLinear.setTag(R.id.id_temp3, list.get(i * 2 + j).getOpenTopicID());
                        qunLinear.setTag(R.id.id_temp4, list.get(i * 2 + j).getOpenBaikeID());
                        qunLinear.setOnClickListener(clickQun);
                        break;
                    case 1:
                        // With an odd count the last right cell has no item. With 5 items, row 2's
                        // right index is 5, which exceeds 4, so the method returns and leaves that
                        // cell unfilled. It is the last row, so nothing else is skipped.
                        if (i * 2 + j > list.size() - 1) {
                            return;
                        }
                        ImageLoadGlide.loadImage(URLDecoder.decode(list.get(i * 2 + j).getItemIcon()), qunImage1);
                        qunTitle1.setText(list.get(i * 2 + j).getItemName());
                        qunText1.setText(list.get(i * 2 + j).getItemContent());
                        qunLinear1.setTag(list.get(i * 2 + j).getIsWeb());
                        qunLinear1.setTag(R.id.id_temp, list.get(i * 2 + j).getItemName());
                        qunLinear1.setTag(R.id.id_temp2, list.get(i * 2 + j).getItemUrl());
                        qunLinear1.setTag(R.id.id_temp3, list.get(i * 2 + j).getOpenTopicID());
                        qunLinear1.setTag(R.id.id_temp4, list.get(i * 2 + j).getOpenBaikeID());
                        qunLinear1.setOnClickListener(clickQun);
                        break;
                }
            }
        }
    }

    // 点击群组条目按类型跳转
    private View.OnClickListener clickQun = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The default tag is the item's isWeb code. Codes 0 and 1 open a web page with the
            // name and URL, 3 opens a topic, and 4 opens a wiki article. Code 30 only logs, and
            // any other code does nothing.
            switch (Integer.parseInt(v.getTag().toString())) {
                case 0:
                    // 网页
                    appContext.startActivity(HomeToolWebActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString()});
                    MobclickAgent.onEvent(mActivity, "circlePress", "web-来自圈子新");
                    break;
                case 1:
                    // 网页
                    appContext.startActivity(HomeToolWebActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString()});
                    MobclickAgent.onEvent(mActivity, "circlePress", "web-来自圈子新");
                    break;
                case 3:
                    // 帖子详情
                    appContext.startActivity(TopicDetailActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp3).toString()});
                    MobclickAgent.onEvent(mActivity, "circlePress", "帖子详情页-来自圈子新");
                    break;
                // Code 30 records the analytics event but starts no screen.
                case 30:
                    // 追书小说
                    MobclickAgent.onEvent(mActivity, "circlePress", "追书小说-来自圈子新");
                    break;
                case 4:
                    // 百科文章详情
                    appContext.startActivity(WikiDetailActivity.class, mActivity, new String[]{v.getTag(R.id.id_temp4).toString()});
                    MobclickAgent.onEvent(mActivity, "circlePress", "百科详情页-来自圈子新");
                    break;
            }
        }
    };

    /**
     * 加载帖子列表
     */
    public void loadNet(final int mode) {
        // Mode 1 is load-more, and any other mode is treated as a refresh that restarts at page 1.
        if (mode == 1) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            // The page is advanced before the request is sent, so the URL asks for the next page.
            curPage++;
        } else {
            curPage = 1;
        }
        // The fresh flag is 1 only for mode 0, so the server sees a refresh, and 0 for any other
        // mode.
        int fresh = 1;
        if (mode != 0) {
            fresh = 0;
        }
        // Each request asks for 20 items. The position-based threshold in setPosition triggers the
        // next page near the end of the list.
        String urlForCircleList = URLManager.getInstance().getURLForCircleList(status, 0, type,
                0, curPage, "20", appContext.getToken(), fresh);
        VolleyUtils.getInstance().okGetRequestMethodCache(urlForCircleList, new StringCallBack() {
            @Override
            public void getStringData(String info) {
                // The refresh-end event is posted on success and on error alike, so the
                // pull-to-refresh indicator never stays stuck.
                closeRefresh();
                if (mode == 1) {
                    loadingMore = false;
                }
                EncryptionMain mc = appContext.gson.fromJson(info, EncryptionMain.class);
                // error check
                if (mc.getCode() != 0) {
                    // A non-zero code is treated as the end of data. The toast appears only when
                    // items are already shown, so an empty first load stays silent.
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    }
                    return;
                }
                // show the data
                String decodeInfo = DESUtil.decryptText(mc.getData());
                ArrayList<HomeCommunityItem> newList = appContext.gson.fromJson(decodeInfo, new TypeToken<ArrayList<HomeCommunityItem>>() {
                }.getType());
                if (newList != null) {
                    // Synchronous ad types are spliced into the page here, before the adapter sees
                    // it. Async types (11 and 12) add theirs later and refresh the adapter
                    // themselves.
                    addAD(newList);
                    // The mode is passed on, so the adapter can decide whether to replace or
                    // append this page.
                    adapter.reloadListView(mode, newList);
                }
            }

            @Override
            public void errorMsg(String errMsg) {
                // error check
                closeRefresh();
                if (mode == 1) {
                    loadingMore = false;
                }
            }

            @Override
            public void getBimtapData(Bitmap bt) {
            }
        });
    }

    /**
     * 插入广告
     * 8 gdt 9 csj 10 自营配置 11 自营接口 12 统一自营 18 其他
     */
    public void addAD(ArrayList<HomeCommunityItem> tempList) {
        //去广告
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            // Only the exact record "1" skips ads. Null or any other value lets insertion
            // continue. The tempList parameter here is the new page, not the field.
            return;
        }
        //读取广告配置
        final int slot = circleTabSlot();
        // 不需要添加广告
        if (adMiddleStep <= 0) {
            // A step of zero or below, which is also the value when no config was applied, means
            // no ad entries at all.
            return;
        }
        switch (adMiddleType) {
            case 8:
                // Indices come back highest first, so each insert leaves the still-pending lower
                // positions in the page unchanged.
                for (int insertIndex : CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep)) {
                    // An express ad is taken from the shared pool for each position, using the
                    // keys read in initData. The result is stored as-is, even when null.
                    NativeExpressADView adItem = AdListControl.getInstance(mActivity).takeGdtAdItem(appId, posId);
                    HomeCommunityItem adPojo = new HomeCommunityItem();
                    adPojo.setGdtWidth(JUtils.getScreenWidth());
                    // The ad's height is derived from the screen width with a rate of 0.75.
                    adPojo.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(), 0.75));
                    adPojo.setRmedia_type(8);
                    adPojo.setAdPosition(slot);
                    adPojo.setAppId(appId);
                    adPojo.setPosId(posId);
                    adPojo.setGdtAd(adItem);
                    tempList.add(insertIndex, adPojo);
                }
                break;
            case 9:
                for (int insertIndex : CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep)) {
                    TTFeedAd ttFeedAd = AdListControl.getInstance(mActivity).takeCsjAdItem(csjCodeId);
                    // When the pool has no CSJ ad, a type-13 entry that carries only the slot and
                    // code id still takes the position.
                    if (ttFeedAd == null) {
                        HomeCommunityItem placeholder = new HomeCommunityItem();
                        placeholder.setRmedia_type(13);
                        placeholder.setAdPosition(slot);
                        placeholder.setCsjCodeId(csjCodeId);
                        tempList.add(insertIndex, placeholder);
                        continue;
                    }
                    HomeCommunityItem adPojo = new HomeCommunityItem();
                    adPojo.setAd(ttFeedAd);
                    // The ad's image mode decides the media type. For example, image mode 4 gives
                    // view type 1, which is stored as media type 11; unknown modes fall back to
                    // 13.
                    switch (getItemViewType(ttFeedAd)) {
                        case 0:
                            adPojo.setRmedia_type(13);
                            break;
                        case 1:
                            adPojo.setRmedia_type(11);
                            break;
                        case 2:
                            adPojo.setRmedia_type(9);
                            break;
                        case 3:
                            adPojo.setRmedia_type(10);
                            break;
                        case 4:
                            adPojo.setRmedia_type(12);
                            break;
                        default:
                            break;
                    }
                    adPojo.setAdPosition(slot);
                    tempList.add(insertIndex, adPojo);
                }
                break;
            case 10:
                // 自营广告
                Data appConfig = appContext.getAppConfig();
                if (null == appConfig) {
                    break;
                }
                if (appConfig.getZiYingAllKey() == null) {
                    break;
                }
                if (appConfig.getZiYingAllKey().size() <= slot) {
                    break;
                }
                // One self-ad key entry supplies every inserted entry, so all positions on the
                // page show the same ad.
                ZiYingAllKey ziYingAllKey = appConfig.getZiYingAllKey().get(slot);
                for (int insertIndex : CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep)) {
                    HomeCommunityItem adPojo = new HomeCommunityItem();
                    adPojo.setRmedia_type(14);
                    adPojo.setAdPosition(slot);
                    adPojo.setZiyingIconUrl(ziYingAllKey.getIconUrl());
                    adPojo.setZiyingPicUrl(ziYingAllKey.getPicUrl());
                    adPojo.setZiyingWidth(ziYingAllKey.getWidth());
                    adPojo.setZiyingHeight(ziYingAllKey.getHeight());
                    adPojo.setZiyingItemUrl(ziYingAllKey.getItemUrl());
                    adPojo.setZiyingIsweb(ziYingAllKey.getIsweb());
                    adPojo.setZiyingJumpID(ziYingAllKey.getJumpID());
                    adPojo.setZiyingBiaoShi(ziYingAllKey.getBiaoShi());
                    adPojo.setZiyingText(ziYingAllKey.getText());
                    adPojo.setZiyingText1(ziYingAllKey.getText1());
                    tempList.add(insertIndex, adPojo);
                }
                break;
            case 11:
                // 自营广告
                loadNetAdSelf(tempList);
                break;
            case 12:
                // The unified self ads arrive through a callback that inserts them and refreshes
                // the adapter.
                loadUnifiedSelfComCommunityAd(tempList, slot);
                break;
            case 18:
                // Type 18 inserts bare media-type-20 entries that carry only the slot. Their
                // content is left to the adapter.
                for (int insertIndex : CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep)) {
                    HomeCommunityItem adPojo = new HomeCommunityItem();
                    adPojo.setRmedia_type(20);
                    adPojo.setAdPosition(slot);
                    tempList.add(insertIndex, adPojo);
                }
                break;
        }
    }

    /**
     * 加载统一自营社区广告，插入后刷新列表。
     */
    private void loadUnifiedSelfComCommunityAd(final ArrayList<HomeCommunityItem> communityList, final int slot) {
        // A failed fetch, a null result, or an empty community ad list leaves both lists
        // unchanged.
        appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
            @Override
            public void callBack(boolean b, AdSelfComMain adSelfComMain) {
                if (!b || adSelfComMain == null || adSelfComMain.getListCommunityAd() == null
                        || adSelfComMain.getListCommunityAd().size() == 0) {
                    return;
                }
                // Both the page list captured at call time and the adapter's backing list are
                // passed in, together with the same start position, step and slot that addAD uses.
                CircleTopicFeedAdInsert.insertUnifiedSelfComAds(communityList, tempList, adSelfComMain.getListCommunityAd(),
                        viewPosition, adMiddleStep, slot);
                // Because the callback runs after reloadListView, the adapter is told to redraw
                // once the insertion is done.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 得到当前布局的类型
     */
    public int getItemViewType(TTFeedAd ad) {
        // Maps the CSJ image mode to a local code: 2 gives 2, 3 gives 3, 4 gives 1, 5 gives 4, and
        // null or any other mode gives 0. addAD turns these codes into media types.
        if (ad == null) {
            return 0;
        } else if (ad.getImageMode() == 2) {
            return 2;
        } else if (ad.getImageMode() == 3) {
            return 3;
        } else if (ad.getImageMode() == 4) {
            return 1;
        } else if (ad.getImageMode() == 5) {
            return 4;
        } else {
            return 0;
        }
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // The go-to-top button shows once the reported position passes 5 and hides at 5 or
            // below. Each branch changes visibility only when needed.
            if (position > 5) {
                if (goToTopImage.getVisibility() == View.GONE) {
                    goToTopImage.setVisibility(View.VISIBLE);
                }
            }
            if (position <= 5) {
                if (goToTopImage.getVisibility() == View.VISIBLE) {
                    goToTopImage.setVisibility(View.GONE);
                }
            }
            // Load-more triggers when the position reaches two before the end of the backing list.
            // With 20 items, position 18 calls loadNet(1), and the loadingMore flag stops repeats
            // while it runs.
            if (position > 2
                    && position == tempList.size() - 2) {
                loadNet(1);
            }
        }
    };

    // 自营广告数据
    private ArrayList<AdSelfTopicListData> list;
    /**
     * Cursor into the self-ad list. It persists across pages, so the rotation continues where the
     * last page stopped.
     */
    private int adSelfPosition = 0;

    /**
     * The self-ad list is fetched once. Later calls reuse it: on page 1 the list is rotated and
     * inserted after a delay, and on other pages it is inserted at once into the page passed in.
     */
    public void loadNetAdSelf(final ArrayList<HomeCommunityItem> tempList) {
        // 如果没有数据
        if (list == null) {
            // The request uses the current user status. The result replaces the cached list only
            // when the envelope code is 0.
            ModelImpl.getInstance().loadNetAdSelfCircle(SharedPreUtil.getInstance().getPreUserStatus(), new ModelBackInter() {
                @Override
                public void success(String data) {
                    EncryptionMain mc = appContext.gson.fromJson(data, EncryptionMain.class);
                    // error check
                    if (mc.getCode() != 0) {
                        return;
                    }
                    String decodeInfo = DESUtil.decryptText(mc.getData());
                    list = appContext.gson.fromJson(decodeInfo, new TypeToken<ArrayList<AdSelfTopicListData>>() {
                    }.getType());
                    // After one second the ads are inserted into the adapter's backing list, not
                    // the page, and only if it already holds items. Then the adapter is redrawn.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 列表数据不为空
                            if (TopicNewListFrag.this.tempList.size() != 0) {
                                showAdSelfTopicList(TopicNewListFrag.this.tempList, list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, 1000);
                }

                @Override
                public void error(String msg) {
                }
            });
        } else {
            // 已经有数据了
            if (curPage == 1 && list.size() != 0) {
                // 把开头数据移到结尾
                list.add(list.get(0));
                // Rotating the list moves its first ad to the end. [A, B, C] becomes [B, C, A], so
                // a refresh starts with a different ad.
                list.remove(0);
                // On page 1 the insertion waits one second and targets the adapter's backing list,
                // followed by a redraw.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdSelfTopicList(TopicNewListFrag.this.tempList, list);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                // 普通刷新
                showAdSelfTopicList(tempList, list);
            }
        }
    }

    /**
     * 显示自营的广告内容
     */
    public void showAdSelfTopicList(ArrayList<HomeCommunityItem> tempList, ArrayList<AdSelfTopicListData> list) {
        // Nothing happens for an empty feed or an empty or missing ad list.
        if (tempList.size() == 0 || list == null || list.size() == 0) {
            return;
        }
        final int slot = circleTabSlot();
        // The indices descend, so insertions keep the lower positions valid. Ads are taken in
        // cursor order, so the highest position gets the current ad.
        for (int insertIndex : CircleTopicFeedAdInsert.descendingInsertIndices(tempList.size(), viewPosition, adMiddleStep)) {
            AdSelfTopicListData mItemAdSelfTopicPojo = list.get(adSelfPosition);
            HomeCommunityItem adPojo = new HomeCommunityItem();
            adPojo.setRmedia_type(14);
            adPojo.setAdPosition(slot);
            adPojo.setZiyingIconUrl(mItemAdSelfTopicPojo.getIcn());
            adPojo.setZiyingPicUrl(mItemAdSelfTopicPojo.getPic());
            // Self ads from this endpoint always use a fixed 1080 by 550 size and the "广告" label.
            adPojo.setZiyingWidth(1080);
            adPojo.setZiyingHeight(550);
            adPojo.setZiyingItemUrl(mItemAdSelfTopicPojo.getUrl());
            adPojo.setZiyingIsweb(mItemAdSelfTopicPojo.getType());
            adPojo.setZiyingJumpID(mItemAdSelfTopicPojo.getItemId() + "");
            adPojo.setZiyingBiaoShi("广告");
            adPojo.setZiyingText(mItemAdSelfTopicPojo.getTitle());
            adPojo.setZiyingText1(mItemAdSelfTopicPojo.getBrief());
            adPojo.setZiyingType(1);// 自营
            tempList.add(insertIndex, adPojo);
            // 循环取下一条自营广告
            if (adSelfPosition >= list.size() - 1) {
                // The cursor wraps after the last ad. With 3 ads, four insertions use ads 0, 1, 2
                // and then 0 again.
                adSelfPosition = 0;
            } else {
                adSelfPosition++;
            }
        }
    }

    /**
     * 删除广告
     */
    public void removeListAd(int position) {
        // The removal is delegated to the adapter. The position comes from event 390.
        adapter.removeListAd(position);
    }

    @OnClick(R.id.goToTopImage)
    public void goToTopImage() {
        // The smooth scroll starts first. After 500 ms a hard jump to the top guarantees the final
        // position, and a refresh follows.
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
                loadNet(0);
            }
        }, 500);
        // The analytics event name depends on the tab type.
        if (type == 1) {
            MobclickAgent.onEvent(mActivity, "circleGotoTop");
        } else {
            MobclickAgent.onEvent(mActivity, "circleNewGotoTop");
        }
    }

    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        // Event type 412 is posted on the default bus. Its subscribers end the refresh state, and
        // the fragment does no other UI work here.
        EventBus.getDefault().post(new MessageEvent<>(412));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Types 410, 411, 280 and 413 refresh or page the list, 225 re-runs initData, 420 toggles
        // nested scrolling, and 390 removes an ad.
        switch (event.getType()) {
            case 225:
                // This re-reads the status, reloads the header data and ad config, and refreshes
                // the first page.
                initData();
                break;
            case 411:
                // 加载更多
                // 过滤数据
                if (event.getData().toString().equals("0") || event.getData().toString().equals("1")) {
                    // Only the payloads "0" and "1" are accepted. They are not compared with this
                    // fragment's type, so every registered instance that receives them loads the
                    // next page.
                    loadNet(1);
                }
                break;
            case 410:
                // 刷新
                if (event.getData().toString().equals("0") || event.getData().toString().equals("1")) {
                    // The refresh uses the same "0" or "1" payload filter as load-more.
                    loadNet(0);
                }
                break;
            case 413:
                // The new status is stored before the refresh, so the page 1 request uses it.
                status = event.getData().toString();
                loadNet(0);
                return;
            case 420:
                // recycleview的嵌套滚动 1可以滚 其他不滚
                if (recyclerView == null) {
                    break;
                }
                // The payload must be an Integer, since it is unboxed by cast. The value 1 enables
                // nested scrolling and any other value disables it.
                int data = (int) event.getData();
                if (data == 1) {
                    recyclerView.setNestedScrollingEnabled(true);
                } else {
                    recyclerView.setNestedScrollingEnabled(false);
                }
                break;
            case 280:
                loadNet(0);
                break;
            // An ad is removed only when the event's slot matches this tab's slot, which is the
            // same value stamped as adPosition on inserted ads.
            case 390:
                // 广告移除
                if (event.getPosition() == circleTabSlot()) {
                    // 是这个页面的广告
                    removeListAd(event.getPosition2());
                    // After the removal, the VIP popup is shown, anchored to this fragment's root
                    // view.
                    Pop.getInstance().getPopAdVip(appContext, mActivity, view);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The bus registration is released only here. It matches the register call in initView,
        // which runs on each view creation.
        super.onDestroy();
        //解除Eventbus事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the Unbinder kept in onCreateView. The views from the earlier bind in
        // initView are not tracked by it.
        unbinder.unbind();
    }
}
