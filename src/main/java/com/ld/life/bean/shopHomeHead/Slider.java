package com.ld.life.bean.shopHomeHead;

public class Slider {

    private String pic;
    private String itemid;
    private String type;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getItemid() {
        return itemid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
