/*
 * Groups a name with a list of this package's Order objects. getOrders returns the stored list
 * itself, so changes a caller makes to it show through here.
 */
package com.ld.life.bean.ShopOrderList;

import java.util.List;

public class Merchant {

    private List<Order> orders;
    private String name;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
