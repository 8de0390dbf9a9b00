/*
 * Pages a ViewPager through a fixed list of prebuilt views: each page's view is added to the
 * container when shown, removed when destroyed, and returned itself as the page key.
 */
package com.ld.life.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MeCollectViewPageAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;

    public MeCollectViewPageAdapter() {

    }

    public MeCollectViewPageAdapter(ArrayList<View> viewLists) {

        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {

        return this.viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(this.viewLists.get(position));
        return this.viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(this.viewLists.get(position));

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

}
