/*
 * Holds one achievement record: which plan earned it (its id, title and level) and when, as a
 * take-time string. Fields are set and read through plain getters and setters with no checks.
 */
package com.sinapp.zggson.bean;

/**
 * 成就：某计划某天获得的奖杯
 */
public class Achievement {
	private int plan_id;
	private String plan_title;
	private int plan_level;
	private String takeTime;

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

	public int getPlan_level() {
		return plan_level;
	}

	public void setPlan_level(int plan_level) {
		this.plan_level = plan_level;
	}

	public String getTakeTime() {
		return takeTime;
	}

	public void setTakeTime(String takeTime) {
		this.takeTime = takeTime;
	}
}
