package com.ld.life.bean.circle.heightWeightRecord;

public class HwListData {

    private String strTime;
    private String categoryDesc;
    private String title;
    private int mweight;
    private int temperature;
    private int height;
    private int weight;
    private int id;

    public String getStrTime() {
        return strTime;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getTitle() {
        return title;
    }

    public int getMweight() {
        return mweight;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getId() {
        return id;
    }
}
