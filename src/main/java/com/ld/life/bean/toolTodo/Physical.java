package com.ld.life.bean.toolTodo;

import java.util.List;

public class Physical {

    private String name;
    private String desc;
    private String brief;
    private String time;
    private String html;
    private String date;
    private List<Relation> relation;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getBrief() {
        return brief;
    }

    public String getTime() {
        return time;
    }

    public String getHtml() {
        return html;
    }

    public String getDate() {
        return date;
    }

    public List<Relation> getRelation() {
        return relation;
    }
}
