/*
 * Loads the comments of one skill. setData keeps the caller's list and sends
 * "Get_CommentToSkillLoad" with the skill id. mHandler then appends one row per returned comment
 * and notifies the shared adapter, so the list must be the adapter's own instance. setDatepinglun
 * appends a local row for the current user from RecordAssist, stamped with the current time.
 */
package com.imooc.skill_list_activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 技能详情页发送请求去获取评价列表
 */
public class Goods_Data_activity {
	private Context mContext;
	private ArrayList<ApkEntityGooddetial_Evaluation> apk_list;
	MyAdapterGooddetial_Evaluation myAdapter;
	/**
	 * Skill id as text; it is parsed to an int only when setData builds the request.
	 */
	private String ID;
	public Goods_Data_activity(Context context, String skillId, MyAdapterGooddetial_Evaluation adapter) {
		mContext = context;
		ID = skillId;
		myAdapter = adapter;
	}
	/**
	 * Requests the comments of the skill with id ID. The passed list is kept and filled later by
	 * mHandler.
	 */
	public void setData(ArrayList<ApkEntityGooddetial_Evaluation> apk_list) {
		this.apk_list = apk_list;

		ShowTransmission st = new ShowTransmission();
		List<Show_Skill> list_skill = new ArrayList<Show_Skill>();
		Show_Skill ssk = new Show_Skill();
		// This request puts the id in skillid, while the detail request in
		// GoodsDetial_MainActivity sets id.
		ssk.setSkillid(Integer.parseInt(ID));
		list_skill.add(ssk);
		st.setSkill_list(list_skill);
		st.setAction("Get_CommentToSkillLoad");

		try {
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			sdts.Send(result_st, result, mHandler);
		} catch (Exception e) {
		}
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			ShowTransmission newST = (ShowTransmission) msg.obj;
			// 评价和用户按下标对应，第i个用户是第i条评价的作者
			for (int i = 0; i < newST.getConmenttoskill_list().size(); i++) {
				ApkEntityGooddetial_Evaluation entity = new ApkEntityGooddetial_Evaluation();
				// Each author's first head picture is used. The loop runs over the comment count,
				// so the user list must be at least as long as the comment list.
				entity.setEvaluation_userhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
				entity.setGoods_evaluation_username(newST.getUser_list().get(i).getSociaName());
				entity.setGoods_evaluation_txt(newST.getConmenttoskill_list().get(i).getContent());
				entity.setGoods_evaluation_time(newST.getConmenttoskill_list().get(i).getCommentpubdate());
				apk_list.add(entity);
			}
			// One notify after the loop redraws all new rows at once. It also fires the height
			// observer registered in GoodsDetial_MainActivity.
			myAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Appends the user's own comment at once, without a server call or adapter notification.
	 */
	public void setDatepinglun(ArrayList<ApkEntityGooddetial_Evaluation> apk_list, String content) {
		// The pattern gives month/day/ then hour:minute:second, with no year.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/ HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		String time = simpleDateFormat.format(date);

		ApkEntityGooddetial_Evaluation entity = new ApkEntityGooddetial_Evaluation();
		entity.setEvaluation_userhead(RecordAssist.picture);
		entity.setGoods_evaluation_username(RecordAssist.sociaName);
		entity.setGoods_evaluation_txt(content);
		entity.setGoods_evaluation_time(time);
		// The row appears only after the caller calls notifyDataSetChanged on the adapter.
		apk_list.add(entity);
	}
}
