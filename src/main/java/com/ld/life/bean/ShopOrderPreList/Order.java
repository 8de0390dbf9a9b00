package com.ld.life.bean.ShopOrderPreList;

public class Order {

    private String pic;
    private String title;
    private String ppval;
    private int amount;
    private String price;
    private String id;
    private GiftMsg giftMsg;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getPpval() {
        return ppval;
    }

    public int getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public GiftMsg getGiftMsg() {
        return giftMsg;
    }
}
