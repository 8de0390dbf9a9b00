/*
 * Finds the no-data container, the list and the go-to-top image in a TopicNewListFrag layout,
 * writes them into that fragment's fields, and routes taps on the image to its goToTopImage. The
 * constructor needs the inflated layout and must run before the fields are used. unbind later
 * nulls the fields and removes the listener, and it allows only one call.
 */
package com.ld.life.ui.circle.circleHome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class TopicNewListFrag_ViewBinding implements Unbinder {
    private TopicNewListFrag target;

    /**
     * Stores the go-to-top view so unbind can still reach it to remove the listener after nulling
     * the fragment's field.
     */
    private View view2131297146;

    public TopicNewListFrag_ViewBinding(final TopicNewListFrag target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws an error that quotes the field name.
        target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataLinear'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'goToTopImage'");
        target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
        view2131297146 = view;
        // Through the debouncing listener, quick repeated taps do not each trigger goToTopImage.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToTopImage();
            }
        });
    }

    @Override
    public void unbind() {
        TopicNewListFrag target = this.target;
        // Since the first unbind nulls target, calling it again throws instead of clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLinear = null;
        target.recyclerView = null;
        target.goToTopImage = null;

        view2131297146.setOnClickListener(null);
        view2131297146 = null;
    }
}
