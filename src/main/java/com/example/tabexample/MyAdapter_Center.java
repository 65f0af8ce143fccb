/*
 * Adapter that fills a grid from a list of ApkEntity_Center items, each cell showing the item's
 * picture and name. getView inflates the gridviewcenter layout only when no recycled cell is
 * offered. It keeps the cell's two child views in a ViewHolder stored as the view's tag, so later
 * binds skip the lookups.
 */
package com.example.tabexample;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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
		// The row id is just the list position.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApkEntity_Center entity = apk_list.get(position);
		ViewHolder holder;
		// A new cell is inflated only when no recycled view is offered; otherwise the holder saved
		// in its tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gridviewcenter, null);
			holder.hotneeds_img = (ImageView) convertView.findViewById(R.id.Row1_left_Img);
			holder.hotneeds_name = (TextView) convertView.findViewById(R.id.Row1_left_Name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hotneeds_img.setImageBitmap(entity.getHotneeds_img());
		holder.hotneeds_name.setText(entity.getHotneeds_name());
		return convertView;
	}

	class ViewHolder {
		ImageView hotneeds_img;
		TextView hotneeds_name;
	}
}
