/*
 * Shows ApkEntityMySkill rows in myskill_item_info_2 with content, detail, picture and price, and
 * no button. getView inflates a row only when no recycled view is given, caching its child views
 * in a ViewHolder kept as the view's tag. It then refills every field from the entity at that
 * position. onDateChange replaces the backing list and triggers a rebind.
 */
package com.garrorex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabexample.R;

import java.util.ArrayList;

public class MyAdapterMySkills_2 extends BaseAdapter{

	
	ArrayList<ApkEntityMySkill> apk_list;
	LayoutInflater inflater;

	public MyAdapterMySkills_2(Context context, ArrayList<ApkEntityMySkill> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
	}

	 /**
	  * The new list is kept by reference, with no copy, and every visible row is bound again.
	  */
	 public void onDateChange(ArrayList<ApkEntityMySkill> apk_list) {
		  this.apk_list = apk_list;
		  this.notifyDataSetChanged();
	}

	public int getCount() {
		return this.apk_list.size();
	}

	public Object getItem(int position) {
		return this.apk_list.get(position);
	}

	/**
	 * The position is returned as the id, so it follows the list order rather than the entity.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ApkEntityMySkill entity = apk_list.get(position);
		// This prints the entity's toString on every bind, so one line appears each time a row is
		// drawn, including repeats while scrolling.
		System.out.println(entity+"这里输出没有2");
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myskill_item_info_2, null);
			holder.Skill_content_tv = (TextView) convertView.findViewById(R.id.Myskill_item_info_title);
			holder.skill_detialcontent = (TextView) convertView.findViewById(R.id.Myskill_item_info_detialtitle);
			holder.Skill_picshow_tv = (ImageView) convertView.findViewById(R.id.Myskill_item_info_ShowPic);
			holder.Skill_price_tv = (TextView) convertView.findViewById(R.id.Myskill_item_info_Price);
			convertView.setTag(holder);
		} else {
			// A recycled view carries its holder in the tag, so no lookups are repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.UserID = entity.getUserID();
		holder.ID = entity.getID();
		holder.Skill_content_tv.setText(entity.getneeds_content());
		holder.skill_detialcontent.setText(entity.getNeeds_detial());
		holder.Skill_picshow_tv.setImageBitmap(entity.getneeds_picshow());
		holder.Skill_price_tv.setText(entity.getneeds_price());
		return convertView;
	}
	
	class ViewHolder {
        TextView Skill_content_tv;
        //技能标题
        TextView skill_detialcontent;
        //技能内容
        TextView Skill_hotnum_tv;
        //热度
        TextView Skill_shoppednum_tv;
        //成交量
        ImageView Skill_picshow_tv;
        //图片显示
        TextView Skill_price_tv;
        //价格
        String UserID, ID;
    }
}
