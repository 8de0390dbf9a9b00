/*
 * Shows points exchange records as a paged list in an OverScrollView. The refresh and load-more
 * callbacks call loadNetIntegralExchangeRecordList, which sets curPage and requests that page with
 * the app token through URLManager, then passes the reply to show. show decodes the encrypted
 * envelope, clears rows only for page 1, and appends one inflated row per record; each row opens
 * the goods detail screen for its id. The activity is subscribed to EventBus between onCreate and
 * onDestroy, and it closes on a type 228 event or the back button.
 */
package com.ld.life.ui.me.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.integral.exchangeRecord.ExchangeRecordData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分兑换记录
 */
public class IntegralExchangeRecordActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;

    /**
     * Vertical container built in initData that holds all record rows. show clears it for page 1
     * and appends to it otherwise.
     */
    private LinearLayout linearLayout;
    /**
     * Current page, starting at 1. Refresh resets it and load more raises it. A failed request or
     * a nonzero reply code lowers it again when it is above 1.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_scroll_over_view);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        // Checking isRegistered avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after ButterKnife.bind because initData writes to the bound title and scroll view.
        initData();
    }


    public void initData() {
        // Only the title is set here. The right bar views are bound but left as the layout defines
        // them.
        barTitle.setText("兑换记录");
        linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        overScrollView.setBackColor(getResources().getColor(R.color.bg_color));
        // refresh maps to type 0, which loads the first page, and loadMore maps to type 1, which
        // loads the next page. getPosition does nothing.
        overScrollView.setParamData(this, linearLayout, true, true, true, true, new OverScrollCallback() {
            @Override
            public void refresh() {
                loadNetIntegralExchangeRecordList(0);
            }

            @Override
            public void loadMore() {
                loadNetIntegralExchangeRecordList(1);
            }

            @Override
            public void getPosition(int position) {

            }
        });
    }

    /**
     * 获取积分兑换记录列表
     */
    public void loadNetIntegralExchangeRecordList(int type) {
        // Example: with pages 1 to 3 shown, load more requests page 4, and a refresh goes back to
        // page 1.
        if (type == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        // The first argument is the token from appContext. Both callbacks stop the refresh
        // indicator first, so the scroll view is released on success and on failure.
        URLManager.getInstance().loadNetIntegralExchangeRecordList(appContext.getToken(), curPage, "20", new ModelBackInter() {
            @Override
            public void success(String msg) {
                overScrollView.closeRefresh();
                show(msg);
            }

            @Override
            public void error(String msg) {
                overScrollView.closeRefresh();
                // Rolls back the load-more increment so a retry asks for the same page. Page 1 is
                // never lowered.
                if (curPage > 1) {
                    curPage--;
                }
            }
        });
    }

    /**
     * 显示积分兑换记录列表
     */
    public void show(String msg) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(msg, EncryptionMain.class);
        // A nonzero code is handled like a failed request: the indicator stops, the page is rolled
        // back if above 1, and the current rows are kept.
        if (encryptionMain.getCode() != 0) {
            overScrollView.closeRefresh();
            if (curPage > 1) {
                curPage--;
            }
            return;
        }
        // The data field is DES-encrypted JSON that decrypts to an array of records.
        String result = DESUtil.decryptText(encryptionMain.getData());
        ArrayList<ExchangeRecordData> list = appContext.gson.fromJson(result, new TypeToken<ArrayList<ExchangeRecordData>>() {
        }.getType());
        // Page 1 replaces the list and later pages append, so load more extends what refresh
        // built.
        if (curPage == 1) {
            linearLayout.removeAllViews();
        }
        for (ExchangeRecordData data : list) {
            View view = View.inflate(this, R.layout.integral_exchange_record_list_item, null);
            linearLayout.addView(view);
            ImageView image = view.findViewById(R.id.image);
            TextView titleText = view.findViewById(R.id.titleText);
            TextView integralText = view.findViewById(R.id.integralText);
            TextView countText = view.findViewById(R.id.countText);
            TextView totalText = view.findViewById(R.id.totalText);
            GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(data.getPic()), image, 5);
            titleText.setText(data.getTitle());
            // Points are shown with a leading minus sign. The next line shows how many times this
            // item has been exchanged, and the last shows the remaining stock.
            integralText.setText("-" + data.getIntegral() + "积分");
            countText.setText("已兑换" + data.getMyExchangeCount() + "次");
            totalText.setText("剩余" + data.getCount() + "份");
            // Every record row is clickable. The id in the tag is passed as the only string
            // argument to the detail activity.
            view.setTag(data.getId());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appContext.startActivity(IntegralExchangeGoodsDetailActivity.class, IntegralExchangeRecordActivity.this, new String[]{view.getTag().toString()});
                }
            });
        }
    }

    /**
     * The generated binding attaches this to barBack only, so it takes no view argument.
     */
    @OnClick(R.id.barBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Runs on the main thread. Type 228 finishes this screen, and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 228:
                IntegralExchangeRecordActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity and from
        // holding it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under this screen's name. onPause ends it with the same name, so
        // the two must stay in step.
        MobclickAgent.onPageStart("积分兑换记录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分兑换记录页面");
        MobclickAgent.onPause(this);
    }
}
