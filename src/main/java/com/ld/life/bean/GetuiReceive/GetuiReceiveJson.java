/*
 * Plain data holder with five fields: an int type and four strings. Each is read and written only
 * through its getter and setter, with no checks on the values. Unset strings stay null and type
 * stays 0.
 */
package com.ld.life.bean.GetuiReceive;

public class GetuiReceiveJson {

    private int type;
    private String geTuiUpdateApi;
    private String activityName;
    private String key0;
    private String key1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGeTuiUpdateApi() {
        return geTuiUpdateApi;
    }

    public void setGeTuiUpdateApi(String geTuiUpdateApi) {
        this.geTuiUpdateApi = geTuiUpdateApi;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getKey0() {
        return key0;
    }

    public void setKey0(String key0) {
        this.key0 = key0;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }
}
