/*
 * Holds one tool entry: name, icon and url strings plus appid and type ints; accessors store and
 * return values unchanged.
 */
package com.ld.life.bean.homeTool;

public class Datum {

    private String name;
    private String icon;
    private String url;
    /**
     * appid and type read 0 when never set, so 0 cannot mark a missing value.
     */
    private int appid;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
