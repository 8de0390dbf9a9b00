/*
 * Keeps three parallel lists of fragments, titles and icon ids for a ViewPager's tabs, and builds
 * the button view for each tab. Each add method appends to the lists together, so index i in every
 * list describes the same tab. getPageTitle and getIcon return "" and -1 when a position is past
 * the end of their list. getItemPosition always reports POSITION_NONE, so after clearTabs the
 * pager discards its existing pages and asks getItem again.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.singleDouble.SingleDoubleClickListener;
import com.ld.life.ui.tabfragment.TabContentViewFactory;
import com.ld.life.ui.tabfragment.TabFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titleList;
    private List<Integer> iconIdList;

    private Context context;

    /**
     * context supplies string resources and the inflater for tab views; the int-title add methods
     * skip the title when it is null.
     */
    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        iconIdList = new ArrayList<>();
    }

    /**
     * 使用View创建页签
     *
     * @param title   页签的文字
     * @param iconId  页签的图标
     * @param contextview 页签的内容布局View
     */
    public void addTab(String title, int iconId, View contextview) {
        titleList.add(title);
        iconIdList.add(iconId);

        // The fragment built from the given view is what getItem returns at this tab's index.
        Fragment fragment = TabFragment.createFragment(contextview);
        fragments.add(fragment);
    }

    public void addTab(int titleId, int iconId, View contextview) {
        if (context != null) {
            titleList.add(context.getString(titleId));
        }
        iconIdList.add(iconId);

        Fragment fragment = TabFragment.createFragment(contextview);
        fragments.add(fragment);
    }

    /**
     * Same bookkeeping as the other add methods, but the fragment is built from a
     * TabContentViewFactory rather than a ready view.
     */
    public void addTabLazy(int titleId, int iconId, TabContentViewFactory factory) {
        if (context != null) {
            titleList.add(context.getString(titleId));
        }
        iconIdList.add(iconId);

        Fragment fragment = TabFragment.createLazyFragment(factory);
        fragments.add(fragment);
    }

    /**
     * All three lists are emptied together before the refresh, keeping their indexes aligned.
     */
    public void clearTabs() {
        fragments.clear();
        titleList.clear();
        iconIdList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public View getTabView(final int position, ViewGroup tabers) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with tabers as parent only for its layout params, and it is not
        // attached; the caller places it.
        View v = inflater.inflate(R.layout.tab_button_bottom, tabers, false);
        ((TextView) v.findViewById(R.id.textLabel)).setText(getPageTitle(position));
        ((ImageView) v.findViewById(R.id.imageButton)).setImageResource((int) getIcon(position));
        // A double tap on the tab posts event 542; a single tap does nothing here.
        v.setOnTouchListener(new SingleDoubleClickListener(new SingleDoubleClickListener.ClickCallBack() {
            @Override
            public void doubleClick() {
                EventBus.getDefault().post(new MessageEvent<>(542));
            }

            @Override
            public void oneClick() {

            }
        }));
        return v;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList is created in the constructor and never reassigned, so only the position >=
        // size test decides; a missing title gives an empty string.
        if (titleList == null && titleList.size() == 0 || position >= titleList.size()) {
            return "";
        } else {
            return titleList.get(position);
        }
    }

    public Integer getIcon(int position) {
        // A missing icon gives -1, which getTabView passes straight to setImageResource.
        if (iconIdList == null && iconIdList.size() == 0 || position >= iconIdList.size()) {
            return -1;
        } else {
            return iconIdList.get(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes FragmentStatePagerAdapter treat every current page as gone on
        // notifyDataSetChanged, so pages are rebuilt from the lists.
        return POSITION_NONE;
    }
}
