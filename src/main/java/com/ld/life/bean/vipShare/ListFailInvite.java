/*
 * Holds one entry of VipShareData's failed-invite list: a t-prefixed uid, logo and nickname, an
 * f-prefixed uid and nickname, a state and a days count. Fields and accessors match
 * ListSuccessInvite one for one, but the classes share no supertype, so code handling both lists
 * has to be written twice.
 */
package com.ld.life.bean.vipShare;

public class ListFailInvite {
    private int tuid;
    private String tlogo;
    private String tnickname;
    private int state;
    private String fnickname;
    private int days;
    private int fuid;

    public int getTuid() {
        return tuid;
    }

    public void setTuid(int tuid) {
        this.tuid = tuid;
    }

    public String getTlogo() {
        return tlogo;
    }

    public void setTlogo(String tlogo) {
        this.tlogo = tlogo;
    }

    public String getTnickname() {
        return tnickname;
    }

    public void setTnickname(String tnickname) {
        this.tnickname = tnickname;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFnickname() {
        return fnickname;
    }

    public void setFnickname(String fnickname) {
        this.fnickname = fnickname;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getFuid() {
        return fuid;
    }

    public void setFuid(int fuid) {
        this.fuid = fuid;
    }
}
