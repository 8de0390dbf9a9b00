/*
 * Connects a ZhongCaoListFrag to its inflated layout. The constructor looks up three views by id,
 * stores them in the fragment's fields, and routes clicks on the back-to-top image to goToTopImage
 * through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.ld.life.ui.circle.circleHome;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class ZhongCaoListFrag_ViewBinding implements Unbinder {
    private ZhongCaoListFrag target;

    private View view7f09037a;

    public ZhongCaoListFrag_ViewBinding(ZhongCaoListFrag target, View source) {
        this.target = target;

        // The required lookups throw if an id is missing or the view has another type, so the
        // layout must contain all three views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);

        View view;
        view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'goToTopImage'");
        target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
        // Kept so unbind can remove the click listener from the same view.
        view7f09037a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToTopImage();
            }
        });
    }

    @Override
    public void unbind() {
        ZhongCaoListFrag target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewStub = null;

        target.goToTopImage = null;

        view7f09037a.setOnClickListener(null);
        view7f09037a = null;
    }
}
