/*
 * Adapter that shows a list of ApkEntity_feeling_img items as picture cells, one ImageView per
 * item from the issuefeeling_img_item layout. onDateChange swaps in a whole new list and tells the
 * attached view to redraw. getView reuses recycled cells through a ViewHolder tag.
 */
package com.example.tabexample;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class MyAdapter_feeling_img extends BaseAdapter {
	ArrayList<ApkEntity_feeling_img> apk_list;
	LayoutInflater inflater;

	public MyAdapter_feeling_img(Context context, ArrayList<ApkEntity_feeling_img> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The field takes the passed list itself rather than a copy, so later edits to that list show
	 * on the next redraw.
	 */
	public void onDateChange(ArrayList<ApkEntity_feeling_img> apk_list) {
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
		ViewHolder holder = null;

		ApkEntity_feeling_img entity = apk_list.get(position);
		if (convertView == null)
			{
			  	holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.issuefeeling_img_item,null);
				holder.feeling_img = (ImageView)convertView.findViewById(R.id.IssueFeeling_Addimg);
				convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		// The picture is set on every bind, so a recycled cell does not keep the previous item's
		// picture.
		holder.feeling_img.setImageBitmap(entity.getFeeling_img());

		return convertView;
	}

	class ViewHolder
	{
		ImageView feeling_img;   //心情的配图
	}
}
