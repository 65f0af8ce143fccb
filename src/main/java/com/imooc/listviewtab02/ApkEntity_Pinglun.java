/*
 * Data holder for one comment row: commenter head bitmap, name, comment text and publish time as
 * text.
 */
package com.imooc.listviewtab02;

import android.graphics.Bitmap;

//评论实体类

public class ApkEntity_Pinglun {
	private Bitmap tab02touxiang;
	private String tab02name;
	private String tab02neirong;
	/**
	 * Holds either the server's pubdate string or a local timestamp formatted by
	 * Data_get_pinglun.setDatepinglun.
	 */
	private String tab02time;
	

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
	public String gettime() {
		return tab02time;
	}
	public void settime(String tab02time) {
		this.tab02time = tab02time;
	}

}
