package com.ld.life.bean.ShopOrderList;

public class GiftMsg {

    private String pic;

    public String getPic() {
        return pic;
    }
}
