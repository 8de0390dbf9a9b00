/*
 * Pairs a picture string with an int isdesc value, both stored and returned unchanged by their
 * accessors.
 */
package com.ld.life.bean.createTopicSign;

public class ImageList {

    private int isdesc;
    private String pic;

    public int getIsdesc() {
        return isdesc;
    }

    public void setIsdesc(int isdesc) {
        this.isdesc = isdesc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
