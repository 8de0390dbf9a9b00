/*
 * Builds a full-screen LinearLayout that inflates the tab_view_wiki_discovery layout, pads it
 * below the status bar, and hosts a two-page ViewPager with a white TabLayout that is created in
 * code and centred in navView. Both constructors run setupView. It binds the views, then creates a
 * CommonTabPagerAdapter with this view registered as its TabPagerListener; getFragment is that
 * listener's method and builds one fragment per index. Each page selection is stored in
 * tabPosition and then analyticWiki is called. The context must be an AppCompatActivity whose
 * application is AppContext, or the casts in setupView throw ClassCastException.
 */
package com.ld.life.ui.wikiAndDiscovery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.app.AppContext;

import java.util.Arrays;

public class WikiAndDiscoveryView extends LinearLayout implements CommonTabPagerAdapter.TabPagerListener {
    @BindView(R.id.navView)
    RelativeLayout navView;
    @BindView(R.id.viewPageWikiAndDiscover)
    ViewPager viewPageWikiAndDiscover;
    private AppContext appContext;
    /**
     * Index of the last page reported by onPageSelected; it starts at 0, the ViewPager's initial
     * page.
     */
    private int tabPosition = 0;
    private CommonTabPagerAdapter adapter;
    private Context context;

    public WikiAndDiscoveryView(Context context) {
        super(context);
        this.context = context;
        setupView();
    }

    public WikiAndDiscoveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupView();
    }

    public void setupView() {
        appContext = (AppContext) context.getApplicationContext();
        // Inflated with a null root, so the layout's own root params are dropped; addView below
        // supplies MATCH_PARENT in both directions instead.
        View needQueryView = View.inflate(getContext(), R.layout.tab_view_wiki_discovery, null);
        // Top padding equal to the status bar height keeps the content from drawing under the
        // status bar.
        needQueryView.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        addView(needQueryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // navView and viewPageWikiAndDiscover stay null until this bind, so all pager and tab
        // setup must come after it.
        ButterKnife.bind(this, needQueryView);

        // The page count 2 matches the two titles passed in the list.
        adapter = new CommonTabPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), 2, Arrays.asList("发现", "百科"), context);
        adapter.setListener(this);
        viewPageWikiAndDiscover.setAdapter(adapter);
        TabLayout tabLayout = new TabLayout(getContext());
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.setPadding(0, 0, 0, JUtils.dip2px(3));
        // Called after setAdapter so the tabs can be built from the adapter already set on the
        // pager.
        tabLayout.setupWithViewPager(viewPageWikiAndDiscover);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // These margins are raw pixels, unlike the bottom padding above, which is converted from
        // dip.
        layoutParams.setMargins(0, 20, 0, 15);
        navView.addView(tabLayout, layoutParams);
        viewPageWikiAndDiscover.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                tabPosition = i;
                analyticWiki();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds a new fragment on every call and passes the page index (0 or 1) under "key0", so one
     * fragment class can serve both pages.
     */
    @Override
    public Fragment getFragment(int i) {
        WikiAndDiscoveryViewFrag wikiAndDiscoveryViewFrag = new WikiAndDiscoveryViewFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("key0", i);
        wikiAndDiscoveryViewFrag.setArguments(bundle);
        return wikiAndDiscoveryViewFrag;
    }

    public void analyticWiki() {
    }
}
