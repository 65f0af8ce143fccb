/*
 * Turns a list of ApkEntitySearchResult into needs_info_item rows for a ListView. The constructor
 * keeps the caller's list rather than a copy, so rows added to it later show up after
 * notifyDataSetChanged; onDateChange instead swaps in another list and notifies at once. getView
 * reuses each recycled row's ViewHolder, which avoids repeating the findViewById lookups.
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

public class MyAdapterSearchResult extends BaseAdapter {
	
	ArrayList<ApkEntitySearchResult> apk_list;
	LayoutInflater inflater;
	

	

	public MyAdapterSearchResult(Context context, ArrayList<ApkEntitySearchResult> apk_list) {
		this.apk_list = apk_list;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * After this call the adapter no longer sees the old list, so adding to that list changes
	 * nothing on screen.
	 */
	public void onDateChange(ArrayList<ApkEntitySearchResult> apk_list) {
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
		// The id is just the position, so it does not follow an item if the list is reordered.
		return position;
	}

	/**
	 * Built once per inflated row and kept in the row's tag; style, UserID and id are stored
	 * alongside the views but are not shown.
	 */
	class ViewHolder {
		int style;
		String UserID;
		String id;
		ImageView needs_userhead_tv;	
		TextView needs_username_tv;	
		TextView needs_price_tv;	
		TextView needs_content_tv;	
		ImageView needs_picshow_tv;	
		TextView needs_shoppednum_tv;	
		TextView needs_hotnum_tv;
		TextView needs_time_tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApkEntitySearchResult search_entity = apk_list.get(position);
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.needs_info_item, null);
			viewHolder.needs_userhead_tv = (ImageView)convertView.findViewById(R.id.Needs_item_Userhead);
			viewHolder.needs_username_tv = (TextView)convertView.findViewById(R.id.Needs_item_Username);
			viewHolder.needs_price_tv = (TextView)convertView.findViewById(R.id.Needs_item_price);
			viewHolder.needs_content_tv = (TextView)convertView.findViewById(R.id.Needs_item_content);
			viewHolder.needs_picshow_tv = (ImageView)convertView.findViewById(R.id.Needs_item_Showpic);
			viewHolder.needs_shoppednum_tv = (TextView)convertView.findViewById(R.id.Needs_item_shopped_num);
			viewHolder.needs_hotnum_tv = (TextView)convertView.findViewById(R.id.Needs_item_hot_num);
			viewHolder.needs_time_tv = (TextView)convertView.findViewById(R.id.Needs_item_showtime);
			

			// The tag carries the holder to later calls that get this row back as convertView.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		// Every field is set on every call, reused rows included, so a recycled row never keeps
		// the previous item's text or images.
		viewHolder.style=search_entity.getSelectstyle();
		viewHolder.UserID = search_entity.getUserID();
		viewHolder.id=search_entity.getID();
		viewHolder.needs_userhead_tv.setImageBitmap(search_entity.getneeds_userhead());
		viewHolder.needs_username_tv.setText(search_entity.getneeds_username());
		viewHolder.needs_price_tv.setText(search_entity.getneeds_price());
		viewHolder.needs_content_tv.setText(search_entity.getneeds_content());
		viewHolder.needs_picshow_tv.setImageBitmap(search_entity.getneeds_picshow());
		viewHolder.needs_shoppednum_tv.setText(search_entity.getneeds_shoppednum());
		viewHolder.needs_hotnum_tv.setText(search_entity.getneeds_hotnum());
		viewHolder.needs_time_tv.setText(search_entity.getneeds_time());

		

		return convertView;
	}

	
	
}
