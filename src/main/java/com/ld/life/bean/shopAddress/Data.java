package com.ld.life.bean.shopAddress;

public class Data {

    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String addr;
    private int id;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddr() {
        return addr;
    }

    public int getId() {
        return id;
    }
}
