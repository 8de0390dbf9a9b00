/*
 * Holds three int fields, classid, type and id, plus title, name and pic text, as plain state; it
 * is the element type of the SOther list in Other.
 */
package com.ld.life.bean.search.wiki;

public class SOther {

    private int classid;
    /**
     * type, id and classid all read 0 until set, and this class puts no range on them.
     */
    private int type;
    private int id;
    private String title;
    private String name;
    private String pic;

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
