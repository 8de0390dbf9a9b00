/*
 * Draws a line chart from the same per-segment maps as BrokenLineNewView (left/top, left2/top2,
 * height, percent2, time2), with no fill or baseline. Each segment gets a white line and an end
 * marker, plus a value label above. That label is red for one fixed time2 label and white
 * otherwise. A white label goes below, placed 15 px higher for either of two fixed labels.
 */
package com.ld.life.common.brokenLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

//自定义的折线图
public class BrokenLineView extends View {

    /**
     * Coordinates are parsed via toString, but height is cast and must be an Integer.
     */
    private ArrayList<HashMap<String, Object>> list;
    private Canvas canvas;

    /**
     * Suffix added to every value label.
     */
    public String unit = "%";

    public BrokenLineView(Context context) {

        super(context);
    }

    public BrokenLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrokenLineView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    /**
     * Only stores the reference; the chart shows the data on the next draw pass.
     */
    public void setData(ArrayList<HashMap<String, Object>> list) {
        this.list = list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only null is guarded here; an empty list just skips the loop.
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                int startX = Integer.parseInt(list.get(i).get("left").toString());
                int startY = Integer.parseInt(list.get(i).get("top").toString());
                int stopX = Integer.parseInt(list.get(i).get("left2").toString());
                int stopY = Integer.parseInt(list.get(i).get("top2").toString());

                String percent = list.get(i).get("percent2").toString();
                String time = list.get(i).get("time2").toString();
                // Bottom labels are anchored at this baseline y, not at the segment's end point.
                int viewHight = (Integer) (list.get(i).get("height"));
                drawLine(canvas, startX, startY, stopX, stopY);
                if (time.equals("排卵日")) {
                    drawTopText2(canvas, stopX, stopY, percent);
                } else {
                    drawTopText(canvas, stopX, stopY, percent);

                }
                if(time.equals("今天") || time.equals("排卵日")){
                    drawBottomText2(canvas, stopX,viewHight, time);
                }else{
                    drawBottomText(canvas, stopX, viewHight, time);
                }
            }
        }
    }

    /**
     * The marker is an 8 px filled circle at the segment's end, so a chained series shows one
     * marker per point except the very first start point.
     */
    public void drawLine(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        canvas.drawLine(startX, startY, stopX, stopY, paint);//两点确定直线
        canvas.drawCircle(stopX, stopY, 8, paint);
    }

    public void drawTopText(Canvas canvas, int centerX, int centerY, String percent) {
        Paint paintTop = new Paint();
        Rect bound = new Rect();
        paintTop.setAntiAlias(true);
        paintTop.setTextSize(30);
        paintTop.getTextBounds(percent + unit, 0, 1, bound);
        paintTop.setColor(Color.parseColor("#FFFFFFFF"));
        // Only the first character is measured, so a 15 px wide first character puts the text at
        // centerX - 15 and its baseline at centerY - 30.
        canvas.drawText(percent + unit, centerX - bound.width(), centerY - bound.width() * 2, paintTop);
    }

    /**
     * Same placement as drawTopText, in red.
     */
    public void drawTopText2(Canvas canvas, int centerX, int centerY, String percent) {
        Paint paintTop = new Paint();
        Rect bound = new Rect();
        paintTop.setAntiAlias(true);
        paintTop.setTextSize(30);
        paintTop.getTextBounds(percent + unit, 0, 1, bound);
        paintTop.setColor(Color.RED);
        canvas.drawText(percent + unit, centerX - bound.width(), centerY - bound.width() * 2, paintTop);
    }

    public void drawBottomText(Canvas canvas, int centerX, int centerY, String time) {
        Paint paintBottom = new Paint();
        Rect bound = new Rect();
        paintBottom.setAntiAlias(true);
        paintBottom.setTextSize(30);
        paintBottom.getTextBounds(time, 0, time.length(), bound);
        paintBottom.setColor(Color.parseColor("#FFFFFFFF"));
        // Centered on centerX, with the baseline three text heights below centerY.
        canvas.drawText(time, centerX - bound.width() / 2, centerY + bound.height()*3, paintBottom);
    }
    public void drawBottomText2(Canvas canvas, int centerX, int centerY, String time) {
        Paint paintBottom = new Paint();
        Rect bound = new Rect();
        paintBottom.setTextSize(30);
        paintBottom.getTextBounds(time, 0, time.length(), bound);
        paintBottom.setColor(Color.parseColor("#FFFFFFFF"));
        // Same as drawBottomText but 15 px higher.
        canvas.drawText(time, centerX - bound.width() / 2, centerY + bound.height()*3-15, paintBottom);
    }
}
