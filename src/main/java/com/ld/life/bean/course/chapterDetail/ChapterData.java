/*
 * Holds one chapter record made of scalar values, a nested CourseLecturer and a List of
 * ListChapterCmmd. Each of these is stored and returned by reference, with no copying or checks.
 * Either nested object reads null when nothing was set. minute and second are separate ints, and
 * nothing here combines or normalizes them.
 */
package com.ld.life.bean.course.chapterDetail;

import java.util.List;

public class ChapterData {

    private String id;
    private int isspecailChapter;
    private int isbuy;
    private int isvideo;
    /**
     * minute and second are independent ints, and no method normalizes them, so a second of 75 is
     * stored as given.
     */
    private int minute;
    private int second;
    private String path;
    private String chapterPic;
    private String videoPic;
    private String chapterTitle;
    /**
     * integral and vipIntegral are doubles here, while ListChapterCmmd holds integral as an int
     * and CourseItemData holds it as a String. Values that move between these types need
     * conversion; for example, casting 9.5 to int yields 9.
     */
    private double integral;
    private double vipIntegral;
    /**
     * getCourseLecturer returns this same instance, so an edit made through it is seen by every
     * holder of this ChapterData.
     */
    private CourseLecturer courseLecturer;
    /**
     * auditionSecond is a separate int with no tie to minute or second, and nothing checks it
     * against them.
     */
    private int auditionSecond;
    private String chapterContents;
    /**
     * Reads null until set, and getListChapterCmmd returns this same list, so adding to the result
     * changes this object.
     */
    private List<ListChapterCmmd> listChapterCmmd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsspecailChapter() {
        return isspecailChapter;
    }

    public void setIsspecailChapter(int isspecailChapter) {
        this.isspecailChapter = isspecailChapter;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getChapterPic() {
        return chapterPic;
    }

    public void setChapterPic(String chapterPic) {
        this.chapterPic = chapterPic;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getVipIntegral() {
        return vipIntegral;
    }

    public void setVipIntegral(double vipIntegral) {
        this.vipIntegral = vipIntegral;
    }

    public CourseLecturer getCourseLecturer() {
        return courseLecturer;
    }

    public void setCourseLecturer(CourseLecturer courseLecturer) {
        this.courseLecturer = courseLecturer;
    }

    public int getAuditionSecond() {
        return auditionSecond;
    }

    public void setAuditionSecond(int auditionSecond) {
        this.auditionSecond = auditionSecond;
    }

    public String getChapterContents() {
        return chapterContents;
    }

    public void setChapterContents(String chapterContents) {
        this.chapterContents = chapterContents;
    }

    public List<ListChapterCmmd> getListChapterCmmd() {
        return listChapterCmmd;
    }

    public void setListChapterCmmd(List<ListChapterCmmd> listChapterCmmd) {
        this.listChapterCmmd = listChapterCmmd;
    }
}
