/*
 * Holds two counters for shop messages: pending tasks and a latest-message total that already has
 * the task count taken off. The combined figure is the sum, for example 3 tasks and a total of 5
 * give 8.
 */
package com.ld.life.bean.message.messageCount;

public class MsgShopData {

//    "data": {
//        "no_receive_task_count": 0,
//        "total_count": 0
//	}
    
    private int no_receive_task_count;//(int)系统任务发布数
    private int total_count;//(int)商家最新消息数（已减任务数）
	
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
