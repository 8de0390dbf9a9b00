/*
 * Shows a product's user reviews in a RecyclerView whose header holds the review count, the
 * good-rate and six filter chips, and pages reviews from the server 20 at a time. The product id,
 * count and rate come in as intent extras "key0" to "key2". A chip click sets the filter code and
 * reloads page 1. Pull-to-refresh, the load-more gesture and the adapter's position callback all
 * go through loadNetEvaList, which shares curPage and loadingMore between them. Each response is a
 * JSON envelope whose data field is DES-decrypted and then parsed with Gson, and when the list
 * holds ten or fewer items a footer of hot goods is fetched and laid out two per row.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.ShopEvaRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shop.hotGoods.HotGoods;
import com.ld.life.bean.shopProductEva.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.MixtureTextView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class ProductEvaActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.no_data)
    LinearLayout noDataLinear;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopEvaRecycleListAdapter adapter;
    /**
     * Handed to the adapter at construction; its size is read after each reload to pick the footer
     * and to find the second-to-last row.
     */
    private ArrayList tempList = new ArrayList();

    private String productId;
    private String personNum;
    private String rate;
    /**
     * Filter code sent to the server; the start value 100 matches chip 1, which initType
     * highlights.
     */
    private int type = 100;
    /**
     * 1-based page index: reset to 1 for a query, raised for load-more, and rolled back when a
     * load-more fails.
     */
    private int curPage = 1;
    /**
     * Lets only one load-more request run at a time; it is cleared in both the success and the
     * error callback.
     */
    private boolean loadingMore = false;

    /**
     * Chip labels; a label's index becomes its chip's tag and picks the filter code.
     */
    private ArrayList<String> listType;
    private LinearLayout flowLinear;
    private FlexboxLayout flowGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_eva);
        // Binding must happen before initData, which uses the bound views at once.
        ButterKnife.bind(this);

        initData();
    }

    public void initData() {
        barTitle.setText("用户评价");
        barRight.setVisibility(View.INVISIBLE);

        productId = getIntent().getStringExtra("key0");
        personNum = getIntent().getStringExtra("key1");
        rate = getIntent().getStringExtra("key2");

        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        // adapterInter reports row positions back here so the next page can be fetched
        // automatically.
        adapter = new ShopEvaRecycleListAdapter(this, appContext, R.layout.shop_product_eva_item, tempList, adapterInter);
        adapter.openLoadAnimation();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //添加head
        View headView = View.inflate(this, R.layout.shop_product_eva_head, null);
        adapter.addHeaderView(headView);

        TextView evaNumText = headView.findViewById(R.id.evaNumText);
        TextView evaGoodRateText = headView.findViewById(R.id.evaGoodRateText2);
        flowLinear = headView.findViewById(R.id.flowGroupLinear);
        flowGroup = headView.findViewById(R.id.flowGroup);

        evaNumText.setText("全部评价(" + personNum + ")");
        evaGoodRateText.setText(rate + "");
        LinearLayout discussLinear = (LinearLayout) evaNumText.getParent();
        // Stretches the header row holding the count to the full screen width.
        discussLinear.getLayoutParams().width = JUtils.getScreenWidth();

        listType = new ArrayList<>();
        // The first label carries the count, e.g. a count of "35" gives "全部35".
        listType.add("全部" + personNum);
        listType.add("有图");
        listType.add("最热");
        listType.add("5星");
        listType.add("4星");
        listType.add("3星");

        // Chips are built before the first request, so the initial highlight matches the type
        // sent.
        initType();

        // Flag 0 is a fresh query for page 1 using the initial type 100.
        loadNetEvaList(0);
    }

    /**
     * Inflates one chip per label into the flex layout, tags each chip with its index and maps a
     * tap to a filter code before reloading; it then copies the wrapped chip height to the
     * container and highlights chip 1.
     */
    public void initType() {
        for (int i = 0; i < listType.size(); i++) {
            View goodView = View.inflate(this, R.layout.shop_product_eva_head_item, null);
            flowGroup.addView(goodView);
            LinearLayout root = goodView.findViewById(R.id.rootLinear);
            TextView goodText = goodView.findViewById(R.id.text);
            goodText.setText(listType.get(i));
            root.setTag(i);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the chip index stored above, read back from the clicked view.
                    int tag = Integer.parseInt(v.getTag().toString());
                    typeChange(tag);
                    // This local shadows the field until it is copied over below; tapping "4星"
                    // (tag 4) sends type 3, and an unmatched tag would leave 0.
                    int type = 0;

                    switch (tag) {
                        case 0:
                            type = 0;//全部
                            break;
                        case 1:
                            type = 100;//有图
                            break;
                        case 2:
                            type = 1;//最热
                            break;
                        case 3:
                            type = 2;//5星
                            break;
                        case 4:
                            type = 3;//4星
                            break;
                        case 5:
                            type = 4;//3星
                            break;
                    }

                    ProductEvaActivity.this.type = type;
                    curPage = 1;
                    loadNetEvaList(0);
                }
            });
        }

        //设置linear高度
        flowGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the height is copied only once, after the
                // first layout pass.
                flowGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Gives the container the measured height of however many rows the chips wrapped
                // into.
                flowLinear.getLayoutParams().height = flowGroup.getHeight();
            }
        });

        typeChange(1);
    }

    /**
     * Highlights the chip at index tag and resets every other one; this works because children
     * were added in the same order as listType, so an index outside 0–5 leaves all chips
     * unselected.
     */
    public void typeChange(int tag) {
        for (int i = 0; i < flowGroup.getChildCount(); i++) {
            View v = flowGroup.getChildAt(i);
            TextView goodText = v.findViewById(R.id.text);

            if (i == tag) {
                goodText.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_pink_s_border_pink_select_yes));
                goodText.setTextColor(getResources().getColor(R.color.text_pink));
            } else {
                goodText.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_pink_s_border_pink_s_select_no));
                goodText.setTextColor(getResources().getColor(R.color.grey_6c6c6c));
            }
        }
    }

    //接口0-查询，1-加载更多
    public void loadNetEvaList(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            // A load-more that arrives while another is pending is dropped without touching
            // curPage.
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        }
        // Captured so the error callback can roll back only if no later query has changed curPage
        // since.
        final int page = curPage;

        // The page size is sent as the string "20".
        String url = URLManager.getInstance().getURLShopProductEvaList(productId, type, curPage, "20");

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                // Both the refresh and load-more indicators stop whatever the outcome.
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }

                EncryptionMain main = appContext.gson.fromJson(response, EncryptionMain.class);

                // A non-zero code leaves the list as it was.
                if (main.getCode() != 0) {
                    return;
                }
                String s = DESUtil.decryptText(main.getData());

                Data d = appContext.gson.fromJson(s, Data.class);

                // An empty page shows the empty view only on page 1; on later pages it just stops
                // loading.
                if (d.getList() == null || d.getList().size() == 0) {
                    showEmptyList();
                    return;
                }
                // The adapter gets the same 0/1 flag that tells a new query from a further page.
                adapter.reloadListView(flag, d.getList());

                //列表较短时加载推荐商品
                if (tempList.size() <= 10) {
                    loadNetHotGoods();
                } else {
                    adapter.removeAllFooterView();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errormsg) {
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                    // Example: a failed load of page 3 sets curPage back to 2, so the next
                    // load-more asks for page 3 again.
                    if (curPage == page) {
                        curPage = page - 1;
                    }
                }
            }
        });
    }

    /**
     * Acts only on page 1: it clears the list, then sets a centered icon and a pink message as the
     * adapter's empty view.
     */
    public void showEmptyList() {
        if (curPage != 1) {
            return;
        }

        tempList.clear();
        adapter.notifyDataSetChanged();

        LinearLayout emptyLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyLinearLayout.setLayoutParams(lp);
        emptyLinearLayout.setGravity(Gravity.CENTER);
        emptyLinearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageIcon = new ImageView(this);
        imageIcon.setAdjustViewBounds(true);
        // The icon is 100dp wide, and adjustViewBounds lets its height follow the image's aspect
        // ratio.
        LinearLayout.LayoutParams lpImgIc = new LinearLayout.LayoutParams(JUtils.dip2px(100), LinearLayout.LayoutParams.WRAP_CONTENT);
        imageIcon.setLayoutParams(lpImgIc);
        imageIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_data_msg));
        emptyLinearLayout.addView(imageIcon);

        TextView textMsg = new TextView(this);
        textMsg.setText("没有评论哦～");
        textMsg.setPadding(0, JUtils.dip2px(10), 0, 0);
        textMsg.setTextSize(13);
        textMsg.setTextColor(getResources().getColor(R.color.text_pink));
        LinearLayout.LayoutParams lpTxtMsg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textMsg.setLayoutParams(lpTxtMsg);
        emptyLinearLayout.addView(textMsg);
        adapter.setEmptyView(emptyLinearLayout);
    }

    //获取热门推荐商品数据
    public void loadNetHotGoods() {
        // Keeps the footer to a single instance.
        if (adapter.getFooterLayoutCount() >= 1) {
            return;
        }

        final LinearLayout linearLayout = new LinearLayout(this);
        // The footer is added before the request is sent, so calls made while it is pending also
        // return at the check above.
        adapter.addFooterView(linearLayout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleLinear = new LinearLayout(this);
        ImageView titleImg = new ImageView(this);
        titleImg.setImageDrawable(getResources().getDrawable(R.drawable.shop_hot_title));
        titleLinear.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLinear.setLayoutParams(lp);
        titleLinear.setGravity(Gravity.CENTER);
        titleLinear.setPadding(0, JUtils.dip2px(15), 0, JUtils.dip2px(10));
        titleLinear.addView(titleImg);
        linearLayout.addView(titleLinear);

        // The request URL carries the app's token.
        String url = URLManager.getInstance().getURLShopHotGoodsList(appContext.getToken());

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                showHotGoods(response, linearLayout);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            // Errors are ignored, so the footer keeps only its title image.
            @Override
            public void errorMsg(String errormsg) {

            }
        });
    }

    /**
     * Decrypts and parses the hot-goods list and appends two-card rows to the given footer layout;
     * each card opens that product's detail page.
     */
    public void showHotGoods(String response, LinearLayout linearLayout) {
        EncryptionMain main = appContext.gson.fromJson(response, EncryptionMain.class);

        if (main.getCode() != 0) {
            return;
        }
        String encryptStr = DESUtil.decryptText(main.getData());

        // A TypeToken keeps the generic element type so Gson builds HotGoods objects.
        Type type = new TypeToken<ArrayList<HotGoods>>() {
        }.getType();
        ArrayList<HotGoods> result = appContext.gson.fromJson(encryptStr, type);

        if (result == null || result.size() == 0) {
            return;
        }

        // Card width is half of the screen minus 10dp, e.g. with a 1080px screen and 10dp = 30px,
        // (1080 − 30) / 2 = 525px.
        final int screen = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / 2;
        // Rows needed for two per row, e.g. 5 goods give ceil(2.5) = 3 rows.
        int hLine = (int) Math.ceil(result.size() / 2.0);
        for (int i = 0; i < hLine; i++) {

            final LinearLayout hLinear = new LinearLayout(this);
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hLinear.setBackgroundColor(getResources().getColor(R.color.white));
            // Only the last row gets bottom padding.
            if (i == (hLine - 1)) {
                hLinear.setPadding(0, 0, 0, JUtils.dip2px(10));
            }
            linearLayout.addView(hLinear);

            int hNum = StringUtils.getCurHNum(result.size(), 2, hLine, i);//当前行个数

            for (int h = 0; h < hNum; h++) {

                View item = View.inflate(ProductEvaActivity.this, R.layout.shop_hot_list_item, null);
                hLinear.addView(item);

                LinearLayout root = item.findViewById(R.id.linear);
                TextView topPriceText = item.findViewById(R.id.topPriceText);//头价钱
                TextView topNameText = item.findViewById(R.id.topNameText);//头名称
                ImageView image = item.findViewById(R.id.image);
                MixtureTextView descText = item.findViewById(R.id.descText);
                TextView priceText = item.findViewById(R.id.priceText);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screen, LinearLayout.LayoutParams.WRAP_CONTENT);
                root.setLayoutParams(lp);

                // lp is the same object already set on root, so the margin added here still takes
                // effect; only a row's first card gets the left gap.
                if (h == 0) {
                    lp.setMargins(JUtils.dip2px(10), 0, 0, 0);
                }
                // Row i, card h maps to item 2i+h, e.g. row 1, card 1 reads item 3.
                HotGoods hotGoods = result.get((2 * i) + h);
                topPriceText.setText("¥" + hotGoods.getPrice());
                topNameText.setText(hotGoods.getBrief());
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(hotGoods.getPic()), image);
                descText.setText(hotGoods.getTitle());
                priceText.setText("¥" + hotGoods.getPrice());
                // The product id is kept on the view and read back in the click handler.
                item.setTag(hotGoods.getId());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page with the product id and a source label.
                        appContext.startActivity(ProductDetailActivity.class, ProductEvaActivity.this, new String[]{v.getTag().toString(),
                                "商品评论_底部热门推荐"});
                    }
                });
            }
        }

    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 under the current filter.
        loadNetEvaList(0);
    }

    @Override
    public void onLoadMore() {
        loadNetEvaList(1);
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Rows at position 2 or below never trigger paging.
            if (position <= 2) {
                return;
            }

            //滑到倒数第二项时加载下一页
            if (position == (tempList.size() - 2)) {
                // With 20 items, position 18 triggers the next page; repeat calls are stopped by
                // loadingMore.
                loadNetEvaList(1);
            }
        }

    };

    public void closeRefresh() {
        // The field becomes null once the binding's unbind runs, so a late network callback skips
        // it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the page timing that onPause ends under the same name.
        MobclickAgent.onPageStart("产品评价页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("产品评价页面"); //统计页面
        MobclickAgent.onPause(this);
    }
}
