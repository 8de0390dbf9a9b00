/*
 * Has the same three fields and accessors as the userInfoMenu UserUseMsg but is a separate type in
 * com.ld.life.bean.userInfo, so an instance of one cannot be assigned to the other and edits must
 * be made in both.
 */
package com.ld.life.bean.userInfo;

public class UserUseMsg {

    /**
     * levelname : 被人撩|小禁果
     * rgb : #42b025
     */

    private String down_colour_pic;
    private String levelname;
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
