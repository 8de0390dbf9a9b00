/*
 * Carries three text values, rgb, downColourPic and levelname, through plain getters and setters;
 * nothing is parsed or checked, so an unset field reads null.
 */
package com.ld.life.bean.homecommunity;

public class UserUseMsg {

    private String rgb;
    private String downColourPic;
    private String levelname;

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public String getDownColourPic() {
        return downColourPic;
    }

    public void setDownColourPic(String downColourPic) {
        this.downColourPic = downColourPic;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }
}
