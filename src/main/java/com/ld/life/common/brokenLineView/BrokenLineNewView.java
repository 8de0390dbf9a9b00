/*
 * Draws a line chart from precomputed pixel data. Each list entry is one segment with a start
 * point (left, top), an end point (left2, top2), a baseline y (height), a value label (percent2)
 * and a bottom label (time2). After setData, each draw pass first fills a gradient area under the
 * line and draws a baseline. Then, for each segment, it draws the line, a marker with its value
 * above and a dashed drop line, and the label below. Entries whose time2 equals either of two
 * fixed labels get their own color.
 */
package com.ld.life.common.brokenLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

//自定义的折线图
public class BrokenLineNewView extends View {

	/**
	 * Map values are parsed with Integer.parseInt on toString, except height, which is cast and so
	 * must hold an Integer.
	 */
	private ArrayList<HashMap<String, Object>> list;
	/**
	 * Set at the start of each draw pass, because drawCloseLine and bottomTranLine read it instead
	 * of taking a parameter.
	 */
	private Canvas canvas;

	/**
	 * Appended to every value label; public so callers can change it.
	 */
	public String unit = "%";

	public BrokenLineNewView(Context context) {

		super(context);
	}

	public BrokenLineNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrokenLineNewView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	/**
	 * Stores the reference only; no redraw is requested here.
	 */
	public void setData(ArrayList<HashMap<String, Object>> list) {
		this.list = list;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
       // The empty check matters because the fill and baseline steps read list.get(0) without
       // checking.
       if (list != null && !list.isEmpty()){
       	this.canvas=canvas;
       	// The fill is drawn first so the segments and labels paint over it.
       	drawCloseLine();
            bottomTranLine();
			for (int i = 0; i < list.size(); i++) {
				int startX = Integer.parseInt(list.get(i).get("left").toString());
				int startY = Integer.parseInt(list.get(i).get("top").toString());
				int stopX = Integer.parseInt(list.get(i).get("left2").toString());
				int stopY = Integer.parseInt(list.get(i).get("top2").toString());

				String percent = list.get(i).get("percent2").toString();
				String time = list.get(i).get("time2").toString();
				int viewHight = (Integer) (list.get(i).get("height"));
				drawLine(canvas, startX, startY, stopX, stopY);
				if(time.equals("排卵日")){
					drawTopText2(canvas, stopX, stopY, percent, Color.parseColor("#f777ff"),viewHight);
				}else if(time.equals("今天")){
					drawTopText2(canvas, stopX, stopY, percent, Color.parseColor("#ff8899"),viewHight);
				}else{
					drawTopText(canvas, stopX, stopY, percent,viewHight);
				}
				if(time.equals("排卵日")){
					drawBottomText2(canvas, stopX, viewHight, time,Color.parseColor("#f777ff"));
				}else if(time.equals("今天")){
					drawBottomText2(canvas, stopX, viewHight, time,Color.parseColor("#ff8899"));
				}else{
					drawBottomText(canvas, stopX, viewHight, time);
				}
			}
		}
	}
	// Fills the area below the polyline down to the bottom line with a vertical gradient
	private void drawCloseLine(){
		// The outline runs from the first start point through each later entry's start point to
		// the last end point. It then drops to the baseline at the right edge, runs back to the
		// left edge and closes.
		int viewHight = (Integer)(list.get(0).get("height"));
		int startCx = Integer.parseInt(list.get(0).get("left").toString());
		int startCy = Integer.parseInt(list.get(0).get("top").toString());
		int endCx =  Integer.parseInt(list.get(list.size()-1).get("left2").toString());
		int endCy =  Integer.parseInt(list.get(list.size()-1).get("top2").toString());
		int bottomLeftX =  Integer.parseInt(list.get(0).get("left").toString());
		// The last entry's end x again, used as the bottom-right corner.
		int bottomRightX =  Integer.parseInt(list.get(list.size()-1).get("left2").toString());
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The gradient spans the whole measured view height, not just the bounds of the filled
		// area.
		Shader mShader = new LinearGradient(0, 0, 0, getMeasuredHeight(),
				Color.parseColor("#ffebee"), Color.parseColor("#fffefe"), Shader.TileMode.CLAMP);
		paint.setShader(mShader);
		paint.setStyle(Paint.Style.FILL);
		Path notePath = new Path();
		notePath.moveTo(startCx, startCy);
		for(int i=1;i<list.size();i++){
			notePath.lineTo(Integer.parseInt(list.get(i).get("left").toString()), Integer.parseInt(list.get(i).get("top").toString()));
		}
		notePath.lineTo(endCx, endCy);
		notePath.lineTo(bottomRightX, viewHight);
		notePath.lineTo(bottomLeftX, viewHight);
		notePath.close();
		canvas.drawPath(notePath, paint);


	}

	/**
	 * Reads the canvas field, so it only works after onDraw has set it.
	 */
	public void bottomTranLine() {

		int startX = Integer.parseInt(list.get(0).get("left").toString());
		int stopX = Integer.parseInt(list.get(list.size()-1).get("left2").toString());
		int viewHight = (Integer)(list.get(0).get("height"));
		Paint paintBottomLine = new Paint();
		paintBottomLine.setColor(Color.parseColor("#FFFFF2F4"));
		paintBottomLine.setAntiAlias(true);
		canvas.drawLine(startX, viewHight, stopX, viewHight, paintBottomLine);
	}

	public void drawLine(Canvas canvas, int startX, int startY, int stopX, int stopY) {
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ff8899"));
		paint.setAntiAlias(true);

		canvas.drawLine(startX, startY, stopX, stopY, paint);//两点确定直线

	}

	public void drawTopText(Canvas canvas, int centerX, int centerY, String percent,int vH) {
		Paint paintTop = new Paint();
		Rect bound = new Rect();
		paintTop.setAntiAlias(true);
		paintTop.setTextSize(30);
		// Only the first character is measured, so with a 15 px wide first character the label
		// starts at centerX - 15 and its baseline sits at centerY - 30.
		paintTop.getTextBounds(percent + unit, 0, 1, bound);
		paintTop.setColor(Color.parseColor("#bbbbbb"));
		canvas.drawText(percent + unit, centerX - bound.width(), centerY - bound.width() * 2, paintTop);

		paintTop.setColor(Color.parseColor("#ff8899"));
		canvas.drawCircle(centerX, centerY, 8, paintTop);
		paintTop.setColor(Color.parseColor("#ffd1d8"));
		// The dash effect is set after the circle is drawn, so only the drop line down to the
		// baseline vH is dashed.
		paintTop.setPathEffect(new DashPathEffect(new float[] {8, 8}, 0));
		canvas.drawLine(centerX, centerY, centerX, vH, paintTop);

	}

	/**
	 * Same layout as drawTopText, but the text, marker and a finer 4/4 dash all use the given
	 * color.
	 */
	public void drawTopText2(Canvas canvas, int centerX, int centerY, String percent,int color,int vH) {
		Paint paintTop = new Paint();
		Rect bound = new Rect();
		paintTop.setAntiAlias(true);
		paintTop.setTextSize(30);
		paintTop.getTextBounds(percent+unit, 0, 1, bound);
		paintTop.setColor(color);
		canvas.drawText(percent + unit, centerX - bound.width(),centerY - bound.width() * 2, paintTop);
		paintTop.setColor(color);
		canvas.drawCircle(centerX, centerY, 8, paintTop);
		paintTop.setPathEffect(new DashPathEffect(new float[] {4, 4}, 0));
		canvas.drawLine(centerX, centerY, centerX, vH, paintTop);
	}

	public void drawBottomText(Canvas canvas, int centerX, int centerY, String time) {
		Paint paintBottom = new Paint();
		Rect bound = new Rect();
		paintBottom.setAntiAlias(true);
		paintBottom.setTextSize(30);
		paintBottom.getTextBounds(time, 0, time.length(), bound);
		paintBottom.setColor(Color.parseColor("#bbbbbb"));
		// Centered on centerX, with the baseline three text heights below centerY, so a 22 px high
		// label lands 66 px below the chart baseline.
		canvas.drawText(time, centerX - bound.width() / 2, centerY + bound.height()*3, paintBottom);
	}
	public void drawBottomText2(Canvas canvas, int centerX, int centerY, String time,int color) {
		Paint paintBottom = new Paint();
		Rect bound = new Rect();
		paintBottom.setTextSize(30);
		paintBottom.getTextBounds(time, 0, time.length(), bound);
		paintBottom.setColor(color);
		// Drawn 15 px higher than drawBottomText places it.
		canvas.drawText(time, centerX - bound.width() / 2, centerY + bound.height()*3-15, paintBottom);
	}
}
