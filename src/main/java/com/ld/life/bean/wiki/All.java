/*
 * Top level of a three-level tree: a name and an int id plus a list of Second nodes, each of which
 * holds Third nodes. The list is null until it is set.
 */
package com.ld.life.bean.wiki;

import java.util.List;

public class All {

    private String name;
    private int id;
    private List<Second> second;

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

    public List<Second> getSecond() {
        return second;
    }

    public void setSecond(List<Second> second) {
        this.second = second;
    }
}
