/*
 * Shows a list of ApkEntityMyNeeds in myneeds_item_info rows with title, content, picture, price
 * and a finish button. getView reuses a recycled row through the ViewHolder stored as its tag,
 * fills the row from the entity at that position, and sets up the button. A click adds the entity
 * to the shared finished set and switches only that row to the done text, with no listener and no
 * background. Because getView checks the finished set on every bind, a row redrawn after scrolling
 * or after onDateChange shows the right state. onDateChange swaps in a new list and asks the list
 * view to bind again.
 */
package com.garrorex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tabexample.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Row adapter for ApkEntityMyNeeds with a per-row finish button. Finishing a row is kept in the
 * adapter, not written back to the entity.
 */
public class MyAdapterMyNeeds extends BaseAdapter {


	/**
	 * Backing list, kept by reference; getCount and getItem read it directly, so a position must
	 * be in 0..size-1.
	 */
	ArrayList<ApkEntityMyNeeds> apk_list;
	/**
	 * The finished entities. Each bind shows the state of the entity the row shows now, so a
	 * recycled row keeps no other entity's state.
	 */
	HashSet<ApkEntityMyNeeds> finished = new HashSet<ApkEntityMyNeeds>();
	LayoutInflater inflater;
	Context mContext;

	public MyAdapterMyNeeds(Context context, ArrayList<ApkEntityMyNeeds> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * Only the list is replaced, and finished is kept. An entity in the new list stays finished
	 * only if the HashSet finds it equal to one added before.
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
	 * The id is the position, so the same entity gets a new id when the list order changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ApkEntityMyNeeds entity = apk_list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myneeds_item_info, null);
			holder.needs_title_tv = (TextView) convertView.findViewById(R.id.MyNeeds_item_info_title);
			holder.needs_content_tv = (TextView) convertView.findViewById(R.id.MyNeeds_item_info_detialtitle);
			holder.needs_picshow_tv = (ImageView) convertView.findViewById(R.id.MyNeeds_item_info_ShowPic);
			holder.needs_price_tv = (TextView) convertView.findViewById(R.id.MyNeeds_item_info_Price);
			holder.finishbtn_tv = (LinearLayout) convertView.findViewById(R.id.FinishBtn);
			holder.finish_txt = (TextView) convertView.findViewById(R.id.finishtxt);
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
		holder.finishbtn_tv.setTag(position);
		/*****************结束任务**************/
		final ViewHolder holder1 = holder;
		// The listener is set again on every bind, and the finished check below removes it for
		// finished entities. That check must run after this line, or a finished row would get a
		// live button back.
		holder.finishbtn_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, "这是结束了" + holder1.ID, Toast.LENGTH_SHORT).show();
				finished.add(entity);
				holder1.finish_txt.setText("已完成");
				// Removing the listener makes further clicks on this row do nothing until a later
				// bind sets it again.
				holder1.finishbtn_tv.setOnClickListener(null);
				holder1.finishbtn_tv.setBackgroundDrawable(null);
			}
		});
		if (finished.contains(entity)) {
			holder.finish_txt.setText("已完成");
			holder.finishbtn_tv.setOnClickListener(null);
			holder.finishbtn_tv.setBackgroundDrawable(null);
		} else {
			holder.finish_txt.setText("结束任务");
			// The background is restored because a recycled row may have been cleared by an
			// earlier finished entity.
			holder.finishbtn_tv.setBackgroundResource(R.drawable.finish);
		}
		return convertView;
	}

	class ViewHolder {
		TextView needs_title_tv;
		//需求标题
		TextView needs_content_tv;
		//需求内容
		ImageView needs_picshow_tv;
		//图片显示
		TextView needs_price_tv;
		//价格
		LinearLayout finishbtn_tv;
		//结束任务按钮
		TextView finish_txt;
		String UserID, ID;
	}
}
