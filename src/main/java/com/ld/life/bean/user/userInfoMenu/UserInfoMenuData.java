/*
 * Holds the profile record for the user info menu: identity, membership flags, social counts,
 * sign-in streak, and a nested UserUseMsg and MyObject. The class does no work of its own. Each
 * accessor reads or writes one field with no checks, so int fields read 0 and object fields read
 * null until set. Several accessors are named differently from their fields, for example
 * getProName for pro_name, so mapping by field name and mapping by accessor name see different
 * keys.
 */
package com.ld.life.bean.user.userInfoMenu;

public class UserInfoMenuData {
    /**
     * Unqualified UserUseMsg resolves to the class in this same package, not the identically
     * shaped one in com.ld.life.bean.userInfo, so the two types are not interchangeable here.
     */
    private UserUseMsg userUseMsg;
    /**
     * Phone number held as a plain string; nothing here validates or normalises its format.
     */
    private String phone;//手机号
    private String unionid;
    private String nickname;
    private int userid;
    /**
     * Kept as raw text, like childbirth, so any date parsing or comparison is left to callers.
     */
    private String expiredate;
    /**
     * isPRO, ispermanent and ispurchase are ints rather than booleans; callers decide whether to
     * test nonzero or equality to a specific value.
     */
    private int isPRO;
    private int sex;
    private String logo;
    private int continuity_sign_days;
    private int goodcount;
    private int fanscount;
    /**
     * Exposed through getProName/setProName rather than a matching name, so renaming either side
     * affects only the mappings that use that side.
     */
    private String pro_name;
    private int ispermanent;
    private String share_url;

    private int ispurchase;
    private int logintype;
    private String marks;
    private int type;

    private String childbirth;


    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Declared among the accessors rather than with the other fields; its position has no effect
     * on behaviour or initialisation order.
     */
    private MyObject myObject;

    public MyObject getMyObject() {
        return myObject;
    }

    public void setMyObject(MyObject myObject) {
        this.myObject = myObject;
    }

    public int getContinuity_sign_days() {
        return continuity_sign_days;
    }

    public void setContinuity_sign_days(int continuity_sign_days) {
        this.continuity_sign_days = continuity_sign_days;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public int getIsPRO() {
        return isPRO;
    }

    public void setIsPRO(int isPRO) {
        this.isPRO = isPRO;
    }

    public String getProName() {
        return pro_name;
    }

    public void setProName(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIspermanent() {
        return ispermanent;
    }

    public void setIspermanent(int ispermanent) {
        this.ispermanent = ispermanent;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public int getLogintype() {
        return logintype;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChildbirth() {
        return childbirth;
    }

    public void setChildbirth(String childbirth) {
        this.childbirth = childbirth;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public UserUseMsg getUserUseMsg() {
        return userUseMsg;
    }

    public void setUserUseMsg(UserUseMsg userUseMsg) {
        this.userUseMsg = userUseMsg;
    }
}
