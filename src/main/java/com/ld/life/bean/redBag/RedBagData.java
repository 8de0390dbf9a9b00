package com.ld.life.bean.redBag;

public class RedBagData {

    private String pic;
    private int itemid;
    private int classid;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public int getItemid() {
        return itemid;
    }

    public int getClassid() {
        return classid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
