package com.ld.life.bean.shopHomeHead;

public class ListCategoryBackground {

    private int position;
    private String width;
    private String height;
    private String pic;
    private int color;

    public int getPosition() {
        return position;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPic() {
        return pic;
    }

    public int getColor() {
        return color;
    }
}
