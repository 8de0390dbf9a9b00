package com.ld.life.bean.homeHead;

public class Change {

    private String name;
    private String height;
    private String weight;
    private String tdaynum;
    private String babypic;
    private Video video;

    public String getName() {
        return name;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getTdaynum() {
        return tdaynum;
    }

    public String getBabypic() {
        return babypic;
    }

    public Video getVideo() {
        return video;
    }
}
