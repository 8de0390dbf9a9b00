/*
 * Holds a name, a pic and an id, all strings that read null until set. HomeTemplateData keeps a
 * list of these.
 */
package com.ld.life.bean.template;

public class Mark {

    private String name;
    private String pic;
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
