/*
 * Adapts a list of ApkEntityNeeds to rows inflated from needs_info_item. A view holder kept in
 * each row's tag means findViewById runs only when a row is first inflated. The adapter keeps a
 * reference to the caller's list, so entries appended to that list elsewhere appear after
 * notifyDataSetChanged.
 */
package com.imooc.needs_list_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabexample.R;

import java.util.ArrayList;

public class MyAdapterNeeds extends BaseAdapter{
	LayoutInflater inflater;
	ArrayList<ApkEntityNeeds> apk_list;
	
	public MyAdapterNeeds(Context context,ArrayList<ApkEntityNeeds> apk_list){
		this.apk_list = apk_list;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Swaps in another list object and redraws; positions then index the new list.
	 */
	public void onDateChange(ArrayList<ApkEntityNeeds> apk_list) 
	{
	this.apk_list = apk_list;
	this.notifyDataSetChanged();
	}
	@Override
	public int getCount(){
		return apk_list.size();
	}
	
	@Override
	public Object getItem(int position){
		return apk_list.get(position);
	}
	
	/**
	 * Row ids are just positions, so an entry's id changes when entries before it shift.
	 */
	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override
	public View getView(int position,View convertView,ViewGroup parent){
		ApkEntityNeeds entity = apk_list.get(position);
		ViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated, each child is
		// looked up once and the holder is stored in the tag; otherwise the recycled row's tag
		// already holds its holder.
		if(convertView == null){
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.needs_info_item,null);
			holder.needs_userhead_tv = (ImageView)convertView.findViewById(R.id.Needs_item_Userhead);
			holder.needs_username_tv = (TextView)convertView.findViewById(R.id.Needs_item_Username);
			holder.needs_price_tv = (TextView)convertView.findViewById(R.id.Needs_item_price);
			holder.needs_content_tv = (TextView)convertView.findViewById(R.id.Needs_item_content);
			holder.needs_picshow_tv = (ImageView)convertView.findViewById(R.id.Needs_item_Showpic);
			holder.needs_shoppednum_tv = (TextView)convertView.findViewById(R.id.Needs_item_shopped_num);
			holder.needs_hotnum_tv = (TextView)convertView.findViewById(R.id.Needs_item_hot_num);
			holder.needs_time_tv = (TextView)convertView.findViewById(R.id.Needs_item_showtime);
			
			convertView.setTag(holder);
		}else{
			
			holder = (ViewHolder)convertView.getTag();
		}
		// Every field is rebound on each call because a recycled row still shows its previous
		// entry; a null bitmap clears the image.
		holder.UserID = entity.getUserID();
		holder.id = entity.getID();
		holder.needs_userhead_tv.setImageBitmap(entity.getneeds_userhead());
		holder.needs_username_tv.setText(entity.getneeds_username());
		holder.needs_price_tv.setText(entity.getneeds_price());
		holder.needs_content_tv.setText(entity.getneeds_content());
		holder.needs_picshow_tv.setImageBitmap(entity.getneeds_picshow());
		holder.needs_shoppednum_tv.setText(entity.getneeds_shoppednum());
		holder.needs_hotnum_tv.setText(entity.getneeds_hotnum());
		holder.needs_time_tv.setText(entity.getneeds_time());
		return convertView;
		
	}
	
	/**
	 * Caches a row's child views plus the entry's two ids, so a row reached through its tag also
	 * carries which entry it shows.
	 */
	class ViewHolder {String UserID;
					  String id;
					  //需求的头像
					  ImageView needs_userhead_tv;
					  //信息发布人的名字
					  TextView needs_username_tv;
					  //信息发布的内容
					  TextView needs_content_tv;
					  //信息悬赏的价格
					  TextView needs_price_tv;
					  //信息展示的图片
					  ImageView needs_picshow_tv;
					  //信息已被购买的数量
					  TextView needs_shoppednum_tv;
					  //信息的热销数量
					  TextView needs_hotnum_tv;
					  //信息的时间显示
					  TextView needs_time_tv;
					  }

}
