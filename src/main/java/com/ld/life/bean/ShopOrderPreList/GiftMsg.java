/*
 * Holds the same single pic string as the ShopOrderList GiftMsg, but as a separate type.
 */
package com.ld.life.bean.ShopOrderPreList;

public class GiftMsg {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
