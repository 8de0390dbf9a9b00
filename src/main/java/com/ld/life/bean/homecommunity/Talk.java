/*
 * Holds three text values, title, color and id, through plain getters and setters with no checks;
 * each reads null until its setter runs.
 */
package com.ld.life.bean.homecommunity;

public class Talk {

    private String title;
    private String color;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
