/*
 * Fills the annotated view fields of TopicZanUserListActivity from a layout root and wires the
 * back bar's click to back(). unbind clears these fields and the listener again, and may run only
 * once per binding.
 */
package com.ld.life.ui.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicZanUserListActivity_ViewBinding implements Unbinder {
    private TopicZanUserListActivity target;

    private View barBackView;

    public TopicZanUserListActivity_ViewBinding(TopicZanUserListActivity target) {
        // With no root given, the window's decor view is used, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public TopicZanUserListActivity_ViewBinding(final TopicZanUserListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails at once; the text names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        // Kept so unbind can remove the click listener later.
        barBackView = view;
        // The debouncing listener filters out rapid repeat taps before calling back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TopicZanUserListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
