/*
 * Adapter for the list of users found by name. It reads rows from the list it holds, and
 * onDateChange swaps in a new list and redraws. getView fills a reused tab03_item_layout row
 * through a ViewHolder kept in the row's tag, setting the head picture, name and text. The time
 * field of that layout is emptied on every row.
 */
package com.imooc.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabexample.R;

import java.util.ArrayList;

/**
 * Binds ApkEntity_SearchName rows to the tab03_item_layout rows: head picture, name and the line of text.
 */
public class MyAdapter_SearchName extends BaseAdapter {
	/**
	 * Held by reference, so rows added to this list appear after notifyDataSetChanged.
	 */
	ArrayList<ApkEntity_SearchName> apk_list;
	LayoutInflater inflater;

	public MyAdapter_SearchName(Context context, ArrayList<ApkEntity_SearchName> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
	}

	public void onDateChange(ArrayList<ApkEntity_SearchName> apk_list) {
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

	/**
	 * Caches the row's child views, so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView touxiang_iv;
		TextView name_tv;
		TextView info_tv;
		TextView time_tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApkEntity_SearchName entity = apk_list.get(position);
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.tab03_item_layout, null);
			holder.touxiang_iv = (ImageView) convertView.findViewById(R.id.Tab02Userhead);
			holder.name_tv = (TextView) convertView.findViewById(R.id.tab03Username);
			holder.info_tv = (TextView) convertView.findViewById(R.id.tab03chart);
			holder.time_tv = (TextView) convertView.findViewById(R.id.tab03Charttime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each call, because a recycled row still shows the previous user's
		// values.
		holder.touxiang_iv.setImageBitmap(entity.gettouxiang());
		holder.name_tv.setText(entity.getName());
		holder.info_tv.setText(entity.getInfo());
		//搜索结果没有时间
		holder.time_tv.setText("");
		return convertView;
	}
}
