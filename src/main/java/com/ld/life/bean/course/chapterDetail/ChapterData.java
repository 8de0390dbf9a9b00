package com.ld.life.bean.course.chapterDetail;

import java.util.List;

public class ChapterData {

    private String id;
    private int isspecailChapter;
    private int isbuy;
    private int isvideo;
    private int minute;
    private int second;
    private String path;
    private String chapterPic;
    private String videoPic;
    private String chapterTitle;
    private double integral;
    private double vipIntegral;
    private CourseLecturer courseLecturer;
    private int auditionSecond;
    private String chapterContents;
    private List<ListChapterCmmd> listChapterCmmd;

    public String getId() {
        return id;
    }

    public int getIsspecailChapter() {
        return isspecailChapter;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public String getPath() {
        return path;
    }

    public String getChapterPic() {
        return chapterPic;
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

    public double getVipIntegral() {
        return vipIntegral;
    }

    public CourseLecturer getCourseLecturer() {
        return courseLecturer;
    }

    public int getAuditionSecond() {
        return auditionSecond;
    }

    public String getChapterContents() {
        return chapterContents;
    }

    public List<ListChapterCmmd> getListChapterCmmd() {
        return listChapterCmmd;
    }
}
