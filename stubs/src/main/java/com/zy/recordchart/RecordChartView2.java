// Stand-in for the maker's record chart (com.zy.recordchart), not fetched: a line chart of the
// points given as JSON (DrawEditData), over six grid lines from startY stepping valueSpace with the
// unit, in the given background and line colours. Slots whose time is "-1" stay empty.
package com.zy.recordchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.recordchart.chartBean.DrawEditData;
import com.zy.recordchart.inteface.RecordChartCallback;

import java.util.ArrayList;
import java.util.List;

public class RecordChartView2 extends View {

    private static final int GRID_LINES = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<DrawEditData> points = new ArrayList<>();
    private String yUnit = "";
    private String dataKey = "";
    private float startY;
    private float valueSpace = 1f;
    private int lineWidthDp = 1;
    private int chartWidth;
    private int bgColor = Color.WHITE;
    private int lineColor = Color.RED;
    private RecordChartCallback callback;

    public RecordChartView2(Context context) {
        this(context, null);
    }

    public RecordChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The axis (unit, name, first value, step), the line width in dp, the selected point, the
     * chart's width, its colours, and whether points may be edited (not in this stand-in).
     */
    public void setParam(String yUnit, String dataKey, float startY, float valueSpace, int lineWidthDp,
                         int selectIndex, int chartWidth, int bgColor, int lineColor, boolean editable) {
        this.yUnit = yUnit == null ? "" : yUnit;
        this.dataKey = dataKey == null ? "" : dataKey;
        this.startY = startY;
        this.valueSpace = valueSpace <= 0 ? 1f : valueSpace;
        this.lineWidthDp = Math.max(1, lineWidthDp);
        this.chartWidth = chartWidth;
        this.bgColor = bgColor;
        this.lineColor = lineColor;
        requestLayout();
        invalidate();
    }

    /** The points as a JSON list of DrawEditData; editJson holds edited points (none here). */
    public void setData(RecordChartCallback callback, String editJson, String dataJson) {
        this.callback = callback;
        points.clear();
        if (dataJson != null) {
            List<DrawEditData> list = new Gson().fromJson(dataJson, new TypeToken<ArrayList<DrawEditData>>() {
            }.getType());
            if (list != null) {
                points.addAll(list);
            }
        }
        requestLayout();
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(chartWidth, (int) (points.size() * dp(48)));
        int height = (int) dp(220);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private static String label(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.format(java.util.Locale.US, "%.1f", v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        float left = dp(44);
        float top = dp(28);
        float bottom = getHeight() - dp(28);
        float right = getWidth() - dp(8);
        float rowHeight = (bottom - top) / GRID_LINES;
        paint.setTextSize(dp(11));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        canvas.drawText(dataKey + (yUnit.length() > 0 ? "(" + yUnit + ")" : ""), dp(4), dp(16), paint);
        for (int i = 0; i <= GRID_LINES; i++) {
            float y = bottom - i * rowHeight;
            paint.setColor(0x22000000);
            paint.setStrokeWidth(1);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(label(startY + i * valueSpace), dp(4), y + dp(4), paint);
        }
        if (points.isEmpty()) {
            return;
        }
        float slot = (right - left) / points.size();
        float top0 = startY + GRID_LINES * valueSpace;
        Path path = new Path();
        boolean first = true;
        paint.setStrokeWidth(dp(lineWidthDp));
        for (int i = 0; i < points.size(); i++) {
            DrawEditData p = points.get(i);
            if ("-1".equals(p.getTime())) {
                continue;
            }
            float x = left + slot * (i + 0.5f);
            float y = bottom - (p.getY() - startY) / (top0 - startY) * (bottom - top);
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(lineColor);
            canvas.drawCircle(x, y, dp(3), paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label(p.getY()), x - dp(10), y - dp(6), paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(p.getTime() == null ? "" : p.getTime(), x - dp(12), bottom + dp(16), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        canvas.drawPath(path, paint);
    }
}
