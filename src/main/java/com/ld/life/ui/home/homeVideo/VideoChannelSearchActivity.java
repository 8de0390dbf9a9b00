/*
 * Searches videos by keyword and shows the results in a two-column staggered grid, 20 per page.
 * The first keyword comes from the starting intent's key0 extra; pressing send or Enter in
 * searchEdit replaces it and reloads page 1. Refresh and load-more go through loadNet, whose reply
 * show() decodes into the adapter, with curPage tracking the page and tempList, shared with the
 * adapter, telling an empty search apart from the end of results.
 */
package com.ld.life.ui.home.homeVideo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.VideoChannelRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.VideoChannelTwo.Datum;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class VideoChannelSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.searchEdit)
    EditText searchEdit;

    private VideoChannelRecycleListAdapter adapter;
    private InputMethodManager imm;
    /**
     * Keyword used by every request, including refresh and load-more, until a new search replaces
     * it.
     */
    private String key;

    private int curPage = 1;
    private ArrayList tempList = new ArrayList();
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int val) {
            // Same trigger as in the channel list: more than 15 items and the second-to-last
            // position reported, e.g. position 28 of 30.
            if(tempList.size()>15){
                if(val==tempList.size()-2){
                    mSwipeRefreshLayout.setLoadingMore(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_channel_search);
        //设置状态栏颜色为白色
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        //全屏布局并将状态栏字体颜色改为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Views are bound before initView configures them; initData then starts the first request
        // with the intent keyword.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    public void initView(){
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        adapter = new VideoChannelRecycleListAdapter(this, appContext, R.layout.video_channel_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setPadding(0,JUtils.dip2px(10),JUtils.dip2px(10),0);
    }

    public void initData(){
        // getStringExtra gives null when the intent has no key0 extra; the value goes to the URL
        // builder as is.
        key = getIntent().getStringExtra("key0");
        loadNet(0);
    }

    public void initEvent(){
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                    // Takes the edited text as the new keyword; flag 0 resets paging to page 1 for
                    // it.
                    key = searchEdit.getText().toString();
                    loadNet(0);

                    MobclickAgent.onEvent(getApplicationContext(),"homeVideo", "视频搜索页面搜索");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * flag 1 asks for the page after curPage; any other value starts again at page 1.
     */
    public void loadNet(final int flag) {

        if (flag == 1){
            ++curPage;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getUrlVideoSearch(key, curPage+"", 20+"");

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                closeRefresh();
                show(flag,result);
            }

            @Override
            public void errorMsg(String errorinfo) {
                closeRefresh();
                // A failed load-more undoes the increment, so retrying asks for the same page:
                // failing on page 4 leaves curPage at 3.
                if (flag == 1) {
                    --curPage;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    public void show(int flag, String result){
        EncryptionMain vmain = appContext.gson.fromJson(result, EncryptionMain.class);
        int code = vmain.getCode();
        if(code != 0){
            // Only a load-more with results already shown counts as the end of the list; a
            // non-zero code for a new search or refresh, or with nothing shown, clears the old
            // results, so a search with no hits shows the no-data layout instead of the previous
            // keyword's items.
            if(flag == 1 && tempList.size() != 0){
                JUtils.Toast("已经到底啦" );
            }else{
                //没有数据
                tempList.clear();
                adapter.notifyDataSetChanged();
                getNoDataLinear().setVisibility(View.VISIBLE);
            }
            return;
        }
        // Hides the no-data layout only if it was ever inflated, so a successful search after an
        // empty one shows the grid again.
        if(noDataLinearVisibility()){
            getNoDataLinear().setVisibility(View.GONE);
        }
        String data = DESUtil.decryptText(vmain.getData()); // 加密data解密
        ArrayList list = appContext.gson.fromJson(data, new TypeToken<ArrayList<Datum> >(){}.getType());
        // The adapter gets the same flag that chose the page.
        adapter.reloadListView(flag,list);
    }

    @OnClick(R.id.barBack)
    public void barBack(){
        // Closes only this screen, unlike the channel screen's back, which finishes all tracked
        // activities.
        finish();
    }

    @Override
    public void onRefresh() {
        loadNet(0);
        MobclickAgent.onEvent(this,"homeVideo", "视频搜索页面-刷新");
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
        MobclickAgent.onEvent(this,"homeVideo", "视频搜索页面-下一页");
    }

    public void closeRefresh(){
        if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    /**
     * True once the stub has been inflated, whatever the layout's visibility.
     */
    public boolean noDataLinearVisibility() {
        View noDataLinear = findViewById(R.id.noDataLinear);
        if (noDataLinear != null) {
            return true;
        } else {
            return false;
        }
    }

    public LinearLayout getNoDataLinear() {
        View noDataLinear = findViewById(R.id.noDataLinear);
        // Inflates the stub only while the layout is missing, since a ViewStub cannot be inflated
        // twice.
        if (noDataLinear == null) {
            viewStub.inflate();
        }
        return (LinearLayout) findViewById(R.id.noDataLinear);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page and session tracking, ended again in onPause.
        MobclickAgent.onPageStart("视频分类搜索页");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频分类搜索页");
        MobclickAgent.onPause(this);
    }

}
