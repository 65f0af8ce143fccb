/*
 * Runs one of three server searches (by skill, by need, or by user name) using the query text
 * given at construction and the school name in RecordAssist, and appends the replies to
 * caller-supplied lists shown by the two adapters. Each set method stores the caller's list,
 * builds a ShowTransmission with action Get_SearchTitleAndUser and a category string in
 * extra_string1, serializes it with DataToJson, and passes it with the matching Handler to
 * SendDataToServer. Each handler casts msg.obj to ShowTransmission, turns each returned row into a
 * list entity, refreshes its adapter and dismisses the shared progress dialog. A set method must
 * run before its handler fires, because the handler writes into the list that method stored.
 */
package com.imooc.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.mytest1.Show_Skill;
import com.example.mytest1.Show_UserInfo;
import com.imooc.listviewtab02.Tab02XListView;
import com.waitload.MyProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Search_Date implements Tab02XListView.IXListViewListener{
	/**
	 * Each list is null until its set method runs, so a reply reaching a handler first would fail
	 * on add.
	 */
	ArrayList<ApkEntitySearchResult> apk_list_skill;
	ArrayList<ApkEntitySearchResult> apk_list_desired;
	ArrayList<ApkEntity_SearchName> apk_list_user;
	private Context mContext;
	private MyAdapterSearchResult myAdapterSearchResult;
	private MyAdapter_SearchName myAdapter_SearchName;
	private String sQLContentString;
	/**
	 * One dialog is shared by all three searches, and whichever handler runs first dismisses it.
	 */
	private MyProgressDialog dialog;
	public Search_Date(Context context,MyAdapterSearchResult myAdapterSearchResult,MyAdapter_SearchName myAdapter_SearchName,String SQlcontent,MyProgressDialog dialog){
		mContext=context;
		this.myAdapterSearchResult=myAdapterSearchResult;	
		this.myAdapter_SearchName=myAdapter_SearchName;
		// The same query string feeds every search, as the skill name, the need name or the user's
		// social name.
		sQLContentString=SQlcontent;
		this.dialog=dialog;
	}
	//获取技能的参数，然后返回一个适配后的list
	public void setDateSkills(ArrayList<ApkEntitySearchResult> apk_list) {
		// Kept so skillsHandler can append results into this same list object.
		apk_list_skill=apk_list;
		
		/*******数据传输查询用户名以及所有*****************/
		Show_Skill ssk=new Show_Skill();
		ssk.setSkillname(sQLContentString);
		
		Show_UserInfo sui=new Show_UserInfo();
		// The school name narrows every search and is read at call time, so it must already be set
		// in RecordAssist.
		sui.setSchoolName(RecordAssist.schoolName);
		List<Show_Skill> list_ssk=new ArrayList<Show_Skill>();
		List<Show_UserInfo> list_sui=new ArrayList<Show_UserInfo>();
		list_ssk.add(ssk);
		list_sui.add(sui);
		ShowTransmission st=new ShowTransmission();
		st.setSkill_list(list_ssk);
		st.setUser_list(list_sui);
		st.setAction("Get_SearchTitleAndUser");
		// This category string is the only request field that differs across the three methods
		// apart from which list carries the query.
		st.setExtra_string1("技能");
		// Serialization or send failures are swallowed, so the handler never runs and the dialog
		// stays open.
		try {
			DataToJson dtj=new DataToJson();
			String result=dtj.toChange(st);
			SendDataToServer sdts=new SendDataToServer();
			ShowTransmission result_st=new ShowTransmission();
			sdts.Send(result_st, result,skillsHandler);
		} catch (Exception e) {
		}
		
	}
	public void setDateNeeds(ArrayList<ApkEntitySearchResult> apk_list) {
		// Kept so needsHandler can append results into this same list object.
		apk_list_desired=apk_list;

		/*******数据传输查询用户名以及所有*****************/
		Show_UserInfo sui=new Show_UserInfo();
		sui.setSchoolName(RecordAssist.schoolName);
		List<Show_UserInfo> list_sui=new ArrayList<Show_UserInfo>();
		list_sui.add(sui);
		Show_Desired sdd=new Show_Desired();
		// A need search sends only a user entry (school only) and a desired entry, with no skill
		// list.
		sdd.setDesiredname(sQLContentString);
		List<Show_Desired> list_sdd=new ArrayList<Show_Desired>();
		list_sdd.add(sdd);
		ShowTransmission st=new ShowTransmission();
		st.setAction("Get_SearchTitleAndUser");
		st.setExtra_string1("需求");
		st.setUser_list(list_sui);
		st.setDesired_list(list_sdd);
		try {
			DataToJson dtj=new DataToJson();
			String result=dtj.toChange(st);
			SendDataToServer sdts=new SendDataToServer();
			ShowTransmission result_st=new ShowTransmission();
			sdts.Send(result_st, result,needsHandler);
		} catch (Exception e) {
		}
	}

	public void SetDatabyName(ArrayList<ApkEntity_SearchName> apk_list) {
		// Kept so usersHandler can append results into this same list object.
		apk_list_user=apk_list;

		/*******数据传输查询用户名以及所有*****************/
		Show_UserInfo sui=new Show_UserInfo();
		sui.setSchoolName(RecordAssist.schoolName);
		// For a name search the query goes in the user's social name rather than in a skill or
		// desired list.
		sui.setSociaName(sQLContentString);
		List<Show_UserInfo> list_sui=new ArrayList<Show_UserInfo>();

		list_sui.add(sui);

		ShowTransmission st=new ShowTransmission();
		st.setAction("Get_SearchTitleAndUser");
		st.setExtra_string1("用户");
		st.setUser_list(list_sui);

		try {
			DataToJson dtj=new DataToJson();
			String result=dtj.toChange(st);
			SendDataToServer sdts=new SendDataToServer();
			ShowTransmission result_st=new ShowTransmission();
			sdts.Send(result_st, result,usersHandler);
		} catch (Exception e) {
		}
	}
	/**
	 * Pull-to-refresh and load-more do nothing, so results change only when a set method is called
	 * again.
	 */
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * the adapter updates run on that thread.
	 */
	Handler skillsHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{
			ShowTransmission newST=(ShowTransmission)msg.obj;
			// Each skill row pairs with the user at the same index, so user_list needs at least as
			// many entries as skill_list.
			for (int i = 0; i <  newST.getSkill_list().size(); i++) {
				ApkEntitySearchResult entity= new ApkEntitySearchResult();
				entity.setUserID(String.valueOf(newST.getSkill_list().get(i).getId()));//订单id
				entity.setID(String.valueOf(newST.getSkill_list().get(i).getSkillid()));//订单
				// Only the first bitmap of each avatar and picture is used, so each needs at least
				// one entry.
				entity.setneeds_userhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
				entity.setneeds_username(newST.getUser_list().get(i).getSociaName());
				entity.setneeds_price(String.valueOf(newST.getSkill_list().get(i).getSkillprice()));
				entity.setneeds_content(newST.getSkill_list().get(i).getSkillname());
				entity.setneeds_picshow(newST.getSkill_list().get(i).getPicture().getBitmap_list().get(0));
				// Pubdate is read as epoch milliseconds and shown as month-day and 24-hour time in
				// the default time zone, without the year.
				entity.setneeds_time(new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.valueOf(newST.getSkill_list().get(i).getPubdate()))));
				apk_list_skill.add(entity);	
				myAdapterSearchResult.notifyDataSetChanged();
	       }
			dialog.dismiss();
			
	};
	};
	Handler needsHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{
			ShowTransmission newST=(ShowTransmission)msg.obj;
			// Same pairing as skillsHandler: user i is the publisher of need i.
			for (int i = 0; i <  newST.getDesired_list().size(); i++) {
				ApkEntitySearchResult entity= new ApkEntitySearchResult();
				entity.setUserID(String.valueOf(newST.getDesired_list().get(i).getId()));

				entity.setID(String.valueOf(newST.getDesired_list().get(i).getDesiredid()));

				entity.setneeds_userhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
				entity.setneeds_username(newST.getUser_list().get(i).getSociaName());
				entity.setneeds_price(String.valueOf(newST.getDesired_list().get(i).getDesiredprice()));
				entity.setneeds_content(newST.getDesired_list().get(i).getDesiredname());
				entity.setneeds_picshow(newST.getDesired_list().get(i).getDesiredpicture().getBitmap_list().get(0));
				// Unlike skills, the need's publish date is stored exactly as the server sent it,
				// with no formatting.
				entity.setneeds_time(newST.getDesired_list().get(i).getDesiredpubdate());
				apk_list_desired.add(entity);			
				myAdapterSearchResult.notifyDataSetChanged();

			}
			dialog.dismiss();

		};
	};
	Handler usersHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{
			ShowTransmission newST=(ShowTransmission)msg.obj;
			// A name search yields one entity per returned user, with no paired second list.
			for (int i = 0; i <  newST.getUser_list().size(); i++) {
				ApkEntity_SearchName entity = new ApkEntity_SearchName();
				entity.setId(String.valueOf(newST.getUser_list().get(i).getId()));
				entity.settouxiang(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
			    entity.setName(newST.getUser_list().get(i).getSociaName());
				// Every user row gets the same fixed prompt text instead of server data.
				entity.setInfo("请点击查看详情");
				apk_list_user.add(entity);			
				myAdapter_SearchName.notifyDataSetChanged();
			}
			dialog.dismiss();
		};
	};
}
