/*
 * Describes one merchant or system message row. It combines ids that tie it to the message and to
 * the user's copy, source and sender details, content, timing and a read flag. Every field is a
 * plain value behind accessors, with no checks or conversions. Accessor names follow the field
 * names exactly, including the underscores in getThird_mid and getMerchantmsguser_id, unlike the
 * camel-cased accessors in the other beans.
 */
package com.ld.life.bean.message;

public class ListMerchantMsg {

//    "listMerchantMsg": [
//        "third_mid": "",
//        "title": "",
//        "merchantmsguser_id": 1,   用户商家msg表id
//        "id": 7,             商家消息id
//        "tuserid": 0,    信息发送id
//        "fmerchantid": 0,
//        "flogo": "",
//        "fnickname": "",
//        "type": 0,              消息种类
//        "itemid": 0,
//        "contents": "",
//        "createtime": "",
//        "tlogo": "",   发送信息头像
//        "tnickname": "",  发送信息昵称
//        "isuserid": 0,
//        "isread": 1,    //已读未读分类2：已读,1未读
//        "time": "",
//        "msgcount": 0   //未读消息数
//        "typedesc":"系统消息"//活动消息//物流消息//我的消息
//        "currencyNoticeClass":""

    
    private String third_mid;//(string)第三方商品id',
    private String title;//(string)商家消息标题',
    /**
     * Two separate ids are held and neither is derived from the other; both default to 0 when
     * unset, which cannot be told apart from a real id of 0.
     */
    private int merchantmsguser_id;//(int)商家消息用户子表id
    private int id;//(int)商家消息表id',
    private int tuserid;//(int)发送者id
    /**
     * The f-prefixed fields give the message source and the t-prefixed fields give the sender;
     * both sets are stored side by side, and either may be empty or null.
     */
    private int fmerchantid;//(int)消息来源商家id
    private String flogo;//(string)消息来源商家logo
    private String fnickname;//(string)消息来源系统名称
    /**
     * type is the numeric category and typedesc its text label; they are set separately, so
     * nothing here keeps them in step.
     */
    private int type;//(int)商家消息类型
    private int itemid;//(int)消息类型id
    private String contents;//(string)消息内容
    private String createtime;//(string)消息创建时间
    private String tlogo;//(string)消息发送人logo
    private String tnickname;//(string)消息发送人nickname
    private int isuserid;//(int)主表用户id
    /**
     * The int default of 0 matches neither 1 nor 2, so an unset row counts as not unread under a
     * check for == 1.
     */
    private int isread;//(int)2：已读,1未读
    /**
     * time and createtime are both unparsed strings; time carries day precision, while createtime
     * is kept as received.
     */
    private String time;//(string)精确到天的时间
    /**
     * Each row carries its own count, separate from the totals held in message.Data.
     */
    private int msgcount;//(int)消息数量
    private String typedesc;//(string)商家消息类型中文描述
    /**
     * The field name is already camel-cased, so its accessors are simply getCurrencyNoticeClass
     * and setCurrencyNoticeClass.
     */
    private String currencyNoticeClass;//(string)通知类别
    
	public String getThird_mid() {
		return third_mid;
	}
	public void setThird_mid(String third_mid) {
		this.third_mid = third_mid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getMerchantmsguser_id() {
		return merchantmsguser_id;
	}
	public void setMerchantmsguser_id(int merchantmsguser_id) {
		this.merchantmsguser_id = merchantmsguser_id;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTuserid() {
		return tuserid;
	}
	public void setTuserid(int tuserid) {
		this.tuserid = tuserid;
	}
	public int getFmerchantid() {
		return fmerchantid;
	}
	public void setFmerchantid(int fmerchantid) {
		this.fmerchantid = fmerchantid;
	}
	public String getFlogo() {
		return flogo;
	}
	public void setFlogo(String flogo) {
		this.flogo = flogo;
	}
	public String getFnickname() {
		return fnickname;
	}
	public void setFnickname(String fnickname) {
		this.fnickname = fnickname;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getTlogo() {
		return tlogo;
	}
	public void setTlogo(String tlogo) {
		this.tlogo = tlogo;
	}
	public String getTnickname() {
		return tnickname;
	}
	public void setTnickname(String tnickname) {
		this.tnickname = tnickname;
	}
	public int getIsuserid() {
		return isuserid;
	}
	public void setIsuserid(int isuserid) {
		this.isuserid = isuserid;
	}
	public int getIsread() {
		return isread;
	}
	public void setIsread(int isread) {
		this.isread = isread;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getMsgcount() {
		return msgcount;
	}
	public void setMsgcount(int msgcount) {
		this.msgcount = msgcount;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	public String getCurrencyNoticeClass() {
		return currencyNoticeClass;
	}
	public void setCurrencyNoticeClass(String currencyNoticeClass) {
		this.currencyNoticeClass = currencyNoticeClass;
	}
}
