// Stand-in for the maker's OverScrollView (com.zy.overscrollview), not fetched: what the view
// reports (pull-down refresh, load more at the end, and the scroll position).
package com.zy.overscrollview.inter;

public interface OverScrollCallback {
    void refresh();

    void loadMore();

    void getPosition(int position);
}
