/*
 * Pairs an int day with tips text; day reads 0 and tips reads null until their setters run.
 */
package com.ld.life.bean.homeMensTip;

public class Mens {

    private int day;
    private String tips;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
