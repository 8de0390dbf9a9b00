package com.ld.life.common.wheel.wheel.widget;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

    /**
     * 获取adapter元素个数
     * @return the items count
     */
    int getItemsCount();

    /**
     * 获取一个adapter元素
     *
     * @param index
     * @return the wheel item text或者<code>null</code>
     */
    String getItem(int index);

    /**
     * 获取adapter元素最大长度
     *
     * @return 最大元素长度或者−1（如果元素长度未定义）
     */
    int getMaximumLength();
}
