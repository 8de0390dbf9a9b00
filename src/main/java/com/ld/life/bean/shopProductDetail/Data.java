/*
 * Holds the full detail of one product as a mutable bean: ids and category, merchant and logistics
 * names, numeric price and rate, text prices, pictures and a slider list, a Pvideo, comment counts
 * and rates, coupons, a Gift, related entries, detail images, services, share links, comments as
 * Eva entries and start and end times. Every getter returns its field as last set and every setter
 * replaces it; no method computes, parses or checks anything, and the collection getters hand back
 * the stored list itself, so a caller that mutates it changes this object.
 */
package com.ld.life.bean.shopProductDetail;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * cateid and merchantid are ints while id is a String, so an id of 42 is held as "42" here.
     */
    private int cateid;
    private String id;
    private int merchantid;
    private String merchantname;
    private String logisticsname;
    /**
     * price and rate are doubles, but oprice, limit_price and xj_price are Strings, so only the
     * first two can be used in arithmetic without parsing.
     */
    private double price;
    private double rate;
    private String title;
    private String pic;
    /**
     * Declared as ArrayList rather than List, unlike the other collections here, so the setter
     * accepts only an ArrayList or null.
     */
    private ArrayList<Slider> slider;
    private Pvideo pvideo;
    private String oprice;
    private String volume;
    /**
     * limit_text and limit_price are separate Strings; nothing here ties one to the other or
     * checks that both are set.
     */
    private String limit_text;
    private String limit_price;
    private String brief;
    /**
     * Kept as an int, not a boolean, so any int is accepted; 0 is the default.
     */
    private int ispurchase;
    private String ad_des;
    /**
     * comment_good_rate and commentcount are Strings, unlike the numeric rate field, so they hold
     * text as set and are not checked against the comment list.
     */
    private String comment_good_rate;
    private String commentcount;
    private String relate_title;
    private String relate_pid;
    /**
     * coupon holds one String while coupons holds a List of Strings; the two are independent and
     * either can be null.
     */
    private String coupon;
    private List<String> coupons;
    private Gift gift;
    private List<Relation> relation;
    private List<Detail> detail;
    private List<Service> service;
    /**
     * xcx_shareurl and shareurl are separate String fields with no fallback from one to the other.
     */
    private String xcx_shareurl;
    private String shareurl;
    /**
     * Comments are typed as Eva from this package, each carrying its own pictures, score and
     * replies.
     */
    private List<Eva> comment;
    /**
     * starttime and endtime are Strings, so no order between them is enforced; an endtime earlier
     * than starttime is stored as given.
     */
    private String starttime;
    private String endtime;
    private String xj_price;

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getLogisticsname() {
        return logisticsname;
    }

    public void setLogisticsname(String logisticsname) {
        this.logisticsname = logisticsname;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public ArrayList<Slider> getSlider() {
        return slider;
    }

    public void setSlider(ArrayList<Slider> slider) {
        this.slider = slider;
    }

    public Pvideo getPvideo() {
        return pvideo;
    }

    public void setPvideo(Pvideo pvideo) {
        this.pvideo = pvideo;
    }

    public String getOprice() {
        return oprice;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getLimit_text() {
        return limit_text;
    }

    public void setLimit_text(String limit_text) {
        this.limit_text = limit_text;
    }

    public String getLimit_price() {
        return limit_price;
    }

    public void setLimit_price(String limit_price) {
        this.limit_price = limit_price;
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

    public String getAd_des() {
        return ad_des;
    }

    public void setAd_des(String ad_des) {
        this.ad_des = ad_des;
    }

    public String getComment_good_rate() {
        return comment_good_rate;
    }

    public void setComment_good_rate(String comment_good_rate) {
        this.comment_good_rate = comment_good_rate;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getRelate_title() {
        return relate_title;
    }

    public void setRelate_title(String relate_title) {
        this.relate_title = relate_title;
    }

    public String getRelate_pid() {
        return relate_pid;
    }

    public void setRelate_pid(String relate_pid) {
        this.relate_pid = relate_pid;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public List<Service> getService() {
        return service;
    }

    public void setService(List<Service> service) {
        this.service = service;
    }

    public String getXcx_shareurl() {
        return xcx_shareurl;
    }

    public void setXcx_shareurl(String xcx_shareurl) {
        this.xcx_shareurl = xcx_shareurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public List<Eva> getComment() {
        return comment;
    }

    public void setComment(List<Eva> comment) {
        this.comment = comment;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getXj_price() {
        return xj_price;
    }

    public void setXj_price(String xj_price) {
        this.xj_price = xj_price;
    }
}
