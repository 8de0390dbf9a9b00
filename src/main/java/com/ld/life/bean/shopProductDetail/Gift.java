package com.ld.life.bean.shopProductDetail;

public class Gift {

    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
