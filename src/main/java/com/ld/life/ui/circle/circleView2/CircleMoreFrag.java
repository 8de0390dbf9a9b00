/*
 * Fragment with a sliding tab strip over a ViewPager that holds two pages, served by CircleAllFrag
 * and CircleMeAttentionFrag. The pager adapter gets this fragment as its listener and obtains
 * pages through getFragment. onAttach and onCreate keep the host activity and the application
 * object for that setup.
 */
package com.ld.life.ui.circle.circleView2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.ui.circle.circleAll.CircleAllFrag;
import com.ld.life.ui.circle.circleAll.CircleMeAttentionFrag;
import com.ld.life.ui.homeSlidingTab.SlidingTabLayout;

import java.util.Arrays;

public class CircleMoreFrag extends Fragment implements CommonTabPagerAdapter.TabPagerListener {
    private AppContext appContext;
    protected Activity mActivity;

    @BindView(R.id.slidingTabLayout2)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager5)
    ViewPager viewPager;


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The context is cast to Activity, so this fragment must be attached to an activity.
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_more_frag, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    public void initData() {
        // The page count 2 must match the titles list and the cases in getFragment. This fragment
        // sits in CircleView2's pager, so its pages go to the child fragment manager.
        CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getChildFragmentManager(), 2, Arrays.asList("全部", "我的" ), mActivity);
        adapter.setListener(this);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 4 keeps both page fragments alive while switching.
        viewPager.setOffscreenPageLimit(4);
        slidingTabLayout.setViewPager(viewPager);

    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new CircleAllFrag();
            case 1:
                return new CircleMeAttentionFrag();
        }
        return null;
    }

}
