/*
 * Shows one user's photos in a three-column grid, fetched 20 per page from the server; each
 * response is parsed as an envelope whose data is DES-decrypted into a photo list. onCreate binds
 * the views and calls initData, which wires the swipe layout and adapter and loads page 1.
 * Pull-down calls loadNetPhoto(0) to restart from page 1, and pull-up calls loadNetPhoto(1) to
 * fetch the next page. showPhotos keeps imageUrlList in step with the grid items, so the position
 * of a tapped cell opens the matching full-size URL in the photo viewer.
 */
package com.ld.life.ui.me.mePage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.MePagePhotosRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.mePagePhotos.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.RecycleGridDivider;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.photoview.PictureScaleActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class MePagePhotosActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    private String userid;
    /**
     * One-based page index: raised before a load-more request, reset to 1 for any other load, and
     * lowered again if the load-more request fails.
     */
    private int curPage = 1;

    private AppContext appContext;
    private MePagePhotosRecycleListAdapter adapter;

    private ArrayList<Datum> tempList = new ArrayList<Datum>();
    /**
     * Decoded full-size URLs, index-aligned with the items handed to the adapter, because both are
     * filled in the same loop from the same filtered items.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_page_photos);
        appContext = (AppContext) getApplication();
        // Binding has to come before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Receives the tapped cell's position from the adapter; the position indexes imageUrlList and
     * is passed to the viewer as a string.
     */
    private CallBack callBack = new CallBack() {
        @Override
        public void setPosition(int position, View view) {
            startActivityToPhotoView(PictureScaleActivity.class, imageUrlList, "" + position, view);
        }
    };

    public void initData() {
        barTitle.setText("照片");
        barRight.setVisibility(View.INVISIBLE);
        // Id of the user whose photos are listed, taken from the "key0" extra and put into every
        // page request.
        userid = getIntent().getStringExtra("key0");
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        adapter = new MePagePhotosRecycleListAdapter(tempList, this, callBack);

        recyclerView.addItemDecoration(new RecycleGridDivider(10, getApplicationContext().getResources().getColor(R.color.tran_lucency)));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerView.setAdapter(adapter);

        loadNetPhoto(0);
    }

    /**
     * A flag of 1 loads the next page and any other value restarts at page 1. For example, after
     * two load-mores curPage is 3, and a refresh sets it back to 1.
     */
    public void loadNetPhoto(final int flag) {
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getURLUserPagePhoto(userid, curPage, "20");

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {

            @Override
            public void getStringData(String response) {
                // The refresh and load-more indicators are stopped on both success and error, so
                // neither spinner is left running.
                closeRefresh();
                showPhotos(flag, response);
            }

            @Override
            public void errorMsg(String string) {
                closeRefresh();
                if (flag == 1) {
                    // Undoes the increment so that the next load-more asks for the same page
                    // again, e.g. a failed request for page 3 leaves curPage at 2.
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

        });
    }

    public void showPhotos(int flag, String response) {

        EncryptionMain en = appContext.gson.fromJson(response, EncryptionMain.class);

        // On a non-zero code the method returns before touching imageUrlList or the adapter, so
        // the grid keeps what it showed.
        if (en.getCode() != 0) {
            return;
        }
        String objString = DESUtil.decryptText(en.getData());

        ArrayList<Datum> tempLists = appContext.gson.fromJson(objString, new TypeToken<ArrayList<Datum>>() {
        }.getType());

        ArrayList<Datum> listViews = new ArrayList<Datum>();
        if (flag != 1) {
            // The URLs are kept on load-more and cleared otherwise, so after a refresh the indices
            // start again at 0 with the new first page.
            imageUrlList.clear();
        }

        for (Datum list : tempLists) {
            // Items with an empty thumbnail are left out of both lists, which keeps adapter
            // positions and URL indices aligned.
            if (!"".equals(list.getThumb())) {
                listViews.add(list);
                imageUrlList.add(URLDecoder.decode(list.getFurl()));
            }
        }
        adapter.reloadListView(flag, listViews);
    }


    public void closeRefresh() {
        // Guards against the bound layout being null when a late response arrives.
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);// 关闭刷新
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        loadNetPhoto(0);
    }

    @Override
    public void onLoadMore() {
        loadNetPhoto(1);
    }

    @OnClick(R.id.barBack)
    public void barBack() {
        finish();
    }

    public interface CallBack {
        public void setPosition(int position, View view);
    }

    protected void onResume() {
        super.onResume();
        // Page-start analytics; onPause closes the same page name, so each visible period is
        // reported as one view.
        MobclickAgent.onPageStart("我的相册页");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的相册页");
        MobclickAgent.onPause(this);
    }

}
