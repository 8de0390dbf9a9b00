/*
 * Holds nine values for one list entry behind plain accessors, with no validation. Its types
 * differ from the same-named fields in ChapterData. second and chapterPlayCount are Strings here,
 * integral is an int rather than a double, and id is an int rather than a String.
 */
package com.ld.life.bean.course.chapterDetail;

public class ListChapterCmmd {

    private String chapterPic;
    private String chapterTitle;
    private String chapterPlayCount;
    /**
     * minute is an int while second is a String, so using them together needs parsing. For
     * example, second "05" must go through Integer.parseInt to become 5 before any arithmetic.
     */
    private int minute;
    private String second;
    private int isvideo;
    private int integral;
    /**
     * courseid and id are ints that read 0 when unset, so an unset id looks the same as an id of
     * zero.
     */
    private int courseid;
    private int id;

    public String getChapterPic() {
        return chapterPic;
    }

    public void setChapterPic(String chapterPic) {
        this.chapterPic = chapterPic;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getChapterPlayCount() {
        return chapterPlayCount;
    }

    public void setChapterPlayCount(String chapterPlayCount) {
        this.chapterPlayCount = chapterPlayCount;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
