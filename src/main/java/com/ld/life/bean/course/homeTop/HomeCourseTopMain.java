/*
 * Wraps a String code, a String msg and a nested Data object. code is kept as text rather than a
 * number, and getData returns null until setData is called.
 */
package com.ld.life.bean.course.homeTop;

public class HomeCourseTopMain {

    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
