/*
 * Pages through a fixed list of prepared views, using each view itself as the page key.
 * instantiateItem attaches the view at a position, isViewFromObject matches by identity, and
 * destroyItem detaches the same view.
 */
package com.ld.life.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 用处：用于通用PagerAdapter
 */
public class CommonViewPageAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;

    /**
     * Leaves viewLists null, so getCount needs a list from the other constructor.
     */
    public CommonViewPageAdapter(){}

    public CommonViewPageAdapter(ArrayList<View> viewLists){
        this.viewLists = viewLists;
    }
    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }
}
