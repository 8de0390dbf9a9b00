/*
 * Lists the products of one category in a pull-to-refresh list that pages 20 items at a time. The
 * category id comes from the fragment arguments. loadNet decrypts each page and hands the items to
 * the adapter: flag 0 reloads from page 1, and flag 1 fetches the next page. On page 1, the first
 * item with isessence 1 is taken out of the list and shown as the single list header, with an
 * image, price, countdown and a click into product detail. A view stub holding the empty-state
 * layout is inflated only when a response first needs it.
 */
package com.ld.life.ui.shop.recommendGoods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.ShopRecomGoodsListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopRecomProductCateList.Datum;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 商品列表
 */
public class ShopRecommendGoodsActivityFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    protected Activity mActivity;
    private AppContext appContext;

    private View view;
    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * List given to the adapter. In the non-zero branch its size decides between the end-of-list
     * toast and the empty view.
     */
    private ArrayList tempList = new ArrayList();
    private ShopRecomGoodsListAdapter adapter;

    /**
     * Category id kept as a string for the list URL, converted from the int argument "key0".
     */
    private String cateId;
    /**
     * One-based number of the page last requested.
     */
    private int curPage = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        //分类id以int形式传入
        cateId = String.valueOf(getArguments().getInt("key0"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container);
        // initData relies on listView and adapter, which initView has just set.
        initData();
        return view;
    }

    public void initView(LayoutInflater inflate, ViewGroup container) {
        view = inflate.inflate(R.layout.common_list_view, container, false);
        ButterKnife.bind(this, view);
        listView.setDividerHeight(0);

        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        //适配器
        adapter = new ShopRecomGoodsListAdapter(mActivity, appContext, tempList, null);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(0xFFFFFFFF);
    }

    public void initData() {
        loadNet(0);
    }


    public void loadNet(final int flag) {
        // From page 2, a load more requests page 3. Any other flag resets to page 1.
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }

        //获取好物精选列表------------------------------------------------------------------------
        String url = URLManager.getInstance().getURLShopProductCateList(cateId, 0, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                // The spinners stop on every response, whether it succeeds or not.
                closeRefresh();
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                int code = encryptionMain.getCode();

                switch (code) {
                    case 0:
                        // The empty view is hidden only if the stub was already inflated, so a
                        // success never inflates it.
                        if (noDataLinearVisibility()) {
                            getNoDataLinear().setVisibility(View.GONE);
                        }

                        //解密
                        String json = DESUtil.decryptText(encryptionMain.getData());

                        //解释数据设置每条ui
                        ArrayList<Datum> dataList = appContext.gson.fromJson(json, new TypeToken<ArrayList<Datum>>() {
                        }.getType());

                        //加载所有数据进行列表显示---------------------
                        if (curPage == 1) {
                            for (Datum datum : dataList) {
                                if (datum.getIsessence() == 1) {
                                    addHead(datum);
                                    // Removing the item inside the for-each is followed at once by
                                    // break, so the iterator never advances after the change. Only
                                    // the first marked item moves to the header.
                                    dataList.remove(datum);
                                    break;
                                }
                            }
                            // Both branches pass the flag on unchanged. The first page differs
                            // only in the header step above.
                            adapter.reloadListView(flag, dataList);
                        } else {
                            adapter.reloadListView(flag, dataList);
                        }
                        break;

                    default:
                        // A non-zero code with items already listed means the end was reached.
                        // With nothing listed, the empty view is shown instead.
                        if (tempList.size() != 0) {
                            JUtils.Toast("已经到底啦");
                        } else {
                            getNoDataLinear().setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                if (flag == 1) {
                    // This undoes the page increment so the failed page is retried. For example,
                    // page 3 becomes 4 on load more, the request fails and it drops back to 3, so
                    // the next load more asks for 4 again. A failed refresh leaves it at 1.
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public boolean noDataLinearVisibility() {
        // Returns true once the stub is inflated, because the view with this id comes from the
        // stub's layout.
        return view.findViewById(R.id.noDataLinear) != null;
    }

    public LinearLayout getNoDataLinear() {
        if (view.findViewById(R.id.noDataLinear) == null) {
            // A ViewStub can be inflated only once, so inflate is called only while its layout is
            // still absent.
            viewStub.inflate();
        }
        return (LinearLayout) view.findViewById(R.id.noDataLinear);
    }

    /**
     * 设置头部
     */
    public void addHead(final Datum datum) {
        // At most one header is ever added. A later refresh that finds a marked item keeps the
        // first header and its data.
        if (listView.getHeaderViewsCount() != 0)
            return;

        View headview = View.inflate(mActivity, R.layout.shop_recommend_goods_item, null);
        listView.addHeaderView(headview);

        LinearLayout rootLinear = (LinearLayout) headview.findViewById(R.id.rootLinear);
        ImageView shopGoodImage = (ImageView) headview.findViewById(R.id.shopGoodImage);
        TextView nameText = (TextView) headview.findViewById(R.id.nameText);
        TextView priceText = (TextView) headview.findViewById(R.id.priceText);
        CountdownView countdownView = (CountdownView) headview.findViewById(R.id.countdownView);
        TextView personNumText = (TextView) headview.findViewById(R.id.personNumText);
        TextView descText = (TextView) headview.findViewById(R.id.descText);

        //图片比例
        shopGoodImage.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.5072464f);

        //加载头部
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(datum.getAdpic()), shopGoodImage);
        nameText.setText(datum.getTitle());
        priceText.setText("¥" + datum.getPrice());
        personNumText.setText(datum.getVolume() + "人已抢");
        descText.setText(datum.getBrief());

        //计时器
        long time = StringUtils.getSecondsFromDate(datum.getEndtime());
        // The remaining time is the end time minus the current time. For example, end 5000 and now
        // 3200 start the countdown at 1800, while a zero or negative result hides it.
        long count = time - StringUtils.getCurrentTimeLong();
        if (count > 0) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start(count);
        } else {
            countdownView.setVisibility(View.GONE);
        }

        //跳转到商品详情
        rootLinear.setTag(datum.getId());
        rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(ProductDetailActivity.class, mActivity, new String[]{v.getTag().toString(), "2.0.4之后未使用"});
                MobclickAgent.onEvent(mActivity, "shop", "商品分类-顶部推荐商品详情");
            }
        });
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
        // Guards against a response arriving while the bound field is null.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }
}
