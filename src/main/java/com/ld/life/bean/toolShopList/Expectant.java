/*
 * Has the same shape as Baby and Pregnant (a name and a list of Order), yet is a distinct type, so
 * values don't cross-assign.
 */
package com.ld.life.bean.toolShopList;

import java.util.List;

public class Expectant {
    private String name;
    private List<Order> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Order> getList() {
        return list;
    }

    public void setList(List<Order> list) {
        this.list = list;
    }
}
