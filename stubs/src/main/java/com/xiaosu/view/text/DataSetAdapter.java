// Stand-in for VerticalRollingTextView (com.xiaosu.view.text), which is not served:
// the list of items that the view rolls through, each turned into its text.
package com.xiaosu.view.text;

import java.util.List;

public abstract class DataSetAdapter<T> {

    private final List<T> mData;

    public DataSetAdapter(List<T> data) {
        this.mData = data;
    }

    protected abstract CharSequence text(T data);

    int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    CharSequence getText(int index) {
        return text(mData.get(index));
    }
}
