package com.ld.life.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.bean.brokenLine.BrokenLine;
import com.ld.life.common.ZyHorizontalScrollView;
import com.ld.life.common.brokenLineView.BrokenLineView;
import com.ld.life.ui.statuschoice.preged.BabyBornActivity;
import com.ld.life.ui.statuschoice.preging.ExpectDateSetActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 首页标签页view
 */
public class HomeView extends LinearLayout {
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;//返回顶部
    @BindView(R.id.recyclerViewList)
    RecyclerView recyclerViewList;//列表
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout; //刷新框架
    @BindView(R.id.headRecyclerView)
    RecyclerView headRecyclerView;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.barMoveRel)
    RelativeLayout barMoveRel;
    private TopicCommonRecycleListAdapter adapter;
    private int scrollY = 0;//局部滚动距离

    LinearLayoutManager layoutManager;//预取，初始化2个哟
    private HomeTopHoriListAdapter horiListAdapter;
    Context context;
    private AppContext appContext;
    private LinearLayout homeHeadLinear;
    private ViewGroup adView;
    private ViewGroup adWikiView;
    private boolean adVisible = true;//首页banner展示区域
    private boolean adReady = false;
    private boolean adWikiVisible = false;//百科banner展示区域
    private boolean adReadyWiki = false;
    private TextView allTimeText;//总时长
    private TextView babyHeightText;//身高
    private TextView babyWeightText;//体重

    private TextView expectDateTipText;//预产期提示
    private TextView expectDateFromText;
    private ImageView babyImage;//预产期旁边的图片
    private TextView expectDateText;
    int isAdBannerLoad = -1;
    private TextView search;
    private ImageView audioPlayImage;
    private ImageView homeDiaryHeadImage;
    private TextView babyVideoText;
    private PopupWindow popWinHintPreged;

    private int brokenLineHeight;
    private TextView babyHeightTitleText;
    LinearLayout wikiLinear;
    private HomeView.CallBack callBack = new HomeView.CallBack() {
        @Override
        public void callBack(String returnString, int flag) {
            callbackFunc(returnString, flag);
        }
    };

    public void initBrokenLine(View inflate) {
        ZyHorizontalScrollView horizontalScrollView = inflate.findViewById(R.id.scrollView);
        //初始化
        LinearLayout linearLayout = inflate.findViewById(R.id.linear);
        // A layout without this container gets no chart, and the rest of the method is skipped.
        if (linearLayout == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking several charts in the same container.
        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }
        BrokenLineView brokenLineView = new BrokenLineView(context);
        linearLayout.addView(brokenLineView);
        // 从14天前开始，共30天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar is lenient by default, so going back 14 days from early in a month rolls into
        // the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 14);
        String ovuTime = SharedPreUtil.getInstance().getOvuTime();
        //数据填充
        List<BrokenLine> brokenLines = new ArrayList<>();
        // Thirty points from 14 days ago, so today is index 14; each pass advances the calendar
        // one day at the end.
        for (int i = 0; i <= 29; i++) {
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            BrokenLine brokenLine = new BrokenLine();
            int daySub2 = StringUtils.getDaySub2(calendar.getTime(), ovuTime);

            if (StringUtils.isToday2(calendar.getTime())) {
                brokenLine.setTime("今天");
                int percent = StringUtils.getPercent(daySub2);
                // Only the label is halved when the value is 10 or more, so 30 shows "15%" and 8
                // shows "8%"; the chart still gets the full value.
                int percent2 = percent >= 10 ? percent / 2 : percent;
                ((TextView) inflate.findViewById(R.id.pregnancyPercentText)).setText(percent2 + "%");
            } else if (StringUtils.isToday2(calendar.getTime(), ovuTime)) {
                brokenLine.setTime("排卵日");
            } else {
                brokenLine.setTime(month + "-" + day);
            }
            brokenLine.setPercent(StringUtils.getPercent(daySub2));
            brokenLines.add(brokenLine);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        }
        // 每两个相邻点组成一段折线
        int step = 96;
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        // N points make N - 1 segments, 29 here; every segment carries both end points, so
        // neighbouring segments share a point.
        for (int i = 0; i < brokenLines.size() - 1; i++) {
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            //break 中的坐标
            stringObjectHashMap.put("left", i * step);
            stringObjectHashMap.put("top", getTop(brokenLines.get(i).getPercent()));
            stringObjectHashMap.put("left2", (i + 1) * step);
            stringObjectHashMap.put("top2", getTop(brokenLines.get(i + 1).getPercent()));
            //置入参数
            stringObjectHashMap.put("percent", brokenLines.get(i).getPercent());
            stringObjectHashMap.put("time", brokenLines.get(i).getTime());
            stringObjectHashMap.put("percent2", brokenLines.get(i + 1).getPercent());
            stringObjectHashMap.put("time2", brokenLines.get(i + 1).getTime());
            //配置
            stringObjectHashMap.put("height", brokenLineHeight - 75);
            stringObjectHashMap.put("step", step);

            list.add(stringObjectHashMap);
        }
        // The chart is as wide as all points, 30 * 96 = 2880 px, so the scroll view can pan across
        // it.
        LayoutParams lp = new LayoutParams(brokenLines.size() * step, LayoutParams.MATCH_PARENT);
        brokenLineView.setLayoutParams(lp);
        // 延迟后慢速滚动到末尾
        int max = brokenLines.size() * step - JUtils.getScreenWidth();
        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen is wider than the chart, max is negative; the 800 ms delay gives
                // the view time to lay out before the 4000 ms scroll.
                horizontalScrollView.smoothScrollToSlow(max, 0, 4000);
            }
        }, 800);
        //参数
        brokenLineView.setData(list);
    }

    public int getTop(int percent) {
        int height = brokenLineHeight - 100;
        // Integer division runs before the multiply, so the step is truncated: with
        // brokenLineHeight 400, height is 300 and percent 20 gives 300 - 3 * 20 = 240; with height
        // 350 the step is still 3, so percent 100 gives 50 rather than 0.
        return height - height / 100 * percent;
    }

    private void changePrePregTopTab(LinearLayout topTab, int currentPosition) {
        // Every child must be a TextView or the cast throws; only the first two get a background,
        // later ones change text colour only.
        for (int i = 0; i < topTab.getChildCount(); i++) {
            TextView textView = (TextView) topTab.getChildAt(i);
            if (i == currentPosition) {
                textView.setTextColor(context.getResources().getColor(R.color.text_pink));
                switch (i) {
                    case 0:
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_15_left_top_and_bottom_white));
                        break;
                    case 1:
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_15_right_top_and_bottom_white));
                        break;
                    default:
                        break;
                }
                continue;
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.white));
                switch (i) {
                    case 0:
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_15_left_top_and_bottom_solid_tran_border_white));
                        break;
                    case 1:
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_15_right_top_and_bottom_solid_tran_border_white));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void initPregIngAndPregEdView() {//初始化孕早期、中期、晚期 、已生
        View view = inflate(context, R.layout.home_head_preging_and_preged, null);
        homeHeadLinear.addView(view);
        allTimeText = view.findViewById(R.id.allTimeText);
        babyHeightTitleText = view.findViewById(R.id.babyHeightTitleText);
        babyHeightText = view.findViewById(R.id.babyHeightText);
        babyWeightText = view.findViewById(R.id.babyWeightText);
        expectDateText = view.findViewById(R.id.expectDateText);
        expectDateFromText = view.findViewById(R.id.expectDateFromText);

        babyImage = view.findViewById(R.id.babyImage);
        expectDateTipText = view.findViewById(R.id.expectDateTipText);
        search = view.findViewById(R.id.search);
        audioPlayImage = view.findViewById(R.id.audioPlayImage);
        homeDiaryHeadImage = view.findViewById(R.id.homeDiaryHeadImage);
        babyVideoText = view.findViewById(R.id.babyVideoText);
        TextView babyHeightTitleText = view.findViewById(R.id.babyHeightTitleText);
        TextView babyWeightTitleText = view.findViewById(R.id.babyWeightTitleText);

        // Status "1" labels the figures as fetal, every other status as the baby's; the diary
        // image is shown only in the second case.
        if (SharedPreUtil.getInstance().getPreUserStatus().equals("1")) {
            audioPlayImage.setVisibility(VISIBLE);
            babyHeightTitleText.setText("胎儿身高");
            babyWeightTitleText.setText("胎儿体重");
            setViewVisibility(homeDiaryHeadImage, View.GONE);
        } else {
            audioPlayImage.setVisibility(VISIBLE);
            babyHeightTitleText.setText("宝宝身高");
            babyWeightTitleText.setText("宝宝体重");
            setViewVisibility(homeDiaryHeadImage, View.VISIBLE);
            if (homeDiaryHeadImage != null) {
                homeDiaryHeadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.home_head_bottom_diary_baby));
            }
        }
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // A refresh puts the list back at the top, so the running scroll total must start
                // again from zero.
                scrollY = 0;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNet(1);
            }
        });
        recyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //4-返回顶部
                scrollY += dy;
                // Both tests are strict, so a scrollY of exactly 1000 leaves the button and the
                // bars as they are.
                if (scrollY > 1000) {
                    if (goToTopImage.getVisibility() == GONE) {
                        goToTopImage.setVisibility(VISIBLE);
                    }
                } else if (scrollY < 1000) {
                    if (goToTopImage.getVisibility() == VISIBLE) {
                        goToTopImage.setVisibility(GONE);
                    }
                }
                //3-移动bar
                if (scrollY > 1000) {
                    if (barMoveRel.getVisibility() == GONE) {
                        barRel.setVisibility(GONE);
                        barMoveRel.setVisibility(VISIBLE);
                    }
                } else if (scrollY < 1000) {
                    if (barMoveRel.getVisibility() == VISIBLE) {
                        barRel.setVisibility(VISIBLE);
                        barMoveRel.setVisibility(GONE);
                    }
                }
                //2-首页banner广告
                if (adView != null) {
                    // Scrolling past the banner bottom marks it hidden and asks for a new ad;
                    // coming back into its top..bottom range clears adReady, so the next pass
                    // below asks again.
                    if (scrollY > adView.getBottom()) {
                        adVisible = false;
                        if (!adReady) {
                            loadMiddleAd(-1);
                        }
                    } else if (!adVisible && scrollY >= adView.getTop() && scrollY <= adView.getBottom()) {
                        adVisible = true;
                        adReady = false;
                    }
                }
                //1-百科底部广告
                if (adWikiView != null && adWikiView.getVisibility() != GONE && adWikiView.getTop() != adWikiView.getBottom() && adWikiView.getHeight() >= 10) {
                    // Pins the height to the measured value so later content changes inside the ad
                    // keep the same height.
                    adWikiView.getLayoutParams().height = adWikiView.getHeight();//固定高度

                    int adWikiViewTop;
                    // The parent cast throws if the parent is not a LinearLayout or is null; the
                    // whole scroll callback then returns and skips the wiki step.
                    try {
                        adWikiViewTop = ((LinearLayout) adWikiView.getParent()).getTop() + adWikiView.getTop();
                        LinearLayout parent = ((LinearLayout) adWikiView.getParent());
                        int wikiTop = parent.getTop();
                        int wikiBottom = adWikiView.getBottom();
                    } catch (Exception e) {
                        return;
                    }
                    int h = JUtils.getScreenHeightWithStatusBar() - JUtils.dip2px(100) - JUtils.getStatusBarHeight();

                    // The wiki ad counts as entering view once the scroll reaches its top minus
                    // the visible height h and another 90 px.
                    int startY = adWikiViewTop - h - 90;//滚动上一高度(tab+title),就准备开始展示，
                    int endY = startY + adWikiView.getHeight();
                    // The window ends one ad height plus h plus 30 dp past startY; leaving it
                    // after being inside loads the wiki ad once.
                    if (scrollY >= startY && scrollY < (endY + h + JUtils.dip2px(30))) {//30差不多一块
                        adWikiVisible = true;
                        adReadyWiki = true;
                    } else {
                        adWikiVisible = false;
                        if (adReadyWiki) {
                            //发送显示广告
                            adReadyWiki = false;
                            loadAdWiki();
                        }
                    }
                }
            }
        });
        wikiLinear.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // isAdBannerLoad starts at -1, which neither branch handles; 1 loads the banner on
                // attach, 0 clears it on detach and moves to 1 so it loads again on the next
                // attach.
                if (isAdBannerLoad == 1) {
                    adBanner(0);//加载banner 广告
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (isAdBannerLoad == 0) {
                    adBanner(1);//清除banner 广告
                    isAdBannerLoad = 1;
                }
            }
        });
    }

    public void initEventCom() {
        // search and audioPlayImage are only assigned in initPregIngAndPregEdView, so for any
        // status other than "0" that method must run before this one.
        if (!SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setInitialPrefetchItemCount(2);
            headRecyclerView.setLayoutManager(layoutManager);
            horiListAdapter = new HomeTopHoriListAdapter(appContext, callBack);
            headRecyclerView.setAdapter(horiListAdapter);
            horiListAdapter.scrollToCurrent();

            search.setOnClickListener(click);
            audioPlayImage.setOnClickListener(click);
        }

        if (homeDiaryHeadImage != null) {
            homeDiaryHeadImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appContext.isLogin()) {
                        diaryControl();
                    } else {
                        appContext.goToLogin(context);
                    }
                    MobclickAgent.onEvent(context, "diaryPress", "tab首页-头像下方图片点击");
                }
            });
        }
    }

    /**
     * 修改预产期
     */
    public void getPopHintPreged() {
        // context must be an Activity here; any other Context makes this cast throw.
        if (((Activity) context).isDestroyed()) {
            return;
        }
        // A second call while the popup is open dismisses it instead of showing another one.
        if (popWinHintPreged != null) {
            popWinHintPreged.dismiss();
            popWinHintPreged = null;
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_change_preged_status_hint, null);
        popWinHintPreged = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popWinHintPreged.setClippingEnabled(false);
        popWinHintPreged.setAnimationStyle(R.style.AnimationPop2);
        popWinHintPreged.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        // The popup is focusable, so it can also close by an outside touch; this clears the field
        // so the next call shows it again.
        popWinHintPreged.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinHintPreged != null) {
                    popWinHintPreged.dismiss();
                    popWinHintPreged = null;
                }
            }
        });

        TextView pregingText = contentView.findViewById(R.id.pregingText);
        TextView pregedText = contentView.findViewById(R.id.pregedText);
        ImageView closeImage = contentView.findViewById(R.id.closeImage);
        pregingText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through the toggle first keeps a stale popup from staying on top of the
                // new screen.
                getPopHintPreged();
                appContext.startActivity(ExpectDateSetActivity.class, context);
                MobclickAgent.onEvent(context, "homePress", "预产期提示pop-修改预产期");
            }
        });
        pregedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopHintPreged();
                appContext.startActivity(BabyBornActivity.class, getContext(), new String[]{"2", SharedPreUtil.getInstance().getBabyDefaultId()});
                MobclickAgent.onEvent(context, "homePress", "预产期提示pop-修改育儿状态");
            }
        });
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopHintPreged();
                MobclickAgent.onEvent(context, "homePress", "预产期提示pop-关闭");
            }
        });
    }


    private final Handler middleAdDebounceHandler = new Handler();
    /**
     * Integer.MIN_VALUE is never applied, since the runnable is only posted after a position has
     * been stored.
     */
    private int pendingMiddleAdPosition = Integer.MIN_VALUE;

    private final Runnable middleAdDebounceRunnable = new Runnable() {
        @Override
        public void run() {
            applyMainNoticeRefreshMiddleAd(pendingMiddleAdPosition);
        }
    };

    /**
     * 通知刷新中间广告，350ms 内的多次通知只执行最后一次
     */
    public void mainNoticeRefreshMiddleAd(int position) {
        // Only the last position within 350 ms is applied; each call removes the pending run
        // before posting a new one.
        pendingMiddleAdPosition = position;
        middleAdDebounceHandler.removeCallbacks(middleAdDebounceRunnable);
        middleAdDebounceHandler.postDelayed(middleAdDebounceRunnable, 350);
    }

    /**
     * 延迟后执行的中间广告刷新
     */
    private void applyMainNoticeRefreshMiddleAd(int position) {
        //执行首页广告
        if (position == -1) {
            if (!adReady) {
                loadMiddleAd(1);
            }
        } else if (position == 0) {
            if (adVisible) {
                adReady = false;
            }
        } else {
            if (!adReady) {
                loadMiddleAd(1);
            }
        }
        //执行百科广告
        if (adWikiVisible && position == 0) {
            adReadyWiki = true;
        }
        if (adWikiVisible && adReadyWiki) {
            if (position == -1 || position != 0) {
                //发送显示广告
                adReadyWiki = false;
                loadAdWiki();
            }
        }
    }
}
