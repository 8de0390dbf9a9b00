/*
 * Shows a paged, pull-to-refresh list of products for the type passed in the launching intent.
 * onCreate binds the views, initData builds the adapter over tempList, and initEvent wires the
 * refresh layout and starts an automatic refresh, which calls loadNet(0). Refresh and load-more
 * both go through loadNet. It requests page curPage, decrypts the returned data and hands it to
 * the adapter together with the flag. curPage and loadingMore are shared by the refresh callbacks,
 * the adapter's position callback and both response handlers.
 */
package com.ld.life.ui.shop.productCate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.ShopGoodsSecondKillRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopRecomProductCateList.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GoodsSecondKillActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ShopGoodsSecondKillRecycleListAdapter adapter ;
    private String type;

    /**
     * The same list instance is passed to the adapter; here it is only read for its size, to
     * decide on near-end paging and the end-of-list toast.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * 1-based page number: reset to 1 on refresh, incremented before each load-more request, and
     * rolled back when that request fails or returns a nonzero code.
     */
    private int curPage = 1;
    /**
     * Blocks overlapping load-more requests coming from the refresh layout and the adapter
     * callback; it is set in loadNet and cleared in both response paths.
     */
    private boolean loadingMore;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_goods_second_kill);
        ButterKnife.bind(this);

        initData();
        initEvent();
    }

    public void initData() {
        // key0 is the bar title, and key1 is the type passed as the third argument of the list
        // URL.
        String title = getIntent().getStringExtra("key0");
         type = getIntent().getStringExtra("key1");


        barTitle.setText(title);

        // adapterInter is handed to the adapter so it can report positions back for near-end
        // paging.
        adapter = new ShopGoodsSecondKillRecycleListAdapter(this, appContext, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNet(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadNet(0);

            }
        });
        // The first page is loaded through this automatic refresh, which reaches onRefresh, so the
        // adapter must already exist when this runs.
        smartRefreshLayout.autoRefresh(0,50,0.1f);
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Prefetches when the reported position is the second-to-last item: with 20 items,
            // position 18 calls loadNet(1). Position must exceed 2, so lists of fewer than five
            // items never page from here.
            if(position>2){
                if (position == (tempList.size() - 2)) {
                    loadNet(1);
                }
            }

        }
    };

    /**
     * Flag 1 loads the next page and any other value reloads from page 1; the seventh URL argument
     * is 1 only for a reload.
     */
    public void loadNet(int flag) {
        if (flag == 1) {
            // Drops the call while a load-more is in flight, so curPage is bumped once per
            // outstanding request.
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        } else {
            curPage = 1;
        }

        String url = URLManager.getInstance().getURLHomeTemplateList("0", "0", type, curPage, "20", flag==0?1:0,
                appContext.getToken(),
                SharedPreUtil.getInstance().getPre(),
                SharedPreUtil.getInstance().getPreUserStatus());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                // Both indicators are stopped, because the same handler serves refresh and
                // load-more.
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                // A nonzero code means no more data. The page bump is undone so the next load-more
                // asks for the same page, and the toast appears only if items are already shown.
                if (encryptionMain.getCode() != 0) {
                    if (flag == 1) {
                        curPage--;
                    }
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    }
                    return;
                }
                String data = encryptionMain.getData();
                // The payload is an encrypted string that decrypts to a JSON array of Datum.
                String listJson = DESUtil.decryptText(data);
                ArrayList<Datum> list = appContext.gson.fromJson(listJson, new TypeToken<ArrayList<Datum>>() {
                }.getType());
                // The flag is passed on so the adapter can tell a reload from an appended page.
                adapter.reloadListView(flag, list);
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                    // Reverting the page makes a retry ask for the same page; a failed reload
                    // leaves curPage at 1.
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }
        });

    }

    public void closeRefresh() {
        // The field is null before the views are bound and after the binding's unbind clears it.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts page and session timing in the analytics SDK; onPause must end the same page
        // name.
        MobclickAgent.onPageStart("商品秒杀页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品秒杀页面");
        MobclickAgent.onPause(this);
    }
}
