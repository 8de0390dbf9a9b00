/*
 * Shows a two-column staggered list of items for one category, fetched page by page from the
 * server and parsed into Datum objects for ShopSpecialCateRecycleListAdapter. loadNet is the
 * single entry point: any flag other than 1 reloads page 1, and flag 1 asks for the next page.
 * Pull-to-refresh, the layout's load-more gesture and the adapter's position callback all call it.
 * curPage and isLoadingMore are shared between those callers and the response callbacks, which
 * roll the page back when a next-page request fails. When no items are listed, a no-data layout is
 * inflated once from a ViewStub and then shown or hidden.
 */
package com.ld.life.ui.special;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.ShopSpecialCateRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopSpecialCateList.Datum;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class SpecialCateListFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    private View view;
    protected Activity mActivity;
    private AppContext appContext;
    private int cateId;
    private ShopSpecialCateRecycleListAdapter adapter;
    /**
     * The same list object is given to the adapter, and the callbacks read its emptiness to choose
     * between showing the no-data view and only showing a toast.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * Page number sent with each request. It starts at 1, is raised before a next-page request and
     * lowered again when that request fails, so a retry asks for the same page.
     */
    private int curPage = 1;  //页面
    /**
     * Set only for flag-1 requests and cleared in both callbacks, so a second next-page request
     * made while one is in flight returns at once; reloads ignore it.
     */
    private boolean isLoadingMore = false;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity; the adapter is built
        // with this value.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        Bundle bundle = getArguments();
        // Requires arguments to be set, or getArguments() is null and this throws; a missing
        // "key0" gives category 0.
        cateId = bundle.getInt("key0");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because the request callbacks use view, recyclerView
        // and the adapter it creates.
        initView(inflater, container);
        initData();

        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.shop_special_cate_frag, container, false);
        // Fills the @BindView fields, so the refresh layout and RecyclerView are usable only after
        // this call.
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        //初始化适配器
        adapter = new ShopSpecialCateRecycleListAdapter(mActivity, appContext, R.layout.shop_special_cate_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void initData(){
        loadNet(0);
    }

    // flag 1 加载下一页，其他值重新加载第一页
    public void loadNet(int flag){
        // Example: with curPage 3 and no load in flight, flag 1 sets isLoadingMore and requests
        // page 4; while that is pending, another flag-1 call is dropped. Any other flag resets
        // curPage to 1 and does not touch isLoadingMore.
        if(flag == 1){
            if(isLoadingMore){
                return;
            }
            isLoadingMore = true;
            curPage++;
        }else{
            curPage = 1;
        }
        String url = URLManager.getInstance().getURLShopSpecialCateList(cateId, appContext.getToken(), 0, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // Runs before every early return below, so both spinners stop and the in-flight
                // flag clears whatever the outcome.
                closeRefresh();
                if(flag == 1){
                    isLoadingMore = false;
                }
                // An empty body shows the no-data view only if nothing is listed yet; otherwise
                // items already on screen stay and only a toast appears.
                if(TextUtils.isEmpty(result)){
                    if(tempList.isEmpty()){
                        getNoDataLinear().setVisibility(View.VISIBLE);
                    }
                    safeToast("数据异常，请稍后重试");
                    return;
                }

                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if(encryptionMain == null){
                    if(tempList.isEmpty()){
                        getNoDataLinear().setVisibility(View.VISIBLE);
                    }
                    safeToast("数据异常，请稍后重试");
                    return;
                }

                // A non-zero code is treated as the end of the data: a next-page request rolls
                // curPage back (4 to 3), and the user sees either "reached the bottom" or the
                // no-data view, depending on whether items are listed.
                if(encryptionMain.getCode() != 0){
                    if(flag == 1){
                        curPage--;
                    }
                    if(tempList.size() != 0){
                        JUtils.Toast("已经到底啦");
                    }else{
                        getNoDataLinear().setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // This tells only whether the stub was inflated, so GONE is set even when the view
                // is already hidden.
                if(noDataLinearVisibility()){
                    getNoDataLinear().setVisibility(View.GONE);
                }

                // The payload arrives DES-encrypted in the data field; an empty decrypt result is
                // reported as a parse failure.
                String decryptedStr = DESUtil.decryptText(encryptionMain.getData());
                if(TextUtils.isEmpty(decryptedStr)){
                    if(tempList.isEmpty()){
                        getNoDataLinear().setVisibility(View.VISIBLE);
                    }
                    safeToast("列表数据解析失败");
                    return;
                }

                ArrayList<Datum> list = appContext.gson.fromJson(decryptedStr, new TypeToken<ArrayList<Datum>>(){}.getType());
                // A JSON "null" yields null, so it is replaced with an empty list and the adapter
                // still receives the call for this flag.
                if(list == null){
                    list = new ArrayList<>();
                }

                // Only when the RecyclerView is both scrolling and computing layout is the update
                // skipped; in that case this response's items are not applied.
                if (!(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && recyclerView.isComputingLayout())) {
                    adapter.reloadListView(flag, list);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
                // Same page rollback as the non-zero-code path. It happens before the activity
                // check so the paging state stays right even if the screen is closing.
                if(flag == 1){
                    isLoadingMore = false;
                    curPage--;
                }
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                String toastMsg = TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg;
                // With nothing listed, the no-data view and the network message are shown;
                // otherwise the list stays and a load-failure message is used, each falling back
                // to msg when it is not empty.
                if(tempList.isEmpty()){
                    getNoDataLinear().setVisibility(View.VISIBLE);
                    JUtils.Toast(toastMsg);
                }else{
                    JUtils.Toast(TextUtils.isEmpty(msg) ? "加载失败，请稍后重试" : msg);
                }
            }
        });
    }

    /**
     * 无数据页面是否已加载
     */
    public boolean noDataLinearVisibility(){
        // The id exists only after the ViewStub has been inflated, so this returns true from then
        // on, whatever the view's visibility.
        LinearLayout noDataLinear = view.findViewById(R.id.noDataLinear);
        if(noDataLinear != null){
            return true;
        }else{
            return false;
        }
    }

    public LinearLayout getNoDataLinear(){
        LinearLayout noDataLinear = this.view.findViewById(R.id.noDataLinear);
        // ViewStub.inflate can run only once, so the id is looked up first and the stub is
        // inflated only on the first call.
        if(noDataLinear == null){
            viewStub.inflate();
        }
        return (LinearLayout) this.view.findViewById(R.id.noDataLinear);
    }



    /**
     * Position rule for automatic paging. With 20 items, position 18 (size minus 2) calls
     * loadNet(1). Lists of 4 or fewer items never page from here, because size minus 2 is then at
     * most 2.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // The go-to-top button shows once the reported position passes 5 and hides at 5 or
            // below.
            if(position > 5){
                if(goToTopImage.getVisibility() == View.GONE){
                    goToTopImage.setVisibility(View.VISIBLE);
                }
            }

            if(position <= 5){
                if(goToTopImage.getVisibility() == View.VISIBLE){
                    goToTopImage.setVisibility(View.GONE);
                }
            }


            if(position > 2){
                if(position == tempList.size() - 2){
                    loadNet(1);
                }
            }
        }
    };

    @OnClick({R.id.goToTopImage})
    public void goToTopImage(){
        // The smooth scroll starts an animation. 500 ms later, scrollToPosition(0) jumps to the
        // top wherever that animation has reached. The Handler posts to the looper of the calling
        // thread.
        recyclerView.smoothScrollToPosition(0);
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //真正执行回到顶部
                recyclerView.scrollToPosition(0);
            }
        },500);
    }


    @Override
    public void onRefresh() {
        loadNet(0);
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    public void closeRefresh(){
        // Clears both the pull-to-refresh and the load-more indicators, since either may have
        // started the request; it is skipped while the field is null.
        if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    private void safeToast(String msg) {
        // Skips the toast when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        JUtils.Toast(msg);
    }



}
