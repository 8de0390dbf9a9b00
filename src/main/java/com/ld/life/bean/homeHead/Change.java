/*
 * Holds name, height, weight, tdaynum and babypic as Strings plus a nested Video; accessors store
 * and return values unchanged.
 */
package com.ld.life.bean.homeHead;

public class Change {

    private String name;
    private String height;
    private String weight;
    /**
     * tdaynum is a String, so any day arithmetic needs a parse by the caller.
     */
    private String tdaynum;
    private String babypic;
    /**
     * The nested Video can be null, so callers check it before reading its fields.
     */
    private Video video;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTdaynum() {
        return tdaynum;
    }

    public void setTdaynum(String tdaynum) {
        this.tdaynum = tdaynum;
    }

    public String getBabypic() {
        return babypic;
    }

    public void setBabypic(String babypic) {
        this.babypic = babypic;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
