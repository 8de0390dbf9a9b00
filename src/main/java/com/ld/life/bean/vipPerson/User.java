/*
 * Holds a single logo string, which is null until setLogo is called.
 */
package com.ld.life.bean.vipPerson;

public class User {

    private String logo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
