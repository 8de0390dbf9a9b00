/*
 * Binds a PurseFrag's views to its fields and sends taps on alipayText, wxPayText and submitText
 * to the fragment's one onViewClicked method. The constructor looks up each view in the given
 * source view. It keeps the three clickable views in the view7f… fields so that unbind can detach
 * their listeners later. unbind may run only once: it nulls the target reference, so a second call
 * throws IllegalStateException.
 */
package com.ld.life.ui.me.pruseAndConpon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class PurseFrag_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * cleared.
     */
    private PurseFrag target;

    /**
     * These three fields hold the clickable views so unbind can remove their listeners:
     * view7f09009c holds alipayText, view7f090b21 holds submitText and view7f090d0e holds
     * wxPayText.
     */
    private View view7f09009c;
    private View view7f090b21;
    private View view7f090d0e;

    public PurseFrag_ViewBinding(final PurseFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source has no view with this id, or if the view is not
        // of the given class. The string only serves to name the field in that error.
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", TextView.class);
        target.moneyNameText = Utils.findRequiredViewAsType(source, R.id.moneyNameText, "field 'moneyNameText'", TextView.class);
        // The view is first fetched as a plain View so that the same instance can be cast into the
        // field, stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.alipayText, "field 'alipayText' and method 'onViewClicked'");
        target.alipayText = Utils.castView(view, R.id.alipayText, "field 'alipayText'", TextView.class);
        view7f09009c = view;
        // The debouncing listener drops a tap that comes right after another one, so a quick
        // double tap calls onViewClicked only once. All three clickable views call the same method
        // and pass the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxPayText, "field 'wxPayText' and method 'onViewClicked'");
        target.wxPayText = Utils.castView(view, R.id.wxPayText, "field 'wxPayText'", TextView.class);
        view7f090d0e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.coinLinear = Utils.findRequiredViewAsType(source, R.id.coinLinear, "field 'coinLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
        target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
        view7f090b21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.descLinear = Utils.findRequiredViewAsType(source, R.id.descLinear, "field 'descLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PurseFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from keeping references to views it no longer
        // shows.
        target.moneyText = null;
        target.moneyNameText = null;
        target.alipayText = null;
        target.wxPayText = null;
        target.coinLinear = null;
        target.submitText = null;
        target.descLinear = null;

        // Each anonymous listener holds the final target. Removing the listeners stops the views
        // from keeping the fragment reachable through them.
        view7f09009c.setOnClickListener(null);
        view7f09009c = null;
        view7f090d0e.setOnClickListener(null);
        view7f090d0e = null;
        view7f090b21.setOnClickListener(null);
        view7f090b21 = null;
    }
}
