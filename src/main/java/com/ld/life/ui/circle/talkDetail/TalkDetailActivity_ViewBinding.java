/*
 * Wires a TalkDetailActivity to its layout. The constructor looks up each view by id under a root
 * view and casts it into the activity's matching field. It also attaches debounced click listeners
 * on the toolbar and on createTopicImage, and these call the activity methods of the same names.
 * unbind reverses this by nulling every field and detaching both listeners, and it can run only
 * once per binding.
 */
package com.ld.life.ui.circle.talkDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;

public class TalkDetailActivity_ViewBinding implements Unbinder {
  private TalkDetailActivity target;

  /**
   * Holds the toolbar view that got a click listener, so unbind can still detach it after the
   * activity's toolbar field has been nulled.
   */
  private View view7f090bce;

  private View view7f090259;

  /**
   * Uses the window's decor view as the search root, so each id below may sit anywhere in the
   * activity's view tree.
   */
  public TalkDetailActivity_ViewBinding(TalkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkDetailActivity_ViewBinding(final TalkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a missing toolbar fails at bind time instead
    // of leaving a null field. The one looked-up view serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view7f090bce = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap reaches toolbar() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar();
      }
    });
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.headBgText = Utils.findRequiredViewAsType(source, R.id.headBgText, "field 'headBgText'", TextView.class);
    target.talkTitleText = Utils.findRequiredViewAsType(source, R.id.talkTitleText, "field 'talkTitleText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.topicNumText = Utils.findRequiredViewAsType(source, R.id.topicNumText, "field 'topicNumText'", TextView.class);
    target.personNumText = Utils.findRequiredViewAsType(source, R.id.personNumText, "field 'personNumText'", TextView.class);
    target.creatorText = Utils.findRequiredViewAsType(source, R.id.creatorText, "field 'creatorText'", TextView.class);
    target.userImageLinear = Utils.findRequiredViewAsType(source, R.id.userImageLinear, "field 'userImageLinear'", LinearLayout.class);
    target.createTopicImageBack = Utils.findRequiredViewAsType(source, R.id.createTopicImageBack, "field 'createTopicImageBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.createTopicImage, "field 'createTopicImage' and method 'createTopicImage'");
    target.createTopicImage = Utils.castView(view, R.id.createTopicImage, "field 'createTopicImage'", ImageView.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTopicImage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before any work, so a second unbind call hits
    // the null check and throws instead of clearing twice.
    TalkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.headBgText = null;
    target.talkTitleText = null;
    target.headImage = null;
    target.topicNumText = null;
    target.personNumText = null;
    target.creatorText = null;
    target.userImageLinear = null;
    target.createTopicImageBack = null;
    target.createTopicImage = null;

    // The listeners are detached through the saved views because the activity fields were already
    // nulled above and no longer reach them.
    view7f090bce.setOnClickListener(null);
    view7f090bce = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
  }
}
