/*
 * Shows one page per fragment in the caller's list, in list order. The list is kept by reference,
 * so getCount and getItem read its current contents.
 */
package com.ld.life.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 用处：用于通用的 Fragment PagerAdapter
 */
public class CommonFragViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public CommonFragViewPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
