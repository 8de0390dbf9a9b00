/*
 * Holds one cycle record: start and end as longs, two day counts as ints, and a forecast flag; the
 * class does no arithmetic between them, so callers keep endTime and the counts consistent.
 */
package com.ld.life.bean.homeMens;

public class MensData {

    private long startTime;
    private long endTime;
    private int circleDays;
    private int mensDays;
    /**
     * Defaults to false; its getter is named getForecast rather than isForecast.
     */
    private boolean forecast;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCircleDays() {
        return circleDays;
    }

    public void setCircleDays(int circleDays) {
        this.circleDays = circleDays;
    }

    public int getMensDays() {
        return mensDays;
    }

    public void setMensDays(int mensDays) {
        this.mensDays = mensDays;
    }

    public boolean getForecast() {
        return forecast;
    }

    public void setForecast(boolean forecast) {
        this.forecast = forecast;
    }
}
