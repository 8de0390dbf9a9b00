/*
 * Carries five String values, each stored and returned as given by its own getter and setter, with
 * no checks and no value derived from another. time is held as text, and this class never parses
 * or formats it, so any date handling happens in the caller.
 */
package com.ld.life.bean.circleDetail;

public class Relate_special {

    private String id;
    private String title;
    private String name;
    private String time;
    private String coverpic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }
}
