package com.ld.life.bean.wiki;

import java.util.List;

public class All {

    private String name;
    private int id;
    private List<Second> second;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public List<Second> getSecond() {
        return second;
    }
}
