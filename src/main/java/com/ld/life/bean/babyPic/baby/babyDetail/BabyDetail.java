package com.ld.life.bean.babyPic.baby.babyDetail;

public class BabyDetail {

    private String background_pic;
    private String constellation;
    private String name;
    private String fbirthday;
    private int relationCount;
    private int relation;
    private FatherPartner fatherPartner;
    private MotherPartner motherPartner;
    private String inviteurl;
    private String invitecode;
    private String rname;
    private String inviteDesc;
    private String inviteBrief;
    private int authority;
    private int isfollow;
    private String ulogo;

    public String getBackground_pic() {
        return background_pic;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getName() {
        return name;
    }

    public String getFbirthday() {
        return fbirthday;
    }

    public int getRelationCount() {
        return relationCount;
    }

    public int getRelation() {
        return relation;
    }

    public FatherPartner getFatherPartner() {
        return fatherPartner;
    }

    public MotherPartner getMotherPartner() {
        return motherPartner;
    }

    public String getInviteurl() {
        return inviteurl;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getRname() {
        return rname;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }

    public String getInviteBrief() {
        return inviteBrief;
    }

    public int getAuthority() {
        return authority;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public String getUlogo() {
        return ulogo;
    }
}
