// Stand-in for the maker's switch (com.swip.zyswitch), not fetched: what ZySwitch2 reports (the new
// state after a tap).
package com.swip.zyswitch;

import android.view.View;

public interface OnSelectListener2 {
    void getSwitchStatus(boolean isSelect, View view);
}
