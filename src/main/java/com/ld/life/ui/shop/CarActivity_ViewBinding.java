/*
 * Connects views in a CarActivity's layout to the activity's fields, sends clicks on five of them
 * to the activity's methods, and undoes both in unbind. The constructor finds each view by id
 * under a source view, casts it, and stores it in the activity's field. For each clickable view it
 * also keeps its own reference, because unbind nulls the activity's fields before it detaches the
 * listeners. unbind works only once: it clears target, nulls every bound field, then removes and
 * forgets each click listener.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class CarActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind. After that it is null, and a second unbind call checks for
	 * null to detect that bindings were already cleared.
	 */
	private CarActivity target;

	/**
	 * These five views get click listeners. The binding keeps its own references to them, so
	 * unbind can still reach them after the activity's fields are nulled.
	 */
	private View view7f09010f;
	private View view7f09011e;
	private View view7f09028e;
	private View view7f090a60;
	private View view7f090b21;

	public CarActivity_ViewBinding(CarActivity target) {
		// Binding against the window's decor view lets any id in the activity's content hierarchy
		// be found.
		this(target, target.getWindow().getDecorView());
	}

	public CarActivity_ViewBinding(final CarActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent, and the description string is used to name
		// the missing field and method in that error.
		view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
		target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
		view7f09010f = view;
		// DebouncingOnClickListener ignores a repeat click that arrives before the previous click
		// has finished posting, so a quick double tap calls back() once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		// A view with no click handler is found and cast in one call, so no extra reference to it
		// is kept.
		target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'barRight'");
		target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", TextView.class);
		view7f09011e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.barRight();
			}
		});
		target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
		target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
		target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottomLinear, "field 'bottomLinear'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'deleteText'");
		target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
		view7f09028e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.deleteText();
			}
		});
		view = Utils.findRequiredView(source, R.id.selectAllImage, "field 'selectAllImage' and method 'selectAllImage'");
		target.selectAllImage = Utils.castView(view, R.id.selectAllImage, "field 'selectAllImage'", ImageView.class);
		view7f090a60 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectAllImage();
			}
		});
		view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'submitText'");
		target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
		view7f090b21 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submitText();
			}
		});
		target.hotGoodsLinear = Utils.findRequiredViewAsType(source, R.id.hotGoodsLinear, "field 'hotGoodsLinear'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		CarActivity target = this.target;
		// Calling unbind a second time fails loudly instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.barBack = null;
		target.barTitle = null;
		target.barRight = null;
		target.scrollLinear = null;
		target.priceText = null;
		target.bottomLinear = null;
		target.deleteText = null;
		target.selectAllImage = null;
		target.submitText = null;
		target.hotGoodsLinear = null;

		// Detaching each listener stops the views from keeping the anonymous listeners, which
		// still reference the activity.
		view7f09010f.setOnClickListener(null);
		view7f09010f = null;
		view7f09011e.setOnClickListener(null);
		view7f09011e = null;
		view7f09028e.setOnClickListener(null);
		view7f09028e = null;
		view7f090a60.setOnClickListener(null);
		view7f090a60 = null;
		view7f090b21.setOnClickListener(null);
		view7f090b21 = null;
	}
}
