/*
 * Wraps a text code, a text msg and an ArrayList of Datum entries from this package.
 */
package com.ld.life.bean.knowList;

import java.util.ArrayList;

public class MainClass {

    private String code;
    /**
     * Null until setData runs; getData returns the stored list itself, so edits made through it
     * change this object.
     */
    private ArrayList<Datum> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public void setData(ArrayList<Datum> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
