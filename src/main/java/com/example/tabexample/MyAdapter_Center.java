package com.example.tabexample;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class MyAdapter_Center extends BaseAdapter {
	ArrayList<ApkEntity_Center> apk_list;
	LayoutInflater inflater;

	public MyAdapter_Center(Context context, ArrayList<ApkEntity_Center> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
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
