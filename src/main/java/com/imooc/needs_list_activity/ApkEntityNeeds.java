/*
 * Carries one needs-list entry from a server reply to a list row: Needs_Data fills it field by
 * field, and MyAdapterNeeds reads it back to bind the row's views. All values are stored as given,
 * and counts, price and time are kept as display strings rather than numbers.
 */
package com.imooc.needs_list_activity;

import android.graphics.Bitmap;

public class ApkEntityNeeds {
	//信息的唯一标识
	private String id;
	//信息发布人的唯一标识
	private String UserID;
	
	//信息发布人的头像类型
	private Bitmap needs_userhead;
	//信息发布人的名字
	private String needs_username;
	//信息信息的悬赏价格
	private String needs_price;
	//信息发布人的信息内容
	private String needs_content;
	//信息发布人的贴出图片
	private Bitmap needs_picshow;
	//信息浏览的数量
	private String needs_shoppednum;
	//信息热销的数量
	private String needs_hotnum;
	//信息的发布时间
	private String needs_time;
	//信息的标题
	private String needs_title;
	
	/**
	 * UserID and id are not shown in the row; the adapter copies them into its view holder so they
	 * travel with the row view.
	 */
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getID() {
		return id;
	}
	public void setID(String id) {
		this.id = id;
	}
	
	public Bitmap getneeds_userhead() {
		return needs_userhead;
	}
	public void setneeds_userhead(Bitmap needs_userhead) {
		this.needs_userhead = needs_userhead;
	}
	public String getneeds_username() {
		return needs_username;
	}
	public void setneeds_username(String needs_username) {
		this.needs_username = needs_username;
	}
	public String getneeds_price() {
		return needs_price;
	}
	public void setneeds_price(String needs_price) {
		this.needs_price = needs_price;
	}
	public String getneeds_content() {
		return needs_content;
	}
	public void setneeds_content(String needs_content) {
		this.needs_content = needs_content;
	}
	public Bitmap getneeds_picshow() {
		return needs_picshow;
	}
	public void setneeds_picshow(Bitmap needs_picshow) {
		this.needs_picshow = needs_picshow;
	}
	/**
	 * Needs_Data stores the reply's desired type here and an empty string in hotnum, and the
	 * adapter shows both as plain text.
	 */
	public String getneeds_shoppednum() {
		return needs_shoppednum;
	}
	public void setneeds_shoppednum(String needs_shoppednum) {
		this.needs_shoppednum = needs_shoppednum;
	}
	public String getneeds_hotnum() {
		return needs_hotnum;
	}
	public void setneeds_hotnum(String needs_hotnum) {
		this.needs_hotnum = needs_hotnum;
	}

	/**
	 * Needs_Data stores the time here already formatted as MM-dd HH:mm, not as a raw timestamp.
	 */
	public String getneeds_time() {
		return needs_time;
	}
	public void setneeds_time(String needs_time) {
		this.needs_time = needs_time;
	}
	public String getneeds_title() {
		return needs_title;
	}
	public void setneeds_title(String needs_title) {
		this.needs_title = needs_title;
	}
}
