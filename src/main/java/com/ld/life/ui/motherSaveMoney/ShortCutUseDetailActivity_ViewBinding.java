/*
 * Binds ShortCutUseDetailActivity's barBack, barTitle and overScrollView fields to views found
 * under a root, and routes barBack clicks to the activity's back(). unbind() clears the three
 * fields and the click listener and throws if called twice.
 */
package com.ld.life.ui.motherSaveMoney;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.zy.overscrollview.view.OverScrollView;

public class ShortCutUseDetailActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind(), which is how a repeated unbind() is detected.
     */
    private ShortCutUseDetailActivity target;
    /**
     * Holds the barBack view so unbind() can remove its click listener, which captures the
     * activity.
     */
    private View view2131296527;

    public ShortCutUseDetailActivity_ViewBinding(ShortCutUseDetailActivity target) {
        // Searches from the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ShortCutUseDetailActivity_ViewBinding(final ShortCutUseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if barBack is missing from the layout, naming the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
    }

    @Override
    public void unbind() {
        ShortCutUseDetailActivity target = this.target;
        // Calling unbind() a second time fails here rather than acting on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.overScrollView = null;

        view2131296527.setOnClickListener(null);
        view2131296527 = null;
    }
}
