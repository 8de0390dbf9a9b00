/*
 * Binds YuerPictureView's viewPageYuer field by id and nulls it on unbind; the one-argument
 * constructor searches inside the view itself.
 */
package com.ld.life.ui.yuerPicture;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

public class YuerPictureView_ViewBinding implements Unbinder {
  private YuerPictureView target;

  public YuerPictureView_ViewBinding(YuerPictureView target) {
    this(target, target);
  }

  public YuerPictureView_ViewBinding(YuerPictureView target, View source) {
    this.target = target;

    target.viewPageYuer = Utils.findRequiredViewAsType(source, R.id.viewPageYuer, "field 'viewPageYuer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YuerPictureView target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPageYuer = null;
  }
}
