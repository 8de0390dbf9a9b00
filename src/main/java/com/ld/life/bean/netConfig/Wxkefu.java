package com.ld.life.bean.netConfig;

public class Wxkefu {

    private int productDetailSwitch;
    private String productDetailKeFuType;
    private String path;
    private String path1;
    private String appId;
    private String userName;
    private String imageUrl;
    private String name;
    private int wxSwitch;

    public int getProductDetailSwitch() {
        return productDetailSwitch;
    }

    public String getProductDetailKeFuType() {
        return productDetailKeFuType;
    }

    public String getPath() {
        return path;
    }

    public String getPath1() {
        return path1;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getWxSwitch() {
        return wxSwitch;
    }
}
