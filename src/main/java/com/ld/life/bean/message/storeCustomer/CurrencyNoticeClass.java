/*
 * Holds text pic and content with float price, width and height.
 */
package com.ld.life.bean.message.storeCustomer;

public class CurrencyNoticeClass {

    private String pic;
    private String content;
    /**
     * A float keeps roughly seven significant decimal digits, so a value like 12345.678 is held
     * only approximately and display code has to round it.
     */
    private float price;
    /**
     * width and height default to 0.0; dividing one by the other while both are unset gives NaN
     * rather than an exception.
     */
    private float width;
    private float height;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
