/*
 * Loads the message feed batch by batch into the adapter's list. setDate, also reached through
 * SetXialaDate, clears the list, restarts the ReadRecord counter and requests the first batch;
 * setDateloadmore requests the next batch from the current offset. Both send Get_GnosisLoad with
 * an offset and count, and the shared mHandler appends the returned messages, advances the offset
 * and dismisses the progress dialog.
 */
package com.imooc.listviewtab02;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.mytest1.DataToJson;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.waitload.MyProgressDialog;

import java.util.ArrayList;

/*
 * 消息页发送请求，去获取消息的值
 */
public class Data_get_tab02 implements Tab02XListView.IXListViewListener {
	private Context mContext;
	private ArrayList<ApkEntityTab02X> apk_list;	
	private MyAdapterTab02X myAdapterTab02X;
	/**
	 * Offset and batch size shared by both request methods and the handler; it is created in
	 * setDate, so setDateloadmore and replies need setDate to have run first.
	 */
	ReadRecord rrReadRecord;
	private MyProgressDialog dialog;
	
	public Data_get_tab02(Context context, MyAdapterTab02X adapterTab02X, MyProgressDialog dialog) {
		mContext = context;
		myAdapterTab02X = adapterTab02X;
		new ReadRecord();
		this.dialog = dialog;
	}
	
	public void setDate(ArrayList<ApkEntityTab02X> apk_list04){
				
		// Clearing before the request keeps a reload from showing old rows followed by the new
		// ones.
		apk_list04.clear();
		apk_list = apk_list04;
		rrReadRecord = new ReadRecord();  //计数器，显示动态的数量
		
		ShowTransmission st = new ShowTransmission();	
		st.setAction("Get_GnosisLoad");
		st.setExtra_int1(rrReadRecord.alerde_read);  //现在已经有的
		st.setExtra_int2(rrReadRecord.read_mount);   //界面初始加载的数量
		st.setIsReLoad(true);		//是重新加载还是加载更多
		
		try {
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts=new SendDataToServer();
			ShowTransmission result_st=new ShowTransmission();
			sdts.Send(result_st,result,mHandler);		
			
		}catch (Exception e) {
			
		}
		
	}
	public void  SetXialaDate(ArrayList<ApkEntityTab02X> apk_list04){
		setDate(apk_list04);
	}
	
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {			
				ShowTransmission newST = (ShowTransmission)msg.obj;				
				for (int i = 0; i < newST.getGnosis_list().size(); i++) {
					ApkEntityTab02X entity = new ApkEntityTab02X();					
					entity.setUserID(String.valueOf(newST.getGnosis_list().get(i).getId()));
					entity.setID(String.valueOf(newST.getGnosis_list().get(i).getGnosisid()));
					// Users are read at the message's index, so user_list must match gnosis_list
					// in order and length, and each head portrait and message image list needs at
					// least one bitmap.
					entity.setTouxiang(newST.getUser_list().get(i).getHeadPortrait().getBitmap_list().get(0));
					entity.setname(newST.getUser_list().get(i).getSociaName());	
					entity.setneirong(newST.getGnosis_list().get(i).getGnosiscontent());
					entity.setPic(newST.getGnosis_list().get(i).getGnosisimage().getBitmap_list().get(0));
					entity.setTimeString(newST.getGnosis_list().get(i).getGnosispubdate());
					entity.setDianzannum(String.valueOf(newST.getGnosis_list().get(i).getGnosisAdmire()));
					apk_list.add(entity);
					
					}
				
				myAdapterTab02X.notifyDataSetChanged();
				// Advancing by the count actually returned keeps the next offset right: after a
				// first reply of 6 messages the offset is 6, and a load-more reply of 4 moves it
				// to 10.
				rrReadRecord.alerde_read +=newST.getGnosis_list().size(); //记录读取消息编号
				dialog.dismiss();
		}
		};
		
	public void setDateloadmore(ArrayList<ApkEntityTab02X> apk_list04){
				apk_list  = apk_list04;
				
				ShowTransmission st = new ShowTransmission();	
				st.setAction("Get_GnosisLoad");
				st.setExtra_int1(rrReadRecord.alerde_read);
				// Batch size becomes 4 from here on, until setDate replaces ReadRecord and
				// restores 6.
				rrReadRecord.read_mount =4;
				st.setExtra_int2(rrReadRecord.read_mount);
				st.setIsReLoad(false);
				
				try {
					DataToJson dtj = new DataToJson();
					String result = dtj.toChange(st);
					SendDataToServer sdts=new SendDataToServer();
					ShowTransmission result_st=new ShowTransmission();
					sdts.Send(result_st,result,mHandler);		
					
				}catch (Exception e) {
				}
	
		
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	private class ReadRecord{
		   
		   public int alerde_read;
		   public int read_mount;
		    public ReadRecord(){
		    	alerde_read = 0;
		    	read_mount =6;
		    }
	}
}
