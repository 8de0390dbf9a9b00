/*
 * Finds the list, the view stub and the go-to-top image in a QuestionListFrag layout, fills the
 * fragment's fields, and routes taps on the image to goToTopImage. This constructor must run on
 * the inflated view before those fields are read. unbind nulls them and removes the listener, and
 * it can run once only.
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

public class QuestionListFrag_ViewBinding implements Unbinder {
    private QuestionListFrag target;

    /**
     * Keeps the go-to-top view so its listener can be removed in unbind once the fragment field is
     * null.
     */
    private View view2131297146;

    public QuestionListFrag_ViewBinding(final QuestionListFrag target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.recyclerView is absent or is not a RecyclerView, and names the field in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'goToTopImage'");
        target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
        view2131297146 = view;
        // The debouncing listener keeps rapid taps from calling goToTopImage more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToTopImage();
            }
        });
    }

    @Override
    public void unbind() {
        QuestionListFrag target = this.target;
        // target becomes null on the first unbind, so any second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewStub = null;
        target.goToTopImage = null;

        view2131297146.setOnClickListener(null);
        view2131297146 = null;
    }
}
