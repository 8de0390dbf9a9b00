/*
 * Fills MeQuestionListFrag's recyclerView and smartRefreshLayout from the fragment's inflated
 * view. unbind() clears both fields once and throws if it is called a second time.
 */
package com.ld.life.ui.me.mePage;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeQuestionListFrag_ViewBinding implements Unbinder {
  private MeQuestionListFrag target;

  public MeQuestionListFrag_ViewBinding(MeQuestionListFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeQuestionListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind() hit the exception above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
