package com.ld.life.bean.toolShopList;

public class Order {

    private String name;
    private String needcount;
    private int selFlag;
    private String id;
    private String sdesc;
    private String type;

    public String getName() {
        return name;
    }

    public String getNeedcount() {
        return needcount;
    }

    public int getSelFlag() {
        return selFlag;
    }

    public String getId() {
        return id;
    }

    public String getSdesc() {
        return sdesc;
    }

    public String getType() {
        return type;
    }
}
