package com.ld.life.bean.homeProduct;

public class HomeProduct {

    private Jumpmsg jumpmsg;
    private String adpic;
    private String title;
    private String price;
    private String volume;
    private String brief;
    private String endtime;
    private String id;

    public Jumpmsg getJumpmsg() {
        return jumpmsg;
    }

    public String getAdpic() {
        return adpic;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getVolume() {
        return volume;
    }

    public String getBrief() {
        return brief;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }
}
