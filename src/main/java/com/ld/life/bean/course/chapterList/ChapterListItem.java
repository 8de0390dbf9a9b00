package com.ld.life.bean.course.chapterList;

public class ChapterListItem {

    private int id;
    private int isspecail_course;
    private int isbuy;
    private int isvideo;
    private String duration;
    private String totalDuration;
    private String path;
    private String chapter_pic;
    private String videoPic;
    private String chapterTitle;
    private double integral;

    public int getId() {
        return id;
    }

    public int getIsspecail_course() {
        return isspecail_course;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public String getDuration() {
        return duration;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getPath() {
        return path;
    }

    public String getChapter_pic() {
        return chapter_pic;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public double getIntegral() {
        return integral;
    }
}
