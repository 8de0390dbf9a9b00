package com.ld.life.bean.homeHead;

import java.util.List;

public class Data {

    private Change change;
    private int alert;
    private List<Know> know;
    private List<Cmmdvideo> cmmdvideo;

    public Change getChange() {
        return change;
    }

    public int getAlert() {
        return alert;
    }

    public List<Know> getKnow() {
        return know;
    }

    public List<Cmmdvideo> getCmmdvideo() {
        return cmmdvideo;
    }
}
