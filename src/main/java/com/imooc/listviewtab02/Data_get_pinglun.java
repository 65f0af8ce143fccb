/*
 * Loads and adds comments for one message. setDate sends Get_CommentToGnosisLoad with the message
 * id and keeps the caller's list; mHandler appends one ApkEntity_Pinglun per returned comment and
 * refreshes MyAdapter_Pinglun. setDatepinglun adds a just-written comment locally, with no
 * request.
 */
package com.imooc.listviewtab02;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Gnosis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 评论界面发送请求去获取评论列表
 */
public class Data_get_pinglun {
	private Context mContext;
	private ArrayList<ApkEntity_Pinglun> apk_list;
	MyAdapter_Pinglun myAdapter_Pinglun;
	private String ID;
	public Data_get_pinglun(Context context,String iD, MyAdapter_Pinglun adapter_Pinglun) {
		mContext = context;
		ID = iD;
		myAdapter_Pinglun = adapter_Pinglun;
	}
	public void setDate(ArrayList<ApkEntity_Pinglun> apk_list04){
		apk_list  = apk_list04;	
		
		ShowTransmission st = new ShowTransmission();	
		List<Show_Gnosis> list_gnosis = new ArrayList <Show_Gnosis>();
		Show_Gnosis sgs = new Show_Gnosis();
		// A non-numeric ID throws from parseInt here, outside the try.
		sgs.setGnosisid(Integer.parseInt(ID));
		list_gnosis.add(sgs);
		st.setGnosis_list(list_gnosis);		
		st.setAction("Get_CommentToGnosisLoad");
		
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

			// Comments and users are read at the same index i, so the reply must hold a user list
			// at least as long as the comment list, in matching order, and each user needs at
			// least one head bitmap.
			for (int i = 0; i < newST.getCommenttognosis_list().size(); i++) {
				ApkEntity_Pinglun entity = new ApkEntity_Pinglun();
				entity.setTouxiang(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
				entity.setname(newST.getUser_list().get(i).getSociaName());      //User_info里面有他的user.id，还有他的名字
				entity.setneirong(newST.getCommenttognosis_list().get(i).getCommentcontent());
				entity.settime(newST.getCommenttognosis_list().get(i).getCommentpubdate());
				apk_list.add(entity);
				}
			
			myAdapter_Pinglun.notifyDataSetChanged();

	}
	};
	
	public void setDatepinglun(ArrayList<ApkEntity_Pinglun> apk_list04,String content){
		// The pattern keeps month and day, a literal slash and space, then 24-hour time; no year
		// is included.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/ HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		String time=simpleDateFormat.format(date);
		
		ApkEntity_Pinglun entity=new ApkEntity_Pinglun(); 
		entity.setTouxiang(RecordAssist.picture);
		entity.setname(RecordAssist.sociaName);
		entity.setneirong(content);
		entity.settime(time);
		// The entry is only added to the list; the caller must notify the adapter, and nothing is
		// sent to the server here.
		apk_list04.add(entity);
		
	}
}
