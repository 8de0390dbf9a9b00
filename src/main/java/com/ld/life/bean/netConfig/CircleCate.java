/*
 * Holds the circle-category layout settings: three int control codes, whose meanings are listed in
 * the comment above the fields, plus names and image links for the special and all-circle entries.
 * The class stores each value unchanged, and codes outside the listed ranges are not rejected
 * here.
 */
package com.ld.life.bean.netConfig;

/**
 * 朋友圈分类信息数据
 *
 */
public class CircleCate {

    /**
     *      allCircleName     =>      "所有问答"
     *      specialName       =>      "圈子"
     *      allCircleControl  =>       2（0：全面屏没有二级分类，只显示圈子和所有问答,,,1：全面屏有二级页面，所有问答聚合,,,2：全面屏有二级页面，所有问答分开）
     *      specialPosition   =>       2（0：全面屏显示在自选位置1,,,1：显示在自选位置2,,,2：不显示）
     *      specialControl    =>       1（0：隐藏特色,,,1：显示特色）
     */

    private int specialControl;
    /**
     * Per that comment, 2 means the special entry is not shown, which overlaps with specialControl
     * 0 hiding it. Both fields are stored independently and nothing here reconciles them.
     */
    private int specialPosition;
    private String specialName;
    private String specialImageUrl;
    /**
     * The int default is 0, so an object whose setter never ran reads as code 0 to any code that
     * switches on it.
     */
    private int allCircleControl;
    private String allCircleName;
    private String allCircleImageUrl;


    public int getSpecialControl() {
        return specialControl;
    }

    public void setSpecialControl(int specialControl) {
        this.specialControl = specialControl;
    }

    public int getSpecialPosition() {
        return specialPosition;
    }

    public void setSpecialPosition(int specialPosition) {
        this.specialPosition = specialPosition;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getSpecialImageUrl() {
        return specialImageUrl;
    }

    public void setSpecialImageUrl(String specialImageUrl) {
        this.specialImageUrl = specialImageUrl;
    }

    public int getAllCircleControl() {
        return allCircleControl;
    }

    public void setAllCircleControl(int allCircleControl) {
        this.allCircleControl = allCircleControl;
    }

    public String getAllCircleName() {
        return allCircleName;
    }

    public void setAllCircleName(String allCircleName) {
        this.allCircleName = allCircleName;
    }

    public String getAllCircleImageUrl() {
        return allCircleImageUrl;
    }

    public void setAllCircleImageUrl(String allCircleImageUrl) {
        this.allCircleImageUrl = allCircleImageUrl;
    }
}
