/*
 * Ties a list of Baike items to one Other object; both start null and the getters return the held
 * objects themselves.
 */
package com.ld.life.bean.search.wiki;

import java.util.ArrayList;

public class WikiData {

    private ArrayList<Baike> baike;
    private Other other;

    public ArrayList<Baike> getBaike() {
        return baike;
    }

    public void setBaike(ArrayList<Baike> baike) {
        this.baike = baike;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }
}
