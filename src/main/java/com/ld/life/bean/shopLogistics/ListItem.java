/*
 * Holds one status line with its time, both as Strings, so the time is kept as text and is not
 * parsed here.
 */
package com.ld.life.bean.shopLogistics;

public class ListItem {

    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
