/*
 * Wraps a medal list with a count and a medalid. count is stored on its own and never derived from
 * listMedal, so the two can disagree; listMedal is null until set.
 */
package com.ld.life.bean.userMedal;

import java.util.ArrayList;

public class MedalData {
    private int count;
    /**
     * The setter demands an ArrayList, so a generic List must be copied into one before it is
     * passed.
     */
    private ArrayList<ListMedal> listMedal;
    private int medalid;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<ListMedal> getListMedal() {
        return listMedal;
    }

    public void setListMedal(ArrayList<ListMedal> listMedal) {
        this.listMedal = listMedal;
    }

    public int getMedalid() {
        return medalid;
    }

    public void setMedalid(int medalid) {
        this.medalid = medalid;
    }
}
