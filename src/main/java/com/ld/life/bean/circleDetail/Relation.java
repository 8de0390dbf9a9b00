/*
 * Holds five independent String values behind getter and setter pairs, none of them checked or
 * derived from another. Its shape matches Relate_special except that brief and img sit where that
 * class has title and coverpic.
 */
package com.ld.life.bean.circleDetail;

public class Relation {

    private String id;
    private String brief;
    private String name;
    private String time;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
