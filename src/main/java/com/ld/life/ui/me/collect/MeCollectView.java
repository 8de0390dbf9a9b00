/*
 * Custom LinearLayout that inflates a tab strip over a ViewPager and fills the pager with three
 * collection pages: wiki entries, posts and specials. Every constructor funnels into setupView,
 * which binds the inflated children, attaches them at full size and links the pager to the tabs.
 * Pages are created through the host activity's support fragment manager, so the view must have an
 * AppCompatActivity as its context.
 */
package com.ld.life.ui.me.collect;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.homeSlidingTab.SlidingTabLayout;

public class MeCollectView extends LinearLayout {
    private Context context;
    private AppContext appContext;

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewpage)
    ViewPager viewpage;

    public MeCollectView(Context context, MainActivity.Callback callback) {
        super(context);
        this.context = context;
        setupView();
    }

    public MeCollectView(Context context) {
        super(context);
        this.context = context;
        setupView();
    }

    public MeCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupView();
    }

    public void setupView() {
        appContext = (AppContext) context.getApplicationContext();
        // The layout is inflated without a parent and then added with MATCH_PARENT params, so this
        // view's own size governs the content.
        View view = View.inflate(getContext(), R.layout.me_collect_view, null);
        ButterKnife.bind(this, view);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);

        // Casting getContext() fails unless the view was created in an AppCompatActivity.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager());
        viewpage.setAdapter(mSectionsPagerAdapter);
        slidingTabLayout.setViewPager(viewpage);
        // With only three pages, a limit of 3 keeps every page once created rather than destroying
        // those two tabs away.
        viewpage.setOffscreenPageLimit(3);
    }

    class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0://百科收藏
                    Fragment fragment = new MeCollectViewWikiFrag();
                    Bundle args = new Bundle();
                    args.putString("flag", position + "");
                    fragment.setArguments(args);
                    return fragment;
                case 1://帖子收藏
                    Fragment fragment1 = new MeCollectViewTzFrag();
                    Bundle args1 = new Bundle();
                    args1.putString("flag", position + "");
                    fragment1.setArguments(args1);
                    return fragment1;
                case 2:
                    return new MeCollectSpecialFrag();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "百科收藏";
                case 1:
                    return "帖子收藏";
                case 2:
                    return "专题收藏";
            }
            return "";
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
