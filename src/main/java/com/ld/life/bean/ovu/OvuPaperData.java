package com.ld.life.bean.ovu;

public class OvuPaperData {

    private String strRecordTime;
    private String result;

    public String getStrRecordTime() {
        return strRecordTime;
    }

    public String getResult() {
        return result;
    }
}
