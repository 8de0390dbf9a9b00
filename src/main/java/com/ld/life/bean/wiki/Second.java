/*
 * Middle level of the tree under All: a name and an int id plus a list of Third leaves. The list
 * is stored by reference and is null until set.
 */
package com.ld.life.bean.wiki;

import java.util.List;

public class Second {

    private List<Third> third;
    private String name;
    private int id;

    public List<Third> getThird() {
        return third;
    }

    public void setThird(List<Third> third) {
        this.third = third;
    }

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
