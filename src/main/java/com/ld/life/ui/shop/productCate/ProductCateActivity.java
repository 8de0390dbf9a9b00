/*
 * Shows a category's product list with pull-to-refresh and load-more, optionally topped by a
 * banner of template images and by a pinned product. initData reads the category id, type and
 * event id from the intent, and fetches the template header when the event id is set and is not
 * "0". onRefresh and onLoadMore both call loadNet, which requests page curPage and hands the
 * decrypted products to the adapter. On page 1 the first product flagged isessence == 1 is moved
 * out of the list into a header by addHead. When the server reports no data and the list is empty,
 * a placeholder is inflated from the ViewStub.
 */
package com.ld.life.ui.shop.productCate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.ShopRecomGoodsListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.bean.shopRecomProductCateList.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class ProductCateActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    private ShopRecomGoodsListAdapter adapter;

    private String cateId;

    private String type;
    private String eventId;


    /**
     * Passed to the adapter; only its size is read here, to choose between the empty placeholder
     * and the end-of-list toast.
     */
    private ArrayList tempList = new ArrayList();
    @BindView(R.id.barTitle)
    TextView barTitle;
    /**
     * Vertical container added once as a list header; showTemplate rebuilds its children on every
     * call.
     */
    private LinearLayout templateLinear;
    /**
     * Pinned-product header, inflated on first use and then reused for later pages.
     */
    private View headView;
    /**
     * 1-based page number: reset on refresh, incremented before load-more, and rolled back when a
     * load-more request fails with a network error.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_cate);
        ButterKnife.bind(this);
        initView();
        initData();

    }


    public void initView() {
        listView.setDividerHeight(0);
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        adapter = new ShopRecomGoodsListAdapter(this, appContext, tempList,null);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);


    }

    public void initData() {

        String name = getIntent().getStringExtra("key0");
        cateId = getIntent().getStringExtra("key1");
        type = getIntent().getStringExtra("key2");
        // key3 is an event id; when it is absent or "0", no template header is requested.
        eventId = getIntent().getStringExtra("key3");
        Log.i("234234"," eventId "+ eventId);
        barTitle.setText(name);

        if (eventId != null && !eventId.equals("0")) {
            loadNetProductTemplate(eventId);
        }
        mSwipeRefreshLayout.setRefreshing(true);
    }




    /**
     * Flag 1 loads the next page and any other value reloads page 1; the seventh URL argument is 1
     * only for a reload.
     */
    public void loadNet(int flag) {
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }

        String url = URLManager.getInstance().getURLHomeTemplateList(cateId, "0", type, curPage, "20", flag==0?1:0,
                appContext.getToken(),
                SharedPreUtil.getInstance().getPre(),
                SharedPreUtil.getInstance().getPreUserStatus());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                closeRefresh();
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                // With a nonzero code, an empty list shows the no-data placeholder, inflating it
                // on first use; otherwise a toast says the end was reached.
                if (encryptionMain.getCode() != 0) {
                    if (tempList.size() == 0) {
                        getNoDataLinear().setVisibility(View.VISIBLE);
                    } else {
                        JUtils.Toast("已经到底啦");
                    }
                    return;
                }
                // The check comes first so the stub is not inflated just to be hidden.
                if(noDataLinearVisibility()){
                    getNoDataLinear().setVisibility(View.GONE);
                }
                String data = encryptionMain.getData();
                String listJson = DESUtil.decryptText(data);
                ArrayList<Datum> list = appContext.gson.fromJson(listJson, new TypeToken<ArrayList<Datum>>() {
                }.getType());
                // Only page 1 is scanned, and at most one product is taken. If items 3 and 7 are
                // both flagged, item 3 goes to the header and item 7 stays in the list.
                if (curPage == 1) {
                    /**
                     * 拿出是否置顶的数据，如果有的话显示在第一条
                     */
                    for (Datum datum : list) {
                        if (datum.getIsessence() == 1) {
                            addHead(datum);
                            // Removing inside the for-each is safe here only because break follows
                            // at once; the iterator never advances after the change, so no
                            // ConcurrentModificationException is thrown.
                            list.remove(datum);
                            break;
                        }
                    }
                }
                // The flag is passed on so the adapter can tell a reload from an appended page.
                adapter.reloadListView(flag, list);
            }

            @Override
            public void errorMsg(String msg) {
                if (flag == 1) {
                    // Undoes the page bump so the next load-more retries the same page.
                    curPage--;
                }
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }
        });

    }
    /**
     * True only once the placeholder exists, which happens when getNoDataLinear inflates the stub.
     */
    public boolean noDataLinearVisibility(){
        return null != findViewById(R.id.noDataLinear);
    }

    public LinearLayout getNoDataLinear() {
        // A ViewStub can be inflated only once, so it is inflated only when the placeholder is not
        // yet found; later calls find the view directly.
        if (findViewById(R.id.noDataLinear) == null) {
            viewStub.inflate();
        }
        return (LinearLayout) findViewById(R.id.noDataLinear);
    }


    /**
     * 添加顶部商品
     *
     * @param data
     */
    public void addHead(final Datum data) {

        // The pinned header is added once, beside any template header. Later refreshes show
        // their pinned product in it.
        if (headView == null) {
            headView = View.inflate(this, R.layout.shop_recommend_goods_item, null);
            listView.addHeaderView(headView);
        }
        View view = headView;
        LinearLayout rootLinear = (LinearLayout) view.findViewById(R.id.rootLinear);
        ImageView shopGoodImage = (ImageView) view.findViewById(R.id.shopGoodImage);
        TextView nameText = (TextView) view.findViewById(R.id.nameText);
        TextView priceText = (TextView) view.findViewById(R.id.priceText);
        CountdownView countdownView = (CountdownView) view.findViewById(R.id.countdownView);
        TextView personNumText = (TextView) view.findViewById(R.id.personNumText);
        TextView descText = (TextView) view.findViewById(R.id.descText);

        // The height is derived from the screen width less a 20dp margin, with 690 and 350 passed
        // as the reference dimensions.
        shopGoodImage.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.getScreenWidth() - JUtils.dip2px(20), 690, 350);

        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getAdpic()), shopGoodImage);
        nameText.setText(data.getTitle());
        priceText.setText("¥" + data.getPrice());
        personNumText.setText(data.getVolume() + "人已抢");
        descText.setText(data.getBrief());
        // The remaining time is the end time minus now, both taken from the StringUtils helpers.
        // The timer starts only when this is positive, so an ended product shows no countdown.
        long timeLong = StringUtils.getSecondsFromDate(data.getEndtime()) - StringUtils.getCurrentTimeLong();
        if (timeLong > 0) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start(timeLong);
        } else {
            countdownView.setVisibility(View.GONE);
        }

        // The product id travels on the tag and is read back in onClick to open the detail screen.
        rootLinear.setTag(data.getId());
        rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductCateActivity.this.startActivity(ProductDetailActivity.class, null, v.getTag().toString(), "商品分类页面_顶部单独商品");
                MobclickAgent.onEvent(ProductCateActivity.this, "shop", "商品分类-顶部推荐商品详情");

            }
        });
    }


    /**
     * The request is skipped if the list has any header, so a pinned-product header added first
     * also suppresses it. The cached request variant is used, and errors are ignored.
     */
    public void loadNetProductTemplate(String id) {
        if (listView.getHeaderViewsCount() != 0) {
            return;
        }
        String url = URLManager.getInstance().getURLShopHomeTemplateEvent(id);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showTemplate(json);
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }
        });
    }


    public void showTemplate(String json) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        // Only code 0 is handled; any other code leaves the header as it was.
        if (encryptionMain.getCode() == 0) {
            String data = encryptionMain.getData();
            String listJson = DESUtil.decryptText(data);
            ArrayList<TemplateData> list = appContext.gson.fromJson(listJson, new TypeToken<ArrayList<TemplateData>>() {
            }.getType());
            if (templateLinear == null) {
                templateLinear = new LinearLayout(this);
                templateLinear.setOrientation(LinearLayout.VERTICAL);
                listView.addHeaderView(templateLinear);
            }
            // Clears earlier images so that a repeated call replaces the banner instead of
            // appending to it.
            templateLinear.removeAllViews();

            for (TemplateData templateData : list) {
                // Rows without pictures are skipped.
                if (templateData.getListTemplatePic() == null) {
                    continue;
                }
                // A single picture fills the screen width, with its height derived from the
                // picture's d_width and d_heigth.
                if (templateData.getListTemplatePic().size() == 1) {
                    ImageView imageView = new ImageView(this);
                    templateLinear.addView(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    int height = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), templateData.getListTemplatePic().get(0).getD_width(), templateData.getListTemplatePic().get(0).getD_heigth());

                    imageView.getLayoutParams().height = height;
                    ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(templateData.getListTemplatePic().get(0).getPic()), imageView, JUtils.getScreenWidth(), height);
                    imageView.setTag(R.id.id_temp, templateData.getListTemplatePic().get(0));
                    imageView.setOnClickListener(templateClick);
                } else {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setPadding(0, 0, 0, 0);
                    templateLinear.addView(linearLayout);
                    // Several pictures share the row in proportion to their d_width. With widths
                    // 300 and 100 on a 1080px screen, f is 400, the shares are 0.75 and 0.25, and
                    // the widths are 810 and 270. Each height is derived from its own share and
                    // dimensions.
                    float f = 0;
                    for (ListTemplatePic listTemplatePic : templateData.getListTemplatePic()) {
                        f += listTemplatePic.getD_width();
                    }
                    for (ListTemplatePic listTemplatePic : templateData.getListTemplatePic()) {
                        float g = listTemplatePic.getD_width() / f;
                        // The int cast truncates, so a row can end a pixel or so short of the
                        // screen width.
                        int width = (int) (JUtils.getScreenWidth() * g);

                        int height = StringUtils.getHeightFromWidth((JUtils.getScreenWidth() * g), listTemplatePic.getD_width(), listTemplatePic.getD_heigth());

                        ImageView imageView = new ImageView(this);
                        imageView.setPadding(0, 0, 0, 0);
                        linearLayout.addView(imageView);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.getLayoutParams().width = width;
                        imageView.getLayoutParams().height = height;
                        ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(listTemplatePic.getPic()), imageView, width, height);
                        imageView.setTag(R.id.id_temp, listTemplatePic);
                        imageView.setOnClickListener(templateClick);
                    }
                }
            }
        }

    }

    /**
     * Reads the ListTemplatePic that showTemplate stored under R.id.id_temp and leaves navigation
     * to appContext.jumpTypeTemplate.
     */
    private View.OnClickListener templateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag(R.id.id_temp);
            ListTemplatePic listTemplatePic = (ListTemplatePic) object;
            appContext.jumpTypeTemplate(ProductCateActivity.this, "商城首页_商品分类页面_模板", listTemplatePic);
        }
    };


    @Override
    public void onRefresh() {
        loadNet(0);
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    public void closeRefresh() {
        // The field is null before binding and after the binding's unbind clears it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts page and session timing in the analytics SDK; onPause ends the same page name.
        MobclickAgent.onPageStart("商品分类页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品分类页面");
        MobclickAgent.onPause(this);
    }

}
