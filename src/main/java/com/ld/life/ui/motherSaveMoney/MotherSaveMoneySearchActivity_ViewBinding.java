/*
 * Wires MotherSaveMoneySearchActivity's view fields and click handling to a view tree, and undoes
 * that wiring later. The constructor looks up each id under a root view, casts the result and
 * stores it in the activity's field. Seven of those views also get a click listener that forwards
 * to the activity's single onViewClicked(View), so that method must tell the views apart by id.
 * unbind() clears the fields and listeners and may run only once per binding.
 */
package com.ld.life.ui.motherSaveMoney;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MotherSaveMoneySearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind() sets it to null and uses that null to detect a second
   * call.
   */
  private MotherSaveMoneySearchActivity target;
  /**
   * This and the next six fields keep only the views that received click listeners, so unbind()
   * can detach them; views that are only assigned to fields need no reference here.
   */
  private View view2131296527;
  private View view2131298959;
  private View view2131296741;
  private View view2131296735;
  private View view2131298886;
  private View view2131297204;
  private View view2131298883;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's
   * setContentView, or the required lookups below find nothing and throw.
   */
  public MotherSaveMoneySearchActivity_ViewBinding(MotherSaveMoneySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id makes Utils throw IllegalStateException naming the
   * field from the description string, and castView throws if the view has a different type than
   * the field expects.
   */
  public MotherSaveMoneySearchActivity_ViewBinding(MotherSaveMoneySearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views follow a four-step pattern: find, cast into the field, remember in a view
    // field for unbind(), then attach the listener.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131296527 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick only for the first of
    // them; the listener captures the activity, so the view keeps it reachable until unbind()
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and cast in
    // one call and keeps no extra reference.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    view2131298959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pageBarRel = Utils.findRequiredViewAsType(source, R.id.pageBarRel, "field 'pageBarRel'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImage, "field 'clearImage' and method 'onViewClicked'");
    target.clearImage = Utils.castView(view, R.id.clearImage, "field 'clearImage'", ImageView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchText, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.searchText, "field 'searchText'", TextView.class);
    view2131298886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.historyTitle, "field 'historyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.historyClearImage, "field 'historyClearImage' and method 'onViewClicked'");
    target.historyClearImage = Utils.castView(view, R.id.historyClearImage, "field 'historyClearImage'", ImageView.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyRel = Utils.findRequiredViewAsType(source, R.id.historyRel, "field 'historyRel'", RelativeLayout.class);
    target.historyFlowGroup = Utils.findRequiredViewAsType(source, R.id.historyFlowGroup, "field 'historyFlowGroup'", FlexboxLayout.class);
    target.hotFlowGroup = Utils.findRequiredViewAsType(source, R.id.hotFlowGroup, "field 'hotFlowGroup'", FlexboxLayout.class);
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    target.hotTitleText = Utils.findRequiredViewAsType(source, R.id.hotTitleText, "field 'hotTitleText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.searchHintText, "field 'searchHintText' and method 'onViewClicked'");
    target.searchHintText = Utils.castView(view, R.id.searchHintText, "field 'searchHintText'", TextView.class);
    view2131298883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MotherSaveMoneySearchActivity target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() call hits the check above even if this one
    // fails partway through.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.barBack = null;
    target.statusText = null;
    target.barTitle = null;
    target.shareImage = null;
    target.closeImage = null;
    target.pageBarRel = null;
    target.searchEdit = null;
    target.clearImage = null;
    target.searchText = null;
    target.tabLinear = null;
    target.recyclerView = null;
    target.historyTitle = null;
    target.historyClearImage = null;
    target.historyRel = null;
    target.historyFlowGroup = null;
    target.hotFlowGroup = null;
    target.searchLinear = null;
    target.hotTitleText = null;
    target.smartRefreshLayout = null;
    target.searchHintText = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds; the stored view is then dropped too.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131298959.setOnClickListener(null);
    view2131298959 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131298886.setOnClickListener(null);
    view2131298886 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131298883.setOnClickListener(null);
    view2131298883 = null;
  }
}
