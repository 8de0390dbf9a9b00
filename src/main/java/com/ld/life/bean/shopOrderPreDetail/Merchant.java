/*
 * Holds the List of Order entries; getOrders returns that same list, or null before setOrders is
 * called.
 */
package com.ld.life.bean.shopOrderPreDetail;

import java.util.List;

public class Merchant {

    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}
