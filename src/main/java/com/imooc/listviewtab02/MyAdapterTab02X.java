/*
 * Adapter that shows message-feed rows in a list using the ViewHolder pattern. Rows are inflated
 * once and reused, and each getView call rebinds every field from the ApkEntityTab02X at that
 * position. The list is held by reference, so rows appended by Data_get_tab02 appear after
 * notifyDataSetChanged, and onDateChange swaps in another list and refreshes.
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

public class MyAdapterTab02X extends BaseAdapter {
	
	ArrayList<ApkEntityTab02X> apk_list;
	LayoutInflater inflater;
	
	public MyAdapterTab02X(Context context, ArrayList<ApkEntityTab02X> apkentitytab02) {
		apk_list = apkentitytab02;
		inflater = LayoutInflater.from(context);
	}
	
	public void onDateChange(ArrayList<ApkEntityTab02X> apk_list04){
		apk_list = apk_list04;
		notifyDataSetChanged();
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
		// Position doubles as the id, so ids are not stable across inserts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		ApkEntityTab02X entity = apk_list.get(position);
		if (convertView == null)
			{
			  	holder = new ViewHolder();
				// Inflating with a null parent ignores the item layout's root layout parameters.
				convertView = inflater.inflate(R.layout.tab02_item_layout,null);			
				
				holder.touxiang_tv = (ImageView)convertView.findViewById(R.id.Tab02Userhead);
				holder.name_tv =(TextView)convertView.findViewById(R.id.tab02Username);
				holder.neirong_tv =(TextView)convertView.findViewById(R.id.Tab02Xinqing_txt);
				holder.pic_tv = (ImageView)convertView.findViewById(R.id.Tab02Showpic);		
				holder.time_tv = (TextView)convertView.findViewById(R.id.tab02fabutime);
				holder.dianzannum=(TextView)convertView.findViewById(R.id.dianzannum);
				convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
			
		}
		holder.UserID = entity.getUserID();
		holder.ID = entity.getID();
		holder.touxiang_tv.setImageBitmap(entity.getTouxiang());
		holder.name_tv.setText(entity.getName());
		holder.neirong_tv.setText(entity.getNeirong());	
		// Visibility is set in both branches because a recycled row may still show the previous
		// entry's picture or still be hidden.
		if(entity.getPic()!=null){
		holder.pic_tv.setVisibility(View.VISIBLE);
		holder.pic_tv.setImageBitmap(entity.getPic());
		}
		else{
			holder.pic_tv.setVisibility(View.GONE);
		}
		holder.time_tv.setText(entity.getTimeString());
		holder.dianzannum.setText(entity.getDianzannum()); 
		
		return convertView;
	}
	
	class ViewHolder
	{
		/**
		 * Copied from the entity on each bind so the tagged holder carries the row's message and
		 * poster ids.
		 */
		String ID, UserID;
		ImageView touxiang_tv;     //头像
		TextView name_tv;          //头像的名字
		TextView neirong_tv;        //信情的内容
		ImageView pic_tv;   //信情的配图
		TextView time_tv;	
		TextView dianzannum;    //点赞的数量
		
	}
}
