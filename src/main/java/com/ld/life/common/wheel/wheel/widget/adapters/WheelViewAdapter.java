package com.ld.life.common.wheel.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * wheel view 适配器接口
 */
public interface WheelViewAdapter {

    /**
     * View适配器元素
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return item对应的view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取view适配器元素数
     * @return the count of views
     */
    int getItemsCount();

    /**
     * 获取适配器的空item视图，供可滚动容器在需要视图但适配器未提供时使用
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     */
    View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * 注册一个观察视图数据变化的观察对象
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * 不再注册观察视图数据变化的观察对象
     * @param observer the object to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
