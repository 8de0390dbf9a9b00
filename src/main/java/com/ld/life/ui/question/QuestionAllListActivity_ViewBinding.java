/*
 * Binds the question list screen's views into QuestionAllListActivity and sends clicks on barBack
 * and barRight to its onViewClicked. These are the same ids that the activity's @OnClick lists.
 * unbind nulls the five fields and removes both listeners, and throws if it is called a second
 * time.
 */
package com.ld.life.ui.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class QuestionAllListActivity_ViewBinding implements Unbinder {
  private QuestionAllListActivity target;

  /**
   * Kept so unbind can remove this view's listener after the activity's fields are cleared.
   */
  private View view2131230738;

  private View view2131230839;

  public QuestionAllListActivity_ViewBinding(QuestionAllListActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAllListActivity_ViewBinding(final QuestionAllListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // The lookup uses the swipe_target id but stores the result in recyclerView, matching the
    // activity's @BindView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAllListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;

    // Removing the listeners drops the anonymous classes that captured the activity.
    view2131230738.setOnClickListener(null);
    view2131230738 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
