/*
 * Has the same time string as BrokenLine, but percent is a float; casting 42.7f to int for
 * BrokenLine gives 42.
 */
package com.ld.life.bean.brokenLine;

public class BrokenLineTempData {

    private String time;
    private float percent;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
