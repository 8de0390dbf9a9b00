/*
 * Mutable holder for one user's profile record: text fields such as logo, nickname, phone and
 * location, int counters and flags, and one nested UserUseMsg object. Every getter returns the
 * field as stored, and every setter overwrites it with no check, so nothing here validates or
 * converts values. An int field that was never set reads 0, and a String or object field reads
 * null, so callers must handle both.
 */
package com.ld.life.bean.userInfo;

public class Data {

    private String logo;
    private String nickname;
    private String openname;
    private String name;
    private String phone;
    private int id;
    private int sex;
    private int goodcount;
    private int fanscount;
    /**
     * Held by reference: setUserUseMsg stores the caller's own instance, so later changes to that
     * instance show through getUserUseMsg.
     */
    private UserUseMsg userUseMsg;
    private String province;
    private String city;
    private String country;
    private String character;
    private String brief;
    /**
     * ispurchase and isfollowed are plain ints, not booleans; any number is accepted, and callers
     * must compare the value themselves.
     */
    private int ispurchase;
    /**
     * Kept as raw text: no date parsing or format check happens here, so an empty or malformed
     * value is returned unchanged.
     */
    private String expiredate;
    private int isfollowed;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenname() {
        return openname;
    }

    public void setOpenname(String openname) {
        this.openname = openname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public UserUseMsg getUserUseMsg() {
        return userUseMsg;
    }

    public void setUserUseMsg(UserUseMsg userUseMsg) {
        this.userUseMsg = userUseMsg;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }
}
