/*
 * Connects a CouponsActivity's layout views to the activity's fields, routes clicks on barBack to
 * back(), and clears all of it in unbind. Each view is found by id under a source view and cast,
 * and the lookup throws if the view is missing. unbind can run only once and nulls every bound
 * field before removing the single click listener.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class CouponsActivity_ViewBinding implements Unbinder {
	private CouponsActivity target;

	/**
	 * Reference to barBack, kept so unbind can remove its listener after the activity's barBack
	 * field is nulled.
	 */
	private View view7f09010f;

	public CouponsActivity_ViewBinding(CouponsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
		target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
		view7f09010f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		// barRight is bound but has no click handler here; the activity only hides it.
		target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
		target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
	}

	@Override
	public void unbind() {
		CouponsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.barBack = null;
		target.barRight = null;
		target.barTitle = null;
		target.recyclerView = null;
		target.mSwipeRefreshLayout = null;
		target.viewStub = null;

		// Removing the listener drops the anonymous listener, which still references the activity.
		view7f09010f.setOnClickListener(null);
		view7f09010f = null;
	}
}
