package com.ld.life.ui.tool;

import android.os.Bundle;
import android.widget.EditText;

import com.ld.life.R;

/**
 * 清宫表: the mother's lunar age (18 to 45) and the lunar month of conception give the chart's
 * boy or girl.
 */
public class ToolQinggongbiaoActivity extends ToolCalBaseActivity {
    // one row an age from 18, one letter a lunar month from 1: b boy, g girl
    private static final String[] CHART = {
            "gbgbbbbbbbbb", "bgbggbbbbbgg", "gbgbbbbbbgbb", "bggggggggggg",
            "gbbgbggbgggg", "bbbgbbgggbbg", "bgbbgbbggggg", "gbbggbgbbbbb",
            "bgbggbgbgggg", "gbgbggbbbbgb", "bgbgggbbbbgg", "gbggbbbbbggg",
            "bgggggggggbb", "bgbggggggggb", "bgbggggggggb", "gbgbgggbgggb",
            "bgbgggggggbb", "bbgbgggbggbb", "gbbgbgggbbbb", "bgbbgbgbgbgb",
            "gbgbbgbgbgbg", "bgbbbggbgbgg", "gbgbgbbgbgbg", "bgbgbgbbgbgb",
            "gbgbgbgbbgbg", "bgbgbgbgbbbb", "bbgbbbgbgbgg", "gbbgggbgbgbb"};

    private EditText ageEdit;
    private EditText monthEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCal(R.layout.tool_qinggongbiao, R.string.tool_qinggong_title);
        ageEdit = findViewById(R.id.ageEdit);
        monthEdit = findViewById(R.id.monthEdit);
    }

    @Override
    public void calculate() {
        double age = number(ageEdit);
        double month = number(monthEdit);
        if (!inRange(new double[]{age, month}, 18, 45, 1, 12)) {
            return;
        }
        resultText.setText(isBoy((int) age, (int) month) ? R.string.tool_qinggong_boy : R.string.tool_qinggong_girl);
    }

    public static boolean isBoy(int lunarAge, int lunarMonth) {
        return CHART[lunarAge - 18].charAt(lunarMonth - 1) == 'b';
    }
}
