package com.ld.life.bean.circle.circleCateFirst;

public class CircleCateFirst {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
