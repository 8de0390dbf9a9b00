package com.ld.life.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.common.BaseActivity;

/**
 * The calculators' common frame: a title bar, the inputs of the layout, a submit button that
 * calls calculate(), and a result line. Empty or impossible inputs are refused with a toast.
 */
public abstract class ToolCalBaseActivity extends BaseActivity {
    protected LinearLayout barBack;
    protected TextView barTitle;
    protected TextView submitText;
    protected TextView resultText;

    protected void initCal(int layoutId, int titleId) {
        setContentView(layoutId);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        submitText = findViewById(R.id.submitText);
        resultText = findViewById(R.id.resultText);
        barTitle.setText(titleId);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });
    }

    public abstract void calculate();

    /**
     * The field's number, or NaN when it is empty or no number.
     */
    public static double number(EditText edit) {
        String text = edit.getText().toString().trim();
        try {
            return text.length() == 0 ? Double.NaN : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Refuses the input: clears the result and shows the message.
     */
    public void refuse(int messageId) {
        resultText.setText("");
        JUtils.Toast(getString(messageId));
    }

    /**
     * Checks each value: an empty one is refused with tool_input_empty, one outside [min, max]
     * (min, max in pairs after the values) with tool_input_wrong.
     */
    public boolean inRange(double[] values, double... limits) {
        for (double value : values) {
            if (Double.isNaN(value)) {
                refuse(R.string.tool_input_empty);
                return false;
            }
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] < limits[2 * i] || values[i] > limits[2 * i + 1]) {
                refuse(R.string.tool_input_wrong);
                return false;
            }
        }
        return true;
    }
}
