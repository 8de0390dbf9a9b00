/*
 * Holds four String values behind plain getters and setters, with no checks and no derived state.
 * ChapterData refers to an instance of this type, and its accessors pass the reference through, so
 * one lecturer object can be shared by several chapters.
 */
package com.ld.life.bean.course.chapterDetail;

public class CourseLecturer {

    private String nickname;
    private String position;
    private String hospital;
    private String logo;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
