/*
 * Loads the current user's needs from a server into four lists that one adapter displays. Each
 * loader method keeps the caller's list by reference, wraps an id in a ShowTransmission request,
 * turns it into JSON with DataToJson, and hands it to SendDataToServer along with one of the four
 * Handler fields. The matching handler then takes the reply from msg.obj as a ShowTransmission. It
 * converts each desired entry into an ApkEntityMyNeeds, appends it to the stored list, and calls
 * notifyDataSetChanged on the shared adapter. A loader must therefore store its list before
 * sending.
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
import com.example.mytest1.Show_Desired;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the four need lists shown through one adapter. Each list is filled later by its own
 * handler.
 */
public class MyNeeds_Data
{
	/**
	 * Supplies the raw drawables and the testSPNeeds shared preferences.
	 */
	private Context mContext;
	/**
	 * Every handler notifies this adapter after appending, whichever of the four lists changed.
	 */
	private MyAdapterMyNeeds_2 mAdapterMyNeeds_2;
	
	//我发布的所有需求    包含已完成和进行中的需求
	private ArrayList<ApkEntityMyNeeds> apk_list_doing;
	/**
	 * Like apk_list_doing, each of these stays null until its loader assigns it, and each loader
	 * assigns it before sending the request whose reply reaches its handler.
	 */
	private ArrayList<ApkEntityMyNeeds> apk_list_complete;
	private ArrayList<ApkEntityMyNeeds> apk_list_mydesired;
	private ArrayList<ApkEntityMyNeeds> apk_list_collect;
	
	/**
	 * The four Handler fields are initialized before this body runs. They bind to the Looper of
	 * the thread that constructs this object, so their handleMessage runs on that thread.
	 */
	public MyNeeds_Data(Context context,MyAdapterMyNeeds_2 madAdapterMyNeeds_2)
    {
        this.mContext 	  = context;
        this.mAdapterMyNeeds_2 = madAdapterMyNeeds_2;
        
    }
	
	/**
	 * Keeps apk_list by reference, and doingHandler later appends the in-progress needs to it, so the
	 * caller's list grows. Calling this again appends again rather than replacing.
	 */
	public void setDate(ArrayList<ApkEntityMyNeeds> apk_list)
	{
		Resources r=mContext.getResources();
		InputStream touxiang=r.openRawResource(R.drawable.user_myself);
		BitmapFactory.decodeStream(touxiang);
		InputStream showpic=r.openRawResource(R.drawable.view_add_3);
		BitmapFactory.decodeStream(showpic);
		
		//获取进行中的需求
		this.apk_list_doing=apk_list;
		
		// The request carries a single Show_Desired holding only the logged-in id from
		// RecordAssist.id.
		Show_Desired sdd= new Show_Desired();
		sdd.setId(RecordAssist.id);
		List<Show_Desired> list_sdd = new ArrayList<Show_Desired>();
		list_sdd.add(sdd);

		ShowTransmission st = new ShowTransmission();
		// FinishsetDate builds this same request and changes only the action string, to
		// Get_CompleteTrade.
		st.setAction("Get_Trading");
		st.setExtra_string1("Desired");
		st.setDesired_list(list_sdd);
		
		// Any exception from serializing or sending is swallowed, leaving apk_list_doing as it was
		// and the adapter not notified.
		try
		{
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			// The reply reaches doingHandler as msg.obj, and the caller's list grows only there.
			sdts.Send(result_st, result, doingHandler);
		}
		catch(Exception e)
		{
		}
		
		
		
	}
	
	
	/**
	 * Same flow as setDate with the Get_CompleteTrade action. completeHandler fills apk_list_complete.
	 */
	public void FinishsetDate(ArrayList<ApkEntityMyNeeds> apk_list)
	{
		Resources r=mContext.getResources();
		InputStream touxiang=r.openRawResource(R.drawable.user_myself);
		BitmapFactory.decodeStream(touxiang);
		InputStream showpic=r.openRawResource(R.drawable.view_add_3);
		BitmapFactory.decodeStream(showpic);
		
		//获取已完成的需求
		this.apk_list_complete=apk_list;
		
		Show_Desired sdd= new Show_Desired();
		sdd.setId(RecordAssist.id);
		List<Show_Desired> list_sdd = new ArrayList<Show_Desired>();
		list_sdd.add(sdd);

		ShowTransmission st = new ShowTransmission();
		st.setAction("Get_CompleteTrade");
		st.setExtra_string1("Desired");
		st.setDesired_list(list_sdd);
		
		try
		{
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			sdts.Send(result_st, result, completeHandler);
		}
		catch(Exception e)
		{
		}
		
		
	}
	
	/**
	 * Same flow as setDate, but sends the id in a user list. myDesiredHandler fills
	 * apk_list_mydesired.
	 */
	public void MysetDate(ArrayList<ApkEntityMyNeeds> apk_list)
	{
		Resources r=mContext.getResources();
		InputStream touxiang=r.openRawResource(R.drawable.user_myself);
		BitmapFactory.decodeStream(touxiang);
		InputStream showpic=r.openRawResource(R.drawable.view_add_3);
		BitmapFactory.decodeStream(showpic);
		
		//获取我发布的需求
		this.apk_list_mydesired=apk_list;
		
		Show_UserInfo sui= new Show_UserInfo();
		sui.setId(RecordAssist.id);
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		list_sui.add(sui);

		ShowTransmission st = new ShowTransmission();
		st.setAction("Get_MyDesiredLoad");
		// Unlike the other loaders, the id goes in the user list and no extra string is set.
		st.setUser_list(list_sui);
		
		try
		{
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			sdts.Send(result_st, result, myDesiredHandler);
		}
		catch(Exception e)
		{
		}
		
		
	}
	
	
	/**
	 * 收藏的需求存在 testSPNeeds，需求ID 既是键也是值；每个收藏请求一次需求详情，collectHandler 逐行添加
	 */
	public void CollectsetDate(ArrayList<ApkEntityMyNeeds> apk_list)
	{
		Resources r=mContext.getResources();
		InputStream touxiang=r.openRawResource(R.drawable.user_myself);
		BitmapFactory.decodeStream(touxiang);
		InputStream showpic=r.openRawResource(R.drawable.view_add_3);
		BitmapFactory.decodeStream(showpic);
		
		this.apk_list_collect=apk_list;
		
		// One request is sent per stored key, so three favourites give three replies, each calling
		// collectHandler once. With no keys nothing is sent and the list stays as passed.
		for(String key : mContext.getSharedPreferences("testSPNeeds", Context.MODE_PRIVATE).getAll().keySet())
		{	
			Show_Desired sdd= new Show_Desired();
			// Each key must parse as an int. This runs outside the try, so a non-numeric key
			// throws NumberFormatException out of CollectsetDate after earlier keys were already
			// sent.
			sdd.setId(Integer.parseInt(key));
			List<Show_Desired> list_sdd = new ArrayList<Show_Desired>();
			list_sdd.add(sdd);

			ShowTransmission st = new ShowTransmission();
			st.setAction("Get_DesiredDatialLoad");
			st.setDesired_list(list_sdd);
			
			try
			{
				DataToJson dtj = new DataToJson();
				String result = dtj.toChange(st);
				SendDataToServer sdts = new SendDataToServer();
				ShowTransmission result_st = new ShowTransmission();
				sdts.Send(result_st, result, collectHandler);
			}
			catch(Exception e)
			{
			}

		}
		
		
	}
	
	Handler collectHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) 
		{
			ApkEntityMyNeeds entity;
			
			// The reply must hold at least one desired entry. Only the first is read, and an empty
			// list makes get(0) throw.
			ShowTransmission newST = (ShowTransmission)msg.obj;
			entity = new ApkEntityMyNeeds();
			entity.setUserID(String.valueOf(newST.getDesired_list().get(0).getId()));
			entity.setID(String.valueOf(newST.getDesired_list().get(0).getDesiredid()));
			entity.setneeds_title(newST.getDesired_list().get(0).getDesiredname());
			// Only the first bitmap of the picture is used, and no content text is set for
			// favourites.
			entity.setneeds_picshow(newST.getDesired_list().get(0).getDesiredpicture().getBitmap_list().get(0));
			entity.setneeds_price(String.valueOf(newST.getDesired_list().get(0).getDesiredprice()));
			apk_list_collect.add(entity);
			mAdapterMyNeeds_2.notifyDataSetChanged();
			
		}
		
	};
	
	Handler doingHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) 
		{
			ApkEntityMyNeeds entity;
			
			ShowTransmission newST = (ShowTransmission)msg.obj;
			// An empty reply list appends nothing but still notifies the adapter once.
			for(int i = 0; i<newST.getDesired_list().size(); i ++)
			{	
				entity = new ApkEntityMyNeeds();
				// UserID comes from getId and ID from getDesiredid, the same mapping in all four
				// handlers.
				entity.setUserID(String.valueOf(newST.getDesired_list().get(i).getId()));
				entity.setID(String.valueOf(newST.getDesired_list().get(i).getDesiredid()));
				entity.setneeds_title(newST.getDesired_list().get(i).getDesiredname());
				entity.setneeds_content(newST.getDesired_list().get(i).getDesireddescribe());
				// Each entry needs a picture with at least one bitmap, since get(0) is read
				// unconditionally.
				entity.setneeds_picshow(newST.getDesired_list().get(i).getDesiredpicture().getBitmap_list().get(0));
				entity.setneeds_price(String.valueOf(newST.getDesired_list().get(i).getDesiredprice()));
				apk_list_doing.add(entity);
				
				
			}
			// The adapter is notified once after the whole batch rather than once per row.
			mAdapterMyNeeds_2.notifyDataSetChanged();
			
		}
		
	};
	
	Handler completeHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) 
		{
			ApkEntityMyNeeds entity;
			
			ShowTransmission newST = (ShowTransmission)msg.obj;
			for(int i = 0; i<newST.getDesired_list().size(); i ++)
			{	
				entity = new ApkEntityMyNeeds();
				entity.setUserID(String.valueOf(newST.getDesired_list().get(i).getId()));
				entity.setID(String.valueOf(newST.getDesired_list().get(i).getDesiredid()));
				entity.setneeds_title(newST.getDesired_list().get(i).getDesiredname());
				// Completed needs show a fixed status text in place of the description.
				entity.setneeds_content("已完成");
				entity.setneeds_picshow(newST.getDesired_list().get(i).getDesiredpicture().getBitmap_list().get(0));
				entity.setneeds_price(String.valueOf(newST.getDesired_list().get(i).getDesiredprice()));
				apk_list_complete.add(entity);
				
				
			}
			mAdapterMyNeeds_2.notifyDataSetChanged();
			
		}
		
	};
	
	Handler myDesiredHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) 
		{
			ApkEntityMyNeeds entity;
			
			ShowTransmission newST = (ShowTransmission)msg.obj;
			for(int i = 0; i<newST.getDesired_list().size(); i ++)
			{	
				entity = new ApkEntityMyNeeds();
				entity.setUserID(String.valueOf(newST.getDesired_list().get(i).getId()));
				entity.setID(String.valueOf(newST.getDesired_list().get(i).getDesiredid()));
				entity.setneeds_title(newST.getDesired_list().get(i).getDesiredname());
				entity.setneeds_content(newST.getDesired_list().get(i).getDesireddescribe());
				entity.setneeds_picshow(newST.getDesired_list().get(i).getDesiredpicture().getBitmap_list().get(0));
				entity.setneeds_price(String.valueOf(newST.getDesired_list().get(i).getDesiredprice()));
				// The conversion matches doingHandler, but the rows go to apk_list_mydesired.
				apk_list_mydesired.add(entity);
			}
			mAdapterMyNeeds_2.notifyDataSetChanged();
			
		}
		
	};

}
