/*
 * Looks up the fragment's recycler view, refresh layout and view stub in the given root and
 * assigns them to its fields. unbind clears them once and throws on a second call. No click
 * handlers are wired, so only the target reference is kept.
 */
package com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MotherSaveMoneyFrag_ViewBinding implements Unbinder {
  private MotherSaveMoneyFrag target;

  public MotherSaveMoneyFrag_ViewBinding(MotherSaveMoneyFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MotherSaveMoneyFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are cleared, the fragment's closeRefresh sees a null smartRefreshLayout and does
    // nothing.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.viewStub = null;
  }
}
