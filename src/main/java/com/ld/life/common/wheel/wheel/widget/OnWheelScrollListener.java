package com.ld.life.common.wheel.wheel.widget;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel starts scrolling
 * The onScrollingFinished() method is called when the wheel stops scrolling
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel 应用的wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel 应用的wheel view
     */
    void onScrollingFinished(WheelView wheel);

}
