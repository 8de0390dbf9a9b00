/*
 * A vertical scroll view that sorts each over-scroll report into top, bottom or somewhere in
 * between, and passes the result to one registered listener. onOverScrolled recomputes both flags
 * from the new scrollY. It then fires onScrolledToTop or onScrolledToBottom through
 * notifyScrollChangedListeners, and after that it always reports the raw offset through
 * onScrollPositionListener.
 */
package com.ld.life.common.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PositionVerScrollView extends ScrollView {


    /**
     * 是否已经滚动到顶部
     */
    private boolean isScrolledToTop = true;
    /**
     * 是否已经滚动到底部
     */
    private boolean isScrolledToBottom = false;

    /**
     * There is a single listener slot. Setting a new listener replaces the old one, and a null
     * listener silences every callback.
     */
    private ScrollChangedListener mSmartScrollChangedListener;

    public PositionVerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ScrollChangedListener smartScrollChangedListener) {
        mSmartScrollChangedListener = smartScrollChangedListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        View topChild = getChildAt(0);
        int childMeasuredHeight = topChild.getMeasuredHeight();

        if (scrollY <= 0) {                 // 滚动到头部了
            isScrolledToTop = true;
            isScrolledToBottom = false;
        } else if (getHeight() + scrollY == childMeasuredHeight) {  // 滚动到底部了
            isScrolledToTop = false;
            isScrolledToBottom = true;
        } else {
            isScrolledToTop = false;
            isScrolledToBottom = false;
        }

        notifyScrollChangedListeners();

        if (mSmartScrollChangedListener != null) {
            mSmartScrollChangedListener.onScrollPositionListener(scrollY);

        }
    }

    /**
     * 回调滚动状态
     */
    private void notifyScrollChangedListeners() {

        // Top is checked before bottom. In the middle state neither callback fires, and only the
        // position callback in onOverScrolled runs.
        if (isScrolledToTop) {
            if (mSmartScrollChangedListener != null) {
                mSmartScrollChangedListener.onScrolledToTop();
            }
        } else if (isScrolledToBottom) {
            if (mSmartScrollChangedListener != null) {
                mSmartScrollChangedListener.onScrolledToBottom();
            }
        }
    }

    /**
     * 滚动监听接口
     */
    public interface ScrollChangedListener {
        void onScrolledToTop();
        void onScrolledToBottom();
        void onScrollPositionListener(int position);
    }
}
