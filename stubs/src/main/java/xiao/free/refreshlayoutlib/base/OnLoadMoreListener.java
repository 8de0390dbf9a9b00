// Stand-in for xiao.free.refreshlayoutlib (a swipe-to-refresh layout), which is not served.
package xiao.free.refreshlayoutlib.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
