package com.imooc.skill_list_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class MyAdapterGooddetial_Evaluation extends BaseAdapter {
	ArrayList<ApkEntityGooddetial_Evaluation> apk_list;
	LayoutInflater inflater;

	public MyAdapterGooddetial_Evaluation(Context context, ArrayList<ApkEntityGooddetial_Evaluation> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
	}
	public void onDateChange(ArrayList<ApkEntityGooddetial_Evaluation> apk_list) {
		this.apk_list = apk_list;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return apk_list.size();
	}
	@Override
	public Object getItem(int position) {
		return apk_list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
