// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served with this API.
// Refresh, load more, and the header's pull distance while it moves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
}
