/*
 * Serves fragments and their titles to a pager in the order they were added.
 */
package com.ld.life.ui.circle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with a title each, added in page order through addTab.
 */
public class CirclePagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept parallel to titleList: addTab appends to both, so index i gives the fragment and title
     * of page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public CirclePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTab(String title, Fragment fragment) {
        titleList.add(title);
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments; getPageTitle reads titleList at the same index.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
