/*
 * Holds a single string t, read through getT and set through setT.
 */
package com.ld.life.bean.SystemTime;

public class Data {

    private String t;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
