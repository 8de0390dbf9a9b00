/*
 * Holds a text name and id together with an int islock.
 */
package com.ld.life.bean.meUserUi;

public class MeUserDatum {

    private String name;
    private String id;
    /**
     * An int rather than a boolean, so the class accepts any number; unset it reads 0.
     */
    private int islock;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIslock() {
        return islock;
    }

    public void setIslock(int islock) {
        this.islock = islock;
    }
}
