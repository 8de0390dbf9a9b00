// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served with this API.
// A footer that the layout shows while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
