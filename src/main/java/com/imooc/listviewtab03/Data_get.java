package com.imooc.listviewtab03;

import android.content.Context;

import java.util.ArrayList;

public class Data_get {
	public Data_get(Context context) {
	}
	public void setReflashData(ArrayList<ApkEntityTab03> apk_list) {
	}
	public String getChatInfoFrom(String message) {
		return message;
	}
}
