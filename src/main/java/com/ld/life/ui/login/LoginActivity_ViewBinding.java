/*
 * Looks up each required view of the login screen inside a source view, checks its type, and
 * stores it in a field of the LoginActivity. It also attaches debounced click listeners to seven
 * of those views, and each listener calls back into the activity. All binding happens in the
 * constructor. The target and each clickable view are kept here so that unbind() can later null
 * the activity's fields and detach the listeners. unbind() may run only once, because a second
 * call finds target already null and throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a repeated unbind() is
   * detected.
   */
  private LoginActivity target;

  /**
   * These clickable views are kept only so unbind() can remove their listeners. The activity's own
   * view fields are cleared separately.
   */
  private View barBackView;
  private View forgetPasswordTextView;
  private View loginTextView;
  private View wxLoginView;
  private View registerLinearView;
  private View yonghuxieyiView;
  private View yinsixieyiView;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window. Call this
   * after the content view is set, since each lookup here is required and throws when its id is
   * not found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the id is absent. castView
    // then throws if the view is not a LinearLayout. The same view fills the field and carries the
    // click handler.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap on the back bar
    // calls back() once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without a click handler are found and type-checked in one call. They are not kept in
    // this class because there is no listener to remove later.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.unEdit = Utils.findRequiredViewAsType(source, R.id.unEdit, "field 'unEdit'", EditText.class);
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pwEdit, "field 'pwEdit'", EditText.class);
    target.unEditClearImage = Utils.findRequiredViewAsType(source, R.id.unEditClearImage, "field 'unEditClearImage'", ImageView.class);
    target.pwEditClearImage = Utils.findRequiredViewAsType(source, R.id.pwEditClearImage, "field 'pwEditClearImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forgetPasswordText, "field 'forgetPasswordText' and method 'forgetPasswordText'");
    target.forgetPasswordText = Utils.castView(view, R.id.forgetPasswordText, "field 'forgetPasswordText'", TextView.class);
    forgetPasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPasswordText();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginText, "field 'loginText' and method 'loginText'");
    target.loginText = Utils.castView(view, R.id.loginText, "field 'loginText'", TextView.class);
    loginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginText();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLogin, "field 'wxLogin' and method 'wxLogin'");
    target.wxLogin = Utils.castView(view, R.id.wxLogin, "field 'wxLogin'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerLinear, "field 'registerLinear' and method 'registerLinear'");
    target.registerLinear = Utils.castView(view, R.id.registerLinear, "field 'registerLinear'", LinearLayout.class);
    registerLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerLinear();
      }
    });
    // argeexieyi is bound among the clickable views but gets no listener here.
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
    LoginActivity target = this.target;
    // A second unbind() reaches this throw because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to views of the old layout.
    target.back = null;
    target.barTitle = null;
    target.barRight = null;
    target.unEdit = null;
    target.pwEdit = null;
    target.unEditClearImage = null;
    target.pwEditClearImage = null;
    target.forgetPasswordText = null;
    target.loginText = null;
    target.wxLogin = null;
    target.registerLinear = null;
    target.argeexieyi = null;
    target.yonghuxieyi = null;
    target.yinsixieyi = null;

    // Each anonymous listener captures target, so a listener left on its view would keep the
    // activity reachable. Listeners are therefore detached before the references are dropped.
    barBackView.setOnClickListener(null);
    barBackView = null;
    forgetPasswordTextView.setOnClickListener(null);
    forgetPasswordTextView = null;
    loginTextView.setOnClickListener(null);
    loginTextView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    registerLinearView.setOnClickListener(null);
    registerLinearView = null;
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    yinsixieyiView.setOnClickListener(null);
    yinsixieyiView = null;
  }
}
