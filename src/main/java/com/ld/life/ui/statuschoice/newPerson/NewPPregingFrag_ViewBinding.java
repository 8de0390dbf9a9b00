/*
 * Connects NewPPregingFrag's annotated fields and click method to the inflated layout, and later
 * disconnects them. The constructor looks up each view by id under the source root and casts it
 * into the matching fragment field. For the seven clickable views, it keeps a reference and
 * attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by
 * clearing the fragment fields and removing every listener, and it may run only once.
 */
package com.ld.life.ui.statuschoice.newPerson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class NewPPregingFrag_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind's null check uses this to detect a second call.
     */
    private NewPPregingFrag target;

    /**
     * Kept only so unbind can remove the click listener. Each of these fields holds one clickable
     * view, named as they stand.
     */
    private View view2131297336;
    private View view2131298096;
    private View view2131298314;
    private View view2131299102;
    private View view2131298769;
    private View view2131298776;
    private View view2131297197;

    public NewPPregingFrag_ViewBinding(final NewPPregingFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the description text if the id is absent, and castView
        // fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.inputTimeText, "field 'inputTimeText' and method 'onViewClicked'");
        target.inputTimeText = Utils.castView(view, R.id.inputTimeText, "field 'inputTimeText'", TextView.class);
        view2131297336 = view;
        // The debouncing listener forwards to onViewClicked, which chooses its action by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout-only view: its field is set, but no listener is attached.
        target.inputLinear = Utils.findRequiredViewAsType(source, R.id.inputLinear, "field 'inputLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lastMensTimeText, "field 'lastMensTimeText' and method 'onViewClicked'");
        target.lastMensTimeText = Utils.castView(view, R.id.lastMensTimeText, "field 'lastMensTimeText'", TextView.class);
        view2131298096 = view;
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
        target.calLinear = Utils.findRequiredViewAsType(source, R.id.calLinear, "field 'calLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.relativeMotherText, "field 'relativeMotherText' and method 'onViewClicked'");
        target.relativeMotherText = Utils.castView(view, R.id.relativeMotherText, "field 'relativeMotherText'", TextView.class);
        // The mother option is held in view2131298776 and the father option in view2131298769, and
        // unbind detaches both.
        view2131298776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeFatherText, "field 'relativeFatherText' and method 'onViewClicked'");
        target.relativeFatherText = Utils.castView(view, R.id.relativeFatherText, "field 'relativeFatherText'", TextView.class);
        view2131298769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relativeLinear = Utils.findRequiredViewAsType(source, R.id.relativeLinear, "field 'relativeLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.hintChangeText, "field 'hintChangeText' and method 'onViewClicked'");
        target.hintChangeText = Utils.castView(view, R.id.hintChangeText, "field 'hintChangeText'", TextView.class);
        view2131297197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // submitImage gets no listener, so only submitImage2 reaches onViewClicked.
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
        NewPPregingFrag target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, fragment code that touches these fields, such as checkSubmitStatus, would
        // hit a NullPointerException.
        target.inputTimeText = null;
        target.inputLinear = null;
        target.lastMensTimeText = null;
        target.mensDaysText = null;
        target.calLinear = null;
        target.relativeMotherText = null;
        target.relativeFatherText = null;
        target.relativeLinear = null;
        target.hintChangeText = null;
        target.submitImage = null;
        target.submitImage2 = null;
        // Each listener is cleared before its reference is dropped, so the views no longer call
        // into the fragment.
        view2131297336.setOnClickListener(null);
        view2131297336 = null;
        view2131298096.setOnClickListener(null);
        view2131298096 = null;
        view2131298314.setOnClickListener(null);
        view2131298314 = null;
        view2131298776.setOnClickListener(null);
        view2131298776 = null;
        view2131298769.setOnClickListener(null);
        view2131298769 = null;
        view2131297197.setOnClickListener(null);
        view2131297197 = null;
        view2131299102.setOnClickListener(null);
        view2131299102 = null;
    }
}
