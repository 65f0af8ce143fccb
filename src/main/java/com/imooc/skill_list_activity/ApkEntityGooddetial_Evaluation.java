/*
 * Holds one product evaluation for display: the reviewer's avatar bitmap, user name, time text and
 * review text, each reached through a plain getter and setter with no checks or conversion.
 */
package com.imooc.skill_list_activity;

import android.graphics.Bitmap;

public class ApkEntityGooddetial_Evaluation {

	private Bitmap Evaluation_userhead;
	private String Goods_evaluation_username;
	/**
	 * The time is kept as display text, so any formatting must happen before the setter is called.
	 */
	private String Goods_evaluation_time;
	private String Goods_evaluation_txt;
	
	
	public Bitmap getEvaluation_userhead() {
		return Evaluation_userhead;
	}
	public void setEvaluation_userhead(Bitmap evaluation_userhead) {
		Evaluation_userhead = evaluation_userhead;
	}
	public String getGoods_evaluation_username() {
		return Goods_evaluation_username;
	}
	public void setGoods_evaluation_username(String goods_evaluation_username) {
		Goods_evaluation_username = goods_evaluation_username;
	}
	public String getGoods_evaluation_time() {
		return Goods_evaluation_time;
	}
	public void setGoods_evaluation_time(String goods_evaluation_time) {
		Goods_evaluation_time = goods_evaluation_time;
	}
	public String getGoods_evaluation_txt() {
		return Goods_evaluation_txt;
	}
	public void setGoods_evaluation_txt(String goods_evaluation_txt) {
		Goods_evaluation_txt = goods_evaluation_txt;
	}
	
	
	


}
