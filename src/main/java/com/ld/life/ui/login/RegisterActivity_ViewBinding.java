/*
 * Finds each of RegisterActivity's twelve bound views in a source view, checks its type and stores
 * it in the activity. Five of them get debounced click listeners that call back(),
 * getCheckCodeText(), nextText(), yonghuxieyi() and yinsixieyi(). The clickable views are also
 * kept here so that unbind() can detach their listeners after clearing the activity's fields.
 * Binding happens once, in the constructor, and unbind() may run only once.
 */
package com.ld.life.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which makes a second unbind() throw.
   */
  private RegisterActivity target;

  /**
   * These are the five clickable views, kept only so unbind() can detach their listeners.
   */
  private View barBackView;
  private View getCheckCodeTextView;
  private View nextTextView;
  private View yonghuxieyiView;
  private View yinsixieyiView;

  /**
   * Searches the window's decor view, so it must run after the layout is set. Every lookup is
   * required and throws when its id is absent.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a missing or mistyped view produces an
    // exception message that points at both.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debounced listener drops rapid repeat taps, so a double tap on the back bar finishes the
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views with no click handler are fetched and type-checked in one step and are not kept here.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.checkCodeEdit, "field 'checkCodeEdit'", EditText.class);
    target.phoneEditClear = Utils.findRequiredViewAsType(source, R.id.phoneEditClear, "field 'phoneEditClear'", ImageView.class);
    target.checkCodeEditClear = Utils.findRequiredViewAsType(source, R.id.checkCodeEditClear, "field 'checkCodeEditClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getCheckCodeText, "field 'getCheckCodeText' and method 'getCheckCodeText'");
    target.getCheckCodeText = Utils.castView(view, R.id.getCheckCodeText, "field 'getCheckCodeText'", TextView.class);
    getCheckCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCodeText();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'nextText'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextText();
      }
    });
    // The checkbox gets no listener. RegisterActivity only reads its checked state when the next
    // button is tapped.
    target.argeexieyi = Utils.findRequiredViewAsType(source, R.id.argeexieyi, "field 'argeexieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghuxieyi' and method 'yonghuxieyi'");
    target.yonghuxieyi = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghuxieyi'", TextView.class);
    yonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yonghuxieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsixieyi, "field 'yinsixieyi' and method 'yinsixieyi'");
    target.yinsixieyi = Utils.castView(view, R.id.yinsixieyi, "field 'yinsixieyi'", TextView.class);
    yinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yinsixieyi();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // This guard is reached on a second unbind(), because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the activity drops its references to the
    // layout's views.
    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.phoneEdit = null;
    target.checkCodeEdit = null;
    target.phoneEditClear = null;
    target.checkCodeEditClear = null;
    target.getCheckCodeText = null;
    target.nextText = null;
    target.argeexieyi = null;
    target.yonghuxieyi = null;
    target.yinsixieyi = null;

    // Each listener captures target, so each is removed before its view reference is dropped.
    // Otherwise the view would keep the activity reachable.
    barBackView.setOnClickListener(null);
    barBackView = null;
    getCheckCodeTextView.setOnClickListener(null);
    getCheckCodeTextView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    yinsixieyiView.setOnClickListener(null);
    yinsixieyiView = null;
  }
}
