/*
 * Plain holder for four lists, one per type (Prepare, Gravidity, Child, All), exposed through
 * getters and setters with no logic. Each field is named after its element type, so each field
 * name and its type share one spelling; any list may be null until set.
 */
package com.ld.life.bean.wiki;

import java.util.List;

public class Data {

    /**
     * Stays null until setPrepare is called; the getter returns the same list reference it was
     * given.
     */
    private List<Prepare> Prepare;

    private List<Gravidity> Gravidity;

    private java.util.List<Child> Child;

    private java.util.List<All> All;

    public List<Prepare> getPrepare() {
        return Prepare;
    }

    public void setPrepare(List<Prepare> Prepare) {
        this.Prepare = Prepare;
    }

    public List<Gravidity> getGravidity() {
        return Gravidity;
    }

    public void setGravidity(List<Gravidity> Gravidity) {
        this.Gravidity = Gravidity;
    }

    public java.util.List<Child> getChild() {
        return Child;
    }

    public void setChild(java.util.List<Child> Child) {
        this.Child = Child;
    }

    public java.util.List<All> getAll() {
        return All;
    }

    public void setAll(java.util.List<All> All) {
        this.All = All;
    }


}
