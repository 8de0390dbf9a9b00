/*
 * Holds one examination entry: six strings and a list of Relation2. Physical and Vaccine have the
 * same six string fields, but each keeps a different relation type, so the three can't share one
 * list of relations.
 */
package com.ld.life.bean.toolTodo;

import java.util.List;

public class Examination {

    private String name;
    private String desc;
    private String brief;
    private String time;
    private String html;
    private String date;
    /**
     * The field is typed Relation2, so a List<Relation> from Physical can't be passed here even
     * though the fields match. It reads null until set.
     */
    private List<Relation2> relation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Relation2> getRelation() {
        return relation;
    }

    public void setRelation(List<Relation2> relation) {
        this.relation = relation;
    }
}
