package com.ld.life.bean.homeProduct;

public class Jumpmsg {

    private String pic;
    private String title;
    private String rgb;
    private String type;
    private String url;
    private int jumpid;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getRgb() {
        return rgb;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getJumpid() {
        return jumpid;
    }
}
