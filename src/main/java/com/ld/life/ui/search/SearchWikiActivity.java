/*
 * Shows wiki search results for a query taken from the launching intent, in a paged list with
 * pull-to-refresh and load-more. Both gestures and the adapter's near-end position callback go
 * through loadNet. loadNet waits until the forbidden-keyword list is ready and blocks forbidden
 * queries. Otherwise it requests a page of 20 and passes the reply to show. show decrypts the
 * reply, appends extra entries to the other list for some keywords and hands the baike list to the
 * adapter, falling back to showNoDataHint when nothing comes back. curPage and loadingMore are the
 * state these calls share.
 */
package com.ld.life.ui.search;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.SearchWikiRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.search.wiki.SOther;
import com.ld.life.bean.search.wiki.WikiData;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchWikiActivity extends BaseActivity {

    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private SearchWikiRecycleListAdapter adapter;
    /**
     * Backing list handed to the adapter; its size drives both the near-end trigger and the choice
     * between the empty view and a toast.
     */
    private ArrayList tempList = new ArrayList();
    private String searchStr;
    /**
     * 1-based page number sent with each request; a refresh resets it and a load-more steps it
     * forward.
     */
    private int curPage = 1;
    /**
     * Set while a load-more is pending, so a second load-more from the gesture or the position
     * callback returns early; refreshes ignore it.
     */
    private boolean loadingMore = false;
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Fires a load-more when the bound position is the second-to-last item and the list
            // has more than 15 entries; with 20 items position 18 triggers it, while with 10 items
            // nothing does.
            if (tempList.size() > 15 && position == (tempList.size() - 2)) {
                loadNet(1);
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_know_list);
        // Views must be bound before initData and initEvent touch barTitle, recyclerView and
        // smartRefreshLayout.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("百科");
        barRight.setVisibility(View.INVISIBLE);
        // Query text from the launching intent; the Event handler can replace it later.
        searchStr = getIntent().getStringExtra("key0");
        //适配器
        adapter = new SearchWikiRecycleListAdapter(this, appContext, R.layout.home_know_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });

        // Starts a refresh at once with a 50 ms animation, which calls onRefresh and so the first
        // loadNet(0).
        smartRefreshLayout.autoRefresh(0, 50, 0.1F);
    }

    /**
     * loadFlag == 0 刷新   1 加载
     */
    public void loadNet(final int loadFlag) {
        // A refresh resets to page 1. A load-more moves the page forward before any check below;
        // the step is undone when the request is queued or fails.
        if (loadFlag == 0) {
            curPage = 1;
        } else {
            if (loadingMore) return;
            loadingMore = true;
            curPage++;
        }

        // If the keyword list is not loaded yet, the same call runs again via runAfterReady, and
        // is skipped if the activity is finishing or destroyed by then.
        if (!ForbiddenKeywordManager.getInstance().isReady()) {
            if (loadFlag != 0) loadingMore = false;
            if (loadFlag != 0) curPage--;
            ForbiddenKeywordManager.getInstance().runAfterReady(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    loadNet(loadFlag);
                }
            });
            return;
        }

        // A forbidden query sends no request; the indicator is closed and the empty view or toast
        // is shown as for an empty result.
        if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
            if (loadFlag != 0) loadingMore = false;
            closeRefresh();
            showNoDataHint(loadFlag);
            return;
        }

        // Requests page curPage with a page size of "20" and the user's token.
        String url = URLManager.getInstance().getURLSearchWiki(searchStr, appContext.getToken(), curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                // The indicator stops and loadingMore clears before show, so a later load-more can
                // run even when show returns early.
                closeRefresh();
                if (loadFlag != 0) loadingMore = false;
                show(response, loadFlag);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String error_msg) {
                closeRefresh();
                if (loadFlag != 0) loadingMore = false;
                if (loadFlag != 0) curPage--;
            }
        });

    }

    public void show(String response, int loadFlag) {
        EncryptionMain main = appContext.gson.fromJson(response, EncryptionMain.class);
        // A non-zero code means no usable result, and the payload is not decrypted.
        if (main.getCode() != 0) {
            showNoDataHint(loadFlag);
            return;
        }
        // The data field is DES-encrypted JSON that decrypts to WikiData.
        String data = DESUtil.decryptText(main.getData());
        WikiData wikiData = appContext.gson.fromJson(data, WikiData.class);

        // When all three lists are empty the hint is shown but the method does not return; the
        // empty-baike check below then stops before the adapter.
        if ((wikiData.getBaike() == null || wikiData.getBaike().size() == 0) &&
                (wikiData.getOther().getSOther() == null || wikiData.getOther().getSOther().size() == 0) &&
                (wikiData.getOther().getROther() == null || wikiData.getOther().getROther().size() == 0)) {
            showNoDataHint(loadFlag);
        }

        //追加知识圈文章入口
        if (searchStr.contains("男女") || searchStr.contains("性别")) {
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
                if (wikiData.getOther().getSOther() != null) wikiData.getOther().getSOther().add(sOther);
            }
        }
        // Same as above for this keyword, with a single entry using -3.
        if (searchStr.contains("胎动")) {
            SOther sOther = new SOther();
            sOther.setClassid(-3);
            sOther.setType(-3);
            sOther.setId(-3);
            sOther.setTitle("宝宝胎动");
            if (wikiData.getOther().getSOther() != null) wikiData.getOther().getSOther().add(sOther);
        }
        // An empty baike list ends here; if items are already shown, a toast says there is no more
        // and the current list stays.
        if (wikiData.getBaike() == null || wikiData.getBaike().size() == 0) {
            if (tempList.size() != 0) {
                JUtils.Toast("没有更多啦～");
            }
            return;
        }
        // Only the baike list reaches the adapter, together with loadFlag, which is 0 for a
        // refresh and 1 for a load-more.
        adapter.reloadListView(loadFlag, wikiData.getBaike());
    }

    public void showNoDataHint(int loadFlag) {
        // On a refresh, or when nothing is shown yet, the list is cleared and a centred icon plus
        // text become the adapter's empty view; otherwise the existing items stay and only a toast
        // appears.
        if (loadFlag == 0 || tempList.size() == 0) {
            tempList.clear();
            adapter.notifyDataSetChanged();
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            //设置icon
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            // The icon is 100 dp wide, and adjustViewBounds lets its height follow the image's
            // aspect ratio.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(JUtils.dip2px(100), ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_data_msg));
            linearLayout.addView(imageView);
            //设置文本
            TextView textView = new TextView(this);
            textView.setText("没有搜索到数据哦～");
            textView.setPadding(0, JUtils.dip2px(10), 0, 0);
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(R.color.text_pink));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(textView);
            //最后将linearlayout设置为空布局
            adapter.setEmptyView(linearLayout);
        } else {
            JUtils.Toast(getString(R.string.no_data_hint));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            // A message of type 340 carries a new query; it replaces searchStr, and autoRefresh
            // leads to loadNet(0), so results restart from page 1.
            case 340:
                searchStr = messageEvent.getData().toString();
                smartRefreshLayout.autoRefresh(0, 50, 0.1F);
                break;
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    public void closeRefresh() {
        // The field is null once the view binding is unbound, so late network callbacks skip the
        // indicator.
        if (null != smartRefreshLayout) {
            // Both are finished because the same network callbacks serve refresh and load-more.
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜索百科页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索百科页面"); // 在 onPause 之前调用 onPageEnd
        MobclickAgent.onPause(this);
    }
}
