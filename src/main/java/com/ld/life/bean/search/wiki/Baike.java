package com.ld.life.bean.search.wiki;

public class Baike {

    private String title;
    private String marks;
    private String hit;
    private String pic;
    private String id;
    private String name;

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

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
