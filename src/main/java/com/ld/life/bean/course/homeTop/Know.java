package com.ld.life.bean.course.homeTop;

public class Know {

    private String name;
    private String title;
    private String pic;
    private int open;
    private int id;
    private String url;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getOpen() {
        return open;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
