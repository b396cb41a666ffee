/*
 * Plain record of a plan: database id, title, content text, level and the time it was added, with
 * unchecked getters and setters.
 */
package com.sinapp.zggson.bean;

/**
 * 计划：level 1 铜、2 银、3 金
 */
public class Plan {
	private int id;
	private String title;
	private String content;
	private int level;
	/**
	 * Kept as text; no date format is enforced here.
	 */
	private String addTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
