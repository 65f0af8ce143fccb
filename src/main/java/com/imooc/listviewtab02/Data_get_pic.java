/*
 * Requests the details of one message by its id with the action Get_GnosisDetailLoad and turns
 * every image bitmap in the reply into a list entry. SetDatafeeling_Img stores the caller's list
 * and sends the request; mHandler receives the reply, appends the images and notifies
 * MyAdapter_feeling_img once.
 */
package com.imooc.listviewtab02;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Gnosis;
import com.example.tabexample.ApkEntity_feeling_img;
import com.example.tabexample.MyAdapter_feeling_img;

import java.util.ArrayList;
import java.util.List;

// 消息详情界面发送请求，去获取图片
public class Data_get_pic {
	private Context mContext;
	private ArrayList<ApkEntity_feeling_img> apk_list;
	private MyAdapter_feeling_img myAdapter_feeling_img;
	private String ID;
	public Data_get_pic(Context context,String iD, MyAdapter_feeling_img mAdapter_feeling_img) {
		mContext = context;
		ID = iD;
		myAdapter_feeling_img = mAdapter_feeling_img;
		
	}
	
	public void  SetDatafeeling_Img(ArrayList<ApkEntity_feeling_img> apk_list){
		this.apk_list = apk_list;  
	
		ShowTransmission st = new ShowTransmission();	
		List<Show_Gnosis> list_gnosis = new ArrayList <Show_Gnosis>();
		Show_Gnosis sgs = new Show_Gnosis();
		// ID is parsed before the try, so a non-numeric id throws out of this method, while send
		// failures inside the try are swallowed.
		sgs.setGnosisid(Integer.parseInt(ID));
		list_gnosis.add(sgs);
		st.setGnosis_list(list_gnosis);		
		st.setAction("Get_GnosisDetailLoad");
		
		try {
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts=new SendDataToServer();
			ShowTransmission result_st=new ShowTransmission();
			sdts.Send(result_st,result,mHandler);		
			
		}catch (Exception e) {
			
		}			
	}
	
	
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {			
			ShowTransmission newST = (ShowTransmission)msg.obj;									
			// Only the first message of the reply is used, so the reply must contain at least one
			// message with an image list.
			for (int i = 0; i < newST.getGnosis_list().get(0).getGnosisimage().getBitmap_list().size(); i++) {
				ApkEntity_feeling_img entity = new ApkEntity_feeling_img();					
				entity.setFeeling_img(newST.getGnosis_list().get(0).getGnosisimage().getBitmap_list().get(i));
				System.out.println("这是bitmap："+newST.getGnosis_list().get(0).getGnosisimage().getBitmap_list().get(i));
				apk_list.add(entity);				
				
				}
			System.out.println(myAdapter_feeling_img+"这是适配器2");
			// Called once after all images are appended, so the view updates in a single pass.
			myAdapter_feeling_img.notifyDataSetChanged();

	}
	};
	
	

}
