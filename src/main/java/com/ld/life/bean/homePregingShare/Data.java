/*
 * Holds two int counters, useday and totalman, which read 0 until set; no checks apply.
 */
package com.ld.life.bean.homePregingShare;

public class Data {

    private int useday;
    private int totalman;

    public int getUseday() {
        return useday;
    }

    public void setUseday(int useday) {
        this.useday = useday;
    }

    public int getTotalman() {
        return totalman;
    }

    public void setTotalman(int totalman) {
        this.totalman = totalman;
    }
}
