/*
 * Holds one int and three String values behind plain accessors, with no checks. jumpType reads 0
 * when unset, so a zero cannot be told apart from a missing value. otherId and itemId are kept as
 * text and read null until set.
 */
package com.ld.life.bean.circleEvaMain;

public class Jump {

    private String title;
    private int jumpType;
    private String otherId;
    private String itemId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
