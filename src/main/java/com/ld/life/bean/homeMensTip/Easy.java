/*
 * One tip entry with a day number, an ovulate int and tips text. Unlike Mens, EasyAfter and
 * MensesAfter, it carries the ovulate field.
 */
package com.ld.life.bean.homeMensTip;

public class Easy {

    private int day;
    private int ovulate;
    private String tips;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getOvulate() {
        return ovulate;
    }

    public void setOvulate(int ovulate) {
        this.ovulate = ovulate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
