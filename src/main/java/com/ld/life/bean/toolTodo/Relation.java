package com.ld.life.bean.toolTodo;

public class Relation {

    private String id;
    private String title;
    private String marks;
    private String hit;
    private String pic;

    public String getId() {
        return id;
    }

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
}
