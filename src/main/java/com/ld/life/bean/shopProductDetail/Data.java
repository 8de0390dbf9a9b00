package com.ld.life.bean.shopProductDetail;

import java.util.ArrayList;
import java.util.List;

public class Data {

    private int cateid;
    private String id;
    private int merchantid;
    private String merchantname;
    private String logisticsname;
    private double price;
    private double rate;
    private String title;
    private String pic;
    private ArrayList<Slider> slider;
    private Pvideo pvideo;
    private String oprice;
    private String volume;
    private String limit_text;
    private String limit_price;
    private String brief;
    private int ispurchase;
    private String ad_des;
    private String comment_good_rate;
    private String commentcount;
    private String relate_title;
    private String relate_pid;
    private String coupon;
    private List<String> coupons;
    private Gift gift;
    private List<Relation> relation;
    private List<Detail> detail;
    private List<Service> service;
    private String xcx_shareurl;
    private String shareurl;
    private List<Eva> comment;
    private String starttime;
    private String endtime;
    private String xj_price;

    public int getCateid() {
        return cateid;
    }

    public String getId() {
        return id;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public String getLogisticsname() {
        return logisticsname;
    }

    public double getPrice() {
        return price;
    }

    public double getRate() {
        return rate;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public ArrayList<Slider> getSlider() {
        return slider;
    }

    public Pvideo getPvideo() {
        return pvideo;
    }

    public String getOprice() {
        return oprice;
    }

    public String getVolume() {
        return volume;
    }

    public String getLimit_text() {
        return limit_text;
    }

    public String getLimit_price() {
        return limit_price;
    }

    public String getBrief() {
        return brief;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public String getAd_des() {
        return ad_des;
    }

    public String getComment_good_rate() {
        return comment_good_rate;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getRelate_title() {
        return relate_title;
    }

    public String getRelate_pid() {
        return relate_pid;
    }

    public String getCoupon() {
        return coupon;
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public Gift getGift() {
        return gift;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public List<Service> getService() {
        return service;
    }

    public String getXcx_shareurl() {
        return xcx_shareurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public List<Eva> getComment() {
        return comment;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getXj_price() {
        return xj_price;
    }
}
