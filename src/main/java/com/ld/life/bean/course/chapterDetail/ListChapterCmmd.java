package com.ld.life.bean.course.chapterDetail;

public class ListChapterCmmd {

    private String chapterPic;
    private String chapterTitle;
    private String chapterPlayCount;
    private int minute;
    private String second;
    private int isvideo;
    private int integral;
    private int courseid;
    private int id;

    public String getChapterPic() {
        return chapterPic;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterPlayCount() {
        return chapterPlayCount;
    }

    public int getMinute() {
        return minute;
    }

    public String getSecond() {
        return second;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCourseid() {
        return courseid;
    }

    public int getId() {
        return id;
    }
}
