// Stand-in for the maker's switch (com.swip.zyswitch), not fetched: an on/off switch whose taps can
// be refused (isNotAllowClick): a refused tap leaves the state and reports the hint instead.
package com.swip.zyswitch;

import android.content.Context;
import android.util.AttributeSet;

public class ZySwitch extends SwitchView {

    private OnSelectListener listener;
    private boolean notAllowClick;
    private String hint;

    public ZySwitch(Context context) {
        this(context, null);
    }

    public ZySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void isNotAllowClick(boolean notAllow) {
        isNotAllowClick(notAllow, null);
    }

    public void isNotAllowClick(boolean notAllow, String hint) {
        this.notAllowClick = notAllow;
        this.hint = hint;
    }

    @Override
    void onTap() {
        if (notAllowClick) {
            if (listener != null) {
                listener.switchHint(hint);
            }
            return;
        }
        super.onTap();
    }

    @Override
    void report(boolean isSelect) {
        if (listener != null) {
            listener.getSwitchStatus(isSelect, this);
        }
    }
}
