/*
 * Pairs two text values, strRecordTime and result, as plain state; neither is parsed here, so a
 * record time stays the string it was set to.
 */
package com.ld.life.bean.ovu;

public class OvuPaperData {

    private String strRecordTime;
    private String result;

    public String getStrRecordTime() {
        return strRecordTime;
    }

    public void setStrRecordTime(String strRecordTime) {
        this.strRecordTime = strRecordTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
