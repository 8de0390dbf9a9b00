/*
 * Carries one course chapter's details as plain fields: ids, text, media paths, frame size, order,
 * purchase and play-count values, and play times split into minute and second parts. Each setter
 * stores its argument unchanged and each getter returns it, with no checks or derived values, so
 * whatever fills these fields decides their meaning. Accessor names are camelCase while field
 * names are snake_case, so a mapper that reads fields sees names such as course_title, and one
 * that reads bean properties sees courseTitle.
 */
package com.ld.life.bean.course.videoDetail;

public class CourseVideoDetailData {

    /**
     * Both ids default to 0 when never set, and a caller cannot tell that apart from an explicit
     * 0.
     */
    private int id;
    private int courseid;
    private String chapter_title;
    private String chapter_contents;
    private String path;
    private String video_pic;
    private String cover_pic;
    /**
     * Kept as an int rather than a boolean, so whatever integer the source carries is stored
     * without being reduced to true or false; isbuy below works the same way.
     */
    private int isvideo;
    private int width;
    private int height;
    private int sort;
    private int isbuy;
    //播放秒数
    private int second;
    //播放分钟
    private int minute;
    //播放到那里秒数
    private int current_second;
    //播放到那里分钟
    private int current_minute;

    /**
     * Nothing here increments this count; it only holds the value set on it.
     */
    private int chapter_play_count;
    /**
     * Both creation times are plain strings stored without parsing, so nothing keeps createtime
     * and str_createtime in the same format or in step.
     */
    private String createtime;
    private String str_createtime;
    private String course_title;

    public String getCourseTitle() {
        return course_title;
    }

    public void setCourseTitle(String course_title) {
        this.course_title = course_title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public String getChapterTitle() {
        return chapter_title;
    }

    public void setChapterTitle(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public String getChapterContents() {
        return chapter_contents;
    }

    public void setChapterContents(String chapter_contents) {
        this.chapter_contents = chapter_contents;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoPic() {
        return video_pic;
    }

    public void setVideoPic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getCoverPic() {
        return cover_pic;
    }

    public void setCoverPic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getCurrentSecond() {
        return current_second;
    }

    /**
     * The minute and second parts are set separately and never normalized, so a second value above
     * 59 stays as given.
     */
    public void setCurrentSecond(int current_second) {
        this.current_second = current_second;
    }

    public int getCurrentMinute() {
        return current_minute;
    }

    public void setCurrentMinute(int current_minute) {
        this.current_minute = current_minute;
    }

    public int getChapterPlayCount() {
        return chapter_play_count;
    }

    public void setChapterPlayCount(int chapter_play_count) {
        this.chapter_play_count = chapter_play_count;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStrCreatetime() {
        return str_createtime;
    }

    public void setStrCreatetime(String str_createtime) {
        this.str_createtime = str_createtime;
    }


}
