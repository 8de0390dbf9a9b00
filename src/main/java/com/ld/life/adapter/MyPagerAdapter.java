/*
 * Serves a fixed list of prebuilt views as pager pages. A page's view is added to the container
 * when the page is instantiated and returned as its own key, so isViewFromObject can match pages
 * by identity. The view is removed again when the page is destroyed.
 */
package com.ld.life.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter{
    private ArrayList<View> viewLists;
    private List<String> titleList;

    public MyPagerAdapter() {
    }

    public MyPagerAdapter(ArrayList<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        // Needs the list from the one-argument constructor, because the no-argument constructor
        // leaves it null.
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
