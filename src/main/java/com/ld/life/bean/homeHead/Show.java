/*
 * Holds the values of one Show entry with no logic of its own. Five of its fields are typed
 * Object, so each can carry whatever value type a parser or caller assigns, and btncount is an
 * int.
 */
package com.ld.life.bean.homeHead;

public class Show {

    /**
     * Object-typed fields start as null, and readers must cast them or call toString before using
     * them as text.
     */
    private Object title;
    /**
     * Defaults to 0 until set.
     */
    private int btncount;
    private Object oktext;
    private Object notext;
    private Object url;
    private Object des;
    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public int getBtncount() {
        return btncount;
    }

    public void setBtncount(int btncount) {
        this.btncount = btncount;
    }

    public Object getOktext() {
        return oktext;
    }

    public void setOktext(Object oktext) {
        this.oktext = oktext;
    }

    public Object getNotext() {
        return notext;
    }

    public void setNotext(Object notext) {
        this.notext = notext;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getDes() {
        return des;
    }

    public void setDes(Object des) {
        this.des = des;
    }
}
