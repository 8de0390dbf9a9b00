/*
 * Has the same shape as FatherPartner, one logo string, but is a distinct type.
 */
package com.ld.life.bean.babyPic.baby.babyDetail;

public class MotherPartner {

    private String logo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
