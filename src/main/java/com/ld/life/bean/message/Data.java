/*
 * Bundles the merchant message list with unread counts for logistics, discount, system and
 * personal messages. The counts are stored independently of the list, and nothing recomputes them
 * from listMerchantMsg entries, so the two can disagree if only one side is updated.
 */
package com.ld.life.bean.message;

import java.util.ArrayList;

public class Data {
	
	/**
	 * Typed as ArrayList rather than List; the getter hands back this same list object, and it is
	 * null until set.
	 */
	private ArrayList<ListMerchantMsg> listMerchantMsg;//"listMerchantMsg": [
	private int logisticmsg_notice_count;//"logisticmsg_notice_count": 0,  物流消息数量
	private int discountmsg_notice_count;//"discountmsg_notice_count": 0,  活动消息数量
	private int systemmsg_notice_count;//"systemmsg_notice_count": 0,  系统消息数量
	/**
	 * Follows the same pattern as the three notice counts: an independent int that defaults to 0.
	 */
	private int mymsg_count;//"mymsg_count": 0

	public ArrayList<ListMerchantMsg> getListMerchantMsg() {
		return listMerchantMsg;
	}

	public void setListMerchantMsg(ArrayList<ListMerchantMsg> listMerchantMsg) {
		this.listMerchantMsg = listMerchantMsg;
	}

	public int getLogisticmsgNoticeCount() {
		return logisticmsg_notice_count;
	}

	public void setLogisticmsgNoticeCount(int logisticmsg_notice_count) {
		this.logisticmsg_notice_count = logisticmsg_notice_count;
	}

	public int getDiscountmsgNoticeCount() {
		return discountmsg_notice_count;
	}

	public void setDiscountmsgNoticeCount(int discountmsg_notice_count) {
		this.discountmsg_notice_count = discountmsg_notice_count;
	}

	public int getSystemmsgNoticeCount() {
		return systemmsg_notice_count;
	}

	public void setSystemmsgNoticeCount(int systemmsg_notice_count) {
		this.systemmsg_notice_count = systemmsg_notice_count;
	}

	public int getMymsgCount() {
		return mymsg_count;
	}

	public void setMymsgCount(int mymsg_count) {
		this.mymsg_count = mymsg_count;
	}
}
