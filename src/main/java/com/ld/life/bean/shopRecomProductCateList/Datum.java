package com.ld.life.bean.shopRecomProductCateList;

public class Datum {

    private String title;
    private String brief;
    private int price;
    private String volume;
    private String pic;
    private String oprice;
    private int isseckill;
    private String starttime;
    private int id;
    private String context;
    private int isessence;
    private String adpic;
    private String endtime;

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public int getPrice() {
        return price;
    }

    public String getVolume() {
        return volume;
    }

    public String getPic() {
        return pic;
    }

    public String getOprice() {
        return oprice;
    }

    public int getIsseckill() {
        return isseckill;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getId() {
        return id;
    }

    public String getContext() {
        return context;
    }

    public int getIsessence() {
        return isessence;
    }

    public String getAdpic() {
        return adpic;
    }

    public String getEndtime() {
        return endtime;
    }
}
