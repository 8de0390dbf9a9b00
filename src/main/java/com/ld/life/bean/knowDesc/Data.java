/*
 * Holds the record returned by KnowMain.getData: text fields, Previous and Next objects that each
 * carry one id, an Ad object and a list of Relation entries. The accessors only store and return
 * references, so nested objects and the list are shared with whoever set them.
 */
package com.ld.life.bean.knowDesc;

import java.util.List;

public class Data {

    private String title;
    private String marks;
    /**
     * Held as text, so a caller that treats it as a number must parse it and handle non-digit
     * input.
     */
    private String hit;
    private String info;
    private String pic;
    /**
     * Null when never set, so reading getPrevious().getId() needs a null check on the Previous
     * object first; the same applies to next.
     */
    private Previous previous;
    private Next next;
    private Ad ad;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through getRelation.
     */
    private List<Relation> relation;
    /**
     * The field keeps its underscore, so the accessors are getXcx_shareurl and setXcx_shareurl,
     * and JavaBeans naming gives the property xcx_shareurl.
     */
    private String xcx_shareurl;
    private String shareurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Previous getPrevious() {
        return previous;
    }

    public void setPrevious(Previous previous) {
        this.previous = previous;
    }

    public Next getNext() {
        return next;
    }

    public void setNext(Next next) {
        this.next = next;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }

    public String getXcx_shareurl() {
        return xcx_shareurl;
    }

    public void setXcx_shareurl(String xcx_shareurl) {
        this.xcx_shareurl = xcx_shareurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
