/*
 * Combines a Change, an int alert, and lists of Know and Cmmdvideo entries into one payload;
 * nothing here validates or copies them.
 */
package com.ld.life.bean.homeHead;

import java.util.List;

public class Data {

    private Change change;
    /**
     * alert is a primitive int and reads 0 when never set.
     */
    private int alert;
    private List<Know> know;
    /**
     * Each Cmmdvideo in turn wraps one Video2.
     */
    private List<Cmmdvideo> cmmdvideo;

    public Change getChange() {
        return change;
    }

    public void setChange(Change change) {
        this.change = change;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public List<Know> getKnow() {
        return know;
    }

    public void setKnow(List<Know> know) {
        this.know = know;
    }

    public List<Cmmdvideo> getCmmdvideo() {
        return cmmdvideo;
    }

    public void setCmmdvideo(List<Cmmdvideo> cmmdvideo) {
        this.cmmdvideo = cmmdvideo;
    }
}
