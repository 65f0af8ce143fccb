/*
 * Fetches the bidders of one need from the server and appends them to a list that backs an
 * adapter. Each request serializes a ShowTransmission carrying the need id and the action
 * Get_DesiredBidderLoad, and SendDataToServer hands the reply to one of two Handlers.
 * FirstsetDatajingbiao pairs with mHandler and MyAdapterJingbiao1; setMyDatajingbiao pairs with
 * myNeedHandler and MyAdapterJingbiao2, which also records usernames. The target list is stored in
 * a field when the request is made, so the matching load method must run before its reply arrives.
 */
package com.imooc.jingbiao;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.garrorex.MyNeeds_Detial_MainActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * get到竞标页的数据
 */
public class Data_get_Jingbiao {
	
	private String NeedID;
	private Context mContext;
	/**
	 * The list passed to FirstsetDatajingbiao; mHandler appends to this same instance, so the
	 * caller's adapter sees the new rows.
	 */
	ArrayList<ApkEntityJingbiao1> apk_list_bidder;
	MyAdapterJingbiao1 myAdapterJingbiao1;
	MyNeeds_Detial_MainActivity.MyAdapterJingbiao2 myAdapterJingbiao2;
	ArrayList<ApkEntityJingbiao1> apk_list_myneed;
	public Data_get_Jingbiao(Context context,String ID, MyAdapterJingbiao1 mAdapterJingbiao1,MyNeeds_Detial_MainActivity.MyAdapterJingbiao2 myAdapterJingbiao2) {
		mContext = context;		
		NeedID = ID;
		myAdapterJingbiao1 = mAdapterJingbiao1;
		this.myAdapterJingbiao2 = myAdapterJingbiao2;
	}

	public void FirstsetDatajingbiao(ArrayList<ApkEntityJingbiao1> apk_list) {
		
		apk_list_bidder = apk_list;
		
		List<Show_Desired> list_desired = new ArrayList<Show_Desired> ();		
		Show_Desired sdd = new Show_Desired();
		// NeedID is parsed outside the try, so a non-numeric id throws NumberFormatException to
		// the caller instead of being swallowed.
		sdd.setId(Integer.parseInt(NeedID));
		list_desired.add(sdd);
		
		ShowTransmission st = new ShowTransmission();
		st.setDesired_list(list_desired);		
		st.setAction("Get_DesiredBidderLoad");
		
		// Any exception from serializing or sending is caught and dropped, leaving the list
		// unchanged.
		try {
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts=new SendDataToServer();
			ShowTransmission result_st=new ShowTransmission();
			sdts.Send(result_st,result,mHandler);		
			
		}catch (Exception e) {
			
		}	
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this object, so the
	 * loop and adapter notifications run on that thread. Each user in the reply needs at least one
	 * head-portrait bitmap, since index 0 is read.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {			
				ShowTransmission newST = (ShowTransmission)msg.obj;				
				for (int i = 0; i < newST.getUser_list().size(); i++) {
					ApkEntityJingbiao1 entity = new ApkEntityJingbiao1();	
					entity.setid(String.valueOf(newST.getUser_list().get(i).getId()));
					entity.setJingbiao_userhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
					apk_list_bidder.add(entity);
					
					myAdapterJingbiao1.notifyDataSetChanged();
					
				}

		}
		};

		/**
		 * Appends one entry from the static RecordAssist.id and RecordAssist.picture with no
		 * request and no adapter notification, so the caller has to refresh the view.
		 */
		public void setDatajingbiao(ArrayList<ApkEntityJingbiao1> apk_list) {
			ApkEntityJingbiao1 entity=new ApkEntityJingbiao1();
			entity.setid(String.valueOf(RecordAssist.id));
			
			entity.setJingbiao_userhead(RecordAssist.picture);
			apk_list.add(entity);
		}
		/**
		 * Sends the same request as FirstsetDatajingbiao, but the reply goes to myNeedHandler, which
		 * also fills the username and appends to apk_list_myneed.
		 */
		public void setMyDatajingbiao(ArrayList<ApkEntityJingbiao1> apk_list) {
			apk_list_myneed = apk_list;
			
			List<Show_Desired> list_desired = new ArrayList<Show_Desired> ();		
			Show_Desired sdd = new Show_Desired();
			sdd.setId(Integer.parseInt(NeedID));
			list_desired.add(sdd);
			
			ShowTransmission st = new ShowTransmission();
			st.setDesired_list(list_desired);		
			st.setAction("Get_DesiredBidderLoad");
			
			try {
				DataToJson dtj = new DataToJson();
				String result = dtj.toChange(st);
				SendDataToServer sdts=new SendDataToServer();
				ShowTransmission result_st=new ShowTransmission();
				sdts.Send(result_st,result,myNeedHandler);		
				
			}catch (Exception e) {
				
			}
		}
	Handler myNeedHandler = new Handler(){
		public void handleMessage(Message msg) {			
				ShowTransmission newST = (ShowTransmission)msg.obj;				
				for (int i = 0; i < newST.getUser_list().size(); i++) {
					ApkEntityJingbiao1 entity = new ApkEntityJingbiao1();	
					entity.setid(String.valueOf(newST.getUser_list().get(i).getId()));
					entity.setJingbiao_userhead(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
					entity.setUsername(newST.getUser_list().get(i).getSociaName());
					apk_list_myneed.add(entity);
					
					myAdapterJingbiao2.notifyDataSetChanged();
					
				}

		}
		};
}
