/*
 * Carries one stored address together with its id, owner user id and default flag, as a bean whose
 * getters and setters only read and write the matching field. No method validates or formats
 * anything, so phone and region strings are kept exactly as set, null included.
 */
package com.ld.life.bean.shopAddress;

public class AddressData {

    private String name;
    private String phone;
    /**
     * Kept as an int, not a boolean, so the setter accepts any int; the shown code gives no
     * meaning to particular values beyond the default of 0.
     */
    private int isdefault;
    private String province;
    private String city;
    private String county;
    private String addr;
    private int id;
    private int userid;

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

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
