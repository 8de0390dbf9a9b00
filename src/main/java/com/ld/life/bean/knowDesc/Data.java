package com.ld.life.bean.knowDesc;

import java.util.List;

public class Data {

    private String title;
    private String marks;
    private String hit;
    private String info;
    private String pic;
    private Previous previous;
    private Next next;
    private Ad ad;
    private List<Relation> relation;
    private String xcx_shareurl;
    private String shareurl;

    public String getTitle() {
        return title;
    }

    public String getMarks() {
        return marks;
    }

    public String getHit() {
        return hit;
    }

    public String getInfo() {
        return info;
    }

    public String getPic() {
        return pic;
    }

    public Previous getPrevious() {
        return previous;
    }

    public Next getNext() {
        return next;
    }

    public Ad getAd() {
        return ad;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public String getXcx_shareurl() {
        return xcx_shareurl;
    }

    public String getShareurl() {
        return shareurl;
    }
}
