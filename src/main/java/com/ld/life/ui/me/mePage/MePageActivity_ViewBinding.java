/*
 * Connects MePageActivity's annotated fields to views found by id under a root view and routes
 * clicks on seven of them to onViewClicked. The one-argument constructor uses the activity's decor
 * view as root, so it must run after setContentView, because every lookup is required and fails if
 * the id is absent. Each clickable view is also kept in its own field so that unbind can detach
 * its listener. unbind then clears the activity's fields and may run only once.
 */
package com.ld.life.ui.me.mePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;
import com.ld.life.common.SGTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MePageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, which is how a second unbind is detected.
   */
  private MePageActivity target;

  /**
   * The click fields keep the views whose listeners capture target, so that unbind can reach them
   * later.
   */
  private View headImageClick;

  private View editTextClick;

  private View barBackClick;

  private View allSelectImageClick;

  private View deleteTextClick;

  private View zanLinearClick;

  private View fansLinearClick;

  public MePageActivity_ViewBinding(MePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings appear in the exception thrown when a view is missing or has the wrong
   * type.
   */
  public MePageActivity_ViewBinding(final MePageActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // For clickable views the lookup and the cast are separate steps, so the same View reference
    // can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    headImageClick = view;
    // DebouncingOnClickListener drops quick repeat clicks and then forwards the clicked view, so
    // onViewClicked can tell the source by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", SGTextView.class);
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.sexImage, "field 'sexImage'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.conBgImage = Utils.findRequiredViewAsType(source, R.id.conBgImage, "field 'conBgImage'", ImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'onViewClicked'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", TextView.class);
    editTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.allSelectImage, "field 'allSelectImage' and method 'onViewClicked'");
    target.allSelectImage = Utils.castView(view, R.id.allSelectImage, "field 'allSelectImage'", ImageView.class);
    allSelectImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
    deleteTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.deleteLinear = Utils.findRequiredViewAsType(source, R.id.deleteLinear, "field 'deleteLinear'", LinearLayout.class);
    target.headBottomText = Utils.findRequiredViewAsType(source, R.id.headBottomText, "field 'headBottomText'", TextView.class);
    target.zanCountText = Utils.findRequiredViewAsType(source, R.id.zanCountText, "field 'zanCountText'", TextView.class);
    target.fansCountText = Utils.findRequiredViewAsType(source, R.id.fansCountText, "field 'fansCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zanLinear, "field 'zanLinear' and method 'onViewClicked'");
    target.zanLinear = Utils.castView(view, R.id.zanLinear, "field 'zanLinear'", LinearLayout.class);
    zanLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansLinear, "field 'fansLinear' and method 'onViewClicked'");
    target.fansLinear = Utils.castView(view, R.id.fansLinear, "field 'fansLinear'", LinearLayout.class);
    fansLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MePageActivity target = this.target;
    // Clearing target first makes a second call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its view tree.
    target.smartRefreshLayout = null;
    target.headImage = null;
    target.nameText = null;
    target.sexImage = null;
    target.statusText = null;
    target.conBgImage = null;
    target.collapsingToolbar = null;
    target.tabLinear = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.editText = null;
    target.barBack = null;
    target.allSelectImage = null;
    target.deleteText = null;
    target.deleteLinear = null;
    target.headBottomText = null;
    target.zanCountText = null;
    target.fansCountText = null;
    target.zanLinear = null;
    target.fansLinear = null;

    // Listeners are removed as well, because each anonymous listener holds a reference to target.
    headImageClick.setOnClickListener(null);
    headImageClick = null;
    editTextClick.setOnClickListener(null);
    editTextClick = null;
    barBackClick.setOnClickListener(null);
    barBackClick = null;
    allSelectImageClick.setOnClickListener(null);
    allSelectImageClick = null;
    deleteTextClick.setOnClickListener(null);
    deleteTextClick = null;
    zanLinearClick.setOnClickListener(null);
    zanLinearClick = null;
    fansLinearClick.setOnClickListener(null);
    fansLinearClick = null;
  }
}
