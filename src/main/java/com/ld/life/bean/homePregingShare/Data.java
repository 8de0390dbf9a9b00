package com.ld.life.bean.homePregingShare;

public class Data {

    private int useday;
    private int totalman;

    public int getUseday() {
        return useday;
    }

    public int getTotalman() {
        return totalman;
    }
}
