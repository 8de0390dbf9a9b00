package com.ld.life.bean.shop.hotGoods;

public class HotGoods {

    private String price;
    private String brief;
    private String pic;
    private String title;
    private String id;

    public String getPrice() {
        return price;
    }

    public String getBrief() {
        return brief;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
