/*
 * Holds eleven values for one entry behind plain accessors, with no validation. Unlike
 * ChapterData, it keeps duration and totalDuration as Strings rather than minute and second ints.
 * It uses the snake_case names isspecail_course and chapter_pic, and their accessors keep the
 * underscores.
 */
package com.ld.life.bean.course.chapterList;

public class ChapterListItem {

    private int id;
    /**
     * getIsspecail_course and setIsspecail_course follow the field spelling exactly, and renaming
     * either one would change the property name that JavaBeans introspection reports.
     */
    private int isspecail_course;
    private int isbuy;
    private int isvideo;
    /**
     * duration and totalDuration are independent Strings; nothing here parses them or keeps one
     * within the other.
     */
    private String duration;
    private String totalDuration;
    private String path;
    /**
     * The accessor pair getChapter_pic and setChapter_pic mirrors the underscore in the field
     * name, unlike videoPic beside it.
     */
    private String chapter_pic;
    private String videoPic;
    private String chapterTitle;
    /**
     * integral is a double, as in ChapterData, and it reads 0.0 until set.
     */
    private double integral;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsspecail_course() {
        return isspecail_course;
    }

    public void setIsspecail_course(int isspecail_course) {
        this.isspecail_course = isspecail_course;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getChapter_pic() {
        return chapter_pic;
    }

    public void setChapter_pic(String chapter_pic) {
        this.chapter_pic = chapter_pic;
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
}
