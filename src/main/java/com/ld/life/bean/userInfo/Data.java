package com.ld.life.bean.userInfo;

public class Data {

    private String logo;
    private String nickname;
    private String openname;
    private String name;
    private String phone;
    private int id;
    private String sex;
    private int goodcount;
    private int fanscount;
    private UserUseMsg userUseMsg;
    private String province;
    private String city;
    private String country;
    private String character;
    private String brief;
    private int ispurchase;
    private String expiredate;
    private int isfollowed;

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenname() {
        return openname;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getId() {
        return id;
    }

    public String getSex() {
        return sex;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public UserUseMsg getUserUseMsg() {
        return userUseMsg;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCharacter() {
        return character;
    }

    public String getBrief() {
        return brief;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public int getIsfollowed() {
        return isfollowed;
    }
}
