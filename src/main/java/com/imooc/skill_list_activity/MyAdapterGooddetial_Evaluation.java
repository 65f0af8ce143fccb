/*
 * Adapter for a skill's comment list. It reads rows straight from the list it was given, so
 * anything added to that list appears after notifyDataSetChanged, and onDateChange swaps in a new
 * list. getView inflates goods_evaluation_item once per row view and keeps its four child views in
 * a ViewHolder stored as the row's tag. It then sets the head, name, time and text on every call.
 */
package com.imooc.skill_list_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabexample.R;

import java.util.ArrayList;

public class MyAdapterGooddetial_Evaluation extends BaseAdapter {
	/**
	 * The same instance that Goods_Data_activity adds rows to, so its additions are what this
	 * adapter shows.
	 */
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
		ViewHolder holder;
		// 获取第position行的评价
		ApkEntityGooddetial_Evaluation entity = apk_list.get(position);
		// Recycled rows skip inflation and lookups. All four fields are overwritten below, so none
		// keeps an earlier comment's values.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.goods_evaluation_item, null);
			holder.userhead = (ImageView) convertView.findViewById(R.id.Evaluation_userhead);
			holder.username = (TextView) convertView.findViewById(R.id.Goods_evaluation_username);
			holder.time = (TextView) convertView.findViewById(R.id.Goods_evaluation_time);
			holder.txt = (TextView) convertView.findViewById(R.id.Goods_evaluation_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 头像、名字、时间、评价内容
		holder.userhead.setImageBitmap(entity.getEvaluation_userhead());
		holder.username.setText(entity.getGoods_evaluation_username());
		holder.time.setText(entity.getGoods_evaluation_time());
		holder.txt.setText(entity.getGoods_evaluation_txt());
		return convertView;
	}

	class ViewHolder {
		ImageView userhead;
		TextView username, time, txt;
	}
}
