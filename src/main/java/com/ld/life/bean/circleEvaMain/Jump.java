package com.ld.life.bean.circleEvaMain;

public class Jump {

    private String title;
    private int jumpType;
    private String otherId;
    private String itemId;

    public String getTitle() {
        return title;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getItemId() {
        return itemId;
    }
}
