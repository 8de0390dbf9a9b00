/*
 * Carries a user's current medal display: profile strings, a colour string, a level label, the ids
 * of the medal and colour in use, and a nested ReceiveRules object of activity counters. Every
 * member is a plain field behind a getter and setter with no checks. The int fields therefore read
 * 0 and the String and ReceiveRules fields read null until they are set.
 */
package com.ld.life.bean.medalUserUseMsg;

public class Data {

//    "data": {
//        "id": 12,
//        "nickname": "",
//        "logo": "",
//        "phone": "",
//        "ispurchase": 0,
//        "type": 1,
//        "rgb": "255,255,255",
//        "userid": 12,
//        "levelname": "无等级",
//        "down_colour_pic": "",
//        "use_medalid": 265,
//        "use_colorid": 0,
//        "expiredate": "",
//        "childbirth": "",
//        "receiveRules": {}
//    }
	
	private int	id;//"id": 12,
	private String	nickname;//"nickname": "",
	private String	logo;//"logo": "",
	private String	phone;//"phone": "",
	private int	ispurchase;//"ispurchase": 0,
	private int	type;//"type": 1,
	/**
	 * Kept as one comma-separated string such as "255,255,255"; splitting it into three channel
	 * numbers is left to the caller, and no format check is made.
	 */
	private String	rgb;//"rgb": "255,255,255",
	private int	userid;//"userid": 12,
	private String	levelname;//"levelname": "无等级",
	private String	down_colour_pic;//"down_colour_pic": "",
	/**
	 * use_medalid and use_colorid are bare ids, and this class holds no reference to a ListMedal
	 * or colour object, so a caller must look those entries up by id.
	 */
	private int	use_medalid;//"use_medalid": 265,
	private int	use_colorid;//"use_colorid": 0,
	/**
	 * expiredate and childbirth stay raw strings with no date parsing, so an empty value like the
	 * sample's "" passes through unchanged.
	 */
	private String	expiredate;//"expiredate": "",
	private String	childbirth;//"childbirth": "",
	/**
	 * Null until set; getReceiveRules returns this same object, so changes made through the
	 * returned reference show up in this Data.
	 */
	private ReceiveRules receiveRules;//"receiveRules": {}

	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getIspurchase() {
		return ispurchase;
	}
	public void setIspurchase(int ispurchase) {
		this.ispurchase = ispurchase;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getRgb() {
		return rgb;
	}
	public void setRgb(String rgb) {
		this.rgb = rgb;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public String getLevelname() {
		return levelname;
	}
	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
	public String getDownColourPic() {
		return down_colour_pic;
	}
	public void setDownColourPic(String down_colour_pic) {
		this.down_colour_pic = down_colour_pic;
	}
	public int getUseMedalid() {
		return use_medalid;
	}
	public void setUseMedalid(int use_medalid) {
		this.use_medalid = use_medalid;
	}
	public int getUseColorid() {
		return use_colorid;
	}
	public void setUseColorid(int use_colorid) {
		this.use_colorid = use_colorid;
	}
	public String getExpiredate() {
		return expiredate;
	}
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}
	public String getChildbirth() {
		return childbirth;
	}
	public void setChildbirth(String childbirth) {
		this.childbirth = childbirth;
	}
	public ReceiveRules getReceiveRules() {
		return receiveRules;
	}
	public void setReceiveRules(ReceiveRules receiveRules) {
		this.receiveRules = receiveRules;
	}
}
