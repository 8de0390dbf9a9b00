package com.ld.life.bean.homecommunity;

public class TalkWonderful {

    /**
     * logo, title, usercount and id are all text and are stored and returned unchanged, so a field
     * left unset reads back as null.
     */
    private String logo;
    private String title;
    /**
     * Kept as a String, so counting or sorting by this value needs the caller to parse it first.
     */
    private String usercount;
    private String id;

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

    public String getUsercount() {
        return usercount;
    }

    public void setUsercount(String usercount) {
        this.usercount = usercount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
