/*
 * Holds one ad item as the same flat set of fields found in ListAdManScreenAd and ListMsgAd, which
 * is AdSelfCom's set without style_type and pic. State is only the fields. Each accessor reads or
 * overwrites one of them with no checks, so a field never set stays at 0, 0.0 or null.
 * AdSelfComMain's community list is an ArrayList of AdSelfCom, so objects of this class cannot be
 * added to it.
 */
package com.ld.life.bean.ad.adSelfCom;

import java.util.List;

public class ListCommunityAd {

    private String logo;
    /**
     * nowtime is a double rather than a long, so whole numbers above 2^53 are not all exactly
     * representable.
     */
    private double nowtime;
    private int pid;
    private int materialid;
    private int userid;
    /**
     * options, source_material_type, objective and originality take any int with no range check.
     */
    private int options;
    private int source_material_type;
    private String title;
    /**
     * The plain and self_ prefixed show and click URLs are four separate fields; setting one
     * leaves the others unchanged.
     */
    private String show_url;
    private String click_url;
    private String jump_url;
    /**
     * A double, so sums of prices carry binary floating-point rounding.
     */
    private double price;
    private String lead_title;
    private String logo_desc;
    private String self_show_url;
    private String self_click_url;
    private int objective;
    /**
     * The iOS and Android download links are two independent strings, and nothing here picks one
     * for the running platform.
     */
    private String ios_down;
    private String android_down;
    private int originality;
    /**
     * The three picture lists are stored and returned by reference, so a list the caller changes
     * after setting it, or after getting it, is changed here too. Each stays null until its setter
     * runs.
     */
    private List<String> pics;
    private List<String> open_pics;
    private List<String> home_pics;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getNowtime() {
        return nowtime;
    }

    public void setNowtime(double nowtime) {
        this.nowtime = nowtime;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getMaterialid() {
        return materialid;
    }

    public void setMaterialid(int materialid) {
        this.materialid = materialid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public int getSource_material_type() {
        return source_material_type;
    }

    public void setSource_material_type(int source_material_type) {
        this.source_material_type = source_material_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getOpen_pics() {
        return open_pics;
    }

    public void setOpen_pics(List<String> open_pics) {
        this.open_pics = open_pics;
    }

    public List<String> getHome_pics() {
        return home_pics;
    }

    public void setHome_pics(List<String> home_pics) {
        this.home_pics = home_pics;
    }

    public String getLead_title() {
        return lead_title;
    }

    public void setLead_title(String lead_title) {
        this.lead_title = lead_title;
    }

    public String getLogo_desc() {
        return logo_desc;
    }

    public void setLogo_desc(String logo_desc) {
        this.logo_desc = logo_desc;
    }

    public String getSelf_show_url() {
        return self_show_url;
    }

    public void setSelf_show_url(String self_show_url) {
        this.self_show_url = self_show_url;
    }

    public String getSelf_click_url() {
        return self_click_url;
    }

    public void setSelf_click_url(String self_click_url) {
        this.self_click_url = self_click_url;
    }

    public int getObjective() {
        return objective;
    }

    public void setObjective(int objective) {
        this.objective = objective;
    }

    public String getIos_down() {
        return ios_down;
    }

    public void setIos_down(String ios_down) {
        this.ios_down = ios_down;
    }

    public String getAndroid_down() {
        return android_down;
    }

    public void setAndroid_down(String android_down) {
        this.android_down = android_down;
    }

    public int getOriginality() {
        return originality;
    }

    public void setOriginality(int originality) {
        this.originality = originality;
    }
}
