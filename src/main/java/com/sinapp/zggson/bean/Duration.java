/*
 * Plain record of the time spent on one plan on one day: a row id, the plan's id and title, the
 * seconds spent, the completed fraction as a float, and the day as text.
 */
package com.sinapp.zggson.bean;

/**
 * 某计划某天的计时：duration 秒，percent 完成比例
 */
public class Duration {
	private int id;
	private int plan_id;
	private String plan_title;
	private int duration;
	/**
	 * Fraction of the day's goal, where 1.0 means complete; nothing here clamps it to that range.
	 */
	private float percent;
	private String datetime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(int plan_id) {
		this.plan_id = plan_id;
	}

	public String getPlan_title() {
		return plan_title;
	}

	public void setPlan_title(String plan_title) {
		this.plan_title = plan_title;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		this.percent = percent;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
}
