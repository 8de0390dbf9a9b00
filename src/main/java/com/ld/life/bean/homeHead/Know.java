/*
 * Carries a single title string, null until set.
 */
package com.ld.life.bean.homeHead;

public class Know {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
