/*
 * Pairs a time string with an int percent, so only whole-number percentages fit here.
 */
package com.ld.life.bean.brokenLine;

public class BrokenLine {

    private String time;
    private int percent;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
