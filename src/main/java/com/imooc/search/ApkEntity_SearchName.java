package com.imooc.search;

import android.graphics.Bitmap;

/**
 * One user found by name: id, name, a line of text and the head picture. Plain holder, any field may be null.
 */
public class ApkEntity_SearchName {
	private String id;
	private String name;
	private String info;
	private Bitmap touxiang;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public Bitmap gettouxiang() {
		return touxiang;
	}
	public void settouxiang(Bitmap touxiang) {
		this.touxiang = touxiang;
	}
}
