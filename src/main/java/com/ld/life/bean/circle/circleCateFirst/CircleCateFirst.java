/*
 * Holds a name string and an int id, the same two fields as CircieCateData, but as a separate
 * type.
 */
package com.ld.life.bean.circle.circleCateFirst;

public class CircleCateFirst {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
