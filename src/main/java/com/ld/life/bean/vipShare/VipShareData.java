/*
 * Holds the VIP invite-share page: a share URL, success and fail counts, the VIP days given, a
 * description, an invite-method picture path, and the two invite lists. The counts are stored
 * fields, not computed from the lists. So inviteSuccesCount can differ from the size of
 * listSuccessInvite: the sample counts of 20 and 2 say nothing about list lengths. Each accessor
 * reads or writes one field.
 */
package com.ld.life.bean.vipShare;

import java.util.List;

public class VipShareData {

    /**
     * inviteSuccesCount : 20
     * inviteFailCount : 2
     * giveVipDays : 200
     * activity_description : 688邀请
     * inviteMethodPic : http://localhost/public/images/invite_method_b.png
     */
    private String shareurl;
    /**
     * Field and accessors keep the spelling Succes, so mapping by field name expects that exact
     * key.
     */
    private int inviteSuccesCount;
    private int inviteFailCount;
    private int giveVipDays;
    /**
     * Reached through getActivityDescription/setActivityDescription, so field-name and
     * accessor-name mappings use different keys.
     */
    private String activity_description;
    private String inviteMethodPic;
    /**
     * Both lists are null until set; callers iterating them must guard against null as well as
     * empty.
     */
    private List<ListSuccessInvite> listSuccessInvite;
    private List<ListFailInvite> listFailInvite;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getInviteSuccesCount() {
        return inviteSuccesCount;
    }

    public void setInviteSuccesCount(int inviteSuccesCount) {
        this.inviteSuccesCount = inviteSuccesCount;
    }

    public int getInviteFailCount() {
        return inviteFailCount;
    }

    public void setInviteFailCount(int inviteFailCount) {
        this.inviteFailCount = inviteFailCount;
    }

    public int getGiveVipDays() {
        return giveVipDays;
    }

    public void setGiveVipDays(int giveVipDays) {
        this.giveVipDays = giveVipDays;
    }

    public String getActivityDescription() {
        return activity_description;
    }

    public void setActivityDescription(String activity_description) {
        this.activity_description = activity_description;
    }

    public String getInviteMethodPic() {
        return inviteMethodPic;
    }

    public void setInviteMethodPic(String inviteMethodPic) {
        this.inviteMethodPic = inviteMethodPic;
    }

    public List<ListSuccessInvite> getListSuccessInvite() {
        return listSuccessInvite;
    }

    public void setListSuccessInvite(List<ListSuccessInvite> listSuccessInvite) {
        this.listSuccessInvite = listSuccessInvite;
    }

    public List<ListFailInvite> getListFailInvite() {
        return listFailInvite;
    }

    public void setListFailInvite(List<ListFailInvite> listFailInvite) {
        this.listFailInvite = listFailInvite;
    }

}
