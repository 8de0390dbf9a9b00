// Stand-in for CalendarView (com.haibin.calendarview), which is not served:
// a month calendar (week bar and a 6 x 7 grid of days) that shows the scheme marks the app sets,
// pages month by month, and reports the selected day through OnCalendarSelectListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK_MON = {"一", "二", "三", "四", "五", "六", "日"};
    private static final String[] WEEK_SUN = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout weekBar;
    private final TextView[] cells = new TextView[42];
    private final Calendar[] cellDays = new Calendar[42];
    private final Calendar current;
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private Calendar selected;
    private boolean weekStartSun = true;
    private int shownYear;
    private int shownMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no calendar attributes from XML, such as a custom month view class, colors
     * or week start; the library reads them and draws the days with the month view class named
     * there.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        current = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = day(current.getYear(), current.getMonth(), current.getDay());
        shownYear = current.getYear();
        shownMonth = current.getMonth();

        weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 7; i++) {
            TextView w = new TextView(context);
            w.setGravity(Gravity.CENTER);
            w.setTextColor(Color.GRAY);
            weekBar.addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar d = cellDays[index];
                        if (d != null) {
                            select(d.getYear(), d.getMonth(), d.getDay(), true);
                        }
                    }
                });
                cells[index] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        bindMonth();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    /** As in the library, setting the listener reports nothing: only a later selection does. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setWeekStarWithSun() {
        weekStartSun = true;
        bindMonth();
    }

    public int getCurYear() {
        return current.getYear();
    }

    public int getCurMonth() {
        return current.getMonth();
    }

    public int getCurDay() {
        return current.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The marked days, keyed by Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        if (selected != null) {
            selected.mergeScheme(this.schemeDates.get(selected.toString()));
        }
        bindMonth();
    }

    public void scrollToCurrent() {
        select(current.getYear(), current.getMonth(), current.getDay(), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    public void scrollToPre() {
        int y = shownMonth == 1 ? shownYear - 1 : shownYear;
        int m = shownMonth == 1 ? 12 : shownMonth - 1;
        showMonth(y, m);
    }

    public void scrollToNext() {
        int y = shownMonth == 12 ? shownYear + 1 : shownYear;
        int m = shownMonth == 12 ? 1 : shownMonth + 1;
        showMonth(y, m);
    }

    /** Paging selects today in the current month and the first day in any other month. */
    private void showMonth(int year, int month) {
        if (year == current.getYear() && month == current.getMonth()) {
            select(year, month, current.getDay(), false);
        } else {
            select(year, month, 1, false);
        }
    }

    /**
     * This stub has no minimum or maximum date, so it never calls onCalendarOutOfRange, which the
     * library calls for days outside its set range.
     */
    private void select(int year, int month, int dayOfMonth, boolean isClick) {
        Calendar c = day(year, month, dayOfMonth);
        c.mergeScheme(schemeDates.get(c.toString()));
        selected = c;
        shownYear = year;
        shownMonth = month;
        bindMonth();
        if (selectListener != null) {
            selectListener.onCalendarSelect(c, isClick);
        }
    }

    private void bindMonth() {
        String[] week = weekStartSun ? WEEK_SUN : WEEK_MON;
        for (int i = 0; i < 7; i++) {
            ((TextView) weekBar.getChildAt(i)).setText(week[i]);
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int dow = first.get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday
        int lead = weekStartSun ? dow - 1 : (dow + 5) % 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < 42; i++) {
            Calendar d = day(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1,
                    first.get(java.util.Calendar.DAY_OF_MONTH));
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
            Calendar scheme = schemeDates.get(d.toString());
            d.mergeScheme(scheme);
            cellDays[i] = d;
            TextView cell = cells[i];
            boolean inMonth = d.getMonth() == shownMonth;
            String text = String.valueOf(d.getDay());
            if (d.getBottomText() != null && d.getBottomText().trim().length() > 0) {
                text = text + "\n" + d.getBottomText();
            }
            cell.setText(text);
            cell.setTypeface(null, d.getIsOvuDay() == 1 ? Typeface.BOLD : Typeface.NORMAL);
            int textColor = d.getSchemeColor() != 0 ? d.getSchemeColor() : Color.DKGRAY;
            cell.setTextColor(inMonth ? textColor : Color.LTGRAY);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            int fill = d.getBgColorMens() != 0 ? d.getBgColorMens() : d.isForecast() ? d.getForecastBgColor() : Color.TRANSPARENT;
            bg.setColor(inMonth ? fill : Color.TRANSPARENT);
            if (d.equals(selected)) {
                bg.setStroke((int) (2 * density), 0xFFFF6A8D);
            }
            cell.setBackground(bg);
            cell.setSelected(d.equals(selected));
        }
    }
}
