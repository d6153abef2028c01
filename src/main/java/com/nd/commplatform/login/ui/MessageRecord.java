/*
 * Holds the data for one message row: count, title, summary, score and time. The fields are public
 * and also have accessors, and both routes read the same values.
 */
package com.nd.commplatform.login.ui;

public class MessageRecord {
	
	/** 消息数量提醒*/
	public int count;
	/** 主标题 */
	public String title;
	/** 子标题 */
	public String summary;
	/** 消息分数 */
	public double score;
	/** 消息发送时间 */
	public String time;
	
	public int getCount() {
		return count;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getScore() {
		return score;
	}

	public String getTime() {
		return time;
	}

}
