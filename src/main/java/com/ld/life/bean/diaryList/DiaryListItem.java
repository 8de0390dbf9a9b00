/*
 * Holds one diary list row: an int id plus content, day, date, time, week and FTime as strings,
 * each stored unchanged by its setter.
 */
package com.ld.life.bean.diaryList;

public class DiaryListItem {

    private int ID;
    /**
     * Content is a String here, unlike the Object-typed Content in diaryDetail.Data, so a list row
     * holds text only.
     */
    private String Content;
    private String Day;
    private String Date;
    private String Time;
    private String Week;
    /**
     * FTime is kept apart from Time; nothing here derives one from the other.
     */
    private String FTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String Day) {
        this.Day = Day;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String Week) {
        this.Week = Week;
    }

    public String getFTime() {
        return FTime;
    }

    public void setFTime(String FTime) {
        this.FTime = FTime;
    }
}
