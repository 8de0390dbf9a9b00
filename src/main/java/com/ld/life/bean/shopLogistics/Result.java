/*
 * Holds the list of ListItem entries; getList returns the stored list itself, so changes made
 * through it show here.
 */
package com.ld.life.bean.shopLogistics;

import java.util.ArrayList;

public class Result {

    private ArrayList<ListItem> list;

    public ArrayList<ListItem> getList() {
        return list;
    }

    public void setList(ArrayList<ListItem> list) {
        this.list = list;
    }
}
