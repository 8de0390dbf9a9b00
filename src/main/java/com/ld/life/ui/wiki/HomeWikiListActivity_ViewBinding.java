/*
 * Finds the list screen's views in its layout and stores them in the activity's fields. It also
 * wires the back bar to the activity's back method, and unbind reverses all of this.
 */
package com.ld.life.ui.wiki;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWikiListActivity_ViewBinding implements Unbinder {
    private HomeWikiListActivity target;

    private View barBackView;

    public HomeWikiListActivity_ViewBinding(HomeWikiListActivity target) {
        // With only the activity given, views are looked up from its window's decor view, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public HomeWikiListActivity_ViewBinding(final HomeWikiListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and puts the description text in its
        // message. castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
        barBackView = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // so a fast double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeWikiListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.barRight = null;
        target.barTitle = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // Removing the listener drops the view's hold on the activity, which the anonymous
        // listener class captured.
        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
