/*
 * Holds a name, an adpic and an id, all strings that read null until set. HomeTemplateData keeps
 * one of these.
 */
package com.ld.life.bean.template;

public class Special {

    private String name;
    private String adpic;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
