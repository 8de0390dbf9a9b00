/*
 * Shows the signed-in user's points history as a list of rows. onCreate sets the layout, binds the
 * bar views and calls initData, which puts an empty vertical container into the OverScrollView and
 * starts the network request. On success, show parses the body as EncryptionMain, decrypts its
 * data field with DESUtil, parses that as a list of IntegralDetailData and inflates one row per
 * entry into the container. The container field is shared by initData and show, so initData has to
 * run before a response can be shown. The analytics page start and end calls are paired across
 * onResume and onPause.
 */
package com.ld.life.ui.me.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.integral.integralDetail.IntegralDetailData;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.util.DESUtil;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

public class IntegralDetailActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;
    /**
     * Created in initData and handed to the OverScrollView as its content; show fills it with
     * rows.
     */
    private LinearLayout contentLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_detail);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        // The status bar is white, so the light-status-bar flag switches its icons to dark to keep
        // them visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding has to follow setContentView so the ids exist in the window, and has to precede
        // initData, which uses barTitle and overScrollView.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("积分明细");
        barTitle.setTextSize(18);
        barTitle.getPaint().setFakeBoldText(true);
        barTitle.setTextColor(getResources().getColor(R.color.black_222222));

        contentLinear = new LinearLayout(this);
        contentLinear.setOrientation(LinearLayout.VERTICAL);
        // The container is given to the scroll view here, so rows that show adds later appear
        // inside it.
        overScrollView.setParamData(this, contentLinear,false,false,false,false,null);
        overScrollView.setBackColor(getResources().getColor(R.color.white));
        loadNetIntegralDetail();
    }

    public void loadNetIntegralDetail() {
        // The token identifies the user; a successful call hands the raw response text to show.
        ModelImpl.getInstance().loadNetIntegralDetail(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String back) {
                show(back);
            }

            @Override
            public void error(String msg) {

            }
        });

    }

    /**
     * 显示信息
     */
    public void show(String back) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(back, EncryptionMain.class);

        // Only code 0 leads to decryption; any other code leaves the screen as it was.
        if (encryptionMain.getCode() == 0) {
            String decryptText = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<IntegralDetailData> integralDetailDataList = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<IntegralDetailData>>() {
            }.getType());

            // A null or empty list returns before removeAllViews, so rows from an earlier load
            // would stay visible.
            if (integralDetailDataList == null || integralDetailDataList.size() == 0) {
                return;
            }

            // Clearing first keeps a repeated call from appending a second copy of every row.
            contentLinear.removeAllViews();
            for (IntegralDetailData integralDetailData : integralDetailDataList) {
                // Each row is inflated without a parent and then added; its children are looked up
                // on the row view because every row reuses the same ids.
                View inflate = View.inflate(this, R.layout.integral_detail_item, null);
                contentLinear.addView(inflate);
                TextView titleText = (TextView) inflate.findViewById(R.id.titleText);
                TextView timeText = (TextView) inflate.findViewById(R.id.timeText);
                TextView integralText = (TextView) inflate.findViewById(R.id.integralText);

                titleText.setText(integralDetailData.getContentDesc());
                timeText.setText(integralDetailData.getStrCreatetime());
                // Concatenating with "" turns the number into text; passing an int to setText
                // would be read as a string resource id.
                integralText.setText("" + integralDetailData.getTaskIntegral());
            }
        }
    }


    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the visit is recorded
        // as one page.
        MobclickAgent.onPageStart("积分明细页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分明细页面");
        MobclickAgent.onPause(this);
    }
}
