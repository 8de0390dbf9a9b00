// Stand-in for the maker's record chart (com.zy.recordchart), not fetched: one point of the chart,
// its x label ("time"; "-1" marks an empty slot) and its value.
package com.zy.recordchart.chartBean;

public class DrawEditData {

    private String time;
    private float y;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
