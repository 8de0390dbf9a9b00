package com.ld.life.bean.ShopOrderPreList;

public class GiftMsg {

    private String pic;

    public String getPic() {
        return pic;
    }
}
