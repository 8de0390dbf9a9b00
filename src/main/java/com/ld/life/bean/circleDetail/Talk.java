/*
 * Holds three String values with plain accessors. color is kept as raw text, so this class never
 * checks or converts its format, and any unset field reads null.
 */
package com.ld.life.bean.circleDetail;

public class Talk {

    private String title;
    private String id;
    private String color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
