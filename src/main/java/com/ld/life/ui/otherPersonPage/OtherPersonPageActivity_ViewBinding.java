/*
 * Binds OtherPersonPageActivity's annotated fields to the views in its layout and routes clicks on
 * headImage and barBack to its onViewClicked; unbind clears both again. The activity reaches this
 * class through ButterKnife.bind(this) after setContentView, so every id listed here must be
 * present in other_person_page.
 */
package com.ld.life.ui.otherPersonPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ld.life.R;
import com.ld.life.common.SGTextView;

public class OtherPersonPageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private OtherPersonPageActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f090394;

  private View view7f09010f;

  /**
   * Searches from the decor view, so setContentView must have run first.
   */
  public OtherPersonPageActivity_ViewBinding(OtherPersonPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherPersonPageActivity_ViewBinding(final OtherPersonPageActivity target, View source) {
    this.target = target;

    View view;
    // headImage is both a field and a click source, so it is found with findRequiredView and then
    // cast, keeping the raw view for the listener.
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    view7f090394 = view;
    // The debounced listener passes the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // nameText must be an SGTextView in the layout, because show() calls its setStyle; a view of
    // another type makes this lookup throw.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", SGTextView.class);
    target.zanCountText = Utils.findRequiredViewAsType(source, R.id.zanCountText, "field 'zanCountText'", TextView.class);
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.sexImage, "field 'sexImage'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.fansCountText = Utils.findRequiredViewAsType(source, R.id.fansCountText, "field 'fansCountText'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headBottomText = Utils.findRequiredViewAsType(source, R.id.headBottomText, "field 'headBottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherPersonPageActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.nameText = null;
    target.zanCountText = null;
    target.sexImage = null;
    target.statusText = null;
    target.fansCountText = null;
    target.collapsingToolbar = null;
    target.tabLinear = null;
    target.viewpager = null;
    target.attentionText = null;
    target.barBack = null;
    target.headBottomText = null;

    // Listeners are detached last, through the kept references, after the target fields are
    // nulled.
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
  }
}
