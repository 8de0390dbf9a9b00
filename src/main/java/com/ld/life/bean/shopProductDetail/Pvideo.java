package com.ld.life.bean.shopProductDetail;

public class Pvideo {

    private String src;

    public String getSrc() {
        return src;
    }
}
