/*
 * Connects TalkSelectActivity to its layout for ButterKnife.bind. The constructor finds each
 * required view by id in the given root, casts it and stores it in the matching activity field. It
 * also routes clicks on barBack and clearEditImage through debouncing listeners to back() and
 * clearEditImage(). unbind reverses this by clearing the fields and removing both listeners, and a
 * second call throws.
 */
package com.ld.life.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class TalkSelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and used to detect a repeated unbind.
   */
  private TalkSelectActivity target;

  /**
   * Kept so unbind can remove the click listener later. The same applies to
   * clearEditImageClickView.
   */
  private View barBackClickView;

  private View clearEditImageClickView;

  public TalkSelectActivity_ViewBinding(TalkSelectActivity target) {
    // With no root given, the lookup uses the activity's window decor view, so setContentView must
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  public TalkSelectActivity_ViewBinding(final TalkSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names the field and
    // method for that failure.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clearEditImage, "field 'clearEditImage' and method 'clearEditImage'");
    target.clearEditImage = Utils.castView(view, R.id.clearEditImage, "field 'clearEditImage'", ImageView.class);
    clearEditImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditImage();
      }
    });
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", ListView.class);
    target.circleCateListView = Utils.findRequiredViewAsType(source, R.id.circleCateListView, "field 'circleCateListView'", ListView.class);
    target.rightLinear = Utils.findRequiredViewAsType(source, R.id.rightLinear, "field 'rightLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TalkSelectActivity target = this.target;
    // The target is cleared before the fields, so a second call fails here and does not reach the
    // listener cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.searchEdit = null;
    target.searchLinear = null;
    target.clearEditImage = null;
    target.searchListView = null;
    target.circleCateListView = null;
    target.rightLinear = null;

    // Removing the listeners drops their references to the activity, since each one calls a method
    // on target.
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    clearEditImageClickView.setOnClickListener(null);
    clearEditImageClickView = null;
  }
}
