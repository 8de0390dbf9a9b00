/*
 * Carries the user-side message counters for fans, likes, comments, replies and pending tasks,
 * plus a latest-message total. Each is an independent int with accessors and no arithmetic, so the
 * total is taken as sent rather than summed from the other fields.
 */
package com.ld.life.bean.message.messageCount;

public class MsgUserData {

//    "data": {
//        "follow_count": 0,
//        "good_count": 0,
//        "myfollow_count": 0,
//        "reply_count": 0,
//        "no_receive_task_count": 0,
//        "total_count": 0
//    }
    
    private int follow_count;//(int)粉丝数
    private int good_count;//(int)点赞数
    private int myfollow_count;//(int)评论数
    private int reply_count;//(int)回复数
    private int no_receive_task_count;//(int)任务发布数
	/**
	 * As in MsgShopData, tasks are excluded, so the combined figure is total_count plus
	 * no_receive_task_count; for example, a total of 4 with 2 tasks gives 6.
	 */
	private int total_count;//(int)最新消息数（已减任务数）
    
	public int getFollow_count() {
		return follow_count;
	}
	public void setFollow_count(int follow_count) {
		this.follow_count = follow_count;
	}
	public int getGood_count() {
		return good_count;
	}
	public void setGood_count(int good_count) {
		this.good_count = good_count;
	}
	public int getMyfollow_count() {
		return myfollow_count;
	}
	public void setMyfollow_count(int myfollow_count) {
		this.myfollow_count = myfollow_count;
	}
	public int getReply_count() {
		return reply_count;
	}
	public void setReply_count(int reply_count) {
		this.reply_count = reply_count;
	}
	public int getNo_receive_task_count() {
		return no_receive_task_count;
	}
	public void setNo_receive_task_count(int no_receive_task_count) {
		this.no_receive_task_count = no_receive_task_count;
	}
	public int getTotalCount() {
		return total_count;
	}
	public void setTotalCount(int total_count) {
		this.total_count = total_count;
	}
	
}
