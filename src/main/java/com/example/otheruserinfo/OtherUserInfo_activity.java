/*
 * Shows another user's profile. onCreate calls CreateView, which shows a loading dialog and runs
 * initView. initView reads the OtherID extra, wires the clickable panels, starts Other_Date
 * loading that user's skills into the embedded list, and sends a Get_PersonageDetail request.
 * detailHandler uses the reply to fill the header and close the dialog. Clicks open the skills or
 * needs screens, toggle follow, start chat, or open the report screen, and chat first writes the
 * head image to a file.
 */
package com.example.otheruserinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;
import com.garrorex.ApkEntityMySkill;
import com.garrorex.FeedfaceActivity;
import com.garrorex.MyAdapterMySkills_2;
import com.imooc.chat.Chat_MainActivity;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.waitload.MyProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/***
 * 查看他人信息Activity界面
 */
public class OtherUserInfo_activity extends FragmentActivity implements
		OnClickListener {

	// 用户头像
	private ImageView userhead;
	// 用户名、学校、年龄、自我介绍、获赞数等标签
	private TextView username, schoolTextView, oldTextView, introduce, GetZan;
	private ImageView sex;
	private LinearLayout Other_guangzhu,Other_chat,Other_jubao;
	/**
	 * These are click toggles: guangzhuor tracks the follow panel's selected state, and jubaoor
	 * tracks whether the report screen was opened since the last reset.
	 */
	private boolean guangzhuor = false,jubaoor = false;

	private MyProgressDialog dialog;
	LinearLayout OtherSkill_lly,OtherNeeds_lly;
	MyAdapterMySkills_2 adapter_skill;
	ArrayList<ApkEntityMySkill> apk_listskill;
	ListView listview_skill;
	Other_Date other_Date;
	private String sexstring;
	/**
	 * Filled by detailHandler from the reply and null until then; saveImage reads it when chat is
	 * tapped.
	 */
	private Bitmap userhaedBitmap;
	private String UserID;
	/**
	 * 全局的上下文
	 */
	private Context mcContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.otheruserinfo_layout);
		mcContext = this;
		CreateView();

	}
	
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, so
	 * replies are handled on the UI thread. Every read uses the first user and the first bitmap of
	 * that user's head portrait, so the reply must carry at least one of each.
	 */
	Handler detailHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			ShowTransmission newST = (ShowTransmission) msg.obj;

			// 获取头像
			userhead = (ImageView) findViewById(R.id.tab04userhead);
			userhead.setImageBitmap(newST.getUser_list().get(0)
					.getHeadPortrait().getBitmap_list().get(0));
			
			userhaedBitmap = newST.getUser_list().get(0)
					.getHeadPortrait().getBitmap_list().get(0);
			

			// 获取名字
			username = (TextView) findViewById(R.id.tab04username);
			username.setText(newST.getUser_list().get(0).getSociaName());

			// 获取用户性别
			Bitmap mBitmap = null;
			// Gender picks the boy or girl drawable. Any other value leaves mBitmap null, which
			// clears the sex icon.
			if (newST.getUser_list().get(0).getGender().equals("男")) {

				InputStream touxiang = mcContext.getResources()
						.openRawResource(R.drawable.boy_img);
				mBitmap = BitmapFactory.decodeStream(touxiang);
			}
			if (newST.getUser_list().get(0).getGender().equals("女")) {

				InputStream touxiang = mcContext.getResources()
						.openRawResource(R.drawable.girl_img);
				mBitmap = BitmapFactory.decodeStream(touxiang);
			}
			sex = (ImageView) findViewById(R.id.sex);
			sex.setImageBitmap(mBitmap);

			/** 设置学校属性 */
			schoolTextView = (TextView) findViewById(R.id.myschool_name);
			schoolTextView.setText(newST.getUser_list().get(0).getSchoolName());
			/** 设置年龄属性 */
			oldTextView = (TextView) findViewById(R.id.myold_num);
			oldTextView.setText(String.valueOf(newST.getUser_list().get(0)
					.getAge()));
			/** 设置获赞属性 */
			GetZan = (TextView) findViewById(R.id.getzan_num);
			GetZan.setText(String.valueOf(newST.getUser_list().get(0)
					.getAdmire()));
			/** 设置自我介绍属性 */
			introduce = (TextView) findViewById(R.id.myintroduce);
			introduce.setText(newST.getUser_list().get(0).getSelfIntro());

			// Closes the dialog as soon as the reply is shown, ahead of the 10-second fallback in
			// showMyDialog.
			dialog.dismiss();	
		}
	};

	public void initView() {
		
		Intent intent = getIntent();
		// OtherID must be a numeric string. It is parsed below and again by Other_Date, and
		// parseInt throws NumberFormatException on null or non-digits outside any try.
		UserID = intent.getStringExtra("OtherID");
		
		//**************他的技能***************
		OtherSkill_lly = (LinearLayout)findViewById(R.id.otherSkill_lly);
		OtherSkill_lly.setOnClickListener(this);
		//**************他的需求***************
		OtherNeeds_lly = (LinearLayout)findViewById(R.id.OtherNeeds_lly);
		OtherNeeds_lly.setOnClickListener(this);
		
		listview_skill = (ListView)findViewById(R.id.otherlist);

		apk_listskill = new ArrayList<ApkEntityMySkill>();
		adapter_skill = new MyAdapterMySkills_2(OtherUserInfo_activity.this,
				apk_listskill);
		// Passing a null needs adapter limits this Other_Date to setDate, which loads skills into
		// apk_listskill.
		other_Date = new Other_Date(this, adapter_skill, null,UserID);
		other_Date.setDate(apk_listskill);

		listview_skill.setAdapter(adapter_skill);
		listview_skill.setOnItemClickListener(listview_skillitemListener);
		
		//**************关注**************
		Other_guangzhu  = (LinearLayout)findViewById(R.id.Other_guangzhu);
		Other_guangzhu.setOnClickListener(this);
		
		//**************聊天**************
		Other_chat = (LinearLayout)findViewById(R.id.Other_chat);
		Other_chat.setOnClickListener(this);
		
		//**************举报**************
		Other_jubao = (LinearLayout)findViewById(R.id.Other_jubao);
		Other_jubao.setOnClickListener(this);
		

		// 用户信息类
		final Show_UserInfo require_user_detail = new Show_UserInfo();
		require_user_detail.setId(Integer.parseInt(UserID));

		// 参数(用户信息类)封装
		List<Show_UserInfo> list_userInfo = new ArrayList<Show_UserInfo>();
		list_userInfo.add(require_user_detail);
		// 通信类封装
		ShowTransmission st = new ShowTransmission();
		st.setUser_list(list_userInfo);
		st.setAction("Get_PersonageDetail");
		try {
			// java对象转换为json字符串
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			// 调用通信类，发送json字符串到服务器，结果交给detailHandler处理
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			// The reply arrives later through detailHandler. Any exception while building or
			// sending is swallowed, which leaves the dialog for the 10-second timeout to close.
			sdts.Send(result_st, result, detailHandler);
		} catch (Exception e) {
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.otherSkill_lly:
			Intent intent = new Intent(OtherUserInfo_activity.this,
					OtherSkill_Activity.class);
			intent.putExtra("UserID", UserID);
			// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
			// target in the task before the intent is delivered.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 1);
			break;
		case R.id.OtherNeeds_lly:
			Intent intent2 = new Intent(OtherUserInfo_activity.this,
					OtherNeeds_Activity.class);
			intent2.putExtra("UserID", UserID);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent2, 1);
			break;
		case R.id.Other_guangzhu:
			
			// Only the local selected state flips; no request is sent here.
			if(guangzhuor == false){
				Other_guangzhu.setSelected(true);
				guangzhuor = true;
			}else if(guangzhuor == true){
				Other_guangzhu.setSelected(false);
				guangzhuor = false;
			}
			
			break;
		case R.id.Other_chat:
			
			// Chat is refused when the viewed ID equals RecordAssist.id as a string, for example
			// when both are "42".
			if(!UserID.equals(String.valueOf(RecordAssist.id))){
			
			// The head image is written as Image-<UserID>.jpg before chat starts, and the username
			// is read back from the header TextView. Both therefore depend on detailHandler having
			// already run.
			saveImage(userhaedBitmap,UserID);
			
			Intent intent3 = new Intent(OtherUserInfo_activity.this,
					Chat_MainActivity.class);
			intent3.putExtra("tab03username", ((TextView) findViewById(R.id.tab04username)).getText().toString());
			intent3.putExtra("UserID", UserID);
			startActivity(intent3);
			
			}else{
				
				Toast.makeText(OtherUserInfo_activity.this, "无法和自己聊天哦", Toast.LENGTH_SHORT).show();
				
			}
			break;
		case R.id.Other_jubao:
			
			// Taps alternate. The first opens the report screen with a fixed jubaotype and the
			// viewed ID, and the next only clears the selection and resets the flag.
			if(jubaoor == false){
				Intent intent4 = new Intent(OtherUserInfo_activity.this, FeedfaceActivity.class);
				intent4.putExtra("jubaotype", "qqqsdfxbgzdndzsjhzesvbxgndwqqwq");
				intent4.putExtra("ID",UserID);
				startActivity(intent4);
				jubaoor = true;
			}else if(jubaoor == true){
				Other_jubao.setSelected(false);
				jubaoor = false;
			}
		
			break;
		}
	}
	
	private AdapterView.OnItemClickListener listview_skillitemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			ApkEntityMySkill apkEntity = apk_listskill.get(position);// 获取点击点对应实体

			Intent intent = new Intent(OtherUserInfo_activity.this,
					GoodsDetial_MainActivity.class);

			intent.putExtra("UserID", apkEntity.getUserID());
			intent.putExtra("ID", apkEntity.getID());
			// A row tap opens goods detail with the entry's own owner and item IDs, not the
			// profile's OtherID.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 1);
			
			System.out.println("用户id:"+apkEntity.getUserID());
			System.out.println("产品ID："+apkEntity.getID());

		}

	};
	
	 @Override
	    public void onBackPressed() {    
	        finish();
	    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 离开时关掉加载框，之后迟到的回复或10秒后的关闭不再作用于已不在的窗口
		dialog.dismiss();
	}

	//保存头像
		private void saveImage(Bitmap bitmap,String bitName) {
			// Any existing file with the same name is deleted so the JPEG is written fresh at
			// quality 100. Failures, including a null bitmap, are printed and ignored.
			File myDir = new File("/sdcard/xiuqilai/userhead/");
			myDir.mkdirs();
			String fname = "Image-" + bitName + ".jpg";
			File file = new File(myDir, fname);
			if (file.exists())
				file.delete();
			try {
				System.out.println("这是保存图片"+bitmap);
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	/** 进度条效果 */
	public void showMyDialog(View v) {
		// This must run before initView, because detailHandler dismisses this dialog.
		dialog = new MyProgressDialog(this, "正在加载中", R.anim.loading);
		dialog.show();
		initView();

		// This fallback dismiss after 10000 ms runs whether or not the reply has arrived.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		}, 10000);
	}

	/**
	 * 加载个人信息
	 */
	public void CreateView() {

		View view = LayoutInflater.from(this).inflate(
				R.layout.otheruserinfo_layout, null);
		showMyDialog(view);

	}

}
