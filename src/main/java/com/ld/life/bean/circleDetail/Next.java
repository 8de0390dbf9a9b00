/*
 * Wraps a single String id with a plain getter and setter; it reads null until set.
 */
package com.ld.life.bean.circleDetail;

public class Next {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
