package com.ld.life.bean.shopLogistics;

public class ListItem {

    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
