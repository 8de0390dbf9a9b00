/*
 * Holds one record with a time string, category and title text, four double measurements, and an
 * int id.
 */
package com.ld.life.bean.circle.heightWeightRecord;

public class HwListData {

    /**
     * strTime is stored as text, not a date type, so ordering records by it compares strings.
     */
    private String strTime;
    private String categoryDesc;
    private String title;
    /**
     * mweight, temperature, height and weight are doubles that default to 0.0, so an unset
     * measurement reads the same as a measured zero.
     */
    private double mweight;
    private double temperature;
    /**
     * As doubles, these values carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so
     * format them before display.
     */
    private double height;
    private double weight;
    private int id;

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getMweight() {
        return mweight;
    }

    public void setMweight(double mweight) {
        this.mweight = mweight;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
