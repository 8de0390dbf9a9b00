/*
 * Holds pic, title, rgb and url strings with two ints, type and jumpid; the class never reads type
 * itself, so any choice between url and jumpid is made by callers.
 */
package com.ld.life.bean.homeProduct;

public class Jumpmsg {

    private String pic;
    private String title;
    private String rgb;
    /**
     * type and jumpid are primitive ints and read 0 when never set.
     */
    private int type;
    private String url;
    private int jumpid;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getJumpid() {
        return jumpid;
    }

    public void setJumpid(int jumpid) {
        this.jumpid = jumpid;
    }
}
