/*
 * Builds the wiki tab as a two-pane category browser: a left list of top-level categories and a
 * right RecyclerView of their sub-groups with sticky group titles. setupView() inflates the
 * layout, binds the views and calls initData(), which sets up both adapters and fetches the
 * category tree from a cached GET request. show() decrypts and parses the tree, fills the left
 * list and selects the first category. Picking a left item reaches showRecycleRight() through the
 * CallBack. That method reloads the right adapter, refreshes the mid-list ad header and replaces
 * the sticky-header decoration. topMain holds the parsed tree and must be set before
 * showRecycleRight() runs.
 */
package com.ld.life.ui.wiki;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anlia.library.group.GroupItem;
import com.anlia.library.group.GroupItemDecoration;
import com.ld.life.R;
import com.ld.life.adapter.WikiLeftListAdapter;
import com.ld.life.adapter.WikiRightRecycleTickHeadAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.wiki.Second;
import com.ld.life.bean.wiki.WikiMain;
import com.ld.life.ui.search.SearchActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WikiView extends LinearLayout {

    private AppContext appContext;
    @BindView(R.id.navView)
    public RelativeLayout navView;
    @BindView(R.id.leftCateList)
    ListView leftCateList;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    @BindView(R.id.smartRefreshLayoutLeft)
    SmartRefreshLayout smartRefreshLayoutLeft;
    @BindView(R.id.smartRefreshLayoutRight)
    SmartRefreshLayout smartRefreshLayoutRight;
    @BindView(R.id.adLinear)
    LinearLayout adLinear;
    private WikiMain topMain;
    private WikiLeftListAdapter leftAdapter;
    private WikiRightRecycleTickHeadAdapter rightRecycleAdapter;
    /**
     * Raw lists handed to the left and right adapters at construction.
     */
    private ArrayList tempLeftList = new ArrayList();
    private ArrayList tempRightRecycleList = new ArrayList();

    private Context context;
    /**
     * Set once adLinear has been moved into the right adapter's header, so the move happens only
     * on the first call.
     */
    private boolean wikiAdHeaderAttached;
    /**
     * True after an ad load was requested for a non-VIP user; reset when the VIP record hides the
     * ad.
     */
    private boolean wikiMiddleAdLoaded;

    public WikiView(Context context) {
        super(context);
        setupView(context);
    }

    public WikiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public void setupView(Context context) {
        this.context = context;
        appContext = (AppContext) context.getApplicationContext();
        // Inflated without a parent and added to this LinearLayout so it fills the whole view;
        // ButterKnife then binds against that inflated child.
        View viewParent = View.inflate(getContext(), R.layout.tab_view_wiki, null);
        this.addView(viewParent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, viewParent);
        initData();
    }

    public void initData() {
        // Falsify header and footer give both panes the pull-bounce effect without a real refresh
        // or load action.
        smartRefreshLayoutLeft.setRefreshHeader(new FalsifyHeader(getContext()));
        smartRefreshLayoutLeft.setRefreshFooter(new FalsifyFooter(getContext()));
        smartRefreshLayoutRight.setRefreshHeader(new FalsifyHeader(getContext()));
        smartRefreshLayoutRight.setRefreshFooter(new FalsifyFooter(getContext()));

        leftAdapter = new WikiLeftListAdapter(tempLeftList, getContext(), appContext, callBack);
        leftCateList.setAdapter(leftAdapter);
        leftCateList.setDividerHeight(1);

        rightRecyclerView.setBackgroundColor(Color.WHITE);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRecycleAdapter = new WikiRightRecycleTickHeadAdapter(tempRightRecycleList, getContext(), appContext);
        rightRecyclerView.setAdapter(rightRecycleAdapter);

        loadNet();
    }

    public void loadNet() {
        String outUrl = URLManager.getInstance().getURLForWikiCategory();
        // Uses the cached request variant; the error path is empty, so a failed load leaves both
        // panes empty.
        VolleyUtils.getInstance().okGetRequestMethodCache(outUrl, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                show(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
            }
        });
    }

    public void show(String string) {
        string = DESUtil.decryptText(string);
        topMain = (WikiMain) appContext.fromJson(string, WikiMain.class);
        // Only the code "E00000000" fills the panes, and the first category is shown on the right
        // by default.
        if (topMain != null && topMain.getCode().equals("E00000000")) {
            leftAdapter.reloadListView(0, topMain.getData().getAll());
            showRecycleRight(0, topMain.getData().getAll().get(0).getId());
        }
    }

    /**
     * index selects the top-level category in topMain; first_id goes to the right adapter together
     * with that category's second-level list.
     */
    public void showRecycleRight(int index, int first_id) {
        final List<Second> second = topMain.getData().getAll().get(index).getSecond();
        //加载右侧
        rightRecycleAdapter.reloadListView(0, second, first_id);
        // 百科中部广告：每次刷新列表时更新
        loadWikiMiddleAd();
        // Only this method adds a decoration, so removing index 0 drops the previous category's
        // sticky headers and keeps them from stacking.
        if (rightRecyclerView.getItemDecorationCount() != 0) {
            rightRecyclerView.removeItemDecorationAt(0);
        }
        View stickView = LayoutInflater.from(getContext()).inflate(R.layout.wiki_right_recycle_tick_head_division, null);
        GroupItemDecoration groupItemDecoration = new GroupItemDecoration(getContext(), stickView, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groups) {
                // Computes each group's starting adapter position, counting its third-level items
                // as rows of three and rounding up. For example, with h headers and third-level
                // sizes 4, 3 and 5, the groups start at h, h+2 (4 rounded up to 6, divided by 3)
                // and h+3 (6+3=9, divided by 3).
                int ownSecondLevel = 0;
                for (int i = 0; i < second.size(); i++) {
                    int myLevel = rightRecycleAdapter.getHeaderCount();
                    if (i == 0) {
                        ownSecondLevel = 0;
                        myLevel = rightRecycleAdapter.getHeaderCount();
                    } else {
                        int ownLevelTemp = second.get(i - 1).getThird().size() % 3 == 0 ? second.get(i - 1).getThird().size() : second.get(i - 1).getThird().size() + (3 - second.get(i - 1).getThird().size() % 3);
                        ownSecondLevel += ownLevelTemp;
                        myLevel = rightRecycleAdapter.getHeaderCount() + (ownSecondLevel) / 3;
                    }
                    GroupItem groupItem = new GroupItem(myLevel);
                    groupItem.setData("groupTitle", second.get(i).getName());
                    groups.add(groupItem);
                }
            }

            @Override
            public void buildGroupView(View v, GroupItem groupItem) {
                TextView textCollName = (TextView) v.findViewById(R.id.textCollName);
                textCollName.setText(groupItem.getData("groupTitle").toString());
            }
        });

        rightRecyclerView.addItemDecoration(groupItemDecoration);
    }

    /**
     * 百科右侧内容中部广告：作为 header 显示，随列表一起更新
     * 非 VIP 才展示
     */
    private void loadWikiMiddleAd() {
        // Returns early if the ad container is not bound.
        if (adLinear == null) {
            return;
        }
        // A view can have only one parent, so adLinear is detached from the layout before it
        // becomes the adapter header; otherwise Android would throw when it is added again.
        if (!wikiAdHeaderAttached) {
            ViewGroup parent = (ViewGroup) adLinear.getParent();
            if (parent != null) {
                parent.removeView(adLinear);
            }
            rightRecycleAdapter.setHeaderView(adLinear);
            wikiAdHeaderAttached = true;
        }
        // VIP 隐藏广告
        String vip = SharedPreUtil.getInstance().getVipRecord();
        // A VIP record of "1" empties and hides the ad and clears the loaded flag, so the ad can
        // load again if the record changes.
        if ("1".equals(vip)) {
            adLinear.removeAllViews();
            adLinear.setVisibility(GONE);
            wikiMiddleAdLoaded = false;
            return;
        }
        // Once requested, the ad is kept across later category switches instead of being reloaded.
        if (wikiMiddleAdLoaded) {
            return;
        }
        // Loading needs an Activity; with any other context the flag stays false, so the next call
        // tries again.
        if (!(context instanceof Activity)) {
            return;
        }
        // Cleared and hidden before the load request; the value 19 is passed through as it stands.
        adLinear.removeAllViews();
        adLinear.setVisibility(GONE);
        appContext.loadAdMiddleTop((Activity) context, adLinear, 19);
        wikiMiddleAdLoaded = true;
    }

    @OnClick({R.id.searchEdit})
    public void searchEdit() {

        // Opens SearchActivity with the arguments 2 and {"1"}, then records a search-tap analytics
        // event.
        appContext.startActivity(SearchActivity.class, getContext(), 2, new String[]{"1"});
        MobclickAgent.onEvent(context, "searchPress", "tab百科-顶部搜索点击");
    }


    /**
     * The left adapter reports the tapped position and category id, which redraw the right pane
     * for that category.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void getPosition(int position, int id) {
            showRecycleRight(position, id);
        }
    };

    public interface CallBack {
        public void getPosition(int position, int id);
    }

}
