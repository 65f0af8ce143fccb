/*
 * Adapter for a list of bids, each row showing the bidder's head picture from the jingbiao_item
 * layout. onDateChange swaps in a new list and redraws. getView reuses recycled rows through the
 * ViewHolder kept in each view's tag.
 */
package com.imooc.jingbiao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.tabexample.R;

import java.util.ArrayList;

public class MyAdapterJingbiao1 extends BaseAdapter {
	ArrayList<ApkEntityJingbiao1> apk_list;
	LayoutInflater inflater;

	public MyAdapterJingbiao1(Context context, ArrayList<ApkEntityJingbiao1> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
	}
	public void onDateChange(ArrayList<ApkEntityJingbiao1> apk_list) {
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
		ApkEntityJingbiao1 entity = apk_list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.jingbiao_item, null);
			holder.Jingbiao_userhead_tv = (ImageView) convertView
					.findViewById(R.id.Jingbiao_userhead);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The holder also carries the entry's id as a plain field, reset on every bind, so code
		// holding the row view can read from its tag which entry it shows.
		holder.id_tv = entity.getid();
		holder.Jingbiao_userhead_tv.setImageBitmap(entity.getJingbiao_userhead());
		return convertView;
	}

	class ViewHolder {
		String id_tv;
		//竞标方用户头像
		ImageView Jingbiao_userhead_tv;
	}
}
