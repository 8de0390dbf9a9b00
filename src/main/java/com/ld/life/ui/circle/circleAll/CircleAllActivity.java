/*
 * Shows a screen of circles with two tabs, "全部" and "我的", each a fragment in a ViewPager linked to
 * a SlidingTabLayout. CommonTabPagerAdapter asks this activity, through the TabPagerListener
 * callback, for the fragment at each position, so getFragment decides which page holds which
 * fragment. The back bar closes the activity, and the page is reported to analytics while it is
 * visible.
 */
package com.ld.life.ui.circle.circleAll;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.homeSlidingTab.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class CircleAllActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener{
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_all);
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {
        barTitle.setText("圈子");

        // The count 2 matches the two titles and the two cases in getFragment.
        CommonTabPagerAdapter mAdapter = new CommonTabPagerAdapter(getSupportFragmentManager(),2,
                Arrays.asList("全部","我的"),this);
        mAdapter.setListener(this);
        viewPager.setAdapter(mAdapter);
        // The limit is above the page count, so neither fragment is dropped when the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(4);
        // Linked after setAdapter so the tab strip works with a pager that already has its pages.
        slidingTabLayout.setViewPager(viewPager);
    }


    @Override
    public Fragment getFragment(int position) {
        switch (position){
            case 0:
                return new CircleAllFrag();
            case 1:
                return new CircleMeAttentionFrag();
        }
        return null;
    }

    @OnClick(R.id.barBack)
    public void back(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and end are paired in onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("全部圈子页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("全部圈子页面");
        MobclickAgent.onPause(this);
    }

}
