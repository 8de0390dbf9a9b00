/*
 * Holds the Wxkefu settings reached through Data: product-detail switch and type ints, two path
 * strings, an appId, userName, imageUrl and name, and a wxSwitch. Every field is a plain value set
 * and read through its own accessor pair. There are no defaults beyond Java's 0 and null, and no
 * checks.
 */
package com.ld.life.bean.netConfig;

public class Wxkefu {

    private int productDetailSwitch;
    /**
     * productDetailKeFuType is a bare int with no range enforced here, so any value received is
     * stored.
     */
    private int productDetailKeFuType;
    /**
     * path and path1 are independent strings; nothing here picks between them, so callers decide
     * which one to use.
     */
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

    public void setProductDetailSwitch(int productDetailSwitch) {
        this.productDetailSwitch = productDetailSwitch;
    }

    public int getProductDetailKeFuType() {
        return productDetailKeFuType;
    }

    public void setProductDetailKeFuType(int productDetailKeFuType) {
        this.productDetailKeFuType = productDetailKeFuType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath1() {
        return path1;
    }

    public void setPath1(String path1) {
        this.path1 = path1;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWxSwitch() {
        return wxSwitch;
    }

    public void setWxSwitch(int wxSwitch) {
        this.wxSwitch = wxSwitch;
    }
}
