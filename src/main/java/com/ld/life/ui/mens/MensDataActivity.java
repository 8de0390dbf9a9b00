/*
 * Shows a screen of period records: a header with analysis scores, summary numbers, tips and a
 * switchable chart, above a history list that can be collapsed, paged, edited, deleted, synced
 * with the server or repaired for duplicates. One background thread builds the header insight and
 * reads all records from the local database. Results are posted back to the main thread and bound
 * only if the activity is still alive. The full record list is kept in fullPreparedList and fed to
 * the adapter thirty rows at a time, and only while the history section is expanded. Bus events
 * report data changes and sync progress or end, and the pendingPullSync flag blocks a new manual
 * sync, rebuild or repair while a user-started sync is waiting for its end event.
 */
package com.ld.life.ui.mens;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.MensDataRecycleListAdapter;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeMens.HomeFragData;
import com.ld.life.common.BaseActivity;
import com.ld.life.db.DbUtil;
import com.ld.life.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zy.recordchart.RecordChartView2;
import com.zy.recordchart.chartBean.DrawEditData;
import com.zy.recordchart.inteface.RecordChartCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 经期数据列表。
 * 顶部为经期分析（后台计算）；底部为「可选历史流水」，默认折叠。
 */
public class MensDataActivity extends BaseActivity {
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.barBottomText)
    TextView barBottomText;
    @BindView(R.id.barBottomLinear)
    LinearLayout barBottomLinear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.selectImage)
    ImageView selectImage;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.manualSyncText)
    TextView manualSyncText;
    @BindView(R.id.rebuildFromCloudText)
    TextView rebuildFromCloudText;
    @BindView(R.id.repairDuplicateText)
    TextView repairDuplicateText;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.syncActionBar)
    LinearLayout syncActionBar;

    /**
     * Built in initData over tempList and null until then, which is why applyHistoryVisibility and
     * loadNextPage check it before use.
     */
    private MensDataRecycleListAdapter adapter;
    /**
     * Raw list given to the adapter when it is built; reloadVisiblePage refills it with the first
     * page and passes the same instance back through setNewData.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * Set when a pull-to-refresh, manual sync or confirmed rebuild starts, and cleared only by the
     * sync-end event 665. While it is set, manual sync, rebuild and repair are refused with a
     * toast, and progress events update the sync labels.
     */
    private boolean pendingPullSync;
    /**
     * Makes onResume start the automatic server fetch only once per activity instance, on the
     * first resume where the user is logged in.
     */
    private boolean didInitialServerSync;
    /**
     * Labels of the three sync entries as inflated. initData captures them so
     * resetSyncProgressText can restore them after percentages or status text replaced them.
     */
    private String manualSyncDefaultText;
    private String rebuildSyncDefaultText;
    private String repairDuplicateDefaultText;
    private static final int SYNC_MODE_NONE = 0;
    private static final int SYNC_MODE_MANUAL = 1;
    private static final int SYNC_MODE_REBUILD = 2;
    /**
     * Chooses which label updateSyncProgressText writes to; resetSyncProgressText puts it back to
     * none.
     */
    private int syncMode = SYNC_MODE_NONE;

    // 分析头视图，挂到 adapter 的 header
    private TextView mensDataOliveScore;
    private TextView mensDataOliveLevel;
    private TextView mensDataHeadline;
    private TextView mensDataActionHint;
    private TextView mensDataDimRegularity;
    private TextView mensDataDimCompleteness;
    private TextView mensDataDimStability;
    private TextView mensCircleText;
    private TextView mensDaysText;
    private TextView mensActiveDaysText;
    private LinearLayout mensDataTipsContainer;
    private TextView mensDataChartTabCycle;
    private TextView mensDataChartTabPeriod;
    private TextView mensDataChartTabTemp;
    private TextView mensDataChartTabWeight;
    private TextView mensDataChartTabPain;
    private TextView mensDataChartTabFlow;
    private TextView mensDataChartMore;
    private RecordChartView2 mensDataRecordChart;
    private TextView mensDataChartEmpty;
    private TextView mensDataHistoryToggle;
    private TextView mensDataQuickTemp;
    private TextView mensDataQuickWeight;
    private TextView mensDataQuickMood;

    // chart tab index: 0=cycle,1=period,2=temp,3=weight,4=pain,5=flow
    private int chartTab = 0;
    private boolean historyExpanded = false;

    // 后台单线程：页头指标计算与历史流水加载
    private final ExecutorService listLoadExecutor = Executors.newSingleThreadExecutor(r -> {
        // With a single worker, header builds, list reads, duplicate scans, repairs and deletes
        // run strictly in the order they were submitted. A list read queued after a delete
        // therefore sees the deleted state.
        Thread t = new Thread(r, "MensDataActivity-listLoad");
        // One step below normal priority, so background database work gives way to the UI thread.
        t.setPriority(Thread.NORM_PRIORITY - 1);
        return t;
    });
    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, so
     * every result posted from the worker is applied on the UI thread. onDestroy clears its queue.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Each initList call increments it. A finished read is bound only if its number still matches,
     * so when reads overlap, only the newest result reaches the list.
     */
    private final AtomicInteger listLoadSeq = new AtomicInteger(0);
    /**
     * Rows per history page: the first page shows up to 30, and each load-more call appends up to
     * 30 more.
     */
    private static final int PAGE_SIZE = 30;
    /**
     * Every record read from the database, converted and in database order. Only a successful read
     * replaces it, so a failed read keeps the previous list.
     */
    private ArrayList<HomeFragData> fullPreparedList = new ArrayList<>();
    /**
     * Count of leading entries of fullPreparedList given to the adapter. Expanding resets it to
     * the first page, and initList keeps it across reloads so a refresh shows as many rows as
     * before.
     */
    private int loadedCount = 0;
    private boolean firstPaintFromSyncSnapshot = false; // 为 true 时仅就地更新已显示项的时间与当前经期标记

    /**
     * Action type of the header hint, kept from the last insight that had a non-empty hint and
     * used when the hint is tapped.
     */
    private int pendingActionType;
    /**
     * Last bound insight and its cycle series, cached so that switching chart tabs redraws without
     * recomputing anything.
     */
    private MensLocalInsightEngine.CycleSeries cachedSeries;
    private MensLocalInsightEngine.DataPageInsight cachedInsight;

    /**
     * Data callback handed to the chart; it ignores every value it receives.
     */
    private final RecordChartCallback chartCallback = new RecordChartCallback() {
        @Override
        public void data(String s, String s1, String s2, String s3) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mens_data_activity);
        // White status bar with the light-status-bar flag, so status icons draw dark over it.
        appContext.setStatusBarColor(this, getResources().getColor (R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility ( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
        // Binds the annotated views. It must come before initData, which reads manualSyncText and
        // the other bound views.
        ButterKnife.bind(this);
        // The check avoids registering twice, which the event bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        // The adapter is created before the header is installed, because installAnalysisHeader
        // calls setHeaderView and applyHistoryVisibility on it.
        adapter = new MensDataRecycleListAdapter(this, appContext, R.layout.mens_data_item, tempList, null);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setInitialPrefetchItemCount(6);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        // No item animator, so full reloads and in-place patches swap rows without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        installAnalysisHeader();
        // Paging is driven by the adapter's load-more hook. It starts disabled and is turned on
        // only when the expanded history has more rows than are shown.
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        adapter.setPreLoadNumber(6);
        adapter.setEnableLoadMore(false);

        manualSyncDefaultText = manualSyncText.getText().toString();
        rebuildSyncDefaultText = rebuildFromCloudText.getText().toString();
        repairDuplicateDefaultText = repairDuplicateText.getText().toString();

        // The pull gesture is used only to start a server fetch. Pull-up load-more on the refresh
        // layout is disabled, because the history pages through the adapter instead.
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 历史流水分页由 loadNextPage 处理。
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Logged-out users get the spinner closed at once. Otherwise the refresh stays
                // open until the sync-end event finishes it.
                if (!appContext.isLogin()) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                pendingPullSync = true;
                appContext.fetchMensLogFromServer(0, null);
            }
        });

        // 分析头在后台计算后再绑定到已设置好 header 的 Adapter
        loadAnalysisHeaderAsync();
        // 历史流水从本地 DB 后台加载
        initList();

    }

    private void installAnalysisHeader() {
        // Inflated against the list for layout parameters but not attached; the adapter owns it
        // once setHeaderView runs.
        View header = LayoutInflater.from(this).inflate(R.layout.mens_data_analysis_header, recyclerView, false);
        mensCircleText = header.findViewById(R.id.mensCircleText);
        mensDaysText = header.findViewById(R.id.mensDaysText);
        mensActiveDaysText = header.findViewById(R.id.mensActiveDaysText);
        mensDataOliveScore = header.findViewById(R.id.mensDataOliveScore);
        mensDataOliveLevel = header.findViewById(R.id.mensDataOliveLevel);
        mensDataHeadline = header.findViewById(R.id.mensDataHeadline);
        mensDataActionHint = header.findViewById(R.id.mensDataActionHint);
        mensDataDimRegularity = header.findViewById(R.id.mensDataDimRegularity);
        mensDataDimCompleteness = header.findViewById(R.id.mensDataDimCompleteness);
        mensDataDimStability = header.findViewById(R.id.mensDataDimStability);
        mensDataTipsContainer = header.findViewById(R.id.mensDataTipsContainer);
        mensDataChartTabCycle = header.findViewById(R.id.mensDataChartTabCycle);
        mensDataChartTabPeriod = header.findViewById(R.id.mensDataChartTabPeriod);
        mensDataChartTabTemp = header.findViewById(R.id.mensDataChartTabTemp);
        mensDataChartTabWeight = header.findViewById(R.id.mensDataChartTabWeight);
        mensDataChartTabPain = header.findViewById(R.id.mensDataChartTabPain);
        mensDataChartTabFlow = header.findViewById(R.id.mensDataChartTabFlow);
        mensDataChartMore = header.findViewById(R.id.mensDataChartMore);
        mensDataRecordChart = header.findViewById(R.id.mensDataRecordChart);
        mensDataChartEmpty = header.findViewById(R.id.mensDataChartEmpty);
        mensDataHistoryToggle = header.findViewById(R.id.mensDataHistoryToggle);
        mensDataQuickTemp = header.findViewById(R.id.mensDataQuickTemp);
        mensDataQuickWeight = header.findViewById(R.id.mensDataQuickWeight);
        mensDataQuickMood = header.findViewById(R.id.mensDataQuickMood);

        // One listener serves all six tabs. It maps the clicked view to a chartTab index, restyles
        // the tabs and redraws the chart from cached data, with no background pass.
        View.OnClickListener tabClick = v -> {
            int id = v.getId();
            if (id == R.id.mensDataChartTabCycle) chartTab = 0;
            else if (id == R.id.mensDataChartTabPeriod) chartTab = 1;
            else if (id == R.id.mensDataChartTabTemp) chartTab = 2;
            else if (id == R.id.mensDataChartTabWeight) chartTab = 3;
            else if (id == R.id.mensDataChartTabPain) chartTab = 4;
            else if (id == R.id.mensDataChartTabFlow) chartTab = 5;
            applyChartTabStyle();
            bindChartFromCache();
        };
        mensDataChartTabCycle.setOnClickListener(tabClick);
        mensDataChartTabPeriod.setOnClickListener(tabClick);
        mensDataChartTabTemp.setOnClickListener(tabClick);
        mensDataChartTabWeight.setOnClickListener(tabClick);
        mensDataChartTabPain.setOnClickListener(tabClick);
        mensDataChartTabFlow.setOnClickListener(tabClick);

        mensDataChartMore.setOnClickListener(v -> openChartDetail());
        // The quick links open the same detail screens as insight actions 1, 2 and 3 in
        // handleInsightAction.
        mensDataQuickTemp.setOnClickListener(v -> MensMetricDetailActivity.start(this, 4));
        mensDataQuickWeight.setOnClickListener(v -> MensMetricDetailActivity.start(this, 3));
        mensDataQuickMood.setOnClickListener(v -> MensMoodLoveDetailActivity.start(this, 5));
        mensDataHistoryToggle.setOnClickListener(v -> toggleHistoryExpanded());
        if (mensDataActionHint != null) {
            // Reads pendingActionType when tapped, so the hint acts on the most recently bound
            // insight that had a hint.
            mensDataActionHint.setOnClickListener(v -> handleInsightAction(pendingActionType));
        }

        // The header is attached before applyHistoryVisibility, which, with history collapsed,
        // leaves the adapter holding the header and no rows.
        adapter.setHeaderView(header);
        applyChartTabStyle();
        applyHistoryVisibility();

        // 同步操作栏隐藏，相关操作收至右上角“更多”。
        if (syncActionBar != null) syncActionBar.setVisibility(View.GONE);
        if (barRightText != null) barRightText.setText(R.string.mens_data_more);
    }

    private void applyChartTabStyle() {
        // The order must match chartTab indices 0 to 5, so that position i is the tab for index i.
        // The selected tab gets pink bold text and the selected background; the others get grey
        // text and the normal background.
        TextView[] tabs = new TextView[] {
                mensDataChartTabCycle, mensDataChartTabPeriod, mensDataChartTabTemp,
                mensDataChartTabWeight, mensDataChartTabPain, mensDataChartTabFlow
        };
        for (int i=0;i<tabs.length;i++) {
            if (tabs[i] == null) continue;
            boolean selected = i == chartTab;
            tabs[i].setTextColor(selected ? 0xFFFB6D9D : 0xFF666666);
            tabs[i].setBackgroundResource(selected ? R.drawable.bg_mens_data_chart_tab_selected : R.drawable.bg_mens_data_chart_tab_normal);
            tabs[i].getPaint().setFakeBoldText(selected);
        }
    }

    // ===== 顶部分析（后台计算） =====

    private void loadAnalysisHeaderAsync() {
        // Does nothing once the activity is closing or the executor is shut down, since execute
        // rejects new work after shutdownNow.
        if (isFinishing() || isDestroyed()) return;
        if (listLoadExecutor.isShutdown()) return;
        listLoadExecutor.execute(() -> {
            // The insight is computed off the main thread. The second liveness check, made when
            // the result is posted back, covers the activity closing while the computation ran.
            MensLocalInsightEngine.DataPageInsight insight = MensLocalInsightEngine.buildDataPageInsight();
            mainHandler.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                bindAnalysisHeader(insight);
            });
        });
    }

    private void bindAnalysisHeader(MensLocalInsightEngine.DataPageInsight insight) {
        // A null insight leaves the header and both caches as they were.
        if (insight == null) return;
        cachedInsight = insight;
        cachedSeries = insight.cycle;
        MensLocalInsightEngine.CycleSeries series = insight.cycle;
        MensLocalInsightEngine.HealthOlive olive = insight.olive;

        if (mensDataOliveScore != null) {
            // The score and level show placeholders while there is no olive data or it is marked
            // empty.
            mensDataOliveScore.setText(olive != null && !olive.empty ? String.valueOf(olive.score) : "--");
        }
        if (mensDataOliveLevel != null) {
            mensDataOliveLevel.setText(olive != null && !olive.empty ? olive.level : "待建立");
        }
        if (mensDataHeadline != null) {
            mensDataHeadline.setText(StringUtils.isEmpty(insight.headline)
                    ? getString(R.string.mens_data_summary_empty)
                    : insight.headline);
        }
        if (mensDataActionHint != null) {
            // An empty hint hides the view but keeps pendingActionType from the previous insight;
            // it cannot be tapped while hidden.
            if (StringUtils.isEmpty(insight.actionHint)) {
                mensDataActionHint.setVisibility(View.GONE);
            } else {
                mensDataActionHint.setVisibility(View.VISIBLE);
                mensDataActionHint.setText(insight.actionHint);
                pendingActionType = insight.actionType;
            }
        }
        if (mensDataDimRegularity != null && olive != null) {
            mensDataDimRegularity.setText("规律 " + (olive.empty ? "--" : String.valueOf(olive.regularityScore)));
            mensDataDimCompleteness.setText("完整 " + (olive.empty ? "--" : String.valueOf(olive.completenessScore)));
            mensDataDimStability.setText("稳定 " + (olive.empty ? "--" : String.valueOf(olive.stabilityScore)));
        }

        if (mensCircleText != null) {
            // Averages of zero or less show as "--", for example when there are too few cycles to
            // average.
            mensCircleText.setText(series != null && series.avgCircle > 0 ? String.valueOf(series.avgCircle) : "--");
        }
        if (mensDaysText != null) {
            mensDaysText.setText(series != null && series.avgDays > 0 ? String.valueOf(series.avgDays) : "--");
        }
        if (mensActiveDaysText != null) {
            // activeDays30 gets the day suffix only when it is positive: 12 becomes "12天", and 0
            // becomes "--".
            mensActiveDaysText.setText(insight.activeDays30 > 0 ? (insight.activeDays30 + "天") : "--");
        }

        // Tips and chart are bound last; the chart reads the caches that were just set above.
        bindInsightTips(insight.insightTips);
        bindChartFromCache();
    }

    private void bindInsightTips(java.util.List<MensLocalInsightEngine.InsightTip> tips) {
        if (mensDataTipsContainer == null) return;
        // The tip list is rebuilt from scratch each time. With no tips it shows a single grey line
        // using the chart-empty string.
        mensDataTipsContainer.removeAllViews();
        if (tips == null || tips.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.mens_data_chart_empty);
            empty.setTextColor(0xFF999999);
            empty.setTextSize(13);
            mensDataTipsContainer.addView(empty);
            return;
        }
        for (MensLocalInsightEngine.InsightTip tip : tips) {
            View row = LayoutInflater.from(this).inflate(R.layout.mens_data_tip_item, mensDataTipsContainer, false);
            TextView text = row.findViewById(R.id.mensDataTipText);
            TextView action = row.findViewById(R.id.mensDataTipAction);
            View dot = row.findViewById(R.id.mensDataTipDot);
            if (text != null) {
                text.setText(tip.text);
                // Priority 2 and above is drawn dark with a solid dot; lower priority is grey,
                // with the dot at 45% opacity.
                text.setTextColor(tip.priority >= 2 ? 0xFF333333 : 0xFF999999);
            }
            if (dot != null) {
                dot.setAlpha(tip.priority >= 2 ? 1f : 0.45f);
            }
            if (action != null) {
                // The action link shows only when the tip has a non-zero type and a label. In that
                // case the whole row, not just the link, becomes clickable.
                if (tip.actionType == 0 || StringUtils.isEmpty(tip.actionLabel)) {
                    action.setVisibility(View.GONE);
                } else {
                    action.setVisibility(View.VISIBLE);
                    action.setText(tip.actionLabel);
                    final int actionType = tip.actionType;
                    row.setOnClickListener(v -> handleInsightAction(actionType));
                }
            }
            mensDataTipsContainer.addView(row);
        }
    }

    // actionType: 1=体温详情, 2=体重详情, 3=心情详情, 4=返回
    private void handleInsightAction(int actionType) {
        switch (actionType) {
            case 1:
                MensMetricDetailActivity.start(this, 4);
                break;
            case 2:
                MensMetricDetailActivity.start(this, 3);
                break;
            case 3:
                MensMoodLoveDetailActivity.start(this, 5);
                break;
            case 4:
                finish();
                break;
            default:
                break;
        }
    }

    private void openChartDetail() {
        // Tabs 2 and 3 open the same detail screens as the temperature and weight quick links,
        // tabs 4 and 5 close the screen, and tabs 0 and 1 do nothing.
        if (chartTab == 2) {
            MensMetricDetailActivity.start(this, 4);
        } else if (chartTab == 3) {
            MensMetricDetailActivity.start(this, 3);
        } else if (chartTab == 4 || chartTab == 5) {
            finish();
        }
    }

    private void toggleHistoryExpanded() {
        // Flips the section and updates the toggle text. Expanding always restarts from the first
        // page through reloadVisiblePage.
        historyExpanded = !historyExpanded;
        applyHistoryVisibility();
        if (mensDataHistoryToggle != null) {
            mensDataHistoryToggle.setText(historyExpanded ? R.string.mens_data_history_collapse
                    : R.string.mens_data_history_expand);
        }
    }

    private void applyHistoryVisibility() {
        if (adapter == null) return;
        // Collapsing empties the adapter rows but keeps fullPreparedList, so expanding again needs
        // no database read.
        if (!historyExpanded) {
            adapter.setNewData(new ArrayList<HomeFragData>());
            adapter.setEnableLoadMore(false);
            return;
        }
        reloadVisiblePage();
    }

    private void reloadVisiblePage() {
        if (fullPreparedList == null) return;
        // Shows the first page only. With 75 records, tempList gets entries 0 to 29, loadedCount
        // becomes 30 and load-more is enabled. With 20 records, all 20 are shown and
        // loadMoreEnd(true) marks the end.
        loadedCount = 0;
        tempList.clear();
        int first = Math.min(PAGE_SIZE, fullPreparedList.size());
        for (int i = 0; i < first; i++) {
            tempList.add(fullPreparedList.get(i));
        }
        loadedCount = first;
        adapter.setNewData(tempList);
        adapter.setEnableLoadMore(loadedCount < fullPreparedList.size());
        if (loadedCount >= fullPreparedList.size()) {
            adapter.loadMoreEnd(true);
        }
    }

    private void bindChartFromCache() {
        // Both chart views live in the header; if either is missing there is nothing to draw.
        if (mensDataRecordChart == null || mensDataChartEmpty == null) return;
        List<Integer> times = null;
        List<Float> values = null;
        List<String> labels = null;
        String yUnit = "天";
        String dataKey = getString(R.string.mens_data_chart_cycle);
        boolean showMore = false;

        // Tabs 0 and 1 plot integer day counts from the cycle series, either cycle lengths or
        // period lengths, against its labels. Tabs 2 to 5 plot float values from the matching
        // metric series of the insight, with its unit and title.
        if (chartTab == 0 || chartTab == 1) {
            MensLocalInsightEngine.CycleSeries series = cachedSeries;
            if (series != null) {
                times = chartTab == 0 ? series.cycleLengths : series.periodDays;
                labels = series.labels;
            }
            dataKey = chartTab == 0 ? getString(R.string.mens_data_chart_cycle)
                    : getString(R.string.mens_data_chart_period);
        } else if (cachedInsight != null) {
            MensLocalInsightEngine.MetricSeries metric = null;
            if (chartTab == 2) {
                metric = cachedInsight.tempSeries;
                showMore = true;
            } else if (chartTab == 3) {
                metric = cachedInsight.weightSeries;
                showMore = true;
            } else if (chartTab == 4) {
                metric = cachedInsight.painSeries;
                showMore = false;
            } else if (chartTab == 5) {
                metric = cachedInsight.flowSeries;
                showMore = false;
            }
            if (metric != null) {
                values = metric.values;
                labels = metric.labels;
                // A missing unit becomes a blank axis unit rather than the default day suffix.
                yUnit = StringUtils.isEmpty(metric.unit) ? "" : metric.unit;
                dataKey = metric.title;
            }
        }

        // The more link is shown only on the temperature and weight tabs, the only two that set
        // showMore.
        if (mensDataChartMore != null) {
            mensDataChartMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
        }

        // At least two points are needed. With zero or one, the chart is hidden and the empty text
        // is shown.
        int count = times != null ? times.size() : (values != null ? values.size() : 0);
        if (count < 2) {
            mensDataRecordChart.setVisibility(View.GONE);
            mensDataChartEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mensDataRecordChart.setVisibility(View.VISIBLE);
        mensDataChartEmpty.setVisibility(View.GONE);

        // Takes the minimum and maximum from whichever list is in use; the count check above
        // guarantees a first element.
        float min = times != null ? times.get(0) : values.get(0);
        float max = min;
        if (times != null) {
            for (Integer d : times) {
                min = Math.min(min, d);
                max = Math.max(max, d);
            }
        } else {
            for (Float d : values) {
                min = Math.min(min, d);
                max = Math.max(max, d);
            }
        }
        // For tabs 2 and 3, the axis starts just under the minimum, and the step is the span plus
        // one divided by six, rounded up to a tenth. For example, 36.4 to 36.8 has a span under 1,
        // so startY = 35.9 and valueSpace = ceil((36.8 − 35.9 + 1) / 6 × 10) / 10 = ceil(3.17) /
        // 10 = 0.4.
        float startY = Math.max(0.1f, min - (max - min < 1f ? 0.5f : 2f));
        float valueSpace = Math.max(0.1f,
                (float) Math.ceil((max - startY + 1f) / 6f * 10f) / 10f);
        // The day-count tabs and the pain and flow tabs replace that with whole-number steps.
        // Cycle lengths 28, 30 and 35 give startY = 27 and valueSpace = max(1, ceil((35 − 27 + 2)
        // / 6)) = 2.
        if (chartTab <= 1 || chartTab >= 4) {
            startY = Math.max(0f, min - 1f);
            valueSpace = Math.max(1f, (float) Math.ceil((max - startY + 2f) / 6f));
        }
        int screenWidth = JUtils.getScreenWidth();
        mensDataRecordChart.setParam(yUnit, dataKey, startY, valueSpace, 1, 0, screenWidth, 0xFFFFE8F0, 0xFFFB6D9D, false);

        // The series is wrapped with two entries on each side that have time "-1" and the first
        // value as y, so three real points become seven chart entries.
        float placeholder = times != null ? times.get(0) : values.get(0);
        ArrayList<DrawEditData> dates = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DrawEditData temp = new DrawEditData();
            temp.setTime("-1");
            temp.setY(placeholder);
            dates.add(temp);
        }
        for (int i = 0; i < count; i++) {
            DrawEditData temp = new DrawEditData();
            // Labels pair with points by index. Points past the end of the label list, or every
            // point when there are no labels, are labelled by their 1-based position.
            String time = labels != null && i < labels.size() ? labels.get(i) : String.valueOf(i + 1);
            temp.setTime(time);
            temp.setY(times != null ? times.get(i) : values.get(i));
            dates.add(temp);
        }
        for (int i = 0; i < 2; i++) {
            DrawEditData temp = new DrawEditData();
            temp.setTime("-1");
            temp.setY(placeholder);
            dates.add(temp);
        }
        // The padded entries are serialized to JSON with Gson and handed to the chart with the
        // no-op callback.
        mensDataRecordChart.setData(chartCallback, null, new Gson().toJson(dates));
    }

    private void loadNextPage() {
        // While history is collapsed, the adapter is told there is nothing more to load.
        if (!historyExpanded) {
            if (adapter != null) adapter.loadMoreEnd(true);
            return;
        }
        if (adapter == null || fullPreparedList == null) return;
        final int total = fullPreparedList.size();
        // An empty list or a fully loaded one switches load-more off, so the adapter stops asking.
        if (total == 0 || loadedCount >= total) {
            adapter.setEnableLoadMore(false);
            return;
        }
        final int currentLoaded = loadedCount;
        // With 75 records and 30 shown, next = 60 and rows 30 to 59 are appended. The following
        // call stops at 75 and marks the end.
        final int next = Math.min(currentLoaded + PAGE_SIZE, total);
        if (next <= currentLoaded) {
            adapter.loadMoreEnd();
            return;
        }
        int incoming = next - currentLoaded;
        ArrayList<HomeFragData> batch = new ArrayList<>(incoming);
        for (int i = currentLoaded; i < next; i++) {
            HomeFragData item = fullPreparedList.get(i);
            // Null entries are skipped, but loadedCount still advances to next so they are not
            // revisited.
            if (item != null) batch.add(item);
        }
        loadedCount = next;
        if (batch.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(batch);
        if (loadedCount >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void showRebuildConfirmDialog() {
        // Same login and busy checks as manual sync, done before any dialog is shown.
        if (!appContext.isLogin()) {
            Toast.makeText(this, "请先登录再同步", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pendingPullSync) {
            Toast.makeText(this, "同步进行中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("云端重建本地数据")
                .setMessage("此操作会按云端备份覆盖当前账号本地经期数据，是否继续？")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续", (dialog, which) -> {
                    // The flag and mode are set before the fetch, so progress and end events
                    // raised during it are shown and handled. The rebuild fetch passes 1 where the
                    // other fetches pass 0.
                    pendingPullSync = true;
                    syncMode = SYNC_MODE_REBUILD;
                    updateSyncProgressText(0);
                    appContext.fetchMensLogFromServer(1, null);
                })
                .show();
    }

    private void updateSyncProgressText(int percent) {
        // Clamps to 0 to 100, so 130 shows as 100 and -5 as 0. With no sync mode set, no label
        // changes.
        int value = Math.max(0, Math.min(100, percent));
        if (syncMode == SYNC_MODE_MANUAL) {
            manualSyncText.setText("手动同步 " + value + "%");
        } else if (syncMode == SYNC_MODE_REBUILD) {
            rebuildFromCloudText.setText("云端重建 " + value + "%");
        }
    }

    private void resetSyncProgressText() {
        // Restores all three labels, including the repair label, and clears the sync mode.
        manualSyncText.setText(manualSyncDefaultText);
        rebuildFromCloudText.setText(rebuildSyncDefaultText);
        repairDuplicateText.setText(repairDuplicateDefaultText);
        syncMode = SYNC_MODE_NONE;
    }

    /**
     * 修复重复数据（用户主动入口）：
     * 先在后台检测重复记录，并在确认框中告知将删除的条数；
     * 确认后按开始日期分组保留最新一条，其余删除。
     */
    private void showRepairDuplicateConfirmDialog() {
        // Refused while a user-started sync has not yet ended.
        if (pendingPullSync) {
            Toast.makeText(this, "同步进行中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        // The label shows a checking state until the scan result is posted back. The default text
        // is then restored on every path where the activity is still alive.
        repairDuplicateText.setText("检测中...");
        if (listLoadExecutor.isShutdown()) {
            repairDuplicateText.setText(repairDuplicateDefaultText);
            return;
        }
        listLoadExecutor.execute(() -> {
            // A scan that throws is reported to the user as a failed check.
            DbUtil.MensDuplicateRepairResult scan = null;
            boolean failed = false;
            try {
                scan = DbUtil.getInstance().scanCurrentUserMensDuplicateData();
            } catch (Throwable ignored) {
                failed = true;
            }
            final DbUtil.MensDuplicateRepairResult scanResult = scan;
            final boolean scanFailed = failed;
            mainHandler.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                repairDuplicateText.setText(repairDuplicateDefaultText);
                if (scanFailed) {
                    Toast.makeText(this, "检测重复数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null result or zero rows to delete counts as no duplicates, so the confirm
                // dialog appears only when at least one row would be removed.
                if (scanResult == null || scanResult.deletedRows <= 0) {
                    Toast.makeText(this, "未发现重复数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                String message = "检测到重复记录 " + scanResult.deletedRows + " 条"
                        + "（涉及开始日 " + scanResult.duplicateStartDays + " 个）。"
                        + "\n修复后将保留每个开始日最新一条记录，是否继续？";
                new AlertDialog.Builder(this)
                        .setTitle("修复重复数据")
                        .setMessage(message)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("继续", (dialog, which) -> {
                            // Checked again when the dialog is confirmed, because that can happen
                            // long after the scan, once the activity is closing or the executor is
                            // shut down.
                            if (isFinishing() || isDestroyed() || listLoadExecutor.isShutdown()) return;
                            repairDuplicateText.setText("修复中...");
                            listLoadExecutor.execute(() -> {
                                DbUtil.MensDuplicateRepairResult result;
                                try {
                                    result = DbUtil.getInstance().repairCurrentUserMensDuplicateData();
                                } catch (Throwable ignored) {
                                    // If the repair throws, the result stays null and the user is
                                    // told the repair failed.
                                    result = null;
                                }
                                final DbUtil.MensDuplicateRepairResult finalResult = result;
                                mainHandler.post(() -> {
                                    if (isFinishing() || isDestroyed()) return;
                                    repairDuplicateText.setText(repairDuplicateDefaultText);
                                    // 修复完成后刷新页面数据
                                    refreshMensDataUi();
                                    if (finalResult == null) {
                                        Toast.makeText(this, "修复重复数据失败，请稍后重试",
                                                Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    Toast.makeText(this,
                                            "已修复" + finalResult.deletedRows + "条重复记录（影响开始日"
                                                    + finalResult.duplicateStartDays + "个）",
                                            Toast.LENGTH_LONG).show();
                                });
                            });
                        })
                        .show();
            });
        });
    }

    /** 修复重复或其他数据变更后刷新分析头与历史流水（不阻塞主线程） */
    private void refreshMensDataUi() {
        if (isFinishing() || isDestroyed()) return;
        if (listLoadExecutor.isShutdown()) return;
        // Queues a header rebuild, then a list reload; on the single worker the header task runs
        // first.
        loadAnalysisHeaderAsync();
        initList();
    }

    public void initList() {
        if (isFinishing() || isDestroyed()) return;
        if (listLoadExecutor.isShutdown()) return;

        // The number is taken on the main thread before the task is queued, so a later call always
        // gets a larger number and results from older reads are dropped when they are posted.
        final int seq = listLoadSeq.incrementAndGet();
        listLoadExecutor.execute(() -> {
            final ArrayList<HomeFragData> prepared = buildPreparedList();
            mainHandler.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                if (seq != listLoadSeq.get()) return;
                if (adapter == null) return;

                // A null result means the read failed. The previous list is kept and the user is
                // told, so fullPreparedList is never null after a load.
                if (prepared == null) {
                    Toast.makeText(this, "读取经期记录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    fullPreparedList = prepared;
                }

                int total = fullPreparedList.size();
                int pageBase = Math.min(PAGE_SIZE, total);
                // While collapsed, a successful read only refreshes fullPreparedList and keeps the
                // adapter empty; rows are built when the section is expanded.
                if (!historyExpanded) {
                    loadedCount = 0;
                    adapter.setNewData(new ArrayList<HomeFragData>());
                    adapter.setEnableLoadMore(false);
                    firstPaintFromSyncSnapshot = false;
                    return;
                }
                // In-place path, taken only when the flag is set and the adapter holds exactly
                // loadedCount rows, no more than the new total. It copies start and end times and
                // the current-period mark onto the shown objects for up to one page of rows,
                // without replacing them.
                if (firstPaintFromSyncSnapshot && adapter.getData() != null
                        && adapter.getData().size() == loadedCount && loadedCount <= total) {
                    // 已显示的条目与新数据一致时，仅就地更新时间与当前经期标记
                    List<HomeFragData> existing = adapter.getData();
                    int patch = Math.min(existing.size(), pageBase);
                    for (int i = 0; i < patch; i++) {
                        HomeFragData dst = existing.get(i);
                        HomeFragData src = fullPreparedList.get(i);
                        if (dst == null || src == null) continue;
                        dst.setMensTimeMillis(src.getMensTimeMillis());
                        dst.setMensEndTimeMillis(src.getMensEndTimeMillis());
                        dst.setCurrentPeriod(src.isCurrentPeriod());
                    }
                    if (patch > 0) {
                        try {
                            int headers = adapter.getHeaderLayoutCount();
                            // Notifies the position just after the header views. Any error the
                            // adapter throws here is ignored.
                            adapter.notifyItemChanged(headers);
                        } catch (Throwable ignored) {
                        }
                    }
                } else {
                    // Otherwise the rows are rebuilt, keeping as many as were shown. With
                    // loadedCount 60 and a new total of 58, pageSize = max(30, 58) = 58; with
                    // loadedCount 0 it is just the first page.
                    int pageSize = Math.max(pageBase, Math.min(loadedCount, total));
                    if (pageSize > total) pageSize = total;
                    ArrayList<HomeFragData> batch = new ArrayList<>(pageSize);
                    for (int i = 0; i < pageSize; i++) {
                        batch.add(fullPreparedList.get(i));
                    }
                    loadedCount = pageSize;
                    adapter.reloadListView(batch);
                }
                firstPaintFromSyncSnapshot = false;

                // Load-more state: off for an empty list, ready for more when rows remain, and
                // marked ended when everything is shown.
                if (total == 0) {
                    adapter.setEnableLoadMore(false);
                } else if (loadedCount < total) {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                }
            });
        });
    }

    /** 解析日期，解析失败返回 0。 */
    private static long parseDateMillisSafe(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) return 0L;
        // Tries getDateFromStr first, with toDate as a fallback; null and empty strings skip both
        // and give 0.
        Date d = StringUtils.getDateFromStr(dateStr);
        if (d == null) d = StringUtils.toDate(dateStr);
        if (d == null) return 0L;
        return d.getTime();
    }

    /**
     * Converts each database row map into HomeFragData with string, int and millisecond fields. It
     * returns null only when the database read throws; a null row list gives an empty list, and
     * null rows are skipped.
     */
    private ArrayList<HomeFragData> buildPreparedList() {
        // Taken once, so every row is checked against the same instant.
        long now = System.currentTimeMillis();
        ArrayList<Map<String, Object>> list = null;
        try {
            list = DbUtil.getInstance().mensSelectAllData();
        } catch (Throwable ignored) {
            return null;
        }
        int size = list == null ? 0 : list.size();
        ArrayList<HomeFragData> prepared = new ArrayList<>(size);
        if (list == null) return prepared;

        boolean hasCurrent = false;
        for (Map<String, Object> item : list) {
            if (item == null) continue;
            HomeFragData temp = new HomeFragData();
            // Values are read by column name. Missing time or user fields become empty strings,
            // and numbers go through StringUtils.toInt.
            temp.setId(StringUtils.toInt(item.get("id")));
            Object mensTime = item.get("mensTime");
            String mensTimeStr = mensTime != null ? String.valueOf(mensTime) : "";
            temp.setMensTime(mensTimeStr);
            temp.setMensCircle(StringUtils.toInt(item.get("mensCircle")));
            temp.setMensDays(StringUtils.toInt(item.get("mensDays")));
            Object mensEndTime = item.get("mensEndTime");
            String mensEndTimeStr = mensEndTime != null ? String.valueOf(mensEndTime) : "";
            temp.setMensEndTime(mensEndTimeStr);
            Object userId = item.get("userId");
            temp.setUserId(userId != null ? String.valueOf(userId) : "");

            long startMs = parseDateMillisSafe(mensTimeStr);
            long endMs = parseDateMillisSafe(mensEndTimeStr);
            temp.setMensTimeMillis(startMs);
            temp.setMensEndTimeMillis(endMs);
            // 仅标记第一条覆盖当前时间的记录为当前经期
            if (!hasCurrent && startMs > 0 && endMs > 0 && now >= startMs && now < endMs) {
                temp.setCurrentPeriod(true);
                hasCurrent = true;
            }
            prepared.add(temp);
        }
        return prepared;
    }

    private void applyEditBottomInset(boolean editMode) {
        if (smartRefreshLayout == null) return;
        // Edit mode adds 72dp of bottom padding and leaving it sets the padding back to 0; the
        // other sides keep their current padding.
        int bottom = editMode ? JUtils.dip2px(72f) : 0;
        smartRefreshLayout.setPadding(smartRefreshLayout.getPaddingLeft(),
                smartRefreshLayout.getPaddingTop(),
                smartRefreshLayout.getPaddingRight(),
                bottom);
    }

    private void showMoreActions() {
        // Entries are matched by index in the click handler below, so reordering this array needs
        // the same change there.
        String[] actions = new String[] {
                "编辑经期记录",
                "手动同步",
                "云端重建本地",
                "修复重复数据"
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.mens_data_more)
                .setItems(actions, (dialog, which) -> {
                    if (which == 0) {
                        // Editing needs visible rows, so the history is expanded first if it is
                        // collapsed. The adapter then switches to edit mode, the right button
                        // reads close, and the bottom text and bar are shown.
                        if (!historyExpanded) {
                            historyExpanded = true;
                            applyHistoryVisibility();
                            if (mensDataHistoryToggle != null) {
                                mensDataHistoryToggle.setText(R.string.mens_data_history_collapse);
                            }
                        }
                        adapter.changeEdit(true);
                        barRightText.setText("关闭");
                        barBottomText.setVisibility(View.VISIBLE);
                        barBottomLinear.setVisibility(View.VISIBLE);
                        syncActionBar.setVisibility(View.GONE);
                        applyEditBottomInset(true);
                    } else if (which == 1) {
                        // The sync entries reuse onViewClicked with the bound views of the hidden
                        // sync bar, so login checks, busy checks and analytics stay in one place.
                        onViewClicked(manualSyncText);
                    } else if (which == 2) {
                        onViewClicked(rebuildFromCloudText);
                    } else if (which == 3) {
                        onViewClicked(repairDuplicateText);
                    }
                })
                .show();
    }

    @OnClick({R.id.barBack, R.id.selectImage, R.id.selectText, R.id.selectAllClickArea, R.id.deleteText, R.id.manualSyncText, R.id.rebuildFromCloudText, R.id.repairDuplicateText, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // The right bar button has two roles: in edit mode it leaves edit mode and
                // restores the more label; otherwise it opens the actions menu.
                if (adapter.isShowEdit) {
                    adapter.changeEdit(false);
                    barRightText.setText(R.string.mens_data_more);
                    barBottomText.setVisibility(View.GONE);
                    barBottomLinear.setVisibility(View.GONE);
                    syncActionBar.setVisibility(View.GONE);
                    applyEditBottomInset(false);
                } else {
                    showMoreActions();
                }
                break;
            case R.id.selectAllClickArea:
            case R.id.selectText:
            case R.id.selectImage:
                // Toggles select-all on the adapter and switches the icon to match; event 662 also
                // keeps the icon in step when the adapter's state changes.
                if (adapter.isSelectAll) {
                    adapter.setSelectAll(false);
                    selectImage.setImageResource(R.drawable.mens_data_detail_select_n);
                } else {
                    adapter.setSelectAll(true);
                    selectImage.setImageResource(R.drawable.mens_data_detail_select_y);
                }
                MobclickAgent.onEvent(this, "mensCalendar", "经期数据页-底部的全选按钮");
                break;
            case R.id.deleteText:
                // The selection is captured when clicked. The database delete starts 500 ms later
                // on the worker, and the UI is refreshed afterwards whether or not it succeeded.
                final ArrayList deleteList = adapter.getDeleteList();
                mainHandler.postDelayed(() -> {
                    if (isFinishing() || isDestroyed() || listLoadExecutor.isShutdown()) return;
                    listLoadExecutor.execute(() -> {
                        boolean ok = true;
                        try {
                            DbUtil.getInstance().mensDelete(deleteList);
                        } catch (Throwable ignored) {
                            ok = false;
                        }
                        final boolean deleted = ok;
                        mainHandler.post(() -> {
                            // 661 is posted before the finishing check, so other screens hear it
                            // even if this one is closing. It is posted only if the delete succeeded.
                            if (deleted) EventBus.getDefault().post(new MessageEvent(661));
                            if (isFinishing() || isDestroyed()) return;
                            if (!deleted) {
                                Toast.makeText(this, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                            refreshMensDataUi();
                        });
                    });
                }, 500);
                MobclickAgent.onEvent(this, "mensCalendar", "经期数据页-删除数据");
                break;
            case R.id.manualSyncText:
                if (!appContext.isLogin()) {
                    Toast.makeText(this, "请先登录再同步", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pendingPullSync) {
                    Toast.makeText(this, "同步进行中，请稍候", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag and mode are set before the fetch so its progress and end events are
                // shown and handled.
                pendingPullSync = true;
                syncMode = SYNC_MODE_MANUAL;
                updateSyncProgressText(0);
                appContext.fetchMensLogFromServer(0, null);
                MobclickAgent.onEvent(this, "mensCalendar", "经期数据页-手动同步");
                break;
            case R.id.rebuildFromCloudText:
                showRebuildConfirmDialog();
                MobclickAgent.onEvent(this, "mensCalendar", "经期数据页-云端重建本地数据");
                break;
            case R.id.repairDuplicateText:
                showRepairDuplicateConfirmDialog();
                MobclickAgent.onEvent(this, "mensCalendar", "经期数据页-修复重复数据");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Events that arrive while the activity is closing are ignored.
        if (isFinishing() || isDestroyed()) return;
        switch (event.getType()) {
            case 660:
                // Data changed elsewhere: the header and list are reloaded from the database.
                refreshMensDataUi();
                break;
            case 662:
                // The event data is cast to a boolean select-all state, and the icon follows it.
                boolean status = (boolean) event.getData();
                if (selectImage != null) {
                    if (status) {
                        selectImage.setImageResource(R.drawable.mens_data_detail_select_y);
                    } else {
                        selectImage.setImageResource(R.drawable.mens_data_detail_select_n);
                    }
                }
                break;
            case 665:
                // 同步结束
                if (!pendingPullSync) return;
                pendingPullSync = false;
                if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh();
                resetSyncProgressText();
                break;
            case 666:
                // 同步进度
                if (pendingPullSync && event.getData() instanceof Integer) {
                    updateSyncProgressText((Integer) event.getData());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Drops queued posts, including a pending delayed delete and results not yet bound.
        // shutdownNow interrupts the running task, and the isShutdown checks elsewhere then keep
        // new work from being queued.
        mainHandler.removeCallbacksAndMessages(null);
        try {
            listLoadExecutor.shutdownNow();
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("经期数据列表页面");
        MobclickAgent.onResume(this);
        // Reloads on every resume so data changed while away appears. On the first resume this
        // repeats the load started in onCreate, and the sequence number drops whichever result is
        // stale.
        refreshMensDataUi();
        // Starts the first automatic server fetch once the user is logged in, at most once per
        // instance.
        if (!didInitialServerSync && appContext.isLogin()) {
            didInitialServerSync = true;
            appContext.fetchMensLogFromServer(0, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page view opened in onResume.
        MobclickAgent.onPageEnd("经期数据列表页面");
        MobclickAgent.onPause(this);
    }
}
