// Stand-in for the maker's switch (com.swip.zyswitch), not fetched: what ZySwitch reports (the new
// state after a tap, or the hint when a tap is not allowed).
package com.swip.zyswitch;

import android.view.View;

public interface OnSelectListener {
    void getSwitchStatus(boolean isSelect, View view);

    void switchHint(String hint);
}
