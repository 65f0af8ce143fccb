/*
 * Binds ApkEntityTab03 rows from a list to the tab03_item_layout, caching each row's four child
 * views in a ViewHolder kept as the view's tag. onDateChange replaces the list reference and
 * redraws, so callers can build a fresh list and hand it over.
 */
package com.imooc.listviewtab03;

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
 * Adapter for conversation rows: head, name, last message and its time.
 */
public class MyAdapterTab03 extends BaseAdapter {
	ArrayList<ApkEntityTab03> apk_list;
	LayoutInflater inflater;

	public MyAdapterTab03(Context context, ArrayList<ApkEntityTab03> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The passed list is used directly, not copied, so later edits to it show on the next redraw.
	 */
	public void onDateChange(ArrayList<ApkEntityTab03> apk_list) {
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
		// Ids are positions, so they shift when rows are inserted or removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ApkEntityTab03 entity = apk_list.get(position);
		// The four findViewById lookups run only for new rows; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.tab03_item_layout, null);
			holder.touxiang_tv = (ImageView) convertView.findViewById(R.id.Tab02Userhead);
			holder.name_tv = (TextView) convertView.findViewById(R.id.tab03Username);
			holder.chart_tv = (TextView) convertView.findViewById(R.id.tab03chart);
			holder.time_tv = (TextView) convertView.findViewById(R.id.tab03Charttime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 头像、名字、最后一条消息、时间
		holder.touxiang_tv.setImageBitmap(entity.gettouxiang());
		holder.name_tv.setText(entity.getName());
		holder.chart_tv.setText(entity.getInfo());
		holder.time_tv.setText(entity.getDes());
		return convertView;
	}

	class ViewHolder {
		ImageView touxiang_tv;
		TextView name_tv, chart_tv, time_tv;
	}
}
