package com.ld.life.bean.integral.head;

public class ListTaskIntegralTimeAxi {

    private int integral;
    private String time;
    private int issign;

    public int getIntegral() {
        return integral;
    }

    public String getTime() {
        return time;
    }

    public int getIssign() {
        return issign;
    }
}
