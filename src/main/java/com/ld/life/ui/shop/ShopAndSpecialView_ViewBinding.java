/*
 * Looks up ShopAndSpecialView's five view fields by id under a source view, throwing if any is
 * absent or of the wrong type, and clears them again in unbind. No click handlers are attached.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

public class ShopAndSpecialView_ViewBinding implements Unbinder {
  private ShopAndSpecialView target;

  @UiThread
  public ShopAndSpecialView_ViewBinding(ShopAndSpecialView target) {
    // With one argument the view itself is the root searched; ShopAndSpecialView binds with its
    // inflated child as the source instead.
    this(target, target);
  }

  @UiThread
  public ShopAndSpecialView_ViewBinding(ShopAndSpecialView target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.navViewShop, "field 'navView'", RelativeLayout.class);
    target.viewPageShop = Utils.findRequiredViewAsType(source, R.id.viewPageShop, "field 'viewPageShop'", ViewPager.class);
    target.msgLinear = Utils.findRequiredViewAsType(source, R.id.msgLinear, "field 'msgLinear'", LinearLayout.class);
    target.meMsgCountText = Utils.findRequiredViewAsType(source, R.id.meMsgCountText, "field 'meMsgCountText'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAndSpecialView target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are reset; there are no listeners to remove.
    target.navView = null;
    target.viewPageShop = null;
    target.msgLinear = null;
    target.meMsgCountText = null;
    target.searchEdit = null;
  }
}
