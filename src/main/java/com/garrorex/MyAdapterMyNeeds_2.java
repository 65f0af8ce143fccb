/*
 * Shows a list of ApkEntityMyNeeds in myneeds_item_info_2 rows with title, content, picture and
 * price, and no finish button. getView inflates a row only when it gets no recycled view, caching
 * the child views in a ViewHolder set as the view's tag. It then rewrites every shown field from
 * the entity at that position, so nothing from the row's earlier entity remains. onDateChange
 * replaces the list and triggers a rebind.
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

public class MyAdapterMyNeeds_2 extends BaseAdapter{

	
	ArrayList<ApkEntityMyNeeds> apk_list;
	LayoutInflater inflater;

	public MyAdapterMyNeeds_2(Context context, ArrayList<ApkEntityMyNeeds> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
	}

	 /**
	  * The caller's list is kept by reference, so changes made to it later appear after the next
	  * notifyDataSetChanged.
	  */
	 public void onDateChange(ArrayList<ApkEntityMyNeeds> apk_list) {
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
	 * The position is used as the id, so ids are not stable across list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ApkEntityMyNeeds entity = apk_list.get(position);
		ViewHolder holder;
		// Only a new row pays for the inflate and findViewById calls. A recycled row gets the same
		// holder back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myneeds_item_info_2, null);
			holder.needs_title_tv = (TextView) convertView.findViewById(R.id.MyNeeds_item_info_title);
			holder.needs_content_tv = (TextView) convertView.findViewById(R.id.MyNeeds_item_info_detialtitle);
			holder.needs_picshow_tv = (ImageView) convertView.findViewById(R.id.MyNeeds_item_info_ShowPic);
			holder.needs_price_tv = (TextView) convertView.findViewById(R.id.MyNeeds_item_info_Price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.UserID = entity.getUserID();
		holder.ID = entity.getID();
		holder.needs_title_tv.setText(entity.getneeds_title());
		holder.needs_content_tv.setText(entity.getneeds_content());
		holder.needs_picshow_tv.setImageBitmap(entity.getneeds_picshow());
		holder.needs_price_tv.setText(entity.getneeds_price());
		return convertView;
	}
	
	class ViewHolder {
        TextView needs_title_tv;
        //需求标题
        TextView needs_content_tv;
        //需求内容
        TextView needs_hotnum_tv;
        //热度
        TextView needs_shoppednum_tv;
        //成交量
        ImageView needs_picshow_tv;
        //图片显示
        TextView needs_price_tv;
        //价格
        String UserID, ID;
    }
}
