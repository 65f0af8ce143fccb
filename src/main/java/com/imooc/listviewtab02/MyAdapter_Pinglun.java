/*
 * Adapts a list of comment entries to the rows of a ListView, inflating rows from the comment item
 * layout and filling each with an avatar bitmap, name, text and time. Lookups of the four child
 * views are cached in a ViewHolder kept as the row's tag, so recycled rows skip findViewById.
 * onDateChange swaps in a new list and triggers a redraw.
 */
package com.imooc.listviewtab02;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabexample.R;

import java.util.ArrayList;

public class MyAdapter_Pinglun extends BaseAdapter {
	/**
	 * Held by reference, not copied, so entries added to this same list elsewhere show up after
	 * notifyDataSetChanged.
	 */
	ArrayList<ApkEntity_Pinglun> apk_list;
	LayoutInflater inflater;

	public MyAdapter_Pinglun(Context context,
			ArrayList<ApkEntity_Pinglun> apk_list) {
		super();
		this.apk_list = apk_list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Passing null here makes the next getCount call throw NullPointerException.
	 */
	public void onDateChange(ArrayList<ApkEntity_Pinglun> apk_list) {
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
		// The id is just the position, so it changes when entries are inserted before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// ApkEntity_Pinglun中获取ListView中的第position行的列表项数据(ApkEntity对象)
		ApkEntity_Pinglun entity = apk_list.get(position);
		// Only new rows inflate and look up children; a recycled convertView already carries its
		// holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// 把xml界面转化为View View视图的具体位置
			convertView = inflater.inflate(R.layout.tab02_item_pinglun,null);
			holder.touxiang_tv = (ImageView) convertView .findViewById(R.id.tab02pinglun_userhead);
			holder.name_tv = (TextView) convertView.findViewById(R.id.tab02pinglun_Username);
			holder.neirong_tv = (TextView) convertView.findViewById(R.id.tab02pinglun_pingluncontent);
			holder.pingluntime_tv = (TextView) convertView.findViewById(R.id.tab02pinglun_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 从ApkEntity对象中获取当前位置的对应属性（"头像、名字、内容"）
		holder.touxiang_tv.setImageBitmap(entity.getTouxiang());
		holder.name_tv.setText(entity.getName());
		holder.neirong_tv.setText(entity.getNeirong());
		holder.pingluntime_tv.setText(entity.gettime());
		return convertView;
	}

	class ViewHolder {
		ImageView touxiang_tv;
		TextView name_tv, neirong_tv, pingluntime_tv;
	}
}
