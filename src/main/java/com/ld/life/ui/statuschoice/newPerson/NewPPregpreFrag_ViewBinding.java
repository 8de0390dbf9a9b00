/*
 * Binds NewPPregpreFrag's views and click handler. The constructor finds each required view by id
 * and sets the fragment field. It wires the four clickable ones (lastMensTimeText, mensDaysText,
 * mensCircleText and submitImage2) to onViewClicked through debouncing listeners. unbind clears
 * those fields and listeners, and it throws if run twice.
 */
package com.ld.life.ui.statuschoice.newPerson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class NewPPregpreFrag_ViewBinding implements Unbinder {
    private NewPPregpreFrag target;

    /**
     * Held only so unbind can detach each view's click listener; named as they stand.
     */
    private View view2131298096;
    private View view2131298314;
    private View view2131298275;
    private View view2131299102;

    public NewPPregpreFrag_ViewBinding(final NewPPregpreFrag target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with the description text naming the field and
        // method.
        view = Utils.findRequiredView(source, R.id.lastMensTimeText, "field 'lastMensTimeText' and method 'onViewClicked'");
        target.lastMensTimeText = Utils.castView(view, R.id.lastMensTimeText, "field 'lastMensTimeText'", TextView.class);
        view2131298096 = view;
        // Every clickable view forwards to the same onViewClicked, which must tell them apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mensDaysText, "field 'mensDaysText' and method 'onViewClicked'");
        target.mensDaysText = Utils.castView(view, R.id.mensDaysText, "field 'mensDaysText'", TextView.class);
        view2131298314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mensCircleText, "field 'mensCircleText' and method 'onViewClicked'");
        target.mensCircleText = Utils.castView(view, R.id.mensCircleText, "field 'mensCircleText'", TextView.class);
        view2131298275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // submitImage is bound as a field only and never receives clicks.
        target.submitImage = Utils.findRequiredViewAsType(source, R.id.submitImage, "field 'submitImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.submitImage2, "field 'submitImage2' and method 'onViewClicked'");
        target.submitImage2 = Utils.castView(view, R.id.submitImage2, "field 'submitImage2'", ImageView.class);
        view2131299102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewPPregpreFrag target = this.target;
        // target is nulled on the first unbind, so any repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lastMensTimeText = null;
        target.mensDaysText = null;
        target.mensCircleText = null;
        target.submitImage = null;
        target.submitImage2 = null;
        // Listeners are removed so these views stop forwarding clicks to the unbound fragment.
        view2131298096.setOnClickListener(null);
        view2131298096 = null;
        view2131298314.setOnClickListener(null);
        view2131298314 = null;
        view2131298275.setOnClickListener(null);
        view2131298275 = null;
        view2131299102.setOnClickListener(null);
        view2131299102 = null;
    }
}
