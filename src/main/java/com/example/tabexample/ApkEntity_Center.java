/*
 * Holds one card of the hot-needs center list: the poster's id, the need's id, a picture and a
 * caption, each set through its setter. HotNeeds_Data builds these from server replies and uses
 * the id "999" for placeholder cards.
 */
package com.example.tabexample;

import android.graphics.Bitmap;

public class ApkEntity_Center {

	private String userid;
	private String hotneeds_id;
	/**
	 * Set to a 600x360 copy for cards built from server data; placeholder cards keep the drawable
	 * at its decoded size.
	 */
	private Bitmap hotneeds_img;
	private String hotneeds_name;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getHotneeds_id() {
		return hotneeds_id;
	}

	public void setHotneeds_id(String hotneeds_id) {
		this.hotneeds_id = hotneeds_id;

	}

	public Bitmap getHotneeds_img() {
		return hotneeds_img;
	}

	public void setHotneeds_img(Bitmap hotneeds_img) {
		this.hotneeds_img = hotneeds_img;
	}

	public String getHotneeds_name() {
		return hotneeds_name;
	}

	public void setHotneeds_name(String hotneeds_name) {
		this.hotneeds_name = hotneeds_name;
	}

}
