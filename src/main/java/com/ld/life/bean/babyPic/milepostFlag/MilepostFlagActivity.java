/*
 * Pairs a babyId and a time, both kept as strings rather than numeric or date types.
 */
package com.ld.life.bean.babyPic.milepostFlag;

public class MilepostFlagActivity {

    private String babyId;
    private String time;

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
