/*
 * Holds an image, two int ids, a title and a url as plain fields with getters and setters and no
 * checks.
 */
package com.ld.life.bean.redBag;

public class RedBagData {

    private String pic;
    /**
     * itemid and classid read 0 until set, so a 0 cannot be told apart from an id that was never
     * set.
     */
    private int itemid;
    private int classid;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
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
