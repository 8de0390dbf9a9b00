/*
 * Pairs an int id with a list of ListCoterie from this package; the list stays null until
 * setListCoterie is called.
 */
package com.ld.life.bean.circle.circleCateSecond;

import java.util.List;

public class CircleCateSecond {

    private int id;
    private List<ListCoterie> listCoterie;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ListCoterie> getListCoterie() {
        return listCoterie;
    }

    public void setListCoterie(List<ListCoterie> listCoterie) {
        this.listCoterie = listCoterie;
    }
}
