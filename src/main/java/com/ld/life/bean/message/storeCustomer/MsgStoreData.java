/*
 * Holds one entry of the seller-side message list: sender and buyer display fields, read state,
 * counts and times, plus an optional nested notice object. It implements the adapter library's
 * MultiItemEntity, so a multi-type list adapter calls getItemType and uses the message type as the
 * view type. Every other member is a plain accessor with no validation, so whatever a caller or
 * deserializer sets is returned unchanged.
 */
package com.ld.life.bean.message.storeCustomer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
 * 消息系统-卖家 得实体
 * */

public class MsgStoreData implements MultiItemEntity {

    private String title;
    private int id;
    /**
     * Paired with the buyer fields below. The t-prefixed and f-prefixed groups are independent
     * fields, and nothing in this class keeps them consistent with each other.
     */
    private int tuserid;
    private String contents;
    private String createtime;
    private String time;
    private int msgcount;
    private String typedesc;    //消息的标题跟描述
    private int type;   //消息的类型
    private int itemid;


    /*买家信息*/
    private String tnickname;
    private String tlogo;
    /**
     * The field name keeps its underscore while the accessors use camelCase, so a mapper working
     * from field names sees merchantmsguser_id, not merchantmsguserId.
     */
    private int merchantmsguser_id;

    //10 资产转让  11 资产提交信息 12 支付尾款提醒
    private CurrencyNoticeClass currencyNoticeClass;

    private int isread;     //0未读    1为已读
    private int isuserid;   //私信人得用户id
    private int fmerchantid;
    private String flogo; //私信人得头像
    private String fnickname;   //私信人得昵称

    /**
     * Returns the same value as getType, so changing type through setType also changes which
     * layout the adapter picks for this entry.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMerchantmsguserId() {
        return merchantmsguser_id;
    }

    public void setMerchantmsguserId(int merchantmsguser_id) {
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

    /**
     * Holds the raw int, and no check limits it to 0 or 1.
     */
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


    /**
     * Stays null until setCurrencyNoticeClass is called, so code reading entries of other message
     * types must handle null.
     */
    public CurrencyNoticeClass getCurrencyNoticeClass() {
        return currencyNoticeClass;
    }

    public void setCurrencyNoticeClass(CurrencyNoticeClass currencyNoticeClass) {
        this.currencyNoticeClass = currencyNoticeClass;
    }

}
