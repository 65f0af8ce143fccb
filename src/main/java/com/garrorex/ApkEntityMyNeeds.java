/*
 * Holds one needs record as plain fields with getters and setters; the Dingdan activities read its
 * UserID and ID to open the matching detail screen.
 */
package com.garrorex;

import android.graphics.Bitmap;

public class ApkEntityMyNeeds {

	private String ID;          //id
	private String UserID;
	/**
	 * Price and both counts are kept as Strings, so no parsing or number range applies here, and
	 * every field stays null until its setter runs.
	 */
	private String needs_price;                  //价格
	private String needs_content;
	/**
	 * The picture is kept as a decoded Bitmap, so each record holding one keeps its pixels in
	 * memory.
	 */
	private Bitmap needs_picshow;
	private String needs_shoppednum;
	private String needs_hotnum;
    private String needs_title;
	
	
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

	public String getneeds_price() {
		return needs_price;
	}

	public void setneeds_price( String price) {
		this.needs_price = price;
	}

	public String getneeds_content() {
		return needs_content;
	}

	public void setneeds_content(String content) {
		this.needs_content = content;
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
	
	public String getneeds_title() {
		return needs_title;
	}

	public void setneeds_title(String needs_title) {
		this.needs_title = needs_title;
	}
}
