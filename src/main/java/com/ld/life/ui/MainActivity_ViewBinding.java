package com.ld.life.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;

/**
 * Fills eleven view fields of MainActivity from a source view and clears them again in unbind.
 * Each lookup is required and type-checked, so a layout that lacks one of the ids, or uses another
 * widget type for it, fails in the constructor rather than leaving a null field. No click
 * listeners are attached, so unbind only nulls the fields. target is set to null before the fields
 * are cleared, and a second unbind throws.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Defaults the lookup root to the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    target.shopHintImage = Utils.findRequiredViewAsType(source, R.id.shopHintImage, "field 'shopHintImage'", ImageView.class);
    // viewPageMain must be an AndroidX ViewPager and tabLayout a Material TabLayout, or the type
    // check throws.
    target.viewPageMain = Utils.findRequiredViewAsType(source, R.id.viewPageMain, "field 'viewPageMain'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.homeFeedbackPromptBar = Utils.findRequiredViewAsType(source, R.id.homeFeedbackPromptBar, "field 'homeFeedbackPromptBar'", LinearLayout.class);
    target.homeFeedbackPromptText = Utils.findRequiredViewAsType(source, R.id.homeFeedbackPromptText, "field 'homeFeedbackPromptText'", TextView.class);
    target.homeFeedbackPromptGo = Utils.findRequiredViewAsType(source, R.id.homeFeedbackPromptGo, "field 'homeFeedbackPromptGo'", TextView.class);
    target.homeFeedbackPromptClose = Utils.findRequiredViewAsType(source, R.id.homeFeedbackPromptClose, "field 'homeFeedbackPromptClose'", TextView.class);
    target.loginGuideBar = Utils.findRequiredViewAsType(source, R.id.loginGuideBar, "field 'loginGuideBar'", LinearLayout.class);
    target.loginGuideAction = Utils.findRequiredViewAsType(source, R.id.loginGuideAction, "field 'loginGuideAction'", TextView.class);
    target.loginGuideClose = Utils.findRequiredViewAsType(source, R.id.loginGuideClose, "field 'loginGuideClose'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that still reads one of these fields gets
    // null, so it must not touch them after unbind.
    target.hintText = null;
    target.shopHintImage = null;
    target.viewPageMain = null;
    target.tabLayout = null;
    target.homeFeedbackPromptBar = null;
    target.homeFeedbackPromptText = null;
    target.homeFeedbackPromptGo = null;
    target.homeFeedbackPromptClose = null;
    target.loginGuideBar = null;
    target.loginGuideAction = null;
    target.loginGuideClose = null;
  }
}
