/*
 * Plain data holder for one row of the message list: poster head and name, text, optional picture,
 * publish time, message id, poster id and like count.
 */
package com.imooc.listviewtab02;

import android.graphics.Bitmap;

public class ApkEntityTab02X {
	
	private Bitmap tab02touxiang;
	private String tab02name;
	private String tab02neirong;
	/**
	 * May stay null; MyAdapterTab02X hides the picture view when it is.
	 */
	private Bitmap tab02pic;
	private String timeString;
	private String ID;
	private String UserID;
	/**
	 * Like count kept as text, filled with String.valueOf of the server's number so the adapter
	 * can set it directly.
	 */
	private String  dianzannum;
	
	public String getDianzannum() {
		return dianzannum;
	}
	public void setDianzannum(String dianzannum) {
		this.dianzannum = dianzannum;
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
	public String getTimeString() {
		return timeString;
	}
	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}
	
	public Bitmap getTouxiang() {
		return tab02touxiang;
	}
	public void setTouxiang(Bitmap tab02touxiang) {
		this.tab02touxiang = tab02touxiang;
	}
	public String getName() {
		return tab02name;
	}
	public void setname(String tab02name) {
		this.tab02name = tab02name;
	}
	public String getNeirong() {
		return tab02neirong;
	}
	public void setneirong(String tab02neirong) {
		this.tab02neirong = tab02neirong;
	}
	public Bitmap getPic() {
		return tab02pic;
	}
	public void setPic(Bitmap tab02pic) {
		this.tab02pic = tab02pic;
	}

}
