/*
 * Wraps one String, chapterTitle, and is held singly by each CrsOther.
 */
package com.ld.life.bean.search.wiki;

public class Chapter {

    private String chapterTitle;

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }
}
