package com.imooc.skill_list_activity;

import android.content.Context;

import java.util.ArrayList;

public class Goods_Data_activity {
	public Goods_Data_activity(Context context, String skillId, MyAdapterGooddetial_Evaluation adapter) {
	}
	public void setData(ArrayList<ApkEntityGooddetial_Evaluation> apk_list) {
	}
	public void setDatepinglun(ArrayList<ApkEntityGooddetial_Evaluation> apk_list, String content) {
	}
}
