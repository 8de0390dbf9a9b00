/*
 * Shows a static tutorial page on adding a desktop shortcut. onCreate sets the layout and a white,
 * light-style status bar, binds views, then initData fills the title and hands an inflated content
 * layout to the OverScrollView. The back button finishes the page, and onResume/onPause report the
 * page to Umeng analytics.
 */
package com.ld.life.ui.motherSaveMoney;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

public class ShortCutUseDetailActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_cut_use_detail);

        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come after setContentView and before initData, because initData uses
        // barTitle and overScrollView, which stay null until bound.
        ButterKnife.bind(this);

        initData();
    }

    public void initData() {

        barTitle.setText("添加到桌面教程");

        // The content is inflated with no parent and passed into the OverScrollView through
        // setParamData rather than added to the layout directly.
        View contentView = View.inflate(this, R.layout.short_cut_use_detail_content, null);
        overScrollView.setParamData(ShortCutUseDetailActivity.this, contentView,
                false, false, false, false, null);
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Umeng pairs onPageStart with onPageEnd by page name, so the string here must match the
        // one in onPause.
        MobclickAgent.onPageStart("创建桌面快捷方式教程页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("创建桌面快捷方式教程页面");
        MobclickAgent.onPause(this);
    }
}
