package com.ld.life.bean.shop.storeProductList;

public class StoreProductList {

    private String pic;
    private String title;
    private String price;
    private String id;
    private int iscoupon;
    private int isgift;
    private int isseckill;
    private int type;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public int getIscoupon() {
        return iscoupon;
    }

    public int getIsgift() {
        return isgift;
    }

    public int getIsseckill() {
        return isseckill;
    }

    public int getType() {
        return type;
    }
}
