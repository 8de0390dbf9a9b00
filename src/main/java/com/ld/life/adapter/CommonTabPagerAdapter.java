/*
 * The page count is fixed when the adapter is built, while each page's fragment is requested from
 * the TabPagerListener on demand. As a FragmentStatePagerAdapter it can save and drop off-screen
 * pages and request them again later.
 */
package com.ld.life.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 通用的页签 Fragment 适配器：页数和标题由调用方给出，每页的 Fragment 由 TabPagerListener 提供
 */
public class CommonTabPagerAdapter extends FragmentStatePagerAdapter {

    private int count;
    private List<String> titleList;
    private Context context;
    private TabPagerListener listener;

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titleList, Context context) {
        super(fm);
        this.count = count;
        this.titleList = titleList;
        this.context = context;
    }

    /**
     * Must be called before the pager asks for its first page, because getItem calls the listener
     * with no null check.
     */
    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return listener.getFragment(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles show as an empty string instead of failing. For example, with 3 titles
        // and a count of 4, page 3 gets "".
        if (titleList == null || position >= titleList.size()) {
            return "";
        }
        return titleList.get(position);
    }
}
