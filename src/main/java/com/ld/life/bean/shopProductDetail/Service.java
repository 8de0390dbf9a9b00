/*
 * Holds a name and a des string, both null until their setters store values; nothing validates
 * them.
 */
package com.ld.life.bean.shopProductDetail;

public class Service {

    private String name;
    private String des;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
