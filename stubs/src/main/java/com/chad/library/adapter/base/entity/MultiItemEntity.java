// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which is not served with this API:
// an item that tells BaseMultiItemQuickAdapter which layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
