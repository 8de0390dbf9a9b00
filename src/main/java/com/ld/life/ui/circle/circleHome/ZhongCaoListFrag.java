/*
 * Shows one category's items in a two-column staggered grid, fetched page by page from the server
 * and decrypted before display. loadNet drives all loading. onCreateView starts page 1, EventBus
 * messages 410 and 411 ask for a refresh or the next page, and the adapter's position callback
 * asks for the next page when the user nears the end. Each reply, good or failed, first posts
 * message 412 through closeRefresh. The fragment registers on EventBus when its view is first
 * created and stays registered until onDestroy. The no-data layout is inflated from a ViewStub
 * only when it is first needed.
 */
package com.ld.life.ui.circle.circleHome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shopSpecialCateList.Datum;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhongCaoListFrag extends Fragment {
    protected Activity mActivity;
    private AppContext appContext;
    /**
     * The same list passed to the adapter's constructor. Its size is read in setPosition and in
     * the failure branch of loadNet to tell whether anything is shown.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * Page number of the last request. loadNet(0) resets it to 1, loadNet(1) raises it before
     * sending, and a failed load-more lowers it again.
     */
    private int curPage = 1;
    /**
     * Set only while a load-more request is in flight, so repeated triggers from scrolling or
     * events send one request at a time.
     */
    private boolean loadingMore = false;

    private ShopSpecialCateRecycleListAdapter adapter;

    private int cateId;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;

    private View view;

    /**
     * Called by the adapter with a row position. It toggles the back-to-top button around position
     * 5 and starts the next page two rows before the end.
     */
    private AdapterInter adapterInter = new AdapterInter() {

        @Override
        public void setPosition(int position) {
            if (position > 5 && goToTopImage.getVisibility() == View.GONE) {
                goToTopImage.setVisibility(View.VISIBLE);
            }
            if (position <= 5 && goToTopImage.getVisibility() == View.VISIBLE) {
                goToTopImage.setVisibility(View.GONE);
            }
            // With 20 rows loaded, reaching position 18 requests the next page. The position > 2
            // test keeps lists of four rows or fewer from paging.
            if (position > 2 && position == tempList.size() - 2) {
                loadNet(1);
            }
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        // Requires arguments holding an int under "key0"; without arguments getArguments() returns
        // null and this line throws.
        cateId = getArguments().getInt("key0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container);
        initData();

        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.circle_zhong_cao_frag, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment instance, while unregistering happens
        // only in onDestroy, so a second registration is avoided here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new ShopSpecialCateRecycleListAdapter(mActivity, appContext, R.layout.shop_special_cate_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void initData() {
        loadNet(0);
    }

    /**
     * flag 0 reloads from page 1 and flag 1 fetches the next page. Example: after page 1, flag 1
     * sets curPage to 2. If that request fails, errorMsg puts it back to 1, so the next attempt
     * asks for page 2 again.
     */
    public void loadNet(final int flag) {
        if (flag == 1) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            //加载下一页
            curPage++;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getURLShopSpecialCateList(cateId, appContext.getToken(), 0, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                // Runs before parsing, so the 412 message goes out even if the body then fails to
                // parse.
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                EncryptionMain net = appContext.gson.fromJson(data, EncryptionMain.class);
                if (net.getCode() == 0) {
                    //success
                    if (noDataLinearVisibility()) {
                        getNoDataLinear().setVisibility(View.GONE);
                    }
                    String encryptedData = net.getData();
                    String decryptData = DESUtil.decryptText(encryptedData);
                    ArrayList<Datum> comList = appContext.gson.fromJson(decryptData, new TypeToken<ArrayList<Datum>>() {
                    }.getType());
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                        // The flag goes along so the adapter gets the same reload or append mode
                        // as the request.
                        adapter.reloadListView(flag, comList);
                    }
                } else {
                    // A non-zero code with rows already shown is treated as the end of the list.
                    // With nothing shown, the no-data layout appears instead.
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    } else {
                        getNoDataLinear().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                if (flag == 1 && curPage > 1) {
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap data) {
            }
        });

    }

    /**
     * Reports whether the no-data layout is in the view tree, which is true only once
     * getNoDataLinear has inflated the stub.
     */
    public boolean noDataLinearVisibility() {
        LinearLayout linearLayout = view.findViewById(R.id.noDataLinear);
        //无数据布局是否已加载
        if (linearLayout != null) {
            return true;
        } else {
            return false;
        }
    }

    public LinearLayout getNoDataLinear() {
        LinearLayout linearLayout = view.findViewById(R.id.noDataLinear);
        // A ViewStub can be inflated only once and then leaves the hierarchy, so later calls just
        // look the layout up.
        if (linearLayout == null) {
            viewStub.inflate();
        }
        return view.findViewById(R.id.noDataLinear);
    }

    @OnClick(R.id.goToTopImage)
    public void goToTopImage() {
        recyclerView.smoothScrollToPosition(0);
        // The smooth scroll starts the motion. The jump 500 ms later makes sure the list rests at
        // position 0 even if the smooth scroll has not reached it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        }, 500);
    }

    public void closeRefresh() {
        //通知关闭刷新
        EventBus.getDefault().post(new MessageEvent<>(412));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Refresh and load-more events act only when their data's string form equals "3". The 420
        // event's data is cast to an int instead, so it must be an Integer.
        switch (event.getType()) {
            case 410:
                //刷新数据
                if (event.getData().toString().equals("3")) {
                    loadNet(0);
                }
                break;
            case 411:
                //加载更多
                if (event.getData().toString().equals("3")) {
                    loadNet(1);
                }
                break;
            case 420:
                //切换嵌套滑动
                int scrollFlag = (int) event.getData();
                // Value 3 enables nested scrolling on the grid; any other value disables it.
                if (scrollFlag == 3) {
                    recyclerView.setNestedScrollingEnabled(true);
                } else {
                    recyclerView.setNestedScrollingEnabled(false);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
