/*
 * Holds three display strings, levelname, down_colour_pic and rgb, each null until set. Accessors
 * read and write them directly, and rgb is kept as raw text with no parsing.
 */
package com.ld.life.bean.user;

public class UserUseMsg {
    private String levelname;
    private String down_colour_pic;
    private String rgb;

    public String getDownColourPic() {
        return down_colour_pic;
    }

    public void setDownColourPic(String down_colour_pic) {
        this.down_colour_pic = down_colour_pic;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }
}
