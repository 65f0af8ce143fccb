/*
 * Holds one skill record as plain fields with getters and setters; the Dingdan activities read its
 * UserID and ID and pass them as Intent extras to the skill detail screens.
 */
package com.garrorex;

import android.graphics.Bitmap;

public class ApkEntityMySkill {

	private String ID;                      //id
	private String UserID;
	
	/**
	 * As in the needs record, numeric-looking values such as price and the two counts are Strings
	 * and stay null until set.
	 */
	private String needs_price ;  
	private String needs_content;
	/**
	 * Detail text is kept apart from needs_content. Its accessors are spelled getNeeds_detial and
	 * setNeeds_detial, unlike the lowercase getneeds_ pattern of the rest, so callers must use
	 * those exact names.
	 */
	private String needs_detial;
	private Bitmap needs_picshow;
	private String needs_shoppednum;
	private String needs_hotnum;
	private String orderinfoString;
	
	
	public String getOrderinfoString() {
		return orderinfoString;
	}

	public void setOrderinfoString(String orderinfoString) {
		this.orderinfoString = orderinfoString;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getneeds_content() {
		return needs_content;
	}

	public void setneeds_content(String content) {
		this.needs_content = content;
	}

	public String getNeeds_detial() {
		return needs_detial;
	}

	public void setNeeds_detial(String needs_detial) {
		this.needs_detial = needs_detial;
	}

	public Bitmap getneeds_picshow() {
		return needs_picshow;
	}

	public void setneeds_picshow(Bitmap needs_picshow) {
		this.needs_picshow = needs_picshow;
	}

	public String getneeds_shoppednum() {
		return needs_shoppednum;
	}

	public void setneeds_shoppednum(String shoppednum) {
		this.needs_shoppednum = shoppednum;
	}

	public String getneeds_hotnum() {
		return needs_hotnum;
	}

	public void setneeds_hotnum(String hotnum) {
		this.needs_hotnum = hotnum;
	}

	public String getneeds_price() {
		return needs_price;
	}

	public void setneeds_price(String needs_price) {
		this.needs_price = needs_price;
	}

}
