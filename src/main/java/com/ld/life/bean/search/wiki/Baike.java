/*
 * Holds six String fields, title, marks, hit, pic, id and name, and is collected as the baike list
 * inside WikiData.
 */
package com.ld.life.bean.search.wiki;

public class Baike {

    private String title;
    private String marks;
    /**
     * hit is a String; nothing here parses it, so code treating it as a number must handle null
     * and non-digit text.
     */
    private String hit;
    private String pic;
    private String id;
    private String name;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
