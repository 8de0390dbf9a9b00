package com.ld.life.bean.wiki;

import java.util.List;

public class Second {

    private List<Third> third;
    private String name;
    private int id;

    public List<Third> getThird() {
        return third;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
