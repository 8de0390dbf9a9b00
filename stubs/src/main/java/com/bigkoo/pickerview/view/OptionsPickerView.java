// Stand-in for PickerView (com.bigkoo.pickerview), which is not served:
// up to three independent wheels of options; submit reports the picked indexes, cancel reports the cancel.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheels.removeAllViews();
        List<?>[] all = new List<?>[]{options1Items, options2Items, options3Items};
        String[] labels = {mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3};
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            List<?> items = all[i];
            if (items == null || items.isEmpty()) {
                continue;
            }
            String[] shown = new String[items.size()];
            for (int j = 0; j < shown.length; j++) {
                // Shows each item by String.valueOf only, where PickerView shows
                // getPickerViewText() of IPickerViewData items.
                shown[j] = String.valueOf(items.get(j));
            }
            NumberPicker wheel = addWheel(labels[i]);
            wheel.setMinValue(0);
            wheel.setMaxValue(shown.length - 1);
            wheel.setDisplayedValues(shown);
            wheel.setValue(0);
            pickers[i] = wheel;
        }
    }

    public void setSelectOptions(int option1) {
        select(0, option1);
    }

    private void select(int wheel, int index) {
        NumberPicker p = pickers[wheel];
        if (p != null && index >= p.getMinValue() && index <= p.getMaxValue()) {
            p.setValue(index);
        }
    }

    @Override
    protected void onSubmit() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), null);
        }
    }

    /**
     * Cancel reaches the listener's onOptionsSelectCancel here; PickerView's select listener lacks
     * it and reports cancel through a separate click listener.
     */
    @Override
    protected void onCancel() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelectCancel();
        }
    }

    private int value(int wheel) {
        return pickers[wheel] != null ? pickers[wheel].getValue() : 0;
    }
}
