/*
 * Holds five String values and one int behind plain accessors, with no validation. strhotcount and
 * usercount are kept as text, so this class never parses or formats them. color is stored exactly
 * as given.
 */
package com.ld.life.bean.circleTalkSelect;

public class CircleTalkSelectData {

    private String logo;
    private String title;
    private String color;
    private String strhotcount;
    /**
     * id is the only primitive field, so it reads 0 when unset rather than null.
     */
    private int id;
    private String usercount;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStrhotcount() {
        return strhotcount;
    }

    public void setStrhotcount(String strhotcount) {
        this.strhotcount = strhotcount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsercount() {
        return usercount;
    }

    public void setUsercount(String usercount) {
        this.usercount = usercount;
    }
}
