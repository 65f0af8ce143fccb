package com.example.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mytest1.ClientSocket;
import com.example.mytest1.DataToJson;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;
import com.example.tabexample.SelectPicPopupWindowTab03;
import com.imooc.chat.Chat_MainActivity;
import com.imooc.listviewtab03.ApkEntityTab03;
import com.imooc.listviewtab03.Data_get;
import com.imooc.listviewtab03.MyAdapterTab03;
import com.imooc.listviewtab03.Tab03PopWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Chat list screen. Chats are rebuilt from stored preferences, and once a second the received
 * messages are checked so that senders not yet listed get their user details requested.
 */
public class FragmentMore extends Fragment implements View.OnClickListener{
	View view;
	Context mcontext;
	Activity activity;
	private ImageButton TabTopAddImg03;
	private boolean loggedIn;
	SharedPreferences chatPreferences;
	SharedPreferences sharedPreferences2;		
	SharedPreferences sharedPreferences3;
	SharedPreferences timePreferences;
	ArrayList<ApkEntityTab03> apk_list;
	Data_get data_get;
	MyAdapterTab03 adapter;  //定义适配器
	ListView listview;
	private SelectPicPopupWindowTab03 menuWindow; // 自定义的弹出框类
	private Tab03PopWindow popWindow; //自定义的弹出框类
	private int itemindex;
	private List<String> stringsrecord = new ArrayList<String>();
	private String userIDString;
	private String chatinfoString;
	private String usernameString;
	private Bitmap userheadBitmap;
	private String messageString = "";
	
	public FragmentMore(Context mcontext,Activity activity){
		this.mcontext = mcontext;
		this.activity = activity;		
	}
	
	//系统重建界面时用这个无参构造，上下文在onCreateView里取所在的Activity
	public FragmentMore() {
		this(null, null);
	}
			
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			mcontext = activity = getActivity();
			// Inflate the layout for this fragment
			view = inflater.inflate(R.layout.fragment_more, container, false);
			// Only a stored login state of "yes" shows the list and starts polling. Otherwise the
			// fragment only shows a toast.
			loggedIn = isLoggedIn();
			initView();
			return view;
		}
	
	public void initView(){
		TabTopAddImg03=(ImageButton) view.findViewById(R.id.tab03_add_img);
		TabTopAddImg03.setOnClickListener(this);
		
		listview=(ListView) view.findViewById(R.id.listview);//便于点击跳转
	    listview.setOnItemClickListener(shurtClickListener);//点击跳转
	    listview.setOnItemLongClickListener(longClickListener);//长点击弹出菜单
		 
		if (loggedIn) {
			apk_list = new ArrayList< ApkEntityTab03>();
			data_get = new Data_get(mcontext);  //数据获取
			data_get.setReflashData(apk_list);	//获得的数据传到adapter			
			showList(apk_list);
			
			// The first tick runs after one second, then one runs every second. The task is
			// scheduled once per fragment, so a view created again keeps the running timer; the
			// timer is cancelled when the fragment is destroyed.
			if (timer == null) {
				timer = new Timer();
				timer.schedule(task, 1000, 1000);       // timeTask
			}
	        
		} else {
			Toast.makeText(mcontext, "请先登入", Toast.LENGTH_SHORT).show();
		}
	}
		
	private void showList(ArrayList<ApkEntityTab03> apk_list) {   //显示在ListView
			 
		// The first call creates and attaches the adapter. Later calls hand the new list to the
		// existing adapter instead.
		if (adapter == null) {
			adapter = new MyAdapterTab03(mcontext, apk_list);
			listview.setAdapter(adapter);
						
		} else {			
			adapter.onDateChange(apk_list);
					
		}
	}
		
	/**长按好友列表弹出删除菜单*
	 */
	private AdapterView.OnItemLongClickListener longClickListener=new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {		
			
			//实例化SelectPicPopupWindowTab03
			menuWindow = new SelectPicPopupWindowTab03(activity, itemsOnClick);
			//设置layout在PopupWindow中显示的位置（底部居中）
			menuWindow.showAtLocation((View) activity.findViewById(R.id.tab03),
					Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL, 0, 0);
			// The delete menu's callback reads this row index, so it must be set on every long
			// press.
			itemindex = position;
			return true;
		}
	};
	
//	轻触好友列表跳转到聊天界面
	private AdapterView.OnItemClickListener shurtClickListener=new AdapterView.OnItemClickListener() {		
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView txtname=(TextView) view.findViewById(R.id.tab03Username);
			ApkEntityTab03 entity=apk_list.get(position);
			
			SharedPreferences sharedPreferences = mcontext.getSharedPreferences(
					"testSP", 0);
			 
			// The avatar is stored as Base64 PNG under "chathead" in "testSP" for the chat screen.
			// PNG is lossless, so the quality value 80 has no effect.
			ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		    entity.gettouxiang().compress(Bitmap.CompressFormat.PNG, 80, baos); 
		    byte[] imageb = baos.toByteArray(); 
		    String userheadString = Base64.encodeToString(imageb, Base64.DEFAULT);	    
            SharedPreferences.Editor editor = sharedPreferences.edit();										
			editor.putString("chathead", userheadString);
			editor.commit();
			
			Intent intent=new Intent(mcontext, Chat_MainActivity.class);
			intent.putExtra("tab03username", txtname.getText().toString());
			intent.putExtra("UserID", entity.getUserID());
			startActivityForResult(intent, 1);		
						
		};
	};
		
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_delete://删除该聊天记录					
				System.out.println("选中的下表值："+itemindex);
				// The user ID is the key shared by the chat, bitmap and time stores, so the same
				// key is removed from each.
				ApkEntityTab03 entityTab03 = apk_list.get(itemindex);
				String key = entityTab03.getUserID();
				
				chatPreferences = mcontext.getSharedPreferences(
						"testSPChat", 0);
				SharedPreferences.Editor editor = chatPreferences.edit();
				editor.remove(key);
				editor.commit();
				
				sharedPreferences2 = mcontext.getSharedPreferences(
						"testSPBitmap", 0);	
	            SharedPreferences.Editor editor2 = sharedPreferences2.edit();										
				editor2.remove(key);
				editor2.commit();
				
				timePreferences = mcontext.getSharedPreferences(
						"testSPTime", 0);	
	            SharedPreferences.Editor editor5 = timePreferences.edit();										
				editor5.remove(key);
				editor5.commit();
				
				// The list row, its stored entries and the sender's received messages are removed
				// together, so neither a reload nor the timer brings the row back.
				apk_list.remove(itemindex);
				for (int i = ClientSocket.message_list.size() - 1; i >= 0; i--) {
					if (String.valueOf(ClientSocket.message_list.get(i).TargetID).equals(key)) ClientSocket.message_list.remove(i);
				}
				adapter.notifyDataSetChanged();//更新			
				listview.invalidate();				
				stringsrecord.remove(key);
				
				break;				
			default:
				break;
			}
		}
	};
		
	/**右上角弹出菜单的点击处理
	 */
	private View.OnClickListener topMenuOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			popWindow.dismiss();
			switch (v.getId()) {
			case R.id.clearchat_lly://清空对话框
				// A new list and adapter replace the old ones, so the screen empties before the
				// stores are cleared.
				apk_list = new ArrayList<ApkEntityTab03>();
				adapter = new MyAdapterTab03(mcontext, apk_list);
				listview.setAdapter(adapter);			
				
				chatPreferences = mcontext.getSharedPreferences(
						"testSPChat", 0);
				SharedPreferences.Editor editor = chatPreferences.edit();
				editor.clear();
				editor.commit();
				
				sharedPreferences2 = mcontext.getSharedPreferences(
						"testSPBitmap", 0);	
				SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.clear();
		        editor2.commit();
		        
		        timePreferences = mcontext.getSharedPreferences(
							"testSPTime", 0);	
			    SharedPreferences.Editor editor5 = timePreferences.edit();
			    editor5.clear();
			    editor5.commit();
				
				stringsrecord.clear();	
				ClientSocket.message_list.clear();
						
				break;				
			default:
				break;
			}
		}
	};
	
	// 定时检查收到的消息，为列表中没有的发送者请求用户详情
	Handler handler = new Handler() {
	       @Override
	       public void handleMessage(Message msg) {
	       // Only what == 1 is handled, which is the value the timer posts.
	       if (msg.what == 1) { 	   
	    	   // Known IDs are rebuilt from apk_list on every tick. Until a reply adds a sender to
	    	   // apk_list, that sender is requested again each second.
	    	   stringsrecord = new ArrayList<String>();
	    	   for (int i=0;i<apk_list.size();i++){
				   stringsrecord.add(apk_list.get(i).getUserID());
			   }
			   int emptyListRequests = 0;
			   for (int i=0;i<ClientSocket.message_list.size();i++){
				   
				   // With an empty list the inner loop has nothing to compare against, so the
				   // first message is requested directly. emptyListRequests limits this to once per
				   // tick, and the added ID lets later messages be matched against it.
				   if((apk_list.size() == 0) && (emptyListRequests == 0)){						   
						Show_UserInfo sui = new Show_UserInfo();
		        		sui.setId(ClientSocket.message_list.get(i).TargetID);							
		        		
		        		 List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
		        	       list_sui.add(sui);
		        	       ShowTransmission st = new ShowTransmission();
		        	       st.setUser_list(list_sui);
		        		   st.setAction("Get_PersonageDetail");
		        		   try{
		        			   DataToJson dtj = new DataToJson();
		        	           String result = dtj.toChange(st);
		        	           SendDataToServer sdts = new SendDataToServer();
		        	           ShowTransmission result_st = new ShowTransmission();
		        	           // The reply arrives on mHandler. A failed send is dropped silently,
		        	           // and because the sender is still missing from apk_list, the next
		        	           // tick asks again.
		        	           sdts.Send(result_st, result,mHandler);
		        		   }catch(Exception e){
		        		   }
		        		   // mHandler shows, for each reply, the first message of the reply's own
		        		   // sender.
		        		   messageString = ClientSocket.message_list.get(i).TargetContent;
		        		   emptyListRequests++;
							stringsrecord.add(String
									.valueOf(ClientSocket.message_list.get(i).TargetID));
					   }
						// A match breaks out early. Reaching the last ID without a match means the
						// sender is unknown. Its ID is then recorded so repeats within the same
						// tick are not requested twice.
						for (int j = 0; j < stringsrecord.size(); j++) {
							if (ClientSocket.message_list.get(i).TargetID == Integer
									.parseInt(stringsrecord.get(j))) {
								break;
							}
							if ((j == stringsrecord.size() - 1)
									&& (ClientSocket.message_list.get(i).TargetID != Integer
											.parseInt(stringsrecord.get(j)))) {
								Show_UserInfo sui = new Show_UserInfo();
				        		sui.setId(ClientSocket.message_list.get(i).TargetID);							
				        		
				        		 List<Show_UserInfo> list_sui = new ArrayList<Show_UserInfo>();
				        	       list_sui.add(sui);
				        	       ShowTransmission st = new ShowTransmission();
				        	       st.setUser_list(list_sui);
				        		   st.setAction("Get_PersonageDetail");
				        		   try{
				        			   DataToJson dtj = new DataToJson();
				        	           String result = dtj.toChange(st);
				        	           SendDataToServer sdts = new SendDataToServer();
				        	           ShowTransmission result_st = new ShowTransmission();
				        	           sdts.Send(result_st, result,mHandler);
				        		   }catch(Exception e){
				        		   }
				        		   messageString = ClientSocket.message_list.get(i).TargetContent;
									stringsrecord.add(String
											.valueOf(ClientSocket.message_list.get(i).TargetID));
									break;
							}
						}
			    }	
				
				for (int i1=0;i1<stringsrecord.size();i1++){
					System.out.println("这是聊天里边的ID："+stringsrecord.get(i1));
				}
	       }
	      super.handleMessage(msg); 

	  }
	 };  
	 
	 Handler mHandler = new Handler() {
		   	// 处理服务器返回的用户详情，加入聊天列表并保存
		       @Override
		       public void handleMessage(Message msg) {
		    	   // The reply must carry at least one user with at least one head bitmap. Only
		    	   // the first of each is used.
		    	   ShowTransmission newST = (ShowTransmission)msg.obj;												
					// A sender asked again on a later tick, before this reply came, is listed once.
					for (int i = 0; i < apk_list.size(); i++) {
						if (apk_list.get(i).getUserID().equals(String.valueOf(newST.getUser_list().get(0).getId()))) return;
					}
					// The row shows its own sender's message: the first one received from that user.
					for (int i = ClientSocket.message_list.size() - 1; i >= 0; i--) {
						if (ClientSocket.message_list.get(i).TargetID == newST.getUser_list().get(0).getId()) messageString = ClientSocket.message_list.get(i).TargetContent;
					}
					ApkEntityTab03 entity = new ApkEntityTab03();	
					entity.setUserID(String.valueOf(newST.getUser_list().get(0).getId()));
					entity.setName(newST.getUser_list().get(0).getSociaName());
					entity.settouxiang(newST.getUser_list().get(0).getHeadPortrait().getBitmap_list().get(0));
					Data_get tem_dg = new Data_get(mcontext);
					// Month and day followed by 24-hour time. The same string is stored as the
					// chat time.
					SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");// 设置日期格式
					Date date = new Date(System.currentTimeMillis());
				    String time = sdf.format(date);	
					entity.setDes(time);
					entity.setInfo(tem_dg.getChatInfoFrom(messageString));
					apk_list.add(entity);
					adapter.notifyDataSetChanged();
					userIDString = String.valueOf(newST.getUser_list().get(0).getId());
					usernameString = newST.getUser_list().get(0).getSociaName();
					userheadBitmap = newST.getUser_list().get(0).getHeadPortrait().getBitmap_list().get(0);
					chatinfoString = messageString;					
					// Every store is keyed by the user ID string, the same key the delete handler
					// removes.
					saveImage(userheadBitmap, userIDString);
					sharedprechat(userIDString);
					SaveName(userIDString, usernameString);
					SaveChatTime(userIDString, time);
		       }
	 };
	 
	 Timer timer;
	 TimerTask task = new TimerTask() {	        
	        @Override
	        public void run() {
	        	// The timer runs on its own thread, so work is passed to handler. The list is then
	        	// only touched on the thread that created handler.
	        	Message message=new Message();
	            message.what=1;
	            handler.sendMessage(message);
	        }
	 };
	 
	 public void onClick(View v) {
		 switch (v.getId()) {
			 case R.id.tab03_add_img:
				 
				 popWindow = new Tab03PopWindow(activity, topMenuOnClick);
				 popWindow.showAtLocation((View) activity.findViewById(R.id.tab03),
							// 设置layout在PopupWindow中显示的位置  
						Gravity.TOP | Gravity.RIGHT, 0, 50);
				break;
			    default:
				break;
		  }
	}

	
	public boolean isLoggedIn() {
		
		SharedPreferences sharedPreferences = mcontext.getSharedPreferences(
				"testSP", 0);
		// A missing value reads as "" and counts as logged out.
		String login_yesno = sharedPreferences.getString("login_state", "");
		if (login_yesno.equals("yes")) {		
			return true;
		}
		return false;
	}
	
	public void sharedprechat(String key) {
		chatPreferences = mcontext.getSharedPreferences(
				"testSPChat", 0);
		// Besides opening a preferences file named after the user ID, this records key to key in
		// "testSPChat". Clearing that store empties it.
		sharedPreferences2 = mcontext.getSharedPreferences(key, 0);
		SharedPreferences.Editor editor = chatPreferences.edit();
		editor.putString(key, key);
		editor.commit();	
	}
	
	public void SaveName(String key,String Username){
		SharedPreferences namePreferences = mcontext.getSharedPreferences(
				"testSPName", 0);
        SharedPreferences.Editor editor = namePreferences.edit();										
		editor.putString(key, Username);
		editor.commit();		
	}
	
	public void SaveBitmap(String key,Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
	    bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos); 
	    byte[] imageb = baos.toByteArray(); 
	    String userheadString = Base64.encodeToString(imageb, Base64.DEFAULT);	
	    
		SharedPreferences bitmapPreferences = mcontext.getSharedPreferences(
				"testSPBitmap", 0);
        SharedPreferences.Editor editor = bitmapPreferences.edit();										
		editor.putString(key, userheadString);
		editor.commit();
	}
	
	/**
	 * Each entry key is prefixed with the file's entry count plus one. For example, with 3 entries
	 * the next key is "4" + key. The count covers every entry in the file, not only this key's.
	 */
	public void AddChatListInfo(String key, String info, String UserIDTXT) {
		SharedPreferences sharedPreferences = mcontext.getSharedPreferences(
				UserIDTXT, 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Map<String, ?> map = sharedPreferences.getAll();
		int i = map.size()+1;
		editor.putString(String.valueOf(i) + key, info);
		editor.commit();
	}
	 
	 /**
	 * 保存图片
	 * @param bitmap
	 * @param bitName
	 */
	private void saveImage(Bitmap bitmap,String bitName){
        //图片保存的路径
		File myDir = new File("/sdcard/xiuqilai/userhead/");
        myDir.mkdirs();//创建路径
        
        //图片名称
		String fname = "Image-" + bitName+".jpg";
         //创建图片
		File file = new File(myDir, fname);
		// Any previous image for this user is removed first, so the file always holds the latest
		// avatar.
		if(file.exists()){ //如果文件存在,删除它，所谓的重新创建
			file.delete();
		}
        try {
                System.out.println("这是保存图片"+bitmap);
                FileOutputStream out = new FileOutputStream(file);
                //压缩到流里面：参数1：格式；参数2：压缩的质量，100不压缩；参数3：输出流
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);//压缩机制
                out.flush();//刷出缓存
                out.close();//关闭流
        } catch (Exception e) {
                // A write failure is only logged, and the list entry stays without a saved image
                // file.
                e.printStackTrace();
        }        
 }
	
	public void onResume(){
		super.onResume();
		// The list is rebuilt from storage on every resume. It replaces whatever the polling had
		// added, and the existing adapter is reused if initView created one.
		apk_list = new ArrayList< ApkEntityTab03>();
		data_get = new Data_get(mcontext);  //数据获取
		data_get.setReflashData(apk_list);			
		showList(apk_list);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 碎片销毁时停掉定时检查，不再留着碎片向服务器请求
		if (timer != null) timer.cancel();
	}
	
	public void SaveChatTime(String key,String time) {
		timePreferences = mcontext.getSharedPreferences(
				"testSPTime", 0);
        SharedPreferences.Editor editor = timePreferences.edit();										
		editor.putString(key, time);
		editor.commit();
	}
	
}
