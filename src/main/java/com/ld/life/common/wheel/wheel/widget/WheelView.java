/*
 * NumberPicker subclass that shows an array of strings as indexed items and passes each value
 * change on to every registered OnWheelChangedListener, in the order they were added. Several
 * listeners can be registered even though the platform picker has a single listener slot.
 */
package com.ld.life.common.wheel.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示一列文字，滚动选择其中一项
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the inner text field, so values can only be chosen by scrolling, not
        // typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : changingListeners) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    /**
     * 设置显示的文字
     */
    public void setItems(String[] items) {
        // Displayed values are cleared before the range changes, since NumberPicker rejects a
        // displayed array shorter than the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty array still leaves a range of one item, 0 to 0.
        setMaxValue(Math.max(0, items.length - 1));
        if (items.length > 0) {
            setDisplayedValues(items);
        }
        // Resets to the first item on every refill. setValue does not call the change listener, so
        // a refill does not cascade further.
        setValue(0);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }
}
