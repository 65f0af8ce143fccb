/*
 * Holds one bidder's id, head-portrait bitmap and username for a bidding list row;
 * Data_get_Jingbiao fills the username only when loading through setMyDatajingbiao.
 */
package com.imooc.jingbiao;

import android.graphics.Bitmap;

//竞标的头像信息实体类

public class ApkEntityJingbiao1 {
	
	private String id;
	private Bitmap Jingbiao_userhead;//竞标方用户头像
	private String Username;
	public String getid() {
		return id;
	}
	public void setid(String id) {
		this.id = id;
	}
	public Bitmap getJingbiao_userhead() {
		return Jingbiao_userhead;
	}
	public void setJingbiao_userhead(Bitmap jingbiao_userhead) {
		Jingbiao_userhead = jingbiao_userhead;
	}
	public String getUsername() {
		return Username;
	}
	public void setUsername(String username) {
		Username = username;
	}

	

}
