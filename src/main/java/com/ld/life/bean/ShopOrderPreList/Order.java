/*
 * Describes one order line: text fields, an int amount, a price kept as a string, and a nested
 * GiftMsg from this same package.
 */
package com.ld.life.bean.ShopOrderPreList;

public class Order {

    private String pic;
    private String title;
    private String ppval;
    /**
     * amount defaults to 0 when never set, so an unset amount and a real zero look the same.
     */
    private int amount;
    /**
     * price is a String, so arithmetic needs parsing first. Double.parseDouble throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String price;
    private String id;
    private GiftMsg giftMsg;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPpval() {
        return ppval;
    }

    public void setPpval(String ppval) {
        this.ppval = ppval;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GiftMsg getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(GiftMsg giftMsg) {
        this.giftMsg = giftMsg;
    }
}
