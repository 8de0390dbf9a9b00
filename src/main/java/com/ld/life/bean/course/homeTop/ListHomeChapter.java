/*
 * Plain holder for one chapter entry: six String fields, each with a getter and a setter that
 * store and return the value as is, with no checks; a field never set reads as null.
 */
package com.ld.life.bean.course.homeTop;

public class ListHomeChapter {

    private String chapterTitle;
    private String nickname;
    private String lecturer_desc;
    private String logo;
    /**
     * courseid and id are separate strings; since both are String, callers compare them with
     * equals, as == tests only reference identity.
     */
    private String courseid;
    private String id;

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLecturer_desc() {
        return lecturer_desc;
    }

    public void setLecturer_desc(String lecturer_desc) {
        this.lecturer_desc = lecturer_desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
