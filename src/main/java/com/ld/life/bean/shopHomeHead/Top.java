package com.ld.life.bean.shopHomeHead;

public class Top {

    private String adpic;
    private String title;
    private String volume;
    private String brief;
    private String price;
    private String id;

    public String getAdpic() {
        return adpic;
    }

    public String getTitle() {
        return title;
    }

    public String getVolume() {
        return volume;
    }

    public String getBrief() {
        return brief;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }
}
