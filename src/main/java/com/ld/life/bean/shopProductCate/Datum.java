/*
 * Groups a name with a List of Prop entries; getProp returns the stored list itself, which is null
 * until setProp is called.
 */
package com.ld.life.bean.shopProductCate;

import java.util.List;

public class Datum {

    private List<Prop> prop;
    private String name;

    public List<Prop> getProp() {
        return prop;
    }

    public void setProp(List<Prop> prop) {
        this.prop = prop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
