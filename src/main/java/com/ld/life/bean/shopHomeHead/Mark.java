/*
 * Holds an id, name and picture string; the picture field is named MPic and its accessors are
 * getMPic and setMPic.
 */
package com.ld.life.bean.shopHomeHead;

public class Mark {

    private String id;
    private String name;
    private String MPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMPic() {
        return MPic;
    }

    public void setMPic(String MPic) {
        this.MPic = MPic;
    }
}
