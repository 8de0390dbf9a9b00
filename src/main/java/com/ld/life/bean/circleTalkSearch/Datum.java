/*
 * Pairs a String title with an int id behind plain accessors; the id reads 0 until set and the
 * title reads null.
 */
package com.ld.life.bean.circleTalkSearch;

public class Datum {

    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
