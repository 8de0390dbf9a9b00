/*
 * Holds a single logo string, null until setLogo is called.
 */
package com.ld.life.bean.babyPic.baby.babyDetail;

public class FatherPartner {

    private String logo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
