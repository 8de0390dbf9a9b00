/*
 * Describes a background for a category list by position, width, height, picture and an int color,
 * with plain accessors that store values unchanged.
 */
package com.ld.life.bean.shopHomeHead;

public class ListCategoryBackground {

    private int position;
    /**
     * Width and height are floats with no range check, so zero or negative sizes are kept exactly
     * as set.
     */
    private float width;
    private float height;
    private String pic;
    private int color;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
