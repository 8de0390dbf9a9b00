/*
 * Binds the audio list activity's views by id under a root view and routes barBack and barRight
 * clicks to the activity's methods through debouncing listeners. Each of those two views is found
 * once and used both as the field value and as the click source, and kept so unbind can remove its
 * listener. unbind nulls every bound field and may be called only once.
 */
package com.ld.life.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeAudioActivity_ViewBinding implements Unbinder {
    private HomeAudioActivity target;

    private View barBackView;
    private View barRightView;

    public HomeAudioActivity_ViewBinding(HomeAudioActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below call into it.
     */
    public HomeAudioActivity_ViewBinding(final HomeAudioActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'barBack'");
        // castView checks that the found view is a LinearLayout before it is stored in the field.
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.barBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'barRight'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.barRight();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
        // Must be bound before onCreate calls initEvent, which sets this layout's listener and
        // starts the first refresh.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override public void unbind() {
        HomeAudioActivity target = this.target;
        // Clearing target first makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barRight = null;
        target.barTitle = null;
        target.mListView = null;
        target.smartRefreshLayout = null;

        barBackView.setOnClickListener(null);
        barBackView = null;
        barRightView.setOnClickListener(null);
        barRightView = null;
    }
}
