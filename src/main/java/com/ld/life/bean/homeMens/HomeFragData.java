/*
 * Mutable record for one mens entry, keyed by an int id and a String userId. The start and end are
 * each kept twice, once as a String and once as a millisecond long. Every setter writes only its
 * own field, so a caller that changes one form must update the other itself.
 */
package com.ld.life.bean.homeMens;

public class HomeFragData {

    private int id;
    private String mensTime;
    private int mensCircle;
    private int mensDays;
    private String mensEndTime;
    private String userId;
    /**
     * The millisecond forms default to 0 when never set, which reads as the epoch rather than as
     * missing.
     */
    private long mensTimeMillis;
    private long mensEndTimeMillis;
    /**
     * False until a caller sets it; the class never derives it from the stored times.
     */
    private boolean currentPeriod;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMensTime() {
        return mensTime;
    }

    public void setMensTime(String mensTime) {
        this.mensTime = mensTime;
    }

    public int getMensCircle() {
        return mensCircle;
    }

    public void setMensCircle(int mensCircle) {
        this.mensCircle = mensCircle;
    }

    public int getMensDays() {
        return mensDays;
    }

    public void setMensDays(int mensDays) {
        this.mensDays = mensDays;
    }

    public String getMensEndTime() {
        return mensEndTime;
    }

    public void setMensEndTime(String mensEndTime) {
        this.mensEndTime = mensEndTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getMensTimeMillis() {
        return mensTimeMillis;
    }

    public void setMensTimeMillis(long mensTimeMillis) {
        this.mensTimeMillis = mensTimeMillis;
    }

    public long getMensEndTimeMillis() {
        return mensEndTimeMillis;
    }

    public void setMensEndTimeMillis(long mensEndTimeMillis) {
        this.mensEndTimeMillis = mensEndTimeMillis;
    }

    public boolean isCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(boolean currentPeriod) {
        this.currentPeriod = currentPeriod;
    }
}
