/*
 * Holds one string, src, which stays null until setSrc stores it.
 */
package com.ld.life.bean.shopProductDetail;

public class Slider {

    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
