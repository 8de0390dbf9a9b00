/*
 * Pairs a String title with a String id behind plain accessors; both read null until set.
 */
package com.ld.life.bean.circleTalk;

public class Datum {

    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
