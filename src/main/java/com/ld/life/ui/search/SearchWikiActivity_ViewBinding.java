/*
 * Connects SearchWikiActivity's annotated view fields and its back-button click to views found in
 * the layout, and clears them again on unbind.
 */
package com.ld.life.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchWikiActivity_ViewBinding implements Unbinder {
    private SearchWikiActivity target;

    private View barBackView;

    public SearchWikiActivity_ViewBinding(SearchWikiActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SearchWikiActivity_ViewBinding(final SearchWikiActivity target, View source) {
        this.target = target;

        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

        // The back button view is kept so unbind can detach its listener.
        barBackView = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls back only once.
        barBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SearchWikiActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, closeRefresh in the activity finds smartRefreshLayout null and does nothing.
        target.barTitle = null;
        target.barRight = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
