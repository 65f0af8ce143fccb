/*
 * Plain data object for one row of a sold-skills list, made of getter and setter pairs with no
 * logic. Count and price are kept as text, so callers format or parse them. The two bitmaps, the
 * head picture and the skill's picture, are held by reference.
 */
package com.garrorex;

import android.graphics.Bitmap;

/**
 * One sold skill row: the buyer, the order and the skill's picture. Plain holder, any field may be null.
 */
public class ApkEntityMySkill3 {
	private String userID;
	private String ID;
	private String username;
	private String scalenum;
	private String scaleprice;
	private Bitmap userhead;
	private Bitmap showpic;
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getID() {
		return ID;
	}
	public void setID(String ID) {
		this.ID = ID;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getScalenum() {
		return scalenum;
	}
	public void setScalenum(String scalenum) {
		this.scalenum = scalenum;
	}
	public String getScaleprice() {
		return scaleprice;
	}
	public void setScaleprice(String scaleprice) {
		this.scaleprice = scaleprice;
	}
	public Bitmap getUserhead() {
		return userhead;
	}
	public void setUserhead(Bitmap userhead) {
		this.userhead = userhead;
	}
	public Bitmap getShowpic() {
		return showpic;
	}
	public void setShowpic(Bitmap showpic) {
		this.showpic = showpic;
	}
}
