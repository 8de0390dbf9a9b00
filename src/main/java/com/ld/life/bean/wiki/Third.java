/*
 * Leaf of the tree: picture, name and id, all strings. Unlike All and Second, its id is text, so
 * callers compare it as a String.
 */
package com.ld.life.bean.wiki;

public class Third {

    private String pic;
    private String name;
    private String id;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
