/*
 * Holds one name with its int count and a text id.
 */
package com.ld.life.bean.meMsgCount;

public class Datum {

    private String name;
    /**
     * Starts at 0 and has no range check, so a negative value is stored exactly as given.
     */
    private int count;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
