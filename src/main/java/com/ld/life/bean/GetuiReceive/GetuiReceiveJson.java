package com.ld.life.bean.GetuiReceive;

public class GetuiReceiveJson {

    private String type;
    private String geTuiUpdateApi;
    private String activityName;
    private String key0;
    private String key1;

    public String getType() {
        return type;
    }

    public String getGeTuiUpdateApi() {
        return geTuiUpdateApi;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getKey0() {
        return key0;
    }

    public String getKey1() {
        return key1;
    }
}
