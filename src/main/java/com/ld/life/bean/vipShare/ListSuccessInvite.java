/*
 * Holds one entry of VipShareData's successful-invite list, with the same fields as
 * ListFailInvite; the class, not a field, separates the two kinds, while state is an independent
 * int.
 */
package com.ld.life.bean.vipShare;

public class ListSuccessInvite {
    /**
     * tuid : 1
     * tlogo : /public/upload/20180629/201806290310471529607582.png
     * state : 2
     * days : 0
     */

    private int tuid;
    private String tlogo;
    /**
     * tnickname, fnickname and fuid do not appear in the sample above but exist here; when unset
     * they read null, null and 0.
     */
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
