/*
 * Holds one entry made of an int me plus text logo and content.
 */
package com.ld.life.bean.meMsgPrivateDetail;

public class Datum {

    /**
     * An int rather than a boolean, so any number can be stored; unset it reads 0.
     */
    private int me;
    private String logo;
    private String content;

    public int getMe() {
        return me;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
