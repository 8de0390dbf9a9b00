/*
 * Connects ExpectDateEditActivity's annotated fields and its onViewClicked handler to the views of
 * its layout. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the activity. The six clickable views also get a debouncing listener that forwards
 * to onViewClicked, which dispatches on view id. unbind clears those fields and removes the
 * listeners, and can succeed only once.
 */
package com.ld.life.ui.statuschoice.preging;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class ExpectDateEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it to detect a second call.
     */
    private ExpectDateEditActivity target;

    /**
     * The clickable views are kept here as well, so unbind can still remove their listeners after
     * the activity's fields have been nulled.
     */
    private View barBackView;
    private View timeViewView;
    private View relativeMotherTextView;
    private View relativeFatherTextView;
    private View relativeOtherTextView;
    private View submitViewView;

    /**
     * Uses the window's decor view as the root, so it must run after setContentView; onCreate
     * calls ButterKnife.bind only after setting the layout.
     */
    public ExpectDateEditActivity_ViewBinding(ExpectDateEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExpectDateEditActivity_ViewBinding(final ExpectDateEditActivity target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming the field and the method when the id is missing from the
        // layout, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // The debouncing listener drops rapid repeat taps, which keeps a double tap on submit from
        // starting the requests twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // barTitle and nameEdit take no clicks, so they are looked up and cast in one step.
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.timeView, "field 'timeView' and method 'onViewClicked'");
        target.timeView = Utils.castView(view, R.id.timeView, "field 'timeView'", LinearLayout.class);
        timeViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeMotherText, "field 'relativeMotherText' and method 'onViewClicked'");
        target.relativeMotherText = Utils.castView(view, R.id.relativeMotherText, "field 'relativeMotherText'", TextView.class);
        relativeMotherTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeFatherText, "field 'relativeFatherText' and method 'onViewClicked'");
        target.relativeFatherText = Utils.castView(view, R.id.relativeFatherText, "field 'relativeFatherText'", TextView.class);
        relativeFatherTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeOtherText, "field 'relativeOtherText' and method 'onViewClicked'");
        target.relativeOtherText = Utils.castView(view, R.id.relativeOtherText, "field 'relativeOtherText'", TextView.class);
        relativeOtherTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitView, "field 'submitView' and method 'onViewClicked'");
        target.submitView = Utils.castView(view, R.id.submitView, "field 'submitView'", TextView.class);
        submitViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // timeText is display-only; clicks on the surrounding timeView open the picker.
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpectDateEditActivity target = this.target;
        // A second unbind fails here rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.nameEdit = null;
        target.timeView = null;
        target.relativeMotherText = null;
        target.relativeFatherText = null;
        target.relativeOtherText = null;
        target.submitView = null;
        target.timeText = null;

        // The listeners are removed so the views no longer call onViewClicked on an activity whose
        // fields are now null.
        barBackView.setOnClickListener(null);
        barBackView = null;
        timeViewView.setOnClickListener(null);
        timeViewView = null;
        relativeMotherTextView.setOnClickListener(null);
        relativeMotherTextView = null;
        relativeFatherTextView.setOnClickListener(null);
        relativeFatherTextView = null;
        relativeOtherTextView.setOnClickListener(null);
        relativeOtherTextView = null;
        submitViewView.setOnClickListener(null);
        submitViewView = null;
    }
}
