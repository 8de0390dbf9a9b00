/*
 * Shows a screen with a back bar and an OverScrollView holding the inflated mens_desc_content
 * layout. ButterKnife binds the bar views and the scroll view after the content view is set. The
 * back button finishes the activity. onResume and onPause report the page start and end, together
 * with the resume and pause, to the Umeng analytics SDK.
 */
package com.ld.life.ui.mens;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

public class MensDescActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mens_desc_activity);
        // The status bar is set to white and the light-status-bar flag is applied, so the status
        // bar icons stay readable on the white background.
        appContext.setStatusBarColor(MensDescActivity.this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must follow setContentView, because the bound views are looked up in the content
        // just set.
        ButterKnife.bind(this);

        initData();
    }

    public void initData(){
        // The content is inflated with no parent and handed to the OverScrollView, which hosts it
        // as its scrolling body.
        View contentView = View.inflate(this, R.layout.mens_desc_content, null);
        overScrollView.setParamData(this, contentView, false, false, false, false, null);
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start in onResume and the page end in onPause use the same page name, so the
        // analytics SDK can pair them to time the visit.
        MobclickAgent.onPageStart("名词解释页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("名词解释页面");
        MobclickAgent.onPause(this);
    }
}
