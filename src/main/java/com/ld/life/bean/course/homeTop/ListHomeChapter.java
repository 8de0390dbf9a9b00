package com.ld.life.bean.course.homeTop;

public class ListHomeChapter {

    private String chapterTitle;
    private String nickname;
    private String lecturer_desc;
    private String logo;
    private String courseid;
    private String id;

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLecturer_desc() {
        return lecturer_desc;
    }

    public String getLogo() {
        return logo;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getId() {
        return id;
    }
}
