package com.ld.life.bean.shopProductDetail;

public class Service {

    private String name;
    private String des;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }
}
