/*
 * Holds one diary entry's data for Gson binding: user and baby ids, counts, names, dates and a
 * content value whose shape is not fixed. Date and CreateTime accept several JSON key spellings
 * through SerializedName alternates, while every other field binds only to its exact,
 * case-sensitive field name.
 */
package com.ld.life.bean.diaryDetail;

import com.google.gson.annotations.SerializedName;

public class Data {

    private int ID;
    private int UserId;
    private int BabyId;
    private int Count;
    private int Type;
    private String Daynum;
    private String Name;
    private String Pic;
    private String Gender;
    private String ChildBirth;
    private String Day;
    /**
     * Gson writes this field as Date and reads Date, DateString or date; if more than one of them
     * appears, the last one read wins.
     */
    @SerializedName(alternate = {"DateString","date"}, value = "Date")
    private String Date;
    private String Week;
    /**
     * The same rule applies as for Date: createTime, create_time or CreateTime fill this field on
     * read, and output uses CreateTime.
     */
    @SerializedName(alternate = {"createTime","create_time"}, value = "CreateTime")
    private String CreateTime;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double for
     * numbers, a List, or a map for nested data. Callers must check the runtime type before
     * casting.
     */
    private Object Content;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getBabyId() {
        return BabyId;
    }

    public void setBabyId(int BabyId) {
        this.BabyId = BabyId;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getDaynum() {
        return Daynum;
    }

    public void setDaynum(String Daynum) {
        this.Daynum = Daynum;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public Object getContent() {
        return Content;
    }

    public void setContent(Object Content) {
        this.Content = Content;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getChildBirth() {
        return ChildBirth;
    }

    public void setChildBirth(String ChildBirth) {
        this.ChildBirth = ChildBirth;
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

    public String getWeek() {
        return Week;
    }

    public void setWeek(String Week) {
        this.Week = Week;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
