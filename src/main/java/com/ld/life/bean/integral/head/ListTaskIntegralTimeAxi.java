/*
 * Holds one entry made of an int integral, a text time and an int issign, with plain accessors.
 */
package com.ld.life.bean.integral.head;

public class ListTaskIntegralTimeAxi {

    private int integral;
    private String time;
    /**
     * A primitive int, so an entry never given this value reads 0, the same as an explicit 0;
     * integral behaves the same way.
     */
    private int issign;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }
}
