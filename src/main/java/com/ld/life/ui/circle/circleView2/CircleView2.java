/*
 * Builds the circle tab screen as a LinearLayout: it inflates the layout, fetches the category
 * list once a circle API domain is known, and turns that list into ViewPager pages with fixed
 * leading and trailing tabs. Loading runs through loadNetCircleCateFirst, showCate and two
 * schedulers. These share cateLoaded, the retry counters and one Handler runnable, so at most one
 * retry waits at a time. The last good response is cached so that onAttachedToWindow can rebuild
 * the pages under a new FragmentManager. Two popups launch post-creation screens, and a local
 * receiver turns picker results into a topic-editor launch plus a delayed relay.
 */
package com.ld.life.ui.circle.circleView2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circle.circleCata.CircieCateData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.ZyDialog;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.circle.heightWeightRecord.AddHeightWeightActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.circle.sign.SignActivity;
import com.ld.life.ui.circle.topicCreate.TopicCreateNewActivity;
import com.ld.life.ui.question.QuestionCreateActivity;
import com.ld.life.ui.search.SearchActivity;
import com.ld.life.ui.special.SpecialCreateActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.melvozo.select.ui.PictureSelectAndCropMain;
import com.umeng.analytics.MobclickAgent;
import com.zyq.easypermission.EasyPermission;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类的用途：tab圈子
 */
public class CircleView2 extends LinearLayout {
    /**
     * Domain polling rechecks every 800 ms. Once more than 60 000 ms have passed since the first
     * poll, it hands over to the network retry schedule.
     */
    private static final long CATE_DOMAIN_POLL_INTERVAL_MS = 800L;
    private static final long CATE_DOMAIN_POLL_TIMEOUT_MS = 60000L;
    /**
     * Network retries run at most three times, waiting 1500, 3000 and then 6000 ms. The delay
     * index is clamped to the last array entry, so a larger maximum would keep reusing 6000 ms.
     */
    private static final int CATE_NET_RETRY_MAX = 3;
    private static final long[] CATE_NET_RETRY_DELAY_MS = {1500L, 3000L, 6000L};

    private AppContext appContext;
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.topRel)
    RelativeLayout topRel;
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.barCreateTopicLinear)
    LinearLayout barCreateTopicLinear;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.createTopicImage)
    ImageView createTopicImage;
    /**
     * Non-null while the matching popup exists. getPopTop and getPopBottom use this to toggle, and
     * the dismiss listeners reset it to null.
     */
    private PopupWindow popWinTop;
    private PopupWindow popWinBottom;
    EasyPermission easyPermission;

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private int RC_CODE_PERMISSION = 0x0400;
    /**
     * Raw, still-encrypted response body of the last successful category load, kept so showCate
     * can be replayed without a new request. It stays null until the first success.
     */
    private String lastCateResult;
    /**
     * Number of network retries already scheduled. Nothing here resets it, so at most
     * CATE_NET_RETRY_MAX retries run over the view's life.
     */
    private int cateNetRetryCount = 0;
    /**
     * Zero means domain polling has not begun. Once set it is never cleared, so the 60 s window
     * counts from the very first poll.
     */
    private long cateDomainPollStartMs = 0L;
    /**
     * Set only after a parsed category list has been shown. Both schedulers and the retry runnable
     * stop once it is true.
     */
    private boolean cateLoaded = false;
    /** viewPager 关联的FragmentManager,用来检测是否需要重建子Fragment */
    private FragmentManager boundFragmentManager;

    /**
     * Bound to the looper of the thread that constructs the view. cateRetryRunnable is the only
     * runnable posted to it, and each schedule call removes any pending copy before posting.
     */
    private final Handler cateRetryHandler = new Handler();
    private final Runnable cateRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!cateLoaded) {
                loadNetCircleCateFirst();
            }
        }
    };

    public CircleView2(Context context) {
        super(context);
        init();
    }

    public CircleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The domain counts as known when either the in-memory URLManager value or its stored
     * preference copy is non-empty. Loading waits until one of them is.
     */
    private boolean isQuanziDomainReady() {
        if (!StringUtils.isEmpty(URLManager.QuanziApiChange)) {
            return true;
        }
        return !StringUtils.isEmpty(SharedPreUtil.getInstance().getQuanziApiChange());
    }

    /**
     * Called while the domain is unknown. Example: the first call stores the start time and posts
     * the runnable for 800 ms later. Each run that still finds no domain comes back here, giving
     * about 75 polls until more than 60 000 ms have elapsed. After that, every call falls through
     * to scheduleCateNetRetry.
     */
    private void scheduleCateDomainRecheck() {
        if (cateLoaded)
            return;
        if (cateDomainPollStartMs == 0) {
            cateDomainPollStartMs = SystemClock.elapsedRealtime();
        }
        if (SystemClock.elapsedRealtime() - cateDomainPollStartMs > CATE_DOMAIN_POLL_TIMEOUT_MS) {
            scheduleCateNetRetry();
            return;
        }
        cateRetryHandler.removeCallbacks(cateRetryRunnable);
        cateRetryHandler.postDelayed(cateRetryRunnable, CATE_DOMAIN_POLL_INTERVAL_MS);
    }

    /**
     * Handles request, parse and server-code failures, and domain polling past its timeout. Trace:
     * count 0 waits 1500 ms, count 1 waits 3000 and count 2 waits 6000. The fourth call sees count
     * 3 and returns, leaving nothing pending and no pages built.
     */
    private void scheduleCateNetRetry() {
        if (cateLoaded || cateNetRetryCount >= CATE_NET_RETRY_MAX) {
            return;
        }
        // The delay is read before the increment, so the first retry uses index 0.
        long delay = CATE_NET_RETRY_DELAY_MS[Math.min(cateNetRetryCount, CATE_NET_RETRY_DELAY_MS.length - 1)];
        cateNetRetryCount++;
        cateRetryHandler.removeCallbacks(cateRetryRunnable);
        cateRetryHandler.postDelayed(cateRetryRunnable, delay);
    }

    /**
     * Order matters: initView binds the fields that initData (statusText) and initEvent
     * (viewPager) read.
     */
    public void init() {
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        // Assumes the application object is an AppContext. The view uses it for JSON parsing,
        // activity launches and login checks.
        appContext = (AppContext) getContext().getApplicationContext();
        // Inflated with no parent and then added with MATCH_PARENT, so the content fills this
        // LinearLayout whatever parameters the layout root declares.
        View view = View.inflate(getContext(), R.layout.tab_view_circle2, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binds against the inflated child, which holds the annotated views and the ids wired to
        // onViewClicked.
        ButterKnife.bind(this, view);
        // EventBus rejects a second registration of the same subscriber, so registering is
        // guarded. onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public void initData() {
        // The statusText spacer takes the status bar height, so the content below starts under the
        // system bar.
        statusText.getLayoutParams().height = JUtils.getStatusBarHeight();
        //加载圈子分类数据
        post(new Runnable() {
            @Override
            public void run() {
                // Posted rather than called in the constructor, so the first attempt runs on a
                // later pass of the message loop. Later attempts come from cateRetryHandler.
                loadNetCircleCateFirst();
            }
        });
        //初始化广播
        initBroadcast();
    }

    public void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the selected page index to analytics. Index 0 is the first fixed tab.
                MobclickAgent.onEvent(getContext(), "topic", "tab圈子-顶部二级分类tab-" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载圈子分类数据
     */
    public void loadNetCircleCateFirst() {
        // Every attempt starts here, both the first post and each cateRetryRunnable run. Without a
        // known domain it only schedules a poll. With one, it requests the list and passes the
        // body to showCate, while a transport error takes the network retry path.
        if (!isQuanziDomainReady()) {
            scheduleCateDomainRecheck();
            return;
        }
        URLManager.getInstance().loadNetCircleCateFirst(new ModelBackInter() {
            @Override
            public void success(String body) {
                showCate(body);
            }

            @Override
            public void error(String message) {
                scheduleCateNetRetry();
            }
        });
    }

    public void showCate(String body) {
        // A null parse, a non-zero code or an undecodable list falls back to scheduleCateNetRetry.
        // That call does nothing once cateLoaded is true, so a failed replay from
        // restoreInnerTabsIfNeeded leaves the current pages as they were.
        EncryptionMain encryptionMain = appContext.fromJson(body, EncryptionMain.class);
        if (encryptionMain == null) {
            scheduleCateNetRetry();
            return;
        }
        if (encryptionMain.getCode() != 0) {
            scheduleCateNetRetry();
            return;
        }
        // The response's data field is DES-encrypted. Decrypting it yields the JSON array of
        // categories.
        String cateResult = DESUtil.decryptText(encryptionMain.getData());
        ArrayList<CircieCateData> cateList = appContext.gson.fromJson(cateResult, new TypeToken<ArrayList<CircieCateData>>() {}.getType());
        if (cateList == null) {
            scheduleCateNetRetry();
            return;
        }
        // On success: mark the list loaded, cache the undecoded body for rebuilds and cancel any
        // pending retry.
        cateLoaded = true;
        lastCateResult = body;
        cateRetryHandler.removeCallbacks(cateRetryRunnable);
        CircieCateData circieCateData1 = new CircieCateData();
        circieCateData1.setName("关注");
        CircieCateData circieCateData2 = new CircieCateData();
        circieCateData2.setName("热门");
        CircieCateData circieCateData3 = new CircieCateData();
        circieCateData3.setName("最新");
        CircieCateData circieCateData4 = new CircieCateData();
        circieCateData4.setName("圈子");
        // Inserting at index 0 in reverse order leaves the three fixed tabs in front, and the
        // fourth goes at the end. Example: server categories A and B give 关注, 热门, 最新, A, B, 圈子,
        // which is six titles.
        cateList.add(0, circieCateData3);
        cateList.add(0, circieCateData2);
        cateList.add(0, circieCateData1);
        cateList.add(circieCateData4);
        ArrayList<String> titles = new ArrayList<>();
        for (CircieCateData circieCateData : cateList) {
            titles.add(circieCateData.getName());
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page type is chosen by index: 0, 1 and 2 are the fixed list fragments, the last index is
        // CircleMoreFrag, and each index in between gets TopicListComFrag. With A and B, indices 3
        // and 4 are category pages and 5 is the last page. With an empty server list the size is
        // 4, index 3 is the last page, and no category page exists.
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                Fragment fragment = new TopicListAttentionFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (i == 1) {
                Fragment fragment = new TopicListHotFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (i == 2) {
                Fragment fragment = new TopicListNewFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (i == titles.size() - 1) {
                Fragment fragment = new CircleMoreFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else {
                Fragment fragment = new TopicListComFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                // cateId comes from the same index of cateList, which lines up with titles because
                // both were built from that one list.
                bundle.putInt("cateId", cateList.get(i).getId());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        String[] titleArr = titles.toArray(new String[titles.size()]);
        // The manager is resolved again on every build, because the host can change between calls.
        // Storing it lets restoreInnerTabsIfNeeded detect a change.
        FragmentManager fm = resolveHostFragmentManager();
        boundFragmentManager = fm;
        // Replacing an existing adapter keeps the current page, while a first build opens index 1
        // (热门). The clamp keeps the index valid when the new list is shorter: an old index of 7
        // with six titles becomes 5.
        int restoredIndex = viewPager.getAdapter() != null ? viewPager.getCurrentItem() : 1;
        // A new adapter is created on every call. FragmentPagerAdapter first looks up fragments
        // the manager already holds under its pager-and-position tags, and calls getItem only when
        // none is found.
        CircleCatePagerAdapter catePagerAdapter = new CircleCatePagerAdapter(fm, fragments, titleArr);
        viewPager.setAdapter(catePagerAdapter);
        slidingTabLayout.setViewPager(viewPager, titleArr);
        viewPager.setCurrentItem(Math.min(restoredIndex, Math.max(0, titleArr.length - 1)));
    }

    /**
     * 宿主FragmentManager变化、适配器为空或子页未建立时,用缓存的分类数据重建子Fragment。
     */
    public void restoreInnerTabsIfNeeded() {
        // There is nothing to rebuild before the first successful load.
        if (lastCateResult == null || viewPager == null) {
            return;
        }
        FragmentManager currentFm = resolveHostFragmentManager();
        // Rebuild in any of three cases: the host FragmentManager differs from the one the pages
        // were built with; the pager has no adapter or no pages; or it has been laid out (width
        // above zero) yet holds no page views. The first test stays false until a build has stored
        // a manager.
        boolean needRebuild = (boundFragmentManager != null && currentFm != boundFragmentManager)
                || (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0)
                || (viewPager.getWidth() > 0 && viewPager.getChildCount() == 0);
        if (needRebuild) {
            // Replays the cached body through the full parse path, creating fresh fragments bound
            // to the current manager.
            showCate(lastCateResult);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Before any successful load, lastCateResult is null and this call returns at once.
        super.onAttachedToWindow();
        // 缓存的本View被新的页签Fragment再次使用时,子页重新绑定到新的FragmentManager
        restoreInnerTabsIfNeeded();
    }

    /**
     * 解析承载本View的FragmentManager:
     * 优先使用包含本View的Fragment的childFragmentManager,否则退回Activity的FragmentManager。
     */
    private FragmentManager resolveHostFragmentManager() {
        try {
            // findFragment walks up from this view to the Fragment whose view tree contains it. It
            // throws IllegalStateException when no such Fragment exists, which is why the call is
            // caught.
            Fragment hostFrag = FragmentManager.findFragment(CircleView2.this);
            if (hostFrag != null) {
                // Pages then belong to the host Fragment's child manager and follow that
                // Fragment's lifecycle.
                return hostFrag.getChildFragmentManager();
            }
        } catch (IllegalStateException ignored) {
            // 容错:View不在任何Fragment内部树里,退回Activity FM
        }
        // This fallback requires the view's context to be a FragmentActivity. Any other context
        // makes the cast fail.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    /**
     * 分类子页适配器,只让当前页进入resumed状态。
     */
    private static final class CircleCatePagerAdapter extends FragmentPagerAdapter {
        /**
         * Held exactly as passed in. Positions in fragments and titles line up with the pager
         * indices.
         */
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        CircleCatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A missing title array or an out-of-range position yields an empty title instead of
            // an exception.
            if (titles == null || position < 0 || position >= titles.length) {
                return "";
            }
            return titles[position];
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Delivered on the main thread as ThreadMode.MAIN requests, so viewPager can be read here.
        switch (messageEvent.getType()) {
            case 414://收藏点赞
                // Type 414 expects an Integer in data and a numeric string in flag1. flag and
                // flag2 pass through as the request's type and hasItG values.
                loadNetCollectAndZan((Integer) messageEvent.getData(), messageEvent.getFlag(), StringUtils.getIntFromString(messageEvent.getFlag1()), messageEvent.getFlag2());
                break;
            case 543://回传当前圈子子tab位置
                // Type 543 acts as a query: the reply is a new event of type 541 carrying the
                // selected page index.
                EventBus.getDefault().post(new MessageEvent<Integer>(541, viewPager.getCurrentItem()));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.barCreateTopicLinear, R.id.searchLinear, R.id.createTopicImage})
    public void onViewClicked(View view) {
        // Dispatches the three ids bound with @OnClick. The two create buttons toggle their
        // popups, and search opens SearchActivity with argument 2.
        switch (view.getId()) {
            case R.id.barCreateTopicLinear:
                getPopTop();
                MobclickAgent.onEvent(getContext(), "circleCreateTop");
                break;
            case R.id.searchLinear:
                appContext.startActivity(SearchActivity.class, getContext(), 2, new String[]{});
                MobclickAgent.onEvent(getContext(), "searchPress", "tab圈子-左上角");
                break;
            case R.id.createTopicImage:
                getPopBottom();
                MobclickAgent.onEvent(getContext(), "circleCreateBottom");
                break;
            default:
                break;
        }
    }

    /**
     * 创建帖子等浮窗（顶部）
     */
    public void getPopTop() {
        // A call made while the popup exists closes it, so this one method both opens and closes.
        // Each item handler calls it to close the popup before launching.
        if (popWinTop != null) {
            popWinTop.dismiss();
            popWinTop = null;
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_create_top_topic, null);
            TextView createTopicTopView = (TextView) view.findViewById(R.id.createTopicTopView);
            TextView createTopicVideoTopView = (TextView) view.findViewById(R.id.createTopicVideoTopView);
            TextView createRecommendTopView = (TextView) view.findViewById(R.id.createRecommendTopView);
            TextView createHelpTopView = (TextView) view.findViewById(R.id.createHelpTopView);
            // A focusable popup sized to its content, dropped below the top-bar button and shifted
            // 20 px upward.
            popWinTop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, true);
            popWinTop.showAsDropDown(barCreateTopicLinear, 0, -20);
            //解决popWindow背景点击无法取消show问题
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch that reaches the root view, meaning no child took it, closes the
                    // popup. Returning false leaves that touch unconsumed.
                    if (popWinTop != null && popWinTop.isShowing()) {
                        popWinTop.dismiss();
                        popWinTop = null;
                    }
                    return false;
                }
            });
            popWinTop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the field after any dismissal, such as an outside touch or the back
                    // key. The next getPopTop call then builds a new popup instead of only
                    // closing.
                    if (popWinTop != null) {
                        popWinTop.dismiss();
                        popWinTop = null;
                    }
                }
            });
            //图片帖
            createTopicTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each item first passes the login and phone check. A failed check leaves the
                    // popup open and launches nothing.
                    if (appContext.checkLoginAndPhone(getContext())) {
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-顶部右侧浮窗-发图片帖");
                        getPopTop();
                        // The flag source label must equal the string LocalReceiver tests. That
                        // match is how picked images are routed on to the topic editor.
                        PictureSelect.getInstance()
                                .setMoreSelect(true)//是否多选
                                .setCrop(false)//是否裁切
                                .setFileType(1)//文件类型，0全部，1图片，2视频
                                .setFileMaxCount(9)//最大多选数
                                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//存储的文件夹
                                .setFileGifType(0)//是否支持gif动图展示(1是0否)
                                .setFlagSource("tab圈子-图片")//区分图片、视频场景
                                .start(getContext());//上下文
                    }
                }
            });
            //视频帖
            createTopicVideoTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-顶部右侧浮窗-发视频帖");
                        getPopTop();//关闭
                        // Video picks are limited to a single video file, labelled for the video
                        // branch of LocalReceiver.
                        PictureSelect.getInstance()
                                .setMoreSelect(false)//是否多选
                                .setCrop(false)//是否裁切
                                .setFileType(2)//文件类型，0全部，1图片，2视频
                                .setFileMaxCount(1)//最大多选数
                                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//存储的文件夹
                                .setFileGifType(0)//是否支持gif动图展示(1是0否)
                                .setFlagSource("tab圈子-视频")//区分图片、视频场景
                                .start(getContext());//上下文
                    }
                }
            });
            //推荐帖
            createRecommendTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        // The recommend and question items go through helper methods, which check
                        // the stored bound phone again before launching.
                        getPopTop();
                        //跳转到专题
                        jumpSpecialCreate();
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-顶部右侧浮窗-专题");
                    }
                }
            });
            //问答帖
            createHelpTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        getPopTop();
                        //跳转到创建问答
                        jumpQuestionCreate();
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-顶部右侧浮窗-问答");
                    }
                }
            });
        }
    }

    /**
     * 创建帖子等浮窗（底部）
     */
    public void getPopBottom() {
        if (popWinBottom != null) {
            popWinBottom.dismiss();
            popWinBottom = null;
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_create_bottom_topic, null);
            LinearLayout createTopicView = (LinearLayout) view.findViewById(R.id.createTopicView);
            LinearLayout createTopicVideoView = (LinearLayout) view.findViewById(R.id.createTopicVideoView);
            LinearLayout createRecommendView = (LinearLayout) view.findViewById(R.id.createRecommendView);
            LinearLayout createHelpView = (LinearLayout) view.findViewById(R.id.createHelpView);
            LinearLayout createSignView = (LinearLayout) view.findViewById(R.id.createSignView);
            LinearLayout recordWeightView = (LinearLayout) view.findViewById(R.id.recordWeightView);
            ImageView recordHintImage = (ImageView) view.findViewById(R.id.recordHintImage);
            popWinBottom = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, true);
            //允许浮窗超出屏幕边界
            popWinBottom.setClippingEnabled(false);
            //设置动画
            popWinBottom.setAnimationStyle(R.style.AnimationPop2);
            // A full-screen popup anchored to the window's decor view at 0,0. The cast requires
            // the view's context to be an Activity.
            popWinBottom.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            //解决popWindow背景点击无法取消show问题
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Uses the same root-touch dismissal as the top popup.
                    if (popWinBottom != null && popWinBottom.isShowing()) {
                        popWinBottom.dismiss();
                        popWinBottom = null;
                    }
                    return false;
                }
            });
            popWinBottom.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Uses the same reset as the top popup, which keeps the toggle in getPopBottom
                    // consistent.
                    if (popWinBottom != null) {
                        popWinBottom.dismiss();
                        popWinBottom = null;
                    }
                }
            });
            //图片帖
            createTopicView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-底部-发图片帖");
                        getPopBottom();//关闭
                        PictureSelect.getInstance()
                                .setMoreSelect(true)//是否多选
                                .setCrop(false)//是否裁切
                                .setFileType(1)//文件类型，0全部，1图片，2视频
                                .setFileMaxCount(9)//最大多选数
                                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//存储的文件夹
                                .setFileGifType(0)//是否支持gif动图展示(1是0否)
                                .setFlagSource("tab圈子-图片")//区分图片、视频场景
                                .start(getContext());//上下文
                    }
                }
            });
            //视频帖
            createTopicVideoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-底部-发视频帖");
                        getPopBottom();//关闭
                        PictureSelect.getInstance()
                                .setMoreSelect(false)//是否多选
                                .setCrop(false)//是否裁切
                                .setFileType(2)//文件类型，0全部，1图片，2视频
                                .setFileMaxCount(1)//最大多选数
                                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//存储的文件夹
                                .setFileGifType(0)//是否支持gif动图展示(1是0否)
                                .setFlagSource("tab圈子-视频")//区分图片、视频场景
                                .start(getContext());//上下文
                    }
                }
            });
            //推荐帖
            createRecommendView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        getPopBottom();
                        // Branches like jumpSpecialCreate but skips its bound-phone dialog. A
                        // stored flag of "1" opens multi-upload mode (argument 1). Any other value
                        // opens the editor and then the picker, capped at 9 files.
                        if (SharedPreUtil.getInstance().getSpecialIsUpload().equals("1")) {//跳转到多图上传
                            appContext.startActivity(SpecialCreateActivity.class, getContext(), 1, new String[]{});
                        } else {
                            appContext.startActivity(SpecialCreateActivity.class, getContext());
                            Intent intent = new Intent(getContext(), PictureSelectAndCropMain.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("maxCount", "9");
                            bundle.putString("saveLocalPath", appContext.IMAGE_SAVE_PATH);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                            appContext.activity_in2((Activity) getContext());
                        }
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-底部-专题");
                    }
                }
            });
            //问答帖
            createHelpView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        getPopBottom();//关闭
                        appContext.startActivity(QuestionCreateActivity.class, getContext());
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-底部-问答");
                    }
                }
            });
            //签到
            createSignView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        getPopBottom();//关闭
                        appContext.startActivity(SignActivity.class, getContext());
                        MobclickAgent.onEvent(getContext(), "specialCreate", "圈子tab-底部-签到");
                    }
                }
            });

            //身高体重记录
            if (StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getWeightRecordTime())) {
                // The hint shows until a record exists for the current period. When the stored
                // record time equals the current time value, the hint turns INVISIBLE, which still
                // keeps its space in the layout.
                recordHintImage.setVisibility(View.INVISIBLE);
            } else {
                recordHintImage.setVisibility(View.VISIBLE);
            }
            recordWeightView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext.checkLoginAndPhone(getContext())) {
                        getPopBottom();//关闭
                        // The same comparison chooses the chart screen when a record exists.
                        // Otherwise it opens the add screen with argument "0".
                        if (StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getWeightRecordTime())) {//跳转
                            appContext.startActivity(HeightWeightChartActivity.class, getContext());
                        } else {
                            appContext.startActivity(AddHeightWeightActivity.class, getContext(), new String[]{"0"});
                        }
                        MobclickAgent.onEvent(getContext(), "heightWeightRecord", "圈子tab-底部-点击添加身高和体重");
                    }
                }
            });
        }
    }

    /**
     * 跳转到专题
     */
    public void jumpSpecialCreate() {
        // An empty stored bound phone shows a confirm dialog whose yes button starts phone
        // binding. No creation screen is launched from this branch.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
            new ZyDialog(getContext(), "亲，您还没有绑定电话号", "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    appContext.phoneBind((Activity) getContext());
                }

                @Override
                public void onNoClick() {

                }
            }).showDialog();
        } else {
            // A flag of "1" selects multi-image upload mode (argument 1). Otherwise the editor
            // opens and the picker follows, with its limits passed as strings: maxCount "9" and
            // the save path.
            if (SharedPreUtil.getInstance().getSpecialIsUpload().equals("1")) {//跳转到多图上传
                appContext.startActivity(SpecialCreateActivity.class, getContext(), 1, new String[]{});
            } else {
                appContext.startActivity(SpecialCreateActivity.class, getContext());
                Intent intent = new Intent(getContext(), PictureSelectAndCropMain.class);
                Bundle bundle = new Bundle();
                bundle.putString("maxCount", "9");
                bundle.putString("saveLocalPath", appContext.IMAGE_SAVE_PATH);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                // Applies the app's enter transition to the host Activity after both launches.
                appContext.activity_in2((Activity) getContext());
            }
        }
    }

    /**
     * 跳转到创建问答
     */
    public void jumpQuestionCreate() {
        // Uses the same bound-phone gate as jumpSpecialCreate, then opens the question editor.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
            new ZyDialog(getContext(), "亲，您还没有绑定电话号", "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    appContext.phoneBind((Activity) getContext());
                }

                @Override
                public void onNoClick() {

                }
            }).showDialog();
        } else {
            appContext.startActivity(QuestionCreateActivity.class, getContext());
        }
    }

    /**
     * 收藏和点赞
     */
    public void loadNetCollectAndZan(int id, String type, int collectOrZan, String hasItG) {
        // The URL carries the item id and the action. The body adds device ids, the app version,
        // the user token and a signature.
        String url = URLManager.getInstance().getURLCircleCollectZan(id, type, collectOrZan, hasItG);
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());
        map.put("userid", AppContext.TOKEN);
        map.put("sign", URLManager.getInstance().getSign());
        VolleyUtils.getInstance().postContentBody(url, map, new StringCallBack() {
            @Override
            public void getStringData(String body) {
                // A null parse is ignored silently. Otherwise the server message is toasted,
                // whatever the status it reports.
                StatusMain statusMain = appContext.fromJson(body, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                JUtils.Toast(statusMain.getMsg());
            }

            @Override
            public void errorMsg(String error) {
                // Transport errors are toasted as given.
                JUtils.Toast(error);
            }

            @Override
            public void getBimtapData(Bitmap bm) {
            }
        });
    }

    /**
     * 初始化广播
     */
    public void initBroadcast() {
        // This listens for picker results on the "com.melvozo.select" action, the same action
        // LocalReceiver rebroadcasts on.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext()); //获取实例
        // The registration is on the view's context and lasts until onDestroy runs.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);//注册本地动作的广播
    }

    /**
     * The owner must call this to unregister the local receiver and the event bus subscription.
     * Nothing in this view calls it.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    //动态注册广播接收器，监听图片/视频选择结果
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Only results labelled by this view's pickers are handled. Any other dataSource is
            // ignored, including the one this class writes into its own relay, so the relay below
            // does not trigger a second launch.
            if ("tab圈子-图片".equals(intent.getStringExtra("dataSource")) || "tab圈子-视频".equals(intent.getStringExtra("dataSource"))) {
                if ("tab圈子-图片".equals(intent.getStringExtra("dataSource"))) {
                    // new Handler() binds to the main looper here, because LocalBroadcastManager
                    // delivers on it. After 150 ms the topic editor opens in picture mode "0" or
                    // video mode "1".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appContext.startActivity(TopicCreateNewActivity.class, getContext(), 1, new String[]{"0"});
                        }
                    }, 150);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appContext.startActivity(TopicCreateNewActivity.class, getContext(), 1, new String[]{"1"});
                        }
                    }, 150);
                }
                // The picked data is read now, while the intent is at hand, and kept final for the
                // delayed runnable.
                final String photoUrlJson = intent.getStringExtra("dataStr");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // About 1200 ms after receipt, the same data is resent on the shared
                        // action with its dataSource replaced. Receivers registered on this action
                        // after the original broadcast therefore get it too.
                        Intent intentSend = new Intent("com.melvozo.select");
                        Bundle bundle = new Bundle();
                        bundle.putString("dataStr", photoUrlJson);
                        bundle.putString("dataSource", "");
                        intentSend.putExtras(bundle);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intentSend);
                    }
                }, 1200);
            }
        }
    }
}
