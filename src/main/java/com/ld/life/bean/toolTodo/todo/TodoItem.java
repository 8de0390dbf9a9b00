/*
 * Holds one to-do entry made of six strings and an int flag. Values are stored and returned
 * unchanged.
 */
package com.ld.life.bean.toolTodo.todo;

public class TodoItem {

    private String monthtime;
    private String name;
    private String fittime;
    private String brief;
    /**
     * status is kept as a String, so checks must compare text with equals rather than with ==.
     */
    private String status;
    private String id;
    /**
     * flag is an int that starts at 0. Nothing here ties it to status or limits its values.
     */
    private int flag;

    public String getMonthtime() {
        return monthtime;
    }

    public void setMonthtime(String monthtime) {
        this.monthtime = monthtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFittime() {
        return fittime;
    }

    public void setFittime(String fittime) {
        this.fittime = fittime;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
