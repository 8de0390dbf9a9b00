/*
 * Shows one tab of a product list as a two-column grid, fetching pages from the network and
 * passing them to the adapter. onCreateView binds the views. initData then reads the tab's
 * arguments, builds the adapter, optionally adds a three-item header and starts the first page
 * load, and initEvent hooks pull-to-refresh and load-more to the same loader. Responses arrive as
 * an EncryptionMain wrapper whose data is decrypted and parsed into MotherSaveMoneyListData lists.
 * curPage and loadingMore are shared by the refresh, load-more and adapter-scroll paths, and a
 * failed load-more rolls curPage back.
 */
package com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.MotherSaveMoneyRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.motherSaveMoney.list.MotherSaveMoneyListData;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.motherSaveMoney.TodaySpecialListActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MotherSaveMoneyFrag extends Fragment {
    /**
     * Set in onAttach; the host context must be an Activity or the cast there throws.
     */
    protected Activity mActivity;
    private AppContext appContext;
    /**
     * Raw list handed to the adapter at construction; the scroll trigger in adapterInter reads its
     * size.
     */
    private ArrayList tempList = new ArrayList();
    private MotherSaveMoneyRecycleListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based index of the last requested page; refresh resets it to 1.
     */
    private int curPage = 1;
    /**
     * Blocks overlapping load-more requests; refresh requests neither check nor set it.
     */
    private boolean loadingMore = false;
    /**
     * These strings, together with sort, come from the fragment arguments and are passed unchanged
     * to every list request.
     */
    private String materialid;
    private String sid;
    private String sname;
    private String sort;

    @BindView(R.id.viewStub)
    ViewStub viewStub;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the application object to be AppContext, which supplies the token, the shared
        // Gson and activity launching.
        appContext = (AppContext) getActivity().getApplication();
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_recycle_list_view2, container, false);
        // Binding must happen before initData, which uses recyclerView right away.
        ButterKnife.bind(this, root);
        initData();
        initEvent();
        return root;
    }


    public void initData() {
        // getArguments() must be non-null here; sort, materialid, sid, sname and position are all
        // read from it.
        sort = getArguments().getString("sort");
        materialid = getArguments().getString("materialid");
        sid = getArguments().getString("sid");
        sname = getArguments().getString("sname");
        int position = getArguments().getInt("position");

        adapter = new MotherSaveMoneyRecycleListAdapter(mActivity, appContext, tempList, adapterInter);
        adapter.openLoadAnimation();
        final GridLayoutManager ftgl = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(ftgl);

        recyclerView.setAdapter(adapter);
        // Padding on the left and top only, with clipToPadding false, so items scroll through the
        // padded area.
        recyclerView.setPadding(JUtils.dip2px(10), JUtils.dip2px(10), 0, 0);
        recyclerView.setClipToPadding(false);

        // Only the tab whose position argument is 1 gets the header, and it is attached before the
        // first list load.
        if (position == 1) {
            //今日特卖头部
            View headerView = View.inflate(mActivity, R.layout.mother_save_money_today_special, null);
            adapter.setHeaderView(headerView);
            loadNetTodaySpecial(headerView);
        }
        //首次加载
        loadNetMotherSaveMoneyList(0);
    }

    /**
     * 今日特卖数据
     */
    public void loadNetTodaySpecial(View headerView) {
        // Matched by position against the main list call, this asks for page 1 with 3 items, sort
        // "0", materialid "4094", sid "0" and an empty sname.
        ModelImpl.getInstance().loadNetMotherSaveMoneyList(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus(),
                "0", 1, "3", "4094", "0", "", SharedPreUtil.getInstance().getPre(), new ModelBackInter() {
                    @Override
                    public void success(String success) {
                        todaySpecial(headerView,success);
                    }
                    @Override
                    public void error(String e) {
                        // On failure the header stays as inflated; only the refresh indicators are
                        // stopped.
                        closeRefresh();
                    }
                });
    }

    /**
     * 今日特卖数据列表绑定
     */
    public void todaySpecial(View headerView, String success) {
        EncryptionMain main = appContext.gson.fromJson(success, EncryptionMain.class);
        // A non-zero code leaves the header untouched.
        if (main.getCode() == 0) {
            //解密
            String decryptData = DESUtil.decryptText(main.getData());
            final ArrayList<MotherSaveMoneyListData> data = appContext.gson.fromJson(decryptData, new TypeToken<ArrayList<MotherSaveMoneyListData>>() {
            }.getType());
            // Exactly three items are required because the header has three fixed slots; any other
            // count leaves todayLinear as inflated.
            if (data != null && data.size() == 3) {
                LinearLayout todayLinear=(LinearLayout)headerView.findViewById(R.id.todayLinear);

                ImageView image0 = (ImageView) headerView.findViewById(R.id.image0);
                TextView titleText0 = (TextView) headerView.findViewById(R.id.titleText0);
                TextView priceText0 = (TextView) headerView.findViewById(R.id.priceText0);
                TextView oPriceText0 = (TextView) headerView.findViewById(R.id.oPriceText0);

                ImageView image1 = (ImageView) headerView.findViewById(R.id.image1);
                TextView titleText1 = (TextView) headerView.findViewById(R.id.titleText1);
                TextView priceText1 = (TextView) headerView.findViewById(R.id.priceText1);
                TextView oPriceText1 = (TextView) headerView.findViewById(R.id.oPriceText1);

                ImageView image2 = (ImageView) headerView.findViewById(R.id.image2);
                TextView titleText2 = (TextView) headerView.findViewById(R.id.titleText2);
                TextView priceText2 = (TextView) headerView.findViewById(R.id.priceText2);
                TextView oPriceText2 = (TextView) headerView.findViewById(R.id.oPriceText2);

                todayLinear.setVisibility(View.VISIBLE);
                //每点大小是屏幕减去边界，除以3
                int availableWidth=(JUtils.getScreenWidth()-JUtils.dip2px(100))/3;
                image0.getLayoutParams().width=availableWidth;
                image0.getLayoutParams().height=availableWidth;
                image1.getLayoutParams().width=availableWidth;
                image1.getLayoutParams().height=availableWidth;
                image2.getLayoutParams().width=availableWidth;
                image2.getLayoutParams().height=availableWidth;

                //第一个
                GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(data.get(0).getPict_url()), image0, 5);
                titleText0.setText(data.get(0).getTitle());
                priceText0.setText(data.get(0).getZk_final_price() + "");
                // Struck-through text built from the final price, passed through getIntFromString,
                // together with the coupon amount. The strike flag is ORed in so the existing
                // paint flags stay set.
                oPriceText0.setText(StringUtils.getIntFromString(data.get(0).getZk_final_price()) + data.get(0).getCoupon_amount() + "");
                oPriceText0.getPaint().setFlags(oPriceText0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //第二个
                GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(data.get(1).getPict_url()), image1, 5);
                titleText1.setText(data.get(1).getTitle());
                priceText1.setText(data.get(1).getZk_final_price() + "");
                oPriceText1.setText(StringUtils.getIntFromString(data.get(1).getZk_final_price()) + data.get(1).getCoupon_amount() + "");
                oPriceText1.getPaint().setFlags(oPriceText1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //第三个
                GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(data.get(2).getPict_url()), image2, 5);
                titleText2.setText(data.get(2).getTitle());
                priceText2.setText(data.get(2).getZk_final_price() + "");
                oPriceText2.setText(StringUtils.getIntFromString(data.get(2).getZk_final_price()) + data.get(2).getCoupon_amount() + "");
                oPriceText2.getPaint().setFlags(oPriceText2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // A tap anywhere on the header strip opens TodaySpecialListActivity; the slots
                // have no listeners of their own.
                todayLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(TodaySpecialListActivity.class,mActivity);
                    }
                });
            }
        }
    }

    public void initEvent() {
        // Refresh uses flag 0 and load-more uses flag 1, the same flags the adapter scroll trigger
        // passes.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNetMotherSaveMoneyList(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNetMotherSaveMoneyList(1);
            }
        });
    }

    public void loadNetMotherSaveMoneyList(final int flag) {
        // Flag 0 restarts from page 1 without checking loadingMore; any other flag advances one
        // page unless a load-more is already in flight.
        if (flag == 0) {
            curPage = 1;
        } else {
            if (loadingMore) return;
            loadingMore = true;
            curPage = curPage + 1;
        }
        ModelImpl.getInstance().loadNetMotherSaveMoneyList(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus(),
                sort, curPage, "20", materialid, sid, sname, SharedPreUtil.getInstance().getPre(), new ModelBackInter() {
                    @Override
                    public void success(String success) {
                        // The indicators are stopped and the load-more lock released before
                        // parsing, so the lock is already free if parsing below fails.
                        closeRefresh();
                        if (flag != 0) loadingMore = false;
                        EncryptionMain main = appContext.gson.fromJson(success, EncryptionMain.class);
                        if (main.getCode() != 0) {
                            // Rolls back the page bump: for example, curPage 3 returns to 2, so
                            // the next load-more asks for page 3 again.
                            if (flag != 0) curPage--;
                            return;
                        }
                        //解密
                        String decryptData = DESUtil.decryptNoDeText(main.getData());
                        final ArrayList<MotherSaveMoneyListData> data = appContext.gson.fromJson(decryptData, new TypeToken<ArrayList<MotherSaveMoneyListData>>() {
                        }.getType());
                        // The adapter receives the same flag, so it can tell a refresh from a
                        // further page.
                        adapter.reloadListView(flag, data);
                    }

                    @Override
                    public void error(String e) {
                        closeRefresh();
                        if (flag != 0) loadingMore = false;
                        // Same rollback as for a non-zero code: the failed page is requested again
                        // on the next load-more.
                        if (flag != 0) curPage--;
                    }
                });
    }

    /**
     * 加载更多
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Starts a load-more when the adapter reports the second-to-last row of tempList, for
            // example position 18 of 20. The position > 2 condition keeps very short lists from
            // triggering it, and the loadingMore guard keeps this from repeating a load-more the
            // refresh layout already started.
            if (position > 2 && position == (tempList.size() - 2)) {
                loadNetMotherSaveMoneyList(1);
            }
        }
    };

    /**
     * 刷新
     */
    public void closeRefresh() {
        // The field is null before binding and after the binding's unbind, so late network
        // callbacks skip the calls.
        if (smartRefreshLayout != null) {
            // Both are finished because the caller may be completing either a refresh or a
            // load-more.
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }
}
