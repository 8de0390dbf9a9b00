/*
 * Holds an int tid with name and desc strings. tid reads 0 until set, and the strings read null.
 * It is a separate type from the other Relation classes here.
 */
package com.ld.life.bean.tool.eatDetail;

public class Relation {
    private int tid;
    private String name;
    private String desc;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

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
}
