/*
 * Loads the school's hot needs from the server into the center list. setData keeps the caller's
 * list and sends a Get_HotDesiredLoad request that carries the school name from RecordAssist,
 * passing mHandler to SendDataToServer. The reply arrives in handleMessage, which appends one card
 * per returned need, pads the list to four cards with placeholders, and tells the adapter to
 * redraw. setData must run before any reply arrives, because the handler writes into the list that
 * setData stores.
 */
package com.example.tabexample;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.mytest1.Show_UserInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HotNeeds_Data {

	/**
	 * Runs on the thread that created this object, since the no-argument Handler binds to that
	 * thread's looper. msg.obj is cast to ShowTransmission and its desired list supplies the
	 * cards.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			ShowTransmission newST = (ShowTransmission) msg.obj;
			//循环处理
			for(int i=0;i<newST.getDesired_list().size();i++)
			{
				ApkEntity_Center entity = new ApkEntity_Center();
				entity.setUserid(String.valueOf(newST.getDesired_list().get(i).getId()));
				entity.setHotneeds_id(String.valueOf(newST.getDesired_list().get(i).getDesiredid()));
				// Only the first picture of each need is shown, and it is stretched to 600x360 by
				// createBitmapThumbnail.
				Bitmap btmp=createBitmapThumbnail(newST.getDesired_list().get(i).getDesiredpicture().getBitmap_list().get(0));
				entity.setHotneeds_img(btmp);
				entity.setHotneeds_name(newST.getDesired_list().get(i).getDesiredname());
				apk_desired.add(entity);
			}
			
			//如果少于4个的话补偿
			if(newST.getDesired_list().size()<4)
			{
				// Adds four minus the returned count. With 1 need, 3 placeholders follow it; with
				// 4 or more needs, none are added. Each placeholder decodes the drawable again and
				// gets id 999 and a caption saying no one has posted yet.
				for(int i=0;i<4-newST.getDesired_list().size();i++)
				{
					InputStream showpic= mContext.getResources().openRawResource(R.drawable.view_add_31);
					Bitmap mBitmap=BitmapFactory.decodeStream(showpic);
					ApkEntity_Center entity = new ApkEntity_Center();
					entity.setUserid(String.valueOf(999));
					entity.setHotneeds_id("999");
					entity.setHotneeds_img(mBitmap);
					entity.setHotneeds_name("还没有人发布呢");
					apk_desired.add(entity);
				}
			}			
			myAdapter_Center.notifyDataSetChanged();
		};
	};
	MyAdapter_Center myAdapter_Center;
	private Context mContext;
	private ArrayList<ApkEntity_Center> apk_desired;
	public HotNeeds_Data(Context mContext,MyAdapter_Center myAdapter_Center)
	{
		this.mContext=mContext;
		this.myAdapter_Center=myAdapter_Center;
	}
	
//	处理数据
	public void setData(ArrayList<ApkEntity_Center> apk_list) 
	{
		// The caller's list object is kept, not copied, so the cards that the handler appends
		// later show up in it.
		this.apk_desired=apk_list;

		Show_UserInfo sui = new Show_UserInfo();
		sui.setSchoolName(RecordAssist.schoolName);
		List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		list_sui.add(sui);
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(list_sui);
		st.setAction("Get_HotDesiredLoad");
		
		try 
		{
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);

			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			// Cards are added later by mHandler, which reads the reply from msg.obj. If the
			// conversion or the send throws, no cards are added and the adapter is not notified.
			sdts.Send(result_st, result, mHandler);
		} 
		catch (Exception e) 
		{

		}
    }


	/**
	 * Stretches the bitmap to exactly 600x360 without keeping its aspect ratio. A 1200x900 image
	 * gets scales of 0.5 and 0.4, giving 600x360. Filtering is turned on for smoother resampling.
	 */
	public Bitmap createBitmapThumbnail(Bitmap bitMap) {
		// 获得图片的宽高
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		int newWidth = 600;
		int newHeight = 360;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
 
		Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height,
				matrix, true);
		return newBitMap;
	}
	
}
