package com.ld.life.bean.medalList;

public class Datum {

    private String name;
    private String title;
    private int user_current_count;
    private String listMedal;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_current_count() {
        return user_current_count;
    }

    public String getListMedal() {
        return listMedal;
    }
}
