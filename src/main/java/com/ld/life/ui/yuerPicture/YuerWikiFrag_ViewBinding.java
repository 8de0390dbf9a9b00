/*
 * Binds YuerWikiFrag's lists, recycler and back bar by id under the fragment's root view, and
 * attaches debounced click listeners that call barBack and searchEdit. unbind nulls the fields,
 * removes both listeners and drops the views it kept, so it may run only once. A missing id or a
 * wrong view type makes the constructor throw.
 */
package com.ld.life.ui.yuerPicture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class YuerWikiFrag_ViewBinding implements Unbinder {
  private YuerWikiFrag target;

  /**
   * Kept so that unbind can detach the click listener later.
   */
  private View barBackView;

  private View searchEditView;

  public YuerWikiFrag_ViewBinding(YuerWikiFrag target, View source) {
    this.target = target;

    View view;
    target.leftCateList = Utils.findRequiredViewAsType(source, R.id.leftCateList, "field 'leftCateList'", ListView.class);
    target.leftCateContentList = Utils.findRequiredViewAsType(source, R.id.leftCateContentList, "field 'leftCateContentList'", ListView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rightRecyclerView, "field 'rightRecyclerView'", RecyclerView.class);
    // barBack is both a field and a click target, so the view is found once, type-checked by
    // castView and stored in the field.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'barBack'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener drops rapid repeat taps, so barBack is called once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    // searchEdit has no field, only a click method, so the view is kept here just to detach its
    // listener on unbind.
    view = Utils.findRequiredView(source, R.id.searchEdit, "method 'searchEdit'");
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEdit();
      }
    });
  }

  @Override
  public void unbind() {
    YuerWikiFrag target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftCateList = null;
    target.leftCateContentList = null;
    target.rightRecyclerView = null;
    target.barBack = null;

    // Clearing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    barBackView.setOnClickListener(null);
    barBackView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
  }
}
