/*
 * Holds one slider entry of picture, item id, type, title and url, all Strings, with accessors
 * that store and return them unchanged.
 */
package com.ld.life.bean.shopHomeHead;

public class Slider {

    private String pic;
    /**
     * All five fields start null, and no method here checks that url or itemid is present before
     * they are read.
     */
    private String itemid;
    private String type;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
