/*
 * Loads one user's skills or needs from the server into a list that the caller's adapter already
 * wraps. The constructor stores the context, both adapters and the user ID. setDate sends a
 * Get_MySkillLoad request and setneedDate sends a Get_MyDesiredLoad request, and each keeps the
 * caller's list. The matching handler turns each reply entry into a row, appends it and refreshes
 * that adapter, so callers must pass the adapter for the loader they call.
 */
package com.example.otheruserinfo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;
import com.garrorex.ApkEntityMyNeeds;
import com.garrorex.ApkEntityMySkill;
import com.garrorex.MyAdapterMyNeeds_2;
import com.garrorex.MyAdapterMySkills_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Other_Date {

	ArrayList<ApkEntityMySkill> apk_list_skill;
	ArrayList<ApkEntityMyNeeds> apk_list_desired;
	private MyAdapterMySkills_2 adapterskill;
	private MyAdapterMyNeeds_2 adapterneeds;
	private Context mContext;
	private String UserID;

	public Other_Date(Context context, MyAdapterMySkills_2 adapterskill,
			MyAdapterMyNeeds_2 adapterneeds, String Userid) {
		mContext = context;
		this.adapterskill = adapterskill;
		this.adapterneeds = adapterneeds;
		this.UserID = Userid;
	}

	/**
	 * UserID must parse as an int. parseInt runs outside the try, so a bad ID throws to the caller
	 * before any request is sent.
	 */
	public void setDate(ArrayList<ApkEntityMySkill> apk_list) {

		Resources r = mContext.getResources();

		// 加载用户初始化头像
		InputStream touxiang = r.openRawResource(R.drawable.user_myself);
		BitmapFactory.decodeStream(touxiang);

		InputStream showpic = r.openRawResource(R.drawable.view_add_4);
		BitmapFactory.decodeStream(showpic);

		// This keeps the caller's list, so rows added in skillHandler show up in the adapter built
		// over it. Repeated calls append; they do not replace.
		apk_list_skill = apk_list;

		// 用户信息类
		Show_UserInfo sui = new Show_UserInfo();
		sui.setId(Integer.parseInt(UserID));

		// 用户信息类，列表
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		list_sui.add(sui);

		// 通信类
		ShowTransmission st = new ShowTransmission();
		st.setAction("Get_MySkillLoad");
		st.setUser_list(list_sui);

		try {
			// java对象转换为json字符串
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			// 调用通信类，发送json字符串到服务器，结果交给skillHandler处理
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			// The reply is processed later in skillHandler. Exceptions while building or sending
			// are swallowed, which leaves the list as it was.
			sdts.Send(result_st, result, skillHandler);
		} catch (Exception e) {
		}

	}

	public void setneedDate(ArrayList<ApkEntityMyNeeds> apk_list) {

		Resources r = mContext.getResources();

		// 加载用户初始化头像
		InputStream touxiang = r.openRawResource(R.drawable.user_myself);
		BitmapFactory.decodeStream(touxiang);

		InputStream showpic = r.openRawResource(R.drawable.view_add_3);
		BitmapFactory.decodeStream(showpic);

		// This keeps the caller's list, so rows added in needsHandler reach the needs adapter.
		apk_list_desired = apk_list;

		// 用户信息类
		Show_UserInfo sui = new Show_UserInfo();
		// The same parse rule as setDate applies: a non-numeric UserID throws here, outside the
		// try.
		sui.setId(Integer.parseInt(UserID));

		// 用户信息类，列表
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		list_sui.add(sui);

		// 通信类
		ShowTransmission st = new ShowTransmission();
		st.setAction("Get_MyDesiredLoad");
		st.setUser_list(list_sui);

		try {
			// java对象转换为json字符串
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			// 调用通信类，发送json字符串到服务器，结果交给needsHandler处理
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			sdts.Send(result_st, result, needsHandler);
		} catch (Exception e) {
		}

	}

	/**
	 * Built with the no-argument constructor, this handler runs on the looper of the thread that
	 * created this object. That must be the UI thread, because the handler touches the adapter.
	 */
	Handler skillHandler = new Handler() {
		public void handleMessage(Message msg) {

			ShowTransmission newST = (ShowTransmission) msg.obj;
			// Each reply skill becomes one row with the owner id and skill id as strings, the name
			// as content, the first picture bitmap, and the price as text. An empty reply adds
			// nothing.
			for (int i = 0; i < newST.getSkill_list().size(); i++) {

				ApkEntityMySkill apk_entity = new ApkEntityMySkill();
				apk_entity.setUserID(String.valueOf(newST.getSkill_list()
						.get(i).getId()));
				apk_entity.setID(String.valueOf(newST.getSkill_list().get(i)
						.getSkillid()));
				apk_entity.setneeds_content(newST.getSkill_list().get(i)
						.getSkillname());
				apk_entity.setneeds_picshow(newST.getSkill_list()
						.get(i).getPicture().getBitmap_list().get(0));
				apk_entity.setneeds_price(String.valueOf(newST.getSkill_list()
						.get(i).getSkillprice()));

				apk_list_skill.add(apk_entity);

				// The adapter refreshes once per appended row, so a reply with three skills
				// triggers three refreshes.
				adapterskill.notifyDataSetChanged();// 更新适配器，刷新列表数据
			}
		}
	};

	Handler needsHandler = new Handler() {
		public void handleMessage(Message msg) {

			ShowTransmission newST = (ShowTransmission) msg.obj;
			// Each desired entry maps its name to the title and its description to the content,
			// with its first picture and its price as text. The needs adapter must be non-null
			// here.
			for (int i = 0; i < newST.getDesired_list().size(); i++) {

				ApkEntityMyNeeds apk_entity = new ApkEntityMyNeeds();
				apk_entity.setUserID(String.valueOf(newST.getDesired_list()
						.get(i).getId()));
				apk_entity.setID(String.valueOf(newST.getDesired_list().get(i)
						.getDesiredid()));
				apk_entity.setneeds_title(newST.getDesired_list().get(i)
						.getDesiredname());
				apk_entity.setneeds_content(newST.getDesired_list().get(i)
						.getDesireddescribe());
				apk_entity
						.setneeds_picshow(newST.getDesired_list()
								.get(i).getDesiredpicture().getBitmap_list()
								.get(0));
				apk_entity.setneeds_price(String.valueOf(newST
						.getDesired_list().get(i).getDesiredprice()));

				apk_list_desired.add(apk_entity);

				adapterneeds.notifyDataSetChanged();// 更新适配器，刷新列表数据
			}
		}
	};

}
