/*
 * Holds an entry of picture, title and id, all Strings; each accessor only reads or writes its
 * field and unset values stay null.
 */
package com.ld.life.bean.shopHomeHead;

public class CmmdSpecial {

    private String adpic;
    private String title;
    private String id;

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
