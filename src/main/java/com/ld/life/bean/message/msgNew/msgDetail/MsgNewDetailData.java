/*
 * Holds one message-detail group: its id, the category id, a day-level time, a detailed publish
 * time and the list of message items it contains. The list getter returns the stored list object,
 * so callers share it, and it stays null until setListMsgItem is called.
 */
package com.ld.life.bean.message.msgNew.msgDetail;

import java.util.List;

public class MsgNewDetailData {

//    "data": {
//        "id": 25,
//        "msg_cateid": 1,
//        "time": "",
//        "listMsgItem": []
//    }
    
    private int id;//(int) list 类别的id
    private int msg_cateid;//(int) 消息分类id: 1 我的消息 2 系统消息 3 物流消息 4 活动消息
    private String time;//时间
    /**
     * A second time string kept beside time; neither is parsed or derived from the other.
     */
    private String str_publish_time;//详细时间

    private List<ListMsgItem> listMsgItem;//"listMsgItem":[]
    
	public String getStrPublishTime() {
		return str_publish_time;
	}
	public void setStrPublishTime(String str_publish_time) {
		this.str_publish_time = str_publish_time;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getMsgCateid() {
		return msg_cateid;
	}
	public void setMsgCateid(int msg_cateid) {
		this.msg_cateid = msg_cateid;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public List<ListMsgItem> getListMsgItem() {
		return listMsgItem;
	}
	public void setListMsgItem(List<ListMsgItem> listMsgItem) {
		this.listMsgItem = listMsgItem;
	}
}
