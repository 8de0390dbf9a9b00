/*
 * Holds an int materialid and sid together with a text name.
 */
package com.ld.life.bean.motherSaveMoney;

public class TopCategory {

    /**
     * Both ids are ints that read 0 when never set, so a 0 here cannot be told apart from an id
     * that was never set.
     */
    private int materialid;
    private int sid;
    private String name;

    public int getMaterialid() {
        return materialid;
    }

    public void setMaterialid(int materialid) {
        this.materialid = materialid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
