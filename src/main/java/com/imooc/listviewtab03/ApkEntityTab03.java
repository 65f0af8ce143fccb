package com.imooc.listviewtab03;

import android.graphics.Bitmap;

/**
 * One conversation row: the other user's id, head picture and name, the last message and its time. Plain holder, any field may be null.
 */
public class ApkEntityTab03 {
	private String userID;
	private Bitmap touxiang;
	private String name;
	private String info;
	private String des;
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public Bitmap gettouxiang() {
		return touxiang;
	}
	public void settouxiang(Bitmap touxiang) {
		this.touxiang = touxiang;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
}
