/*
 * Groups two lists, one of Know and one of ListHomeChapter. Each getter returns the stored list
 * itself, so changes to it show in this object. Both lists read null until set.
 */
package com.ld.life.bean.course.homeTop;

import java.util.List;

public class Data {

    private List<Know> know;
    private List<ListHomeChapter> listHomeChapter;

    public List<Know> getKnow() {
        return know;
    }

    public void setKnow(List<Know> know) {
        this.know = know;
    }

    public List<ListHomeChapter> getListHomeChapter() {
        return listHomeChapter;
    }

    public void setListHomeChapter(List<ListHomeChapter> listHomeChapter) {
        this.listHomeChapter = listHomeChapter;
    }
}
