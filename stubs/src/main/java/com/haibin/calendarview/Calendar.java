// Stand-in for CalendarView (com.haibin.calendarview), which is not served:
// one day of the calendar (month 1-12) and the marks (scheme) the app puts on it.
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private int flag;
    private int zoneTag;
    private int zonePositionTag;
    private String bottomText;
    private int bgColorMens;
    private int mensStarEndTag;
    private int isOvuDay;
    private boolean forecast;
    private int forecastBgColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    boolean hasScheme() {
        return scheme != null || schemeColor != 0 || bgColorMens != 0 || forecast || isOvuDay != 0;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getZoneTag() {
        return zoneTag;
    }

    public void setZoneTag(int zoneTag) {
        this.zoneTag = zoneTag;
    }

    public int getZonePositionTag() {
        return zonePositionTag;
    }

    public void setZonePositionTag(int zonePositionTag) {
        this.zonePositionTag = zonePositionTag;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public int getBgColorMens() {
        return bgColorMens;
    }

    public void setBgColorMens(int bgColorMens) {
        this.bgColorMens = bgColorMens;
    }

    public int getMensStarEndTag() {
        return mensStarEndTag;
    }

    public void setMensStarEndTag(int mensStarEndTag) {
        this.mensStarEndTag = mensStarEndTag;
    }

    public int getIsOvuDay() {
        return isOvuDay;
    }

    public void setIsOvuDay(int isOvuDay) {
        this.isOvuDay = isOvuDay;
    }

    public boolean isForecast() {
        return forecast;
    }

    public void setForecast(boolean forecast) {
        this.forecast = forecast;
    }

    public int getForecastBgColor() {
        return forecastBgColor;
    }

    public void setForecastBgColor(int forecastBgColor) {
        this.forecastBgColor = forecastBgColor;
    }

    /** True when this day is today. */
    public boolean isCurrentDay() {
        // This stub reads the clock on each call, whereas the library returns a flag that it set
        // when it built the month, so the two can differ if the date changes in between.
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR)
                && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** This day at the current time of day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.YEAR, year);
        c.set(java.util.Calendar.MONTH, month - 1);
        c.set(java.util.Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    /** Copies the marks of a scheme day onto this day. */
    void mergeScheme(Calendar s) {
        scheme = s == null ? null : s.scheme;
        schemeColor = s == null ? 0 : s.schemeColor;
        flag = s == null ? 0 : s.flag;
        zoneTag = s == null ? 0 : s.zoneTag;
        zonePositionTag = s == null ? 0 : s.zonePositionTag;
        bottomText = s == null ? null : s.bottomText;
        bgColorMens = s == null ? 0 : s.bgColorMens;
        mensStarEndTag = s == null ? 0 : s.mensStarEndTag;
        isOvuDay = s == null ? 0 : s.isOvuDay;
        forecast = s != null && s.forecast;
        forecastBgColor = s == null ? 0 : s.forecastBgColor;
    }

    /** yyyyMMdd: the key of this day in the scheme map. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Calendar) {
            Calendar c = (Calendar) o;
            return c.year == year && c.month == month && c.day == day;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
