package com.imooc.listviewtab03;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.tabexample.R;

import java.util.ArrayList;
import java.util.TreeSet;

/*
 * 聊天列表从本地保存的记录重建
 */
public class Data_get {
	private Context mContext;

	public Data_get(Context context) {
		mContext = context;
	}

	/**
	 * One row per user ID kept in "testSPChat": the name from "testSPName", the time from
	 * "testSPTime", the head from /sdcard/xiuqilai/userhead/Image-<id>.jpg and the last message
	 * from the preferences file named after the ID.
	 */
	public void setReflashData(ArrayList<ApkEntityTab03> apk_list) {
		SharedPreferences chatSP = mContext.getSharedPreferences("testSPChat", Context.MODE_PRIVATE);
		SharedPreferences nameSP = mContext.getSharedPreferences("testSPName", Context.MODE_PRIVATE);
		SharedPreferences timeSP = mContext.getSharedPreferences("testSPTime", Context.MODE_PRIVATE);
		for (String key : new TreeSet<String>(chatSP.getAll().keySet())) {
			ApkEntityTab03 entity = new ApkEntityTab03();
			entity.setUserID(key);
			entity.setName(nameSP.getString(key, ""));
			entity.setDes(timeSP.getString(key, ""));
			Bitmap head = BitmapFactory.decodeFile("/sdcard/xiuqilai/userhead/Image-" + key + ".jpg");
			if (head == null) { // 没有保存头像时用默认头像
				head = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.touxiang_wu);
			}
			entity.settouxiang(head);
			// Messages are kept as "<n>to" or "<n>from" with n counting from 1, so the last one
			// has n equal to the entry count.
			SharedPreferences userSP = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
			int last = userSP.getAll().size();
			entity.setInfo(getChatInfoFrom(userSP.getString(last + "from", userSP.getString(last + "to", ""))));
			apk_list.add(entity);
		}
	}

	/**
	 * The text of a message: a stored one is "time№content", a received one only the content.
	 */
	public String getChatInfoFrom(String message) {
		return message.substring(message.indexOf("№") + 1);
	}
}
