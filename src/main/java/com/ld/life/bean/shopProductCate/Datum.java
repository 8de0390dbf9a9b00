package com.ld.life.bean.shopProductCate;

import java.util.List;

public class Datum {

    private List<Prop> prop;
    private String name;

    public List<Prop> getProp() {
        return prop;
    }

    public String getName() {
        return name;
    }
}
