package com.ld.life.bean.knowList;

public class Datum {

    private String title;
    private String marks;
    private String hit;
    private String pic;
    private int id;

    public String getTitle() {
        return title;
    }

    public String getMarks() {
        return marks;
    }

    public String getHit() {
        return hit;
    }

    public String getPic() {
        return pic;
    }

    public int getId() {
        return id;
    }
}
