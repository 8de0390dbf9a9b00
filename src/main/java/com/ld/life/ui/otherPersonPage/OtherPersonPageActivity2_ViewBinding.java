/*
 * Connects an OtherPersonPageActivity2 to its layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's field, and wires barBack, copyText and barRight
 * to the activity's onViewClicked. unbind reverses all of this and may run only once per instance.
 */
package com.ld.life.ui.otherPersonPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherPersonPageActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
   */
  private OtherPersonPageActivity2 target;

  /**
   * The three clickable views are kept here because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View view7f09010f;

  private View view7f090229;

  private View view7f09011e;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set; a
   * missing id makes the lookup fail.
   */
  public OtherPersonPageActivity2_ViewBinding(OtherPersonPageActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherPersonPageActivity2_ViewBinding(final OtherPersonPageActivity2 target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent or the view has another type, so every
    // id bound here must exist in the layout with the expected class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f09010f = view;
    // The debouncing listener forwards to doClick, and all three clickables call the same
    // onViewClicked with the clicked view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.userIdText = Utils.findRequiredViewAsType(source, R.id.userIdText, "field 'userIdText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copyText, "field 'copyText' and method 'onViewClicked'");
    target.copyText = Utils.castView(view, R.id.copyText, "field 'copyText'", TextView.class);
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userIdLinear = Utils.findRequiredViewAsType(source, R.id.userIdLinear, "field 'userIdLinear'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.bgGsImage = Utils.findRequiredViewAsType(source, R.id.bgGsImage, "field 'bgGsImage'", ImageView.class);
    target.tabFloatLinear = Utils.findRequiredViewAsType(source, R.id.tabFloatLinear, "field 'tabFloatLinear'", LinearLayout.class);
    target.bgLinear = Utils.findRequiredViewAsType(source, R.id.bgLinear, "field 'bgLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherPersonPageActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.barBack = null;
    target.recyclerView = null;
    target.userIdText = null;
    target.copyText = null;
    target.userIdLinear = null;
    target.titleText = null;
    target.barRightText = null;
    target.barRight = null;
    target.barRel = null;
    target.bgGsImage = null;
    target.tabFloatLinear = null;
    target.bgLinear = null;

    // Listeners are removed through the kept references, since the matching target fields are
    // already null at this point.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
