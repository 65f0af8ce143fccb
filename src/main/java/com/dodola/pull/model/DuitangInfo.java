/*
 * Mutable holder for one waterfall tile, filled field by field through setters and read back
 * through getters. Nothing checks or copies a value, so strings, ints and the Bitmap are stored
 * and returned exactly as given. An unset int reads as 0 and an unset reference reads as null.
 */
package com.dodola.pull.model;

import android.graphics.Bitmap;

/**
 * One tile of the skill waterfall: the skill, its publisher and the picture's address.
 */
public class DuitangInfo {
	private String albid;
	private String userID;
	/**
	 * Keeps the decoded Bitmap itself rather than a path, so the picture stays in memory for as
	 * long as this tile is reachable.
	 */
	private Bitmap skills_userhead;
	private String skill_name;
	private String skills_showtime;
	private String skill_price;
	private int skill_id;
	private int width;
	private int height;
	private String isrc;

	public String getAlbid() {
		return albid;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public Bitmap getSkills_userhead() {
		return skills_userhead;
	}
	public void setSkills_userhead(Bitmap skills_userhead) {
		this.skills_userhead = skills_userhead;
	}
	public String getSkill_name() {
		return skill_name;
	}
	public void setSkill_name(String skill_name) {
		this.skill_name = skill_name;
	}
	public String getSkills_showtime() {
		return skills_showtime;
	}
	public void setSkills_showtime(String skills_showtime) {
		this.skills_showtime = skills_showtime;
	}
	public String getSkill_price() {
		return skill_price;
	}
	public void setSkill_price(String skill_price) {
		this.skill_price = skill_price;
	}
	public int getSkill_id() {
		return skill_id;
	}
	public void setSkill_id(int skill_id) {
		this.skill_id = skill_id;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public String getIsrc() {
		return isrc;
	}
	public void setIsrc(String isrc) {
		this.isrc = isrc;
	}
}
