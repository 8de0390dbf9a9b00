package com.ld.life.bean.circleDetail;

public class UserUseMsg {

    private String rgb;
    private String downColourPic;
    private String levelname;

    public String getRgb() {
        return rgb;
    }

    public String getDownColourPic() {
        return downColourPic;
    }

    public String getLevelname() {
        return levelname;
    }
}
