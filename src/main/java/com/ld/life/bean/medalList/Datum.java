/*
 * Groups a text name and title, an int user_current_count and an ArrayList of ListMedal objects.
 */
package com.ld.life.bean.medalList;

import java.util.ArrayList;

public class Datum {

    private String name;
    private String title;
    /**
     * The underscored name carries into the accessors getUser_current_count and
     * setUser_current_count.
     */
    private int user_current_count;
    /**
     * getListMedal returns the stored list itself, or null if setListMedal never ran, so callers
     * check for null before iterating.
     */
    private ArrayList<ListMedal> listMedal;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_current_count() {
        return user_current_count;
    }

    public void setUser_current_count(int user_current_count) {
        this.user_current_count = user_current_count;
    }

    public ArrayList<ListMedal> getListMedal() {
        return listMedal;
    }

    public void setListMedal(ArrayList<ListMedal> listMedal) {
        this.listMedal = listMedal;
    }
}
