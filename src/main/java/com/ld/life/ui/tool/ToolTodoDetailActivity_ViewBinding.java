/*
 * Binds ToolTodoDetailActivity's annotated fields to views found under a source view and attaches
 * click listeners for its barBack, shareImage and closeImage methods. Construction does all the
 * lookups at once. unbind clears every field and listener and may be called only once.
 */
package com.ld.life.ui.tool;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class ToolTodoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    private ToolTodoDetailActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296527;
    private View view2131298959;
    private View view2131296741;

    public ToolTodoDetailActivity_ViewBinding(ToolTodoDetailActivity target) {
        // With no explicit source, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ToolTodoDetailActivity_ViewBinding(final ToolTodoDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the source; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'barBack'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131296527 = view;
        // The debouncing listener ignores rapid repeat taps before forwarding to the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.barBack();
            }
        });
        // Each lookup also casts to the declared type and fails if the view has a different class.
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.completeLinear = Utils.findRequiredViewAsType(source, R.id.completeLinear, "field 'completeLinear'", LinearLayout.class);
        target.completeHintText = Utils.findRequiredViewAsType(source, R.id.completeHintText, "field 'completeHintText'", TextView.class);
        target.completeImage = Utils.findRequiredViewAsType(source, R.id.completeImage, "field 'completeImage'", ImageView.class);
        target.fitTimeText = Utils.findRequiredViewAsType(source, R.id.fitTimeText, "field 'fitTimeText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shareImage, "method 'shareImage'");
        view2131298959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeImage, "method 'closeImage'");
        view2131296741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeImage();
            }
        });
    }

    @Override
    public void unbind() {
        ToolTodoDetailActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a failure below leaves the binding marked
        // as cleared.
        this.target = null;

        target.barBack = null;
        target.barRight = null;
        target.barTitle = null;
        target.titleText = null;
        target.completeLinear = null;
        target.completeHintText = null;
        target.completeImage = null;
        target.fitTimeText = null;
        target.timeText = null;
        target.webview = null;
        target.recommendLinear = null;
        target.scrollView = null;
        target.adLinear = null;

        // Detaching listeners drops the views' references to this binding and, through it, to the
        // activity.
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
        view2131298959.setOnClickListener(null);
        view2131298959 = null;
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
    }
}
