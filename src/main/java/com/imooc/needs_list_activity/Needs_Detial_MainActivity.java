/*
 * Shows one posted need in detail and lets the viewer share it, report it, open or chat with its
 * poster, collect it and bid on it. onCreate sends a Get_DesiredDatialLoad request for the ID
 * extra; the reply arrives in mHandler and fills the views. Meanwhile CreateView shows a loading
 * dialog, binds the views through initiview and schedules a 10-second task that rebinds them and
 * restores the collected mark through GetAll. Each action in onClick first checks loggedIn, which
 * is refreshed in onCreate and onResume, and otherwise sends the user to WXEntryActivity.
 * Collected needs are kept as keys in the testSPNeeds preferences, and a bid goes out once as a
 * Set_PurDeal request.
 */
package com.imooc.needs_list_activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.share.demo.ShowShare_Activity;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Desired;
import com.example.mytest1.Show_UserInfo;
import com.example.otheruserinfo.OtherUserInfo_activity;
import com.example.tabexample.R;
import com.garrorex.FeedfaceActivity;
import com.imooc.chat.Chat_MainActivity;
import com.imooc.jingbiao.ApkEntityJingbiao1;
import com.imooc.jingbiao.Data_get_Jingbiao;
import com.imooc.jingbiao.MyAdapterJingbiao1;
import com.imooc.skill_list_activity.SetListViewHeight;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;
import com.waitload.MyProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so every tappable view registered in initiview lands in
 * the single onClick switch keyed by view id.
 */
public class Needs_Detial_MainActivity extends Activity implements
		View.OnClickListener {

	private ImageButton Needs_detial_share;
	private ImageButton needs_goback;
	private LinearLayout Needschat;
	private LinearLayout Jingbiao_lly;
	private LinearLayout Needsshoucang;
	private TextView shopman;// 报价人数
	private TextView hotnum;// 热度
	private TextView jubao;
	private ImageView sexImageView;
	private ScrollView mScrollView;// 设置超出跳转到首地址画面
	private Context mContext;
	private String ID;
	// 竞标程序
	private ArrayList<ApkEntityJingbiao1> apk_list_jingbiao;
	/**
	 * Bid-list adapter built on apk_list_jingbiao in initiview; the list, this adapter and
	 * data_get_Jingbiao are all replaced each time initiview runs.
	 */
	MyAdapterJingbiao1 adapter_evaluation;
	private GridView listvieweve;
	private SetListViewHeight setListViewHeight;
	/**
	 * Set when the bid request is built; initiview reads it to leave the bid button without a
	 * listener.
	 */
	private boolean jingbiaobool = false;
	/**
	 * Mirrors the collect button's selected state; onClick sets it, and so does GetAll when the ID
	 * is found among the stored collections.
	 */
	private boolean shoucangbool = false;
	/**
	 * Login state as read from SharedPreferences in onCreate and again in onResume.
	 */
	private boolean loggedIn = false;
	/**
	 * Poster's head image from the server reply; it stays null until mHandler has run, and
	 * saveImage writes it before chat opens.
	 */
	private Bitmap userheadBitmap;

	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	/**
	 * UserID extra: the poster's id, passed to the profile and chat screens and compared with
	 * RecordAssist.id before chatting.
	 */
	private String userIDString;
	/**
	 * ID extra: the need's id, sent in the detail and bid requests, used as the collect key and
	 * passed to the report and share screens.
	 */
	private String iDString;
	private CircleImageView NeedsUserHead;
	private ImageView Showimg;
	private TextView Needstitle;
	private TextView needscontent;
	private TextView price;
	private TextView starttime;
	private TextView endtime;
	private TextView Needs_detial_Username;
	private TextView userschool;
	private SharedPreferences sharedPreferences;
	private TextView IssueTime;

	/**
	 * Created in showMyDialog and dismissed by mHandler when the reply comes, by the 10-second
	 * task and by onDestroy, so it can be dismissed more than once.
	 */
	private MyProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除窗口标题
		setContentView(R.layout.needs_detial_info);
		mContext = this;
		
		Intent intent = getIntent();
		userIDString = intent.getStringExtra("UserID");
		iDString = intent.getStringExtra("ID");
		//获取需求的详细页面
		List<Show_Desired> list_desired = new ArrayList<Show_Desired>();
		Show_Desired sdd = new Show_Desired();
		// The ID extra must be a decimal integer string; a null or non-numeric value makes
		// parseInt throw here, outside the try below, and onCreate fails.
		sdd.setId(Integer.parseInt(iDString));
		list_desired.add(sdd);
		ShowTransmission st = new ShowTransmission();
		st.setDesired_list(list_desired);
		st.setAction("Get_DesiredDatialLoad");
		// Any failure while converting or sending is swallowed; the screen then keeps the layout's
		// initial content, and only the 10-second task closes the dialog.
		try {
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts = new SendDataToServer();
			// Empty holder handed to Send; mHandler later reads the reply as a ShowTransmission
			// from msg.obj.
			ShowTransmission result_st = new ShowTransmission();
			sdts.Send(result_st, result, mHandler);
		} catch (Exception e) {
		}
		// mHandler was created on this thread and runs on its looper, so the reply cannot be
		// handled before onCreate returns, and by then CreateView has created the dialog that
		// mHandler dismisses.
		CreateView();
		// Read again in onResume, so a login made through WXEntryActivity counts on return.
		loggedIn = isLoggedIn();
		// Prepares the share library before the share button can call ShowShare_Activity.
		ShareSDK.initSDK(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loggedIn = isLoggedIn();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog goes with the screen, so the late dismiss of the 10-second timer finds it
		// closed already.
		dialog.dismiss();
	}

	/**
	 * Looks up and wires the views. It runs from showMyDialog and again from the 10-second task,
	 * and each run re-registers the listeners.
	 */
	public void initiview() {
		needs_goback = (ImageButton) findViewById(R.id.Needs_goback);
		needs_goback.setOnClickListener(this);

		
		NeedsUserHead = (CircleImageView) findViewById(R.id.Needs_detial_Userhead);
		NeedsUserHead.setOnClickListener(this);

		Needs_detial_share = (ImageButton) findViewById(R.id.Needs_detial_share);
		Needs_detial_share.setOnClickListener(this);

		jubao = (TextView) findViewById(R.id.Needs_detial_jubao);
		jubao.setOnClickListener(this);

		Jingbiao_lly = (LinearLayout) findViewById(R.id.Needs_detial_jingbiao);// 我要竞标
		// Once the bid is sent, the timer's second run leaves the button without its listener.
		Jingbiao_lly.setOnClickListener(jingbiaobool ? null : this);

		Needschat = (LinearLayout) findViewById(R.id.Needs_detial_chat);// 和卖家聊天
		Needschat.setOnClickListener(this);
		
		Needsshoucang = (LinearLayout) findViewById(R.id.Needs_detial_shoucang);// 点击收藏
		Needsshoucang.setOnClickListener(this);

		// Set here too, so share and chat read them before the server's reply fills them.
		Needstitle = (TextView) findViewById(R.id.Needs_title);
		Needs_detial_Username = (TextView) findViewById(R.id.Needs_detial_Username);

		mScrollView = (ScrollView) findViewById(R.id.scroll_needs_info);
		listvieweve = (GridView) findViewById(R.id.Jingbiao_list);

		// A fresh empty list and adapter: FirstsetDatajingbiao is given the list to fill and gets
		// the adapter through the constructor, and the grid receives the adapter before
		// notifyDataSetChanged.
		apk_list_jingbiao = new ArrayList<ApkEntityJingbiao1>();
		adapter_evaluation = new MyAdapterJingbiao1(Needs_Detial_MainActivity.this,
				apk_list_jingbiao);

		data_get_Jingbiao = new Data_get_Jingbiao(
				Needs_Detial_MainActivity.this, iDString,adapter_evaluation,null);

	
		data_get_Jingbiao.FirstsetDatajingbiao(apk_list_jingbiao);
		listvieweve.setAdapter(adapter_evaluation);
		adapter_evaluation.notifyDataSetChanged();
		showListjingbiao(apk_list_jingbiao);
		listvieweve.setOnItemClickListener(listener);

	}

	/**
	 * Fills the screen from the server reply. The reply needs at least one need and one user, each
	 * with at least one bitmap, or get(0) throws IndexOutOfBoundsException.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ShowTransmission newST = (ShowTransmission) msg.obj;
			// 获取图
			Showimg = (ImageView) findViewById(R.id.Needs_detial_img);
			// The first bitmap in the need's picture list becomes the main image.
			Showimg.setImageBitmap(newST.getDesired_list()
					.get(0).getDesiredpicture().getBitmap_list().get(0));
			
			// 获取卖家信息资料
			NeedsUserHead = (CircleImageView) findViewById(R.id.Needs_detial_Userhead);
			NeedsUserHead.setImageBitmap(newST.getUser_list().get(0)
					.getHeadPortrait().getBitmap_list().get(0));
			userheadBitmap = newST.getUser_list().get(0)
					.getHeadPortrait().getBitmap_list().get(0);
			
			Needs_detial_Username = (TextView) findViewById(R.id.Needs_detial_Username);
			Needs_detial_Username.setText(newST.getUser_list()
					.get(0).getSociaName());
			userschool = (TextView) findViewById(R.id.Needs_detial_school);
			userschool.setText(newST.getUser_list().get(0)
					.getSchoolName());
			
			// 标题
			Needstitle= (TextView) findViewById(R.id.Needs_title);
			Needstitle.setText(newST.getDesired_list().get(0)
					.getDesiredname());
			// 内容
			needscontent = (TextView) findViewById(R.id.Needs_detial);
			needscontent.setText(newST.getDesired_list().get(0)
					.getDesireddescribe());
			
			
			// Month and day only, so a start time that falls on 5 March shows as 03月05日 and the
			// year is dropped.
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		
			//开始时间
			starttime = (TextView) findViewById(R.id.Needs_detial_begin_time);
			// Desiredstartime is taken by Date(long) as milliseconds since the epoch.
			Date date = new Date(newST.getDesired_list().get(0).getDesiredstartime());
			starttime.setText(format.format(date));
			//截至时间
			endtime = (TextView) findViewById(R.id.Needs_detial_end_time);
			Date date1 = new Date(newST.getDesired_list().get(0).getDesiredendtime());
			endtime.setText(format.format(date1));

			price = (TextView) findViewById(R.id.Needs_detial_price);
			// 赏金
			price.setText(String.valueOf(newST.getDesired_list().get(0).getDesiredprice()));
			//发布时间
			IssueTime =  (TextView) findViewById(R.id.Needs_detial_time);
			IssueTime.setText(newST.getDesired_list().get(0).getDesiredpubdate());
			//已报价人数
			shopman = (TextView) findViewById(R.id.Needs_detial_shopped_num);
			// Extra_string1 carries the quote count as text and is shown as is.
			shopman.setText(newST.getExtra_string1());
			//热度
			hotnum = (TextView) findViewById(R.id.Needs_detial_hot_num);
			// Heat is ten times the quote count, so 3 quotes shows 30; a non-numeric count throws
			// NumberFormatException here.
			hotnum.setText(String.valueOf( Integer.parseInt(newST.getExtra_string1())*10));
			//获取性别
			sexImageView = (ImageView) findViewById(R.id.needs_sex);
			// Stays null for any gender other than the two matched, which clears the icon; a null
			// gender throws inside the try and also leaves it null.
			Bitmap mBitmap = null;
			try {
				if(newST.getUser_list().get(0).getGender().equals("男")){
					InputStream touxiang = mContext.getResources()
							.openRawResource(R.drawable.boy_img);
					 mBitmap = BitmapFactory.decodeStream(touxiang);
				}
				if(newST.getUser_list().get(0).getGender().equals("女")){
					InputStream touxiang = mContext.getResources()
							.openRawResource(R.drawable.girl_img);
					 mBitmap = BitmapFactory.decodeStream(touxiang);
				}
			} catch (Exception e) {
			}
			sexImageView.setImageBitmap(mBitmap);
			//消除对话框
			dialog.dismiss();

		};
	};
	Handler ignoreReplyHandler = new Handler() {
	};
   //转换bitmap
    public Bitmap StringToBitmap(String imageString) {
    	// Decodes the Base64 text to bytes and then to a Bitmap; decodeStream returns null when
    	// the bytes are not an image.
    	byte[] byteArray = Base64.decode(imageString, Base64.DEFAULT);  
    	ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);  
    	Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
		return bitmap;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 需求列表返回界面
		case R.id.Needs_goback:
			finish();
			break;
		// 点击跳转分享界面
		case R.id.Needs_detial_share:
			// Every case below except going back checks loggedIn first; when it is false the case
			// shows a toast and opens WXEntryActivity.
			if(loggedIn) {
				ShowShare_Activity shareActivity = new ShowShare_Activity();
				// Needstitle is bound in initiview, so a share made before the reply arrives uses
				// the layout's initial title text.
				shareActivity.showShare(Needs_Detial_MainActivity.this, null, false, Needstitle.getText().toString(), "xq",iDString);
			}else {
				Toast.makeText(Needs_Detial_MainActivity.this, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Needs_Detial_MainActivity.this,WXEntryActivity.class);
				startActivity(intent);
			}
			break;
		// 跳转个人界面
		case R.id.Needs_detial_Userhead:
			if(loggedIn) {
				Intent intent = new Intent(
						Needs_Detial_MainActivity.this,OtherUserInfo_activity.class);
				intent.putExtra("OtherID",userIDString);
				// CLEAR_TOP reuses an OtherUserInfo_activity already in the task and closes the
				// activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}else {
				Toast.makeText(Needs_Detial_MainActivity.this, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Needs_Detial_MainActivity.this,WXEntryActivity.class);
				startActivity(intent);
			}

			break;
		//点击进入举报页面
		case R.id.Needs_detial_jubao:
			if(loggedIn) {
				Intent intent = new Intent(Needs_Detial_MainActivity.this,FeedfaceActivity.class);
				intent.putExtra("jubaotype", "qqqsdfxbgzdndzsjhzesvbxgnd");
				intent.putExtra("ID", iDString);
				startActivity(intent);
			}else {
				Toast.makeText(Needs_Detial_MainActivity.this, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Needs_Detial_MainActivity.this,WXEntryActivity.class);
				startActivity(intent);
			}
			break;
			
		// 收藏或取消收藏
		case R.id.Needs_detial_shoucang:
			if(loggedIn) {
				// Toggles the collected mark: one tap stores the ID in testSPNeeds and the next
				// tap removes it.
				if (shoucangbool == false) {
					Needsshoucang.setSelected(true);
					shoucangbool = true;
					sharedpre(iDString);
				} else {
					shoucangbool = true;
					Needsshoucang.setSelected(false);
					shoucangbool = false;
					deletesharepre(iDString);
				}
			}else {
				Toast.makeText(Needs_Detial_MainActivity.this, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Needs_Detial_MainActivity.this,WXEntryActivity.class);
				startActivity(intent);
			}
			break;
		// 跳转聊天页面
		case R.id.Needs_detial_chat:
			if(loggedIn) {
				// 当自己和自己聊天时
				if(userIDString.equals(String.valueOf(RecordAssist.id))) {
					Toast.makeText(Needs_Detial_MainActivity.this, "无法和自己聊天哦", Toast.LENGTH_SHORT).show();
					
				}else {
					// Written before chat opens, under a file name built from the poster's id;
					// before the reply arrives the bitmap is null, and saveImage only prints the
					// resulting exception.
					saveImage(userheadBitmap, userIDString);
				Intent intent = new Intent(mContext,
						Chat_MainActivity.class);
				intent.putExtra("tab03username",Needs_detial_Username.getText().toString());
				intent.putExtra("UserID", userIDString);
				startActivityForResult(intent, 1);
				}
			}else {
				Toast.makeText(Needs_Detial_MainActivity.this, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Needs_Detial_MainActivity.this,WXEntryActivity.class);
				startActivity(intent);
			}
			break;
		// 我要竞标
		case R.id.Needs_detial_jingbiao:
			if(loggedIn) {
				// First tap: reload the bid list, mark the button and send the bid.
				if (jingbiaobool == false) {
					data_get_Jingbiao = new Data_get_Jingbiao(
							Needs_Detial_MainActivity.this, iDString,adapter_evaluation,null);
					data_get_Jingbiao.setDatajingbiao(apk_list_jingbiao);
					showListjingbiao(apk_list_jingbiao);
					Jingbiao_lly.setSelected(true);
					jingbiaobool = true;
					// 将竞标提交到服务器
					Show_Desired sdd = new Show_Desired();
					// The request carries RecordAssist.id in Id and the need's id in Desiredid,
					// with Extra_string2 set to Desired.
					sdd.setId(RecordAssist.id);
					sdd.setDesiredid(Integer.parseInt(iDString));
					List<Show_Desired> list_sdd = new ArrayList<Show_Desired>();
					list_sdd.add(sdd);
					ShowTransmission st = new ShowTransmission();
					st.setDesired_list(list_sdd);
					st.setAction("Set_PurDeal");
					st.setExtra_string2("Desired");
					try {
						DataToJson dtj = new DataToJson();
						String result = dtj.toChange(st);
						SendDataToServer sdts = new SendDataToServer();
						ShowTransmission result_st = new ShowTransmission();
						// ignoreReplyHandler does not override handleMessage, so the server's reply
						// to the bid is not read.
						sdts.Send(result_st, result, ignoreReplyHandler);
						Jingbiao_lly.setOnClickListener(null);// 只能竞标一次
					} catch (Exception e) {
					}
					
				} else if (jingbiaobool == true) {
					Jingbiao_lly.setSelected(false);
					jingbiaobool = false;
				}
			}else {
				Toast.makeText(Needs_Detial_MainActivity.this, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Needs_Detial_MainActivity.this,WXEntryActivity.class);
				startActivity(intent);
			}
			

			break;
		default:
			break;
		}
	}

	/**
	 * Assumes the grid position matches the index in apk_list_jingbiao, the list this adapter was
	 * built on; getid supplies the id passed as OtherID.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			Intent intent = new Intent(Needs_Detial_MainActivity.this,
					OtherUserInfo_activity.class);
			ApkEntityJingbiao1 entityJingbiao = apk_list_jingbiao.get(arg2);
			String UserID = entityJingbiao.getid();
			intent.putExtra("OtherID", UserID);
			startActivityForResult(intent, 1);
		}
	};

	/**
	 * With a null adapter it sets that on the grid, creates the height helper and posts a scroll
	 * to the top so it runs after pending layout; otherwise it hands the list to the adapter's
	 * onDateChange.
	 */
	private void showListjingbiao(ArrayList<ApkEntityJingbiao1> apk_list) {
		if (adapter_evaluation == null) {
			listvieweve.setAdapter(adapter_evaluation);
			setListViewHeight = new SetListViewHeight();

			mScrollView.post(new Runnable() {
				public void run() {
					mScrollView.scrollTo(0, 0);
				}
			});
		}

		else {
			adapter_evaluation.onDateChange(apk_list);
		}
	}

	Data_get_Jingbiao data_get_Jingbiao;
	/**
	 * Sends a key press on a new thread and logs any exception.
	 */
	public static void simulateKey(final int KeyCode) {
		new Thread() {
			public void run() {
				try {
					Instrumentation inst = new Instrumentation();
					inst.sendKeyDownUpSync(KeyCode);
				} catch (Exception e) {
					Log.e("Exception when sendKeyDownUpSync", e.toString());
				}
			}
		}.start();
	}

	/**
	 * 获取登录状态
	 */
	public boolean isLoggedIn() {
		// A missing login_state reads as empty text and counts as logged out; only the exact value
		// yes counts as logged in.
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"testSP", Context.MODE_PRIVATE);
		String isLogin = sharedPreferences.getString("login_state", "");
		if (isLogin.equals("yes")) {
			return true;
		} else {
			return false;
		}
	}

	/************************* 设置加载框 ***************************/
	public void showMyDialog(View view) {
		// Created before initiview binds the views, so the reply handler and the timer both find a
		// dialog to dismiss.
		dialog = new MyProgressDialog(Needs_Detial_MainActivity.this, "正在加载中",
				R.anim.loading);

		dialog.show();
		initiview();

		Handler handler = new Handler();
		// Fires 10000 ms after the dialog appears, whether or not the reply has come.
		handler.postDelayed(new Runnable() {
			public void run() {
				// Runs initiview a second time, which replaces the bid list and its adapter and
				// reattaches every click listener except the bid button's once a bid was sent.
				dialog.dismiss();
				initiview();
				GetAll();
			}
		}, 10000);

	}


	public void CreateView() {

		// Inflated only to pass to showMyDialog; the visible layout is the one set in onCreate.
		View outestView = LayoutInflater.from(this).inflate(
				R.layout.needs_detial_info, null);
		showMyDialog(outestView);

	}
	
	/**
	 * Stores the need id as both key and value, so GetAll can match on the value and
	 * deletesharepre can remove it by key; collecting again overwrites the same entry.
	 */
	public void sharedpre(String needId) {
		sharedPreferences = getSharedPreferences("testSPNeeds", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(needId, needId);
		editor.commit();
	}
	public void deletesharepre(String needId) {
		sharedPreferences = getSharedPreferences("testSPNeeds", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(needId);
		editor.commit();
	}
	
	/**
	 * Called only from the 10-second task, so the collected mark appears after that delay. Any
	 * stored value equal to iDString selects the button.
	 */
	public void GetAll() {
		// 读取已收藏的需求，当前需求已收藏则设为选中
		sharedPreferences= getSharedPreferences("testSPNeeds",Context.MODE_PRIVATE);
        Map<String,?> map =sharedPreferences.getAll();
        for(String key:map.keySet())
        {
        	System.out.println("key:"+key+ "   value："+map.get(key));
        	 System.out.println(iDString);
              if(map.get(key).equals(iDString)) {
               	Needsshoucang.setSelected(true);
            	shoucangbool = true;
            	  System.out.println("进来了么");
               }
        	
        }
        
	}
	
	
	/**
	 * 保存图片到指定目录
	 * 
	 * @param bitmap
	 *            图片对象
	 * @param bitName
	 *            图片名称
	 */
	private void saveImage(Bitmap bitmap, String bitName) {
		// Deletes any older file with the same name, then writes the bitmap as a JPEG at quality
		// 100; for poster id 42 the file is Image-42.jpg in the userhead folder.
		File file;
		String fileName;

		File destDir = new File("/sdcard/xiuqilai/userhead/");

		// mkdirs creates any missing parent folders and returns false if the folder already
		// exists.
		destDir.mkdirs();
		fileName = "Image-" + bitName + ".jpg";// 头像图片名
		file = new File(destDir, fileName);
		if(file.exists()) {//先删除原先文件
			file.delete();
		}
		

		FileOutputStream out;
		try {
			System.out.println("这是保存图片" + bitmap);
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
