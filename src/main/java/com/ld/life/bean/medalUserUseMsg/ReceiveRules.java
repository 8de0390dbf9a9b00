/*
 * Groups four activity counters for topics, talks, replies and sign-in days, nested under a user's
 * medal data. Each is a plain int with a getter and setter and reads 0 until set; nothing here
 * compares them with a medal standard.
 */
package com.ld.life.bean.medalUserUseMsg;

public class ReceiveRules {

//    "receiveRules": {
//        "topiccount": 0,
//        "talkcount": 0,
//        "replycount": 0,
//        "signdays": 0
//    }
	
	private int topiccount;//"topiccount": 0,
	private int talkcount;//"talkcount": 0,
	private int replycount;//"replycount": 0,
	private int signdays;//"signdays": 0
	
	public int getTopiccount() {
		return topiccount;
	}
	public void setTopiccount(int topiccount) {
		this.topiccount = topiccount;
	}
	public int getTalkcount() {
		return talkcount;
	}
	public void setTalkcount(int talkcount) {
		this.talkcount = talkcount;
	}
	public int getReplycount() {
		return replycount;
	}
	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}
	public int getSigndays() {
		return signdays;
	}
	public void setSigndays(int signdays) {
		this.signdays = signdays;
	}
}
