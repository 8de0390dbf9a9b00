/*
 * A search fragment that lists wiki results in a paged RecyclerView inside a pull-to-refresh /
 * load-more layout. An EventBus message of type 340 sets the search text and turns on the refresh
 * indicator. Pull-to-refresh, load-more and the adapter's near-end callback all go through
 * loadNet, which waits for the forbidden-keyword list, moves the page counter, and then either
 * shows the empty state or sends a GET request. The response is unwrapped and decrypted into
 * WikiData, given local shortcut entries for some keywords, drawn as a header row on the first
 * page, and its baike list is handed to the adapter. The fields curPage, loading and hasMore are
 * shared by these paths and keep paging in step.
 */
package com.ld.life.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.SearchWikiRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.search.wiki.SOther;
import com.ld.life.bean.search.wiki.WikiData;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.tool.ToolEatAndDoDetailActivity;
import com.ld.life.ui.tool.ToolQinggongbiaoActivity;
import com.ld.life.ui.tool.ToolTaidongActivity;
import com.ld.life.ui.tool.ToolTangshaiActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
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

public class SearchWikiFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    protected Activity mActivity;
    private View view;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    private SearchWikiRecycleListAdapter adapter;
    private String searchStr;
    private AppContext appContext;
    /**
     * Handed to the adapter at construction and only cleared here, never replaced; its size tells
     * the fragment whether rows are currently showing.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * 1-based page number sent with each request: reset to 1 on refresh, incremented on load-more,
     * and stepped back when a load-more request fails.
     */
    private int curPage = 1;
    /**
     * Set at the start of loadNet and cleared only by closeRefresh, so the adapter callback cannot
     * start a second load while one is pending.
     */
    private boolean loading;
    /**
     * Reset to true on refresh and set to false when a page returns no baike rows, which stops
     * automatic load-more.
     */
    private boolean hasMore = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; it is later used for inflating, resources and
        // starting screens.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an AppContext or this cast throws; it supplies gson, the
        // token and startActivity helpers.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first because initData uses the views that ButterKnife binds there.
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.common_recycle_list_view, container, false);
        // Fills the @BindView fields from the inflated layout; the returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }


    public void initData() {
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);

        // adapterInter is a field initializer, so it is already set when the fragment is
        // constructed and is non-null here.
        adapter = new SearchWikiRecycleListAdapter(mActivity, appContext, R.layout.home_know_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }


    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Auto-load only once more than 15 rows are shown, firing when the second-to-last row
            // binds; with 20 rows, binding position 18 calls loadNet(1) if nothing is loading and
            // more pages remain.
            if (tempList.size() > 15) {
                if (position == tempList.size() - 2 && !loading && hasMore) {
                    loadNet(1);
                }
            }
        }
    };


    public void loadNet(int loadFlag) {
        // Set before the readiness check so auto-load stays blocked while the keyword list is
        // still pending.
        loading = true;
        //检查敏感词
        if (!ForbiddenKeywordManager.getInstance().isReady()) {
            // Defers the same call until the keyword list is ready, and drops it if the activity
            // is gone or finishing by then.
            ForbiddenKeywordManager.getInstance().runAfterReady(new Runnable() {
                @Override
                public void run() {
                    if (mActivity!=null&&!mActivity.isFinishing())
                        loadNet(loadFlag);
                }
            });
            return;
        }
        // Refresh starts over at page 1; otherwise the next page is requested. For example, after
        // a refresh and two load-mores curPage is 3.
        if (loadFlag == 0) {
            curPage = 1;
            hasMore = true;
        } else
            curPage++;
        // Forbidden search text sends no request and shows the empty state instead.
        if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
            closeRefresh();
            showNoDataHint(loadFlag);
        } else {
            // Requests pages of 20 rows for the current search text and token.
            String url = URLManager.getInstance().getURLSearchWiki(searchStr, appContext.getToken(), curPage, "20");
            VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
                @Override
                public void getStringData(String response) {
                    // Clears loading and the indicators before parsing, so they are reset even
                    // when show finds no data.
                    closeRefresh();
                    show(response, loadFlag);
                }

                @Override
                public void errorMsg(String error) {
                    // Undo the increment so a retry asks for the same page again; on refresh
                    // curPage stays at 1.
                    if (loadFlag != 0)
                        curPage--;
                    closeRefresh();
                }

                @Override
                public void getBimtapData(Bitmap bitmap) {

                }
            });
        }
    }

    @SuppressLint("ResourceAsColor")
    public void show(String msg, int loadFlag) {
        // The body is an envelope whose data is encrypted; any code other than 0, or a null parse
        // result, leads to the empty-state branch.
        EncryptionMain temp = appContext.gson.fromJson(msg, EncryptionMain.class);
        if (temp != null && temp.getCode() == 0) {
            String deStr = DESUtil.decryptText(temp.getData());
            WikiData wikiData = appContext.gson.fromJson(deStr, WikiData.class);
            // Showing the hint here does not return; the keyword shortcuts below can still fill
            // the header. getOther() is expected to be non-null.
            if ((wikiData.getBaike() == null || wikiData.getBaike().size() == 0) && (wikiData.getOther().getSOther() == null || wikiData.getOther().getSOther().size() == 0) && (wikiData.getOther().getROther() == null || wikiData.getOther().getROther().size() == 0)) {
                showNoDataHint(loadFlag);
            }

            //特殊词处理
            if (wikiData.getOther().getSOther() == null) {
                wikiData.getOther().setSOther(new ArrayList<SOther>());
            }
            if (searchStr.contains("男女") || searchStr.contains("性别")) {
                // Loops i = -1 and -2, adding two local entries whose classid, type and id are all
                // i; showHead and its click handler treat negative classids as built-in tool
                // screens.
                for (int i = -1; i > -3; i--) {
                    SOther sOther = new SOther();
                    sOther.setClassid(i);
                    sOther.setType(i);
                    sOther.setId(i);
                    switch (i) {
                        case -1:
                            sOther.setTitle("清宫看男女");
                            break;
                        case -2:
                            sOther.setTitle("唐筛看男女");
                            break;
                    }
                    wikiData.getOther().getSOther().add(sOther);
                }
            }

            // A third local entry with classid -3 for this keyword, handled the same way.
            if (searchStr.contains("胎动")) {
                SOther sOther = new SOther();
                sOther.setClassid(-3);
                sOther.setType(-3);
                sOther.setId(-3);
                sOther.setTitle("宝宝胎动");
                wikiData.getOther().getSOther().add(sOther);
            }

            //自己的数据
            showHead(loadFlag, wikiData);
            //网络数据
            if (wikiData.getBaike() == null || wikiData.getBaike().size() == 0) {
                // An empty page ends automatic paging whether it came from refresh or load-more.
                hasMore = false;
                // On refresh the previous rows are cleared. An empty load-more result while rows
                // are already shown means paging has run out, so only a toast is shown.
                if (loadFlag == 0) {
                    tempList.clear();
                    adapter.notifyDataSetChanged();
                } else if (tempList.size() != 0) {
                    JUtils.Toast("没有更多啦～");
                }
            } else {
                // Hands the page and the load flag to the adapter, which owns the rows.
                adapter.reloadListView(loadFlag, wikiData.getBaike());
            }
        } else {
            showNoDataHint(loadFlag);
        }
    }


    public void showHead(int loadFlag, WikiData wikiData) {
        // The header is built only on refresh, so load-more pages keep the existing header.
        if (loadFlag == 0) {
            // Drop the previous search's header so headers do not stack up.
            if (adapter.getHeaderLayoutCount() != 0)
                adapter.removeAllHeaderView();
            if ((wikiData.getOther().getSOther() == null || wikiData.getOther().getSOther().size() == 0) && (wikiData.getOther().getROther() == null || wikiData.getOther().getROther().size() == 0)) {
                return;
            } else {
                View headView = View.inflate(mActivity, R.layout.search_wiki_head, null);
                adapter.addHeaderView(headView);
                View frame = headView.findViewById(R.id.contentTitle);
                // Sets the title frame to the full screen width.
                frame.getLayoutParams().width = JUtils.getScreenWidth();
                if (wikiData.getOther().getSOther() != null && wikiData.getOther().getSOther().size() != 0) {
                    //常用搜索
                    LinearLayout linear = headView.findViewById(R.id.scrollLinear);
                    for (SOther bean : wikiData.getOther().getSOther()) {
                        View item = View.inflate(mActivity, R.layout.search_max_use_item, null);
                        linear.addView(item);
                        LinearLayout linearLayout = item.findViewById(R.id.linear);
                        ImageView img = item.findViewById(R.id.image);
                        TextView title = item.findViewById(R.id.text);
                        // Negative classids get bundled tool icons; any other entry loads its
                        // URL-decoded remote picture as a circle.
                        switch (bean.getClassid()) {
                            case -3:
                                ImageLoadGlide.loadImageDrawable(R.drawable.tool_td, img);
                                break;
                            case -2:
                                ImageLoadGlide.loadImageDrawable(R.drawable.tool_tangshai, img);
                                break;
                            case -1:
                                ImageLoadGlide.loadImageDrawable(R.drawable.tool_qinggong, img);
                                break;
                            default:
                                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(bean.getPic()), img);
                                break;
                        }

                        title.setText(bean.getTitle());
                        // The click handler reads classid, type, id and title back from these tags
                        // rather than from the loop variable.
                        linearLayout.setTag(bean.getClassid());
                        linearLayout.setTag(R.id.id_temp, bean.getType());
                        linearLayout.setTag(R.id.id_temp1, bean.getId());
                        linearLayout.setTag(R.id.id_temp2, bean.getTitle());
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The default tag is parsed as an int; classids not listed here,
                                // such as 3, do nothing on click.
                                switch (Integer.parseInt(v.getTag().toString())) {
                                    case -3:
                                        appContext.startActivity(ToolTaidongActivity.class, mActivity, 1);
                                        MobclickAgent.onEvent(mActivity, "searchPress", "聚合搜索页面-百科（横向滚动）-" + v.getTag(R.id.id_temp2).toString());
                                        break;
                                    case -1:
                                        appContext.startActivity(ToolQinggongbiaoActivity.class, mActivity, 1);
                                        MobclickAgent.onEvent(mActivity, "searchPress", "聚合搜索页面-百科（横向滚动）-" + v.getTag(R.id.id_temp2).toString());
                                        break;
                                    case -2:
                                        appContext.startActivity(ToolTangshaiActivity.class, mActivity, 1);
                                        MobclickAgent.onEvent(mActivity, "searchPress", "聚合搜索页面-百科（横向滚动）-" + v.getTag(R.id.id_temp2).toString());
                                        break;
                                    case 1:
                                        // Event screen gets the id, then the title.
                                        appContext.startActivity(ShopEventActivity.class, mActivity, v.getTag(R.id.id_temp1).toString(), v.getTag(R.id.id_temp2).toString());
                                        MobclickAgent.onEvent(mActivity, "searchPress", "聚合搜索页面-百科（横向滚动）-活动-" + v.getTag(R.id.id_temp2).toString());
                                        break;
                                    case 2:
                                        // Arguments go in the order type, title, id.
                                        appContext.startActivity(ToolEatAndDoDetailActivity.class, mActivity, 1, v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString(), v.getTag(R.id.id_temp1).toString());
                                        MobclickAgent.onEvent(mActivity, "searchPress", "聚合搜索页面-百科（横向滚动）-吃和做-" + v.getTag(R.id.id_temp2).toString());
                                        break;
                                    case 4:
                                        // Topic screen gets only the id.
                                        appContext.startActivity(SpecialDetailActivity.class, mActivity, v.getTag(R.id.id_temp1).toString());
                                        MobclickAgent.onEvent(mActivity, "searchPress", "聚合搜索页面-百科（横向滚动）-专题-" + v.getTag(R.id.id_temp2).toString());
                                        break;
                                }
                            }
                        });

                    }
                }
            }
        }
    }

    public void showNoDataHint(int loadFlag) {
        // On refresh, or when no rows are showing, the list is emptied and a centered
        // image-and-text empty view is set; otherwise existing rows stay and only a toast is
        // shown.
        if (loadFlag == 0 || tempList.size() == 0) {
            tempList.clear();
            adapter.notifyDataSetChanged();
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView img = new ImageView(mActivity);
            img.setAdjustViewBounds(true);
            img.setLayoutParams(new LinearLayout.LayoutParams(JUtils.dip2px(100), LinearLayout.LayoutParams.WRAP_CONTENT));
            img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_data_msg));
            linearLayout.addView(img);

            TextView textView = new TextView(mActivity);
            textView.setText("没有搜索到数据哦～");
            textView.setPadding(0, JUtils.dip2px(10), 0, 0);
            textView.setTextSize(13);
            textView.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(textView);
            // The adapter shows this view while its list is empty.
            adapter.setEmptyView(linearLayout);
        } else {
            JUtils.Toast(mActivity.getString(R.string.no_data_hint));
        }
    }


    /**
     * Delivered on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            // search text changed: refresh the wiki results
            case 340:
                // searchStr is set only here, and loadNet and show both read it, so this event
                // must arrive before the first load.
                searchStr = event.getData().toString();
                swiperefreshlayout.setRefreshing(true);
                break;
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


    public void closeRefresh() {
        // Cleared before the null check so loading is released even if the layout field is null.
        loading = false;
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both teardown callbacks guard with isRegistered, so whichever runs second does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView runs before onDestroy, so this call normally does the unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
