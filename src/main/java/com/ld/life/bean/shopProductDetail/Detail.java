/*
 * Holds one src String, null until setSrc is called.
 */
package com.ld.life.bean.shopProductDetail;

public class Detail {

    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
