/*
 * Flat holder for one detail record: picture, name, birthday and invite strings, several int
 * values, and two nested partner objects that each hold only a logo string. Fields start as null
 * or 0 and are changed through their setters.
 */
package com.ld.life.bean.babyPic.baby.babyDetail;

public class BabyDetail {

    /**
     * background_pic keeps its underscore, and so do getBackground_pic and setBackground_pic, so
     * the accessor names follow the field name exactly.
     */
    private String background_pic;
    private String constellation;
    private String name;
    /**
     * fbirthday is a String, not a date type, so any date math needs it parsed first.
     */
    private String fbirthday;
    /**
     * relationCount and relation are separate ints. Nothing here keeps relationCount in step with
     * any list; it is just the stored number.
     */
    private int relationCount;
    private int relation;
    /**
     * fatherPartner and motherPartner stay null until set, so calling getFatherPartner().getLogo()
     * on a fresh object throws NullPointerException.
     */
    private FatherPartner fatherPartner;
    private MotherPartner motherPartner;
    /**
     * inviteurl, invitecode, inviteDesc and inviteBrief are four independent strings; setting one
     * does not touch the others.
     */
    private String inviteurl;
    private String invitecode;
    private String rname;
    private String inviteDesc;
    private String inviteBrief;
    /**
     * authority and isfollow are ints that default to 0, so an unset value reads the same as an
     * explicit 0.
     */
    private int authority;
    private int isfollow;
    private String ulogo;

    public String getBackground_pic() {
        return background_pic;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFbirthday() {
        return fbirthday;
    }

    public void setFbirthday(String fbirthday) {
        this.fbirthday = fbirthday;
    }

    public int getRelationCount() {
        return relationCount;
    }

    public void setRelationCount(int relationCount) {
        this.relationCount = relationCount;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public FatherPartner getFatherPartner() {
        return fatherPartner;
    }

    public void setFatherPartner(FatherPartner fatherPartner) {
        this.fatherPartner = fatherPartner;
    }

    public MotherPartner getMotherPartner() {
        return motherPartner;
    }

    public void setMotherPartner(MotherPartner motherPartner) {
        this.motherPartner = motherPartner;
    }

    public String getInviteurl() {
        return inviteurl;
    }

    public void setInviteurl(String inviteurl) {
        this.inviteurl = inviteurl;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }

    public String getInviteBrief() {
        return inviteBrief;
    }

    public void setInviteBrief(String inviteBrief) {
        this.inviteBrief = inviteBrief;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getUlogo() {
        return ulogo;
    }

    public void setUlogo(String ulogo) {
        this.ulogo = ulogo;
    }
}
