/*
 * Describes one entry of a merchant recommendation list: ids, titles, pictures, several prices,
 * flags, and optional time and link fields. Accessors only store and return values, so nothing
 * here chooses between price, aprice and oprice or checks that a flag is 0 or 1. Reference fields
 * are null and numeric fields are 0 until set.
 */
package com.ld.life.bean.shopHomeList;

/**
 * 商家推荐模板实体类
 */
public class ShopHomeList {

	private int type;
	private String adpic;
	private int volume;
	private int iscoupon;//是否设置了优惠券 1已经设置 0没有设置
	private String pic;
	/**
	 * jumpmsg, prodmodel, gift_propid and his_price are typed Object and accept any value, so a
	 * caller must check the runtime type before casting or a ClassCastException follows.
	 */
	private Object jumpmsg;
	private String title;
	private String brief;
	private int gift_pid;
	/**
	 * price, aprice, oprice and rate are independent doubles and no field is computed from
	 * another, so no discount rate is applied here; binary rounding means a value like 19.9 may
	 * print with trailing digits unless it is formatted.
	 */
	private double aprice;// 所有商品进入商城的价格
	private int isessence;
	private int id;
	private int merchantid;
	private Object prodmodel;//表示商品模板id  不是空就说明从该模板表入过来的， 需要有这个字段值才判断一定的字段
	private Object gift_propid;
	private int cateid;
	private double rate;
	/**
	 * isseckill, isgift and isessence are int flags that accept any int, so the caller decides how
	 * values other than 0 and 1 are read.
	 */
	private int isseckill;

	//从商品模板表返回来的字段
	private String context;
	private String logisticsname;//物流名称


	private int isgift;
	private String url;

	private Object his_price;

	private double price;// 限时折扣价格或者优惠价格
	private double oprice;


	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCateid() {
		return cateid;
	}

	public void setCateid(int cateid) {
		this.cateid = cateid;
	}

	public Object getProdmodel() {
		return prodmodel;
	}

	public void setProdmodel(Object prodmodel) {
		this.prodmodel = prodmodel;
	}

	public String getLogisticsname() {
		return logisticsname;
	}

	public void setLogisticsname(String logisticsname) {
		this.logisticsname = logisticsname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public int getIsessence() {
		return isessence;
	}

	public void setIsessence(int isessence) {
		this.isessence = isessence;
	}

	public int getMerchantid() {
		return merchantid;
	}

	public void setMerchantid(int merchantid) {
		this.merchantid = merchantid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getAprice() {
		return aprice;
	}

	public void setAprice(double aprice) {
		this.aprice = aprice;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getOprice() {
		return oprice;
	}

	public void setOprice(double oprice) {
		this.oprice = oprice;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public Object getHis_price() {
		return his_price;
	}

	public void setHis_price(Object his_price) {
		this.his_price = his_price;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getAdpic() {
		return adpic;
	}

	public void setAdpic(String adpic) {
		this.adpic = adpic;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public int getIsseckill() {
		return isseckill;
	}

	public void setIsseckill(int isseckill) {
		this.isseckill = isseckill;
	}

	public int getIsgift() {
		return isgift;
	}

	public void setIsgift(int isgift) {
		this.isgift = isgift;
	}

	public int getGift_pid() {
		return gift_pid;
	}

	public void setGift_pid(int gift_pid) {
		this.gift_pid = gift_pid;
	}

	public Object getGift_propid() {
		return gift_propid;
	}

	public void setGift_propid(Object gift_propid) {
		this.gift_propid = gift_propid;
	}

	public int getIscoupon() {
		return iscoupon;
	}

	public void setIscoupon(int iscoupon) {
		this.iscoupon = iscoupon;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Object getJumpmsg() {
		return jumpmsg;
	}

	public void setJumpmsg(Object jumpmsg) {
		this.jumpmsg = jumpmsg;
	}

	/**
	 * starttime and endtime are declared after the accessors that use them; Java allows fields
	 * anywhere in the class body, so moving them changes nothing in behaviour.
	 */
	private String starttime;
	private String endtime;

}
