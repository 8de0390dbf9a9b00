/*
 * Holds a logo, name, collection flag and id as plain state with one getter and setter each.
 */
package com.ld.life.bean.shop.storeList;

public class StoreData {

    private String logo;
    private String name;
    /**
     * iscollection is an int accepting any value; it reads 0 until set, the same as an explicit 0.
     */
    private int iscollection;
    private String id;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
