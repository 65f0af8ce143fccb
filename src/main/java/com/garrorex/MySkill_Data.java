/*
 * Loads the current user's skill records from the server for five list screens and appends them to
 * lists that adapters display. Each public loader keeps the caller's list in its own field and
 * builds a ShowTransmission with an action name and the id from RecordAssist.id (for favorites,
 * each saved skill id). It converts that request with DataToJson and passes it to SendDataToServer
 * along with the matching Handler. Later, that Handler casts the message object to a
 * ShowTransmission, turns each returned skill into a row entity, appends it to the stored list and
 * notifies one of the three adapters.
 */
package com.garrorex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MySkill_Data {
	private Context mContext;
	/**
	 * Notified only by doingHandler.
	 */
	private MyAdapterMySkills myAdapterMySkills;
	/**
	 * Notified by completeHandler, mySkillHandler and collectHandler, so those three loaders
	 * refresh this one adapter instance.
	 */
	private MyAdapterMySkills_2 myAdapterMySkills_2;
	/**
	 * Notified only by alreadySaleSkillHandler; its rows are ApkEntityMySkill3 rather than
	 * ApkEntityMySkill.
	 */
	private MyScaleSkill_activity.MyAdapterMySkills_3 myAdapterMySkills_3;
	
	/**
	 * Stores the adapters without checking them; a null adapter is only dereferenced when a reply
	 * reaches the handler that notifies it.
	 */
	public MySkill_Data(Context mContext,MyAdapterMySkills myAdapterMySkills,MyAdapterMySkills_2 myAdapterMySkills_2,MyScaleSkill_activity.MyAdapterMySkills_3 myAdapterMySkills_3){
		this.mContext = mContext;
		this.myAdapterMySkills = myAdapterMySkills;
		this.myAdapterMySkills_2 = myAdapterMySkills_2;
		this.myAdapterMySkills_3 = myAdapterMySkills_3;
	}
	 /**
     * 向xListView中添加技能数据
     */
	/*正在进行页面*/
	private ArrayList<ApkEntityMySkill> apk_list1_doing;	 
    /**
     * The list is filled later, when doingHandler receives the reply, not before this returns. If
     * building or sending the request throws, the list stays unchanged and the caller is not told.
     */
    public void setDate(ArrayList<ApkEntityMySkill> apk_list){
    	Resources r = mContext.getResources();
    	InputStream touxiang = r.openRawResource(R.drawable.user_myself);  
        BitmapFactory.decodeStream(touxiang);  
        InputStream showpic = r.openRawResource(R.drawable.view_add_4);
        BitmapFactory.decodeStream(showpic);  
        // The handler appends into this same list object, so the adapter must be backed by it for
        // new rows to appear. A second call before the reply arrives makes that earlier reply land
        // in the newer list.
        apk_list1_doing = apk_list;
        /**设置发送数据*/
		Show_Skill ssk = new Show_Skill();
		ssk.setId(RecordAssist.id);
		List<Show_Skill> list_ssk = new ArrayList<Show_Skill>();
		list_ssk.add(ssk);
		 ShowTransmission st = new ShowTransmission();
		 st.setSkill_list(list_ssk);
		 // The action name and the "Skill" extra select which records the server returns; the
		 // reply is read as a skill list.
		 st.setAction("Get_Trading");
		 st.setExtra_string1("Skill");		
		try{
		 DataToJson dtj = new DataToJson();
		 String result = dtj.toChange(st);
		 SendDataToServer sdts = new SendDataToServer();
		 ShowTransmission result_st = new ShowTransmission();
		 // Send is given the handler that the reply goes to; nothing here waits for the reply.
		 sdts.Send(result_st, result, doingHandler);
		}catch(Exception e){		
		}
	}
    /**
     * Built during field initialization with the no-argument constructor, so it is bound to the
     * Looper of the thread that constructs MySkill_Data. That thread must have a Looper, and
     * adapter updates run on it.
     */
    Handler doingHandler = new Handler(){
    	@SuppressWarnings("deprecation")
		@Override
    	public void handleMessage(Message msg) {  
    		// The message object is cast without a check, so a non-ShowTransmission object, or a
    		// reply whose skill list is null, throws here on the handler's thread.
    		ShowTransmission newST = (ShowTransmission)msg.obj; 
    		for(int i=0;i<newST.getSkill_list().size();i++){
    			ApkEntityMySkill entity = new ApkEntityMySkill();
    			entity.setOrderinfoString(newST.getSkill_list().get(i).getPubdate());
    			entity.setUserID(String.valueOf(newST.getSkill_list().get(i).getId()));
    			entity.setID(String.valueOf(newST.getSkill_list().get(i).getSkillid()));
    			entity.setneeds_content(newST.getSkill_list().get(i).getSkillname());
    			entity.setNeeds_detial("进行中");
    			// Only the first bitmap of each skill picture is used. A skill with no bitmaps
    			// throws IndexOutOfBoundsException, which stops the loop and leaves earlier rows
    			// in the list without an adapter refresh.
    			entity.setneeds_picshow(newST.getSkill_list().get(i).getPicture().getBitmap_list().get(0));
    			entity.setOrderinfoString(newST.getSkill_list().get(i).getSkilltype());
    			entity.setneeds_price(String.valueOf(newST.getSkill_list().get(i).getSkillprice()));
				apk_list1_doing.add(entity);
			}
    		// Called once after the whole batch, so an empty reply still refreshes the adapter
    		// with no new rows.
    		myAdapterMySkills.notifyDataSetChanged();
    	}
    };
    /*已完成页面*/
    private ArrayList<ApkEntityMySkill> apk_list1_complete;
    public void FinishsetDate(ArrayList<ApkEntityMySkill> apk_list){
    	Resources r = mContext.getResources();
    	InputStream touxiang = r.openRawResource(R.drawable.user_myself);  
        BitmapFactory.decodeStream(touxiang);  
        InputStream showpic = r.openRawResource(R.drawable.view_add_4);
        BitmapFactory.decodeStream(showpic);  
        apk_list1_complete = apk_list;
        /**设置发送数据*/
		Show_Skill ssk = new Show_Skill();
		ssk.setId(RecordAssist.id);
		List<Show_Skill> list_ssk = new ArrayList<Show_Skill>();
		list_ssk.add(ssk);
		 ShowTransmission st = new ShowTransmission();
		 st.setSkill_list(list_ssk);
		 // Same flow as setDate but with the Get_CompleteTrade action. If building or sending
		 // throws, the exception is swallowed and the list stays as given.
		 st.setAction("Get_CompleteTrade");
		 st.setExtra_string1("Skill");		
		try{
		 DataToJson dtj = new DataToJson();
		 String result = dtj.toChange(st);
		 SendDataToServer sdts = new SendDataToServer();
		 ShowTransmission result_st = new ShowTransmission();
		 
		 sdts.Send(result_st, result, completeHandler);
		}catch(Exception e){		
		}
	}
    Handler completeHandler = new Handler(){
    	@SuppressWarnings("deprecation")
		@Override
    	public void handleMessage(Message msg) {  
    		ShowTransmission newST = (ShowTransmission)msg.obj; 
    		for(int i=0;i<newST.getSkill_list().size();i++){
    			ApkEntityMySkill entity = new ApkEntityMySkill();
    			entity.setUserID(String.valueOf(newST.getSkill_list().get(i).getId()));
    			entity.setID(String.valueOf(newST.getSkill_list().get(i).getSkillid()));
    			entity.setneeds_content(newST.getSkill_list().get(i).getSkillname());
    			// Every row gets the fixed completed label, and unlike doingHandler no order info
    			// is set.
    			entity.setNeeds_detial("已完成");
    			entity.setneeds_picshow(newST.getSkill_list().get(i).getPicture().getBitmap_list().get(0));
    			entity.setneeds_price(String.valueOf(newST.getSkill_list().get(i).getSkillprice()));
				apk_list1_complete.add(entity);
			}
    		myAdapterMySkills_2.notifyDataSetChanged();
    	}
    };
    
    /*我的发布界面*/
    private ArrayList<ApkEntityMySkill> apk_list1_myskill;
    /**
     * Sends the user id in a user list rather than a skill list; mySkillHandler still reads the
     * reply's skill list.
     */
    public void MysetDate(ArrayList<ApkEntityMySkill> apk_list){
    	Resources r = mContext.getResources();
    	InputStream touxiang = r.openRawResource(R.drawable.user_myself);  
        BitmapFactory.decodeStream(touxiang);  
        InputStream showpic = r.openRawResource(R.drawable.view_add_4);
        BitmapFactory.decodeStream(showpic);  
        apk_list1_myskill = apk_list;
        /**设置发送数据*/
		Show_UserInfo sui = new Show_UserInfo();
		sui.setId(RecordAssist.id);
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		list_sui.add(sui);
		 ShowTransmission st = new ShowTransmission();
		 // Unlike the two skill-list requests, no extra string is set and the id travels in the
		 // user list.
		 st.setAction("Get_MySkillLoad");
		 st.setUser_list(list_sui);		
		try{
		 DataToJson dtj = new DataToJson();
		 String result = dtj.toChange(st);
		 SendDataToServer sdts = new SendDataToServer();
		 ShowTransmission result_st = new ShowTransmission();
		 
		 sdts.Send(result_st, result, mySkillHandler);		
		}catch(Exception e){		
		}
	}
    Handler mySkillHandler = new Handler(){
    	@SuppressWarnings("deprecation")
		@Override
    	public void handleMessage(Message msg) {  
    		ShowTransmission newST = (ShowTransmission)msg.obj; 
    		for(int i=0;i<newST.getSkill_list().size();i++){
    			ApkEntityMySkill entity = new ApkEntityMySkill();
    			entity.setUserID(String.valueOf(newST.getSkill_list().get(i).getId()));
    			entity.setID(String.valueOf(newST.getSkill_list().get(i).getSkillid()));
    			entity.setneeds_content(newST.getSkill_list().get(i).getSkillname());
    			// Only the exact state "进行" yields the listed label; every other value yields the
    			// delisted label, and a null state throws NullPointerException.
    			if(newST.getSkill_list().get(i).getSkillState().equals("进行")){
    				entity.setNeeds_detial("上架中");
    			}else{
    				entity.setNeeds_detial("下架了");
    			}
    			newST.getSkill_list().get(i).getPicture().getPath().split("\u2116");
    			entity.setneeds_picshow(newST.getSkill_list().get(i).getPicture().getBitmap_list().get(0));
    			entity.setneeds_price(String.valueOf(newST.getSkill_list().get(i).getSkillprice()));
				apk_list1_myskill.add(entity);
			}
    		// Refreshes the same adapter as completeHandler, not myAdapterMySkills.
    		myAdapterMySkills_2.notifyDataSetChanged();
    	}
    };
    /*我的铺子页面*/
    private ArrayList<ApkEntityMySkill3> apk_list1_alreadysaleskill;
    /**
     * Same request shape as MysetDate. alreadySaleSkillHandler reads both the user list and the
     * skill list from the reply.
     */
    public void MyScalesetDate(ArrayList<ApkEntityMySkill3> apk_list){
    	Resources r = mContext.getResources();
    	InputStream touxiang = r.openRawResource(R.drawable.user_myself);  
        BitmapFactory.decodeStream(touxiang);  
        InputStream showpic = r.openRawResource(R.drawable.view_add_4);
        BitmapFactory.decodeStream(showpic);  
        apk_list1_alreadysaleskill = apk_list;
        /**设置发送数据*/
		Show_UserInfo sui = new Show_UserInfo();
		sui.setId(RecordAssist.id);
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		list_sui.add(sui);
		 ShowTransmission st = new ShowTransmission();
		 st.setAction("Get_AlreadySaleSkill");
		 st.setUser_list(list_sui);		
		try{
		 DataToJson dtj = new DataToJson();
		 String result = dtj.toChange(st);
		 SendDataToServer sdts = new SendDataToServer();
		 ShowTransmission result_st = new ShowTransmission();
		 
		 sdts.Send(result_st, result, alreadySaleSkillHandler);		
		}catch(Exception e){		
		}
	}
    Handler alreadySaleSkillHandler = new Handler(){
    	@SuppressWarnings("deprecation")
		@Override
    	public void handleMessage(Message msg) {  
    		ShowTransmission newST = (ShowTransmission)msg.obj; 
    		for(int i=0;i<newST.getSkill_list().size();i++){
    			ApkEntityMySkill3 entity = new ApkEntityMySkill3();
    			// Skills in any state other than "进行" or "完成" are skipped, but i still advances,
    			// so users and skills stay paired by position.
    			if((newST.getSkill_list().get(i).getSkillState().equals("进行"))||(newST.getSkill_list().get(i).getSkillState().equals("完成"))){
	    			// User data is read at the skill's index, so the reply must carry at least as
	    			// many users as the index of the last kept skill plus one, or this throws
	    			// IndexOutOfBoundsException.
	    			entity.setUserID(String.valueOf(newST.getUser_list().get(i).getId()));
	    			// In this handler the row ID comes from getId, whereas the other handlers take
	    			// ID from getSkillid.
	    			entity.setID(String.valueOf(newST.getSkill_list().get(i).getId()));
	    			entity.setUserhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
	    			entity.setUsername(newST.getUser_list().get(i).getSociaName());
	    			// The sale count text is built from the constant 1, so every row shows the
	    			// same count.
	    			entity.setScalenum("售出次数"+String.valueOf(1)+"次");
	    			newST.getSkill_list().get(i).getPicture().getPath().split("\u2116");
	    			entity.setShowpic(newST.getSkill_list().get(i).getPicture().getBitmap_list().get(0));
	    			entity.setScaleprice(String.valueOf(newST.getSkill_list().get(i).getSkillprice()));
    				apk_list1_alreadysaleskill.add(entity);
    			}
			}
    		myAdapterMySkills_3.notifyDataSetChanged();
    	}
    };
    /*收藏页面*/
    private ArrayList<ApkEntityMySkill> apk_list1_collect;
    public void CollectsetDate(ArrayList<ApkEntityMySkill> apk_list){
    	Resources r = mContext.getResources();
    	InputStream touxiang = r.openRawResource(R.drawable.user_myself);  
        BitmapFactory.decodeStream(touxiang);  
        InputStream showpic = r.openRawResource(R.drawable.view_add_4);
        BitmapFactory.decodeStream(showpic);  
        apk_list1_collect = apk_list;
        // 收藏的技能存在 testSPSkill，技能ID 既是键也是值；每个收藏请求一次技能详情
        for(String key:mContext.getSharedPreferences("testSPSkill", Context.MODE_PRIVATE).getAll().keySet()){
			Show_Skill ssk = new Show_Skill();
			// Keys are parsed before the try block, so a non-numeric key throws
			// NumberFormatException out of this method and the remaining favorites are never
			// requested.
			ssk.setId(Integer.parseInt(key));
			List<Show_Skill> list_ssk = new ArrayList<Show_Skill>();
			list_ssk.add(ssk);
			ShowTransmission st = new ShowTransmission();
			st.setSkill_list(list_ssk);
			st.setAction("Get_SkillDetailLoad");
			try{
			 DataToJson dtj = new DataToJson();
			 String result = dtj.toChange(st);
			 SendDataToServer sdts = new SendDataToServer();
			 ShowTransmission result_st = new ShowTransmission();
			 // One request is sent per saved favorite, all answered through collectHandler; with
			 // no saved favorites nothing is sent and the list stays as given.
			 sdts.Send(result_st, result, collectHandler);
			}catch(Exception e){
			}
		}
	}
    Handler collectHandler = new Handler(){
		@Override
    	public void handleMessage(Message msg) {  
    		ShowTransmission newST = (ShowTransmission)msg.obj; 
			// Each reply is treated as one skill detail: only index 0 is read and exactly one row
			// is added per message, so an empty skill list throws.
			ApkEntityMySkill entity = new ApkEntityMySkill();
			entity.setUserID(String.valueOf(newST.getSkill_list().get(0).getId()));
			entity.setID(String.valueOf(newST.getSkill_list().get(0).getSkillid()));
			entity.setneeds_content(newST.getSkill_list().get(0).getSkillname());
			entity.setneeds_picshow(newST.getSkill_list().get(0).getPicture().getBitmap_list().get(0));
			entity.setneeds_price(String.valueOf(newST.getSkill_list().get(0).getSkillprice()));
			apk_list1_collect.add(entity);
    		// The adapter is refreshed after every single row, so n favorites cause n refreshes.
    		myAdapterMySkills_2.notifyDataSetChanged();
    	}
    };
    
}
