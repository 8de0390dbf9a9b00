/*
 * Shows a vertical screen with a nav bar holding a TabLayout and a ViewPager with two pages, a
 * MensView and a BabyPicTabView. The user status stored in SharedPreUtil sets the page order: when
 * LifeStageConstants.isPregnant returns true, the photo page comes first. refreshSubTabsIfNeeded
 * fills the parallel titles and pages lists, installs a new adapter and replaces the tab labels.
 * The two page views are created once and reused across rebuilds. Whenever the photo page becomes
 * current, maybeAttachPhoto asks BabyPicTabView to attach its hosted fragment.
 */
package com.ld.life.ui.mens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.ui.babyPicture.BabyPicTabView;
import com.ld.life.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含经期与宝宝照片两个子 Tab 的容器视图。
 */
public class MensAndPhotoView extends LinearLayout {

    private MensView mensView;
    private BabyPicTabView babyPicTabView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout navView;
    /**
     * Holds the status used at the last rebuild and is compared with the stored status to decide
     * whether the tabs must be rebuilt.
     */
    private String lastStatus = "";
    /**
     * 孕期时照片 Tab 排在前面。
     */
    private boolean photoFirst;
    /**
     * titles and pages are parallel lists, where index i in both describes the same tab; the
     * adapter reads both lists by position.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();

    public MensAndPhotoView(Context context) {
        super(context);
        init();
    }

    public MensAndPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View root = View.inflate(getContext(), R.layout.tab_mens_and_photo, null);
        // A top padding equal to the status bar height keeps the nav bar out from under the status
        // bar.
        root.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        navView = root.findViewById(R.id.mensPhotoNavView);
        FrameLayout container = root.findViewById(R.id.mensPhotoContainer);

        viewPager = new ViewPager(getContext());
        container.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        tabLayout = new TabLayout(getContext());
        // Both selected and unselected text colours are white; the custom tab views set later also
        // use white.
        tabLayout.setTabTextColors(0xFFFFFFFF, 0xFFFFFFFF);
        tabLayout.setSelectedTabIndicatorColor(0xFFFFFFFF);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        RelativeLayout.LayoutParams tabLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        navView.addView(tabLayout, tabLp);

        // A forced refresh builds the pages and adapter straight away and starts on page 0.
        refreshSubTabsIfNeeded(true);
    }

    /** 用户状态变化后重建二级 Tab。 */
    public void refreshSubTabsIfNeeded() {
        refreshSubTabsIfNeeded(false);
    }

    /**
     * Returns early only when the refresh is not forced, the status is unchanged and both pages
     * already exist; any other case rebuilds the tabs. A null status is treated as "0".
     */
    private void refreshSubTabsIfNeeded(boolean force) {
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        if (status == null) status = "0";
        boolean pregnant = LifeStageConstants.isPregnant(status);
        if (!force && status.equals(lastStatus) && mensView != null && babyPicTabView != null) {
            return;
        }
        // This is computed before lastStatus is overwritten, and later decides whether the current
        // page is kept or reset to 0.
        boolean statusChanged = !status.equals(lastStatus);
        lastStatus = status;
        photoFirst = pregnant;

        // Each page view is created only on first use and then reused, so reordering the tabs
        // keeps the pages' state.
        if (mensView == null) {
            mensView = new MensView(getContext());
            mensView.setStatusBarTopInsetEnabled(false);
        }
        if (babyPicTabView == null) {
            babyPicTabView = new BabyPicTabView(getContext());
        }

        titles.clear();
        pages.clear();
        if (photoFirst) {
            titles.add(getResources().getString(R.string.tab_yuer_picture));
            titles.add(getResources().getString(R.string.tab_mens));
            pages.add(babyPicTabView);
            pages.add(mensView);
        } else {
            titles.add(getResources().getString(R.string.tab_mens));
            titles.add(getResources().getString(R.string.tab_yuer_picture));
            pages.add(mensView);
            pages.add(babyPicTabView);
        }

        // A new adapter is installed on every rebuild; it reads the shared lists, so it reflects
        // the order filled just above.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View child = pages.get(position);
                // Because pages are reused, a page may still be attached to a container from the
                // previous adapter; it is removed first because addView throws when a child
                // already has a parent.
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                container.addView(child, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
                return child;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // Cleared before setupWithViewPager, which adds the listener that moves the tab with the
        // page.
        viewPager.clearOnPageChangeListeners();
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager recreates the tabs from the adapter titles, so the custom white 15sp
        // single-line TextViews must be applied again after every rebuild.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getText() != null) {
                TextView tv = new TextView(getContext());
                tv.setText(tab.getText());
                tv.setTextColor(0xFFFFFFFF);
                tv.setTextSize(15f);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine(true);
                tv.setMaxLines(1);
                tab.setCustomView(tv);
            }
        }

        // The earlier clearOnPageChangeListeners removes the previous rebuild's listener, so only
        // one photo-attach listener is active at a time.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                maybeAttachPhoto(position);
            }
        });
        int initial = 0;
        // After a forced or status-changed rebuild the pager starts at page 0; otherwise it keeps
        // the current page, clamped to the last index (1 with two pages).
        if (!force && !statusChanged) {
            initial = Math.min(viewPager.getCurrentItem(), pages.size() - 1);
        }
        viewPager.setCurrentItem(initial, false);
        // setCurrentItem does not report a selection when that page is already current, so the
        // attach check is called directly.
        maybeAttachPhoto(initial);
    }

    /** 当前页为照片 Tab 时挂载其 Fragment。 */
    private void maybeAttachPhoto(int position) {
        // The photo page sits at index 0 when photoFirst is set and at index 1 otherwise; any
        // other position returns without attaching. For example, with photoFirst false, position 0
        // is the period page and nothing happens.
        if (photoFirst) {
            if (position != 0) {
                return;
            }
        } else if (position != 1) {
            return;
        }
        if (babyPicTabView != null) {
            babyPicTabView.ensureHostFragmentAttached();
        }
    }

    public void openPhotoSubTab() {
        // The refresh runs first so that photoFirst matches the current status before the photo
        // index is chosen, for example 0 for a pregnant status.
        refreshSubTabsIfNeeded(false);
        int photoPos = photoFirst ? 0 : 1;
        viewPager.setCurrentItem(photoPos, false);
        maybeAttachPhoto(photoPos);
    }

    /**
     * 若当前子页为照片 Tab，挂载其 Fragment。
     */
    public void ensurePhotoFragmentAttached() {
        if (viewPager != null) {
            maybeAttachPhoto(viewPager.getCurrentItem());
        }
    }

    public BabyPicTabView getBabyPicTabView() {
        return babyPicTabView;
    }

    public MensView getMensView() {
        return mensView;
    }

    public void onDestroy() {
    }
}
