/*
 * Shows ApkEntityMySkill rows in myskill_item_info, each with a confirm button. A click builds a
 * ShowTransmission with action "Set_ConfirmTrade". It holds a Show_Skill made from RecordAssist.id
 * and the row's ID, and carries the row's order info as its extra string. The click turns this
 * into a string with DataToJson and sends it through SendDataToServer with a ConfirmHandler for
 * that entity. The row changes only when the handler gets a reply whose extra string is "true":
 * the entity then joins finished, and the rebind draws it as done with the button disabled.
 */
package com.garrorex;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.tabexample.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MyAdapterMySkills extends BaseAdapter {

	/**
	 * The entities whose trade the server confirmed. Each bind shows the state of the entity the
	 * row shows now, so a recycled row keeps no other entity's state.
	 */
	HashSet<ApkEntityMySkill> finished = new HashSet<ApkEntityMySkill>();

	/**
	 * Each click sends with its own handler, which holds the entity that click confirms.
	 * Expects msg.obj to be a ShowTransmission. Any extra string other than "true" leaves the row
	 * unchanged.
	 */
	class ConfirmHandler extends Handler {
		ApkEntityMySkill entity;

		ConfirmHandler(ApkEntityMySkill entity) {
			this.entity = entity;
		}

		/**
		 * The handler never touches views directly: it only records the entity and asks for a
		 * rebind, so whichever row shows that entity at that moment is the one updated.
		 */
		public void handleMessage(Message msg) {
			ShowTransmission newST = (ShowTransmission) msg.obj;
			if (newST.getExtra_string1().equals("true")) {
				finished.add(entity);
				// The rebind reaches every visible row, and getView then draws this entity as
				// done.
				notifyDataSetChanged();
			}
		}
	}

	ArrayList<ApkEntityMySkill> apk_list;
	LayoutInflater inflater;

	public MyAdapterMySkills(Context context, ArrayList<ApkEntityMySkill> apk_list) {
		this.apk_list = apk_list;
		this.inflater = LayoutInflater.from(context);
	}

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

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ApkEntityMySkill entity = apk_list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myskill_item_info, null);
			holder.Skill_content_tv = (TextView) convertView.findViewById(R.id.Myskill_item_info_title);
			holder.skill_detialcontent = (TextView) convertView.findViewById(R.id.Myskill_item_info_detialtitle);
			holder.Skill_picshow_tv = (ImageView) convertView.findViewById(R.id.Myskill_item_info_ShowPic);
			holder.Skill_price_tv = (TextView) convertView.findViewById(R.id.Myskill_item_info_Price);
			holder.finishbtn_tv = (LinearLayout) convertView.findViewById(R.id.FinishBtn);
			holder.finish_txt = (TextView) convertView.findViewById(R.id.finishtxt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The order info is cached in the holder on each bind, so a click sends the order info of
		// the entity the row shows now, not of an earlier one.
		holder.orderinfo = entity.getOrderinfoString();
		holder.UserID = entity.getUserID();
		holder.ID = entity.getID();
		holder.Skill_content_tv.setText(entity.getneeds_content());
		holder.skill_detialcontent.setText(entity.getNeeds_detial());
		holder.Skill_picshow_tv.setImageBitmap(entity.getneeds_picshow());
		holder.Skill_price_tv.setText(entity.getneeds_price());
		holder.finishbtn_tv.setTag(position);
		/*****************结束任务**************/
		final ViewHolder holder1 = holder;
		// The listener is reset on each bind, and the finished check below clears it again for
		// confirmed entities. That order keeps a confirmed row from getting a live button.
		holder.finishbtn_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Show_Skill ssk = new Show_Skill();
				ssk.setId(RecordAssist.id);
				// The row's ID must be a decimal integer string for parseInt. This call runs
				// outside the try below.
				ssk.setSkillid(Integer.parseInt(holder1.ID));
				List<Show_Skill> list_ssk = new ArrayList<Show_Skill>();
				list_ssk.add(ssk);
				ShowTransmission st = new ShowTransmission();
				st.setSkill_list(list_ssk);
				st.setExtra_string1(holder1.orderinfo);
				st.setAction("Set_ConfirmTrade");
				// If the JSON conversion or the send throws, the exception is dropped and the row
				// keeps its confirm button.
				try {
					DataToJson dtj = new DataToJson();
					String result = dtj.toChange(st);
					SendDataToServer sdts = new SendDataToServer();
					ShowTransmission result_st = new ShowTransmission();
					// A Handler made with no arguments is bound to the current thread's Looper.
					// Because it is created here in onClick, handleMessage runs on the UI thread.
					sdts.Send(result_st, result, new ConfirmHandler(entity));
				} catch (Exception ex) {
				}
			}
		});
		if (finished.contains(entity)) {
			holder.finish_txt.setText("已完成");
			holder.finishbtn_tv.setOnClickListener(null);
			holder.finishbtn_tv.setBackgroundDrawable(null);
		} else {
			// The confirm text and background are set again because this view may last have shown
			// a finished entity.
			holder.finish_txt.setText("确认完成");
			holder.finishbtn_tv.setBackgroundResource(R.drawable.finish);
		}
		return convertView;
	}

	class ViewHolder {
		String orderinfo;
		TextView Skill_content_tv;
		//技能标题
		TextView skill_detialcontent;
		//技能内容
		ImageView Skill_picshow_tv;
		//图片显示
		TextView Skill_price_tv;
		//价格
		LinearLayout finishbtn_tv;
		//结束任务按钮
		TextView finish_txt;
		String UserID, ID;
	}
}
