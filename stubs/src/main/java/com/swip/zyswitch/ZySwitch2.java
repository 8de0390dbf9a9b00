// Stand-in for the maker's switch (com.swip.zyswitch), not fetched: a plain on/off switch whose first
// state is the layout's app:isSelect (res/values/stubs.xml), off when not given.
package com.swip.zyswitch;

import android.content.Context;
import android.util.AttributeSet;

public class ZySwitch2 extends SwitchView {

    private OnSelectListener2 listener;

    public ZySwitch2(Context context) {
        this(context, null);
    }

    public ZySwitch2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isSelect", false)) {
            selectTrue();
        }
    }

    public void setOnListener(OnSelectListener2 listener) {
        this.listener = listener;
    }

    @Override
    void report(boolean isSelect) {
        if (listener != null) {
            listener.getSwitchStatus(isSelect, this);
        }
    }
}
