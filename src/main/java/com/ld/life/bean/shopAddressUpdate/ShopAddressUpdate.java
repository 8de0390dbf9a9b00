package com.ld.life.bean.shopAddressUpdate;

public class ShopAddressUpdate {

    private int id;
    private String userid;
    private int isdefault;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String addr;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
