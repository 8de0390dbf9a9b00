/*
 * Holds a url, a delete flag read through isDelete, and a list of Double values.
 */
package com.ld.life.bean.ad.adSelfCom;

import java.util.ArrayList;

public class AdSelfComLook {

    private String url;
    private boolean delete;
    /**
     * The elements are boxed Double, so a list entry may be null, and unboxing a null entry to
     * double throws NullPointerException.
     */
    private ArrayList<Double> timeList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public ArrayList<Double> getTimeList() {
        return timeList;
    }

    public void setTimeList(ArrayList<Double> timeList) {
        this.timeList = timeList;
    }
}
