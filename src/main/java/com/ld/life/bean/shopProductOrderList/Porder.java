/*
 * Sits at the top of a two-level nesting: a list of Merchant, each of which holds its own list of
 * Order.
 */
package com.ld.life.bean.shopProductOrderList;

import java.util.List;

public class Porder {

    private List<Merchant> merchant;

    public List<Merchant> getMerchant() {
        return merchant;
    }

    public void setMerchant(List<Merchant> merchant) {
        this.merchant = merchant;
    }
}
