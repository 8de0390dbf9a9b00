/*
 * Shows one tab whose content is either a view supplied up front or one built by a factory on
 * first display. The view is kept in the fragment and reused each time the fragment's view is
 * recreated. For that reason it is detached from any old parent before being returned, and again
 * when the view is destroyed.
 */
package com.ld.life.ui.tabfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 主页签的 Fragment：内容是一个现成的 View，或由 TabContentViewFactory 在第一次显示时创建
 */
public class TabFragment extends Fragment {

    private View contentView;
    private TabContentViewFactory factory;

    /**
     * Eager variant: the view exists before the fragment is ever shown.
     */
    public static TabFragment createFragment(View contentView) {
        TabFragment fragment = new TabFragment();
        fragment.contentView = contentView;
        return fragment;
    }

    /**
     * Lazy variant: nothing is built until onCreateView.
     */
    public static TabFragment createLazyFragment(TabContentViewFactory factory) {
        TabFragment fragment = new TabFragment();
        fragment.factory = factory;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The factory runs only while no view is stored; if it returns null, it is asked again on
        // the next onCreateView.
        if (contentView == null && factory != null) {
            contentView = factory.createContentView(getActivity());
        }
        // With neither a view nor a result from the factory, the fragment shows no content.
        if (contentView == null) {
            return null;
        }
        // The same view may come back from a cache of the host, so it leaves its old parent first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here lets the next onCreateView hand out the same view without a parent.
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
