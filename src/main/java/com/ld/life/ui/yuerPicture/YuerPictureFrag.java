/*
 * Fragment that inflates tab_yuer_picture_frag and binds it with ButterKnife. onAttach keeps the
 * host as an Activity, onCreate caches the AppContext, and onCreateView runs initView and then
 * initData before returning the inflated view.
 */
package com.ld.life.ui.yuerPicture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ld.life.R;
import com.ld.life.app.AppContext;

public class YuerPictureFrag extends Fragment {
    private View view;
    private AppContext appContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast assumes the context passed at attach is an Activity.
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attach happens before onCreate, so getActivity is available here.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView must run first, because it assigns the view that is returned below.
        initView(inflater, container);
        initData();

        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tab_yuer_picture_frag, container, false);
        ButterKnife.bind(this, view);

    }

    public void initData() {

    }
}
