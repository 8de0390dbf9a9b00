/*
 * Holds a list of Porder; through Porder and Merchant it nests merchants and their orders.
 */
package com.ld.life.bean.ShopOrderList;

import java.util.List;

public class CompleteOrder {

    private List<Porder> porder;

    public List<Porder> getPorder() {
        return porder;
    }

    public void setPorder(List<Porder> porder) {
        this.porder = porder;
    }
}
