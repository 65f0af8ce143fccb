/*
 * Shows the details of one finished skill deal and lets the user comment on it. onCreate opens a
 * loading dialog, then initView sends a Get_SkillDetailLoad request for the id from the intent and
 * binds the views. The reply reaches detailhandler, which fills those views from the first skill
 * and first user of the reply and closes the dialog. The comment list shares apk_list with its
 * adapter and with Goods_Data_activity. A new comment goes out as Set_CommentToSkill, and the list
 * is rebuilt only when the server answers true.
 */
package com.garrorex;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.share.demo.ShowShare_Activity;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.mytest1.Show_UserInfo;
import com.example.tabexample.R;
import com.imooc.skill_list_activity.ApkEntityGooddetial_Evaluation;
import com.imooc.skill_list_activity.Goods_Data_activity;
import com.imooc.skill_list_activity.MyAdapterGooddetial_Evaluation;
import com.imooc.skill_list_activity.SetListViewHeight;
import com.waitload.MyProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Skill_jiaoyi_End_Activity extends Activity implements View.OnClickListener{
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	/**
	 * Both are read from the launching intent in initView; iDString is parsed as an int for each
	 * request, so it must hold a decimal integer.
	 */
	private String userIDString;
	private String iDString;
	private ImageButton goback;
	private ImageButton SkillShare;
	
	private CircleImageView GoodsUserHead;
	private TextView username;
	private TextView userschool;
	private TextView Begintime;
	private TextView Endtime;
	private TextView shopnum;
	private TextView hotnum;
	
	private TextView skilltitle;
	private TextView skill_detial_price;
	private TextView skill_detial_context;
	private ImageView showskillpic;
	
	private TextView goods_detial_time;
	private TextView Jubao;
	private EditText edt_comments;
	private Button send_btn;
	
	/**
	 * Holds the evaluation rows; the same object is given to the adapter, to Goods_Data_activity
	 * and to showList.
	 */
	private ArrayList<ApkEntityGooddetial_Evaluation> apk_list;

	private ListView listvieweve;
	private MyAdapterGooddetial_Evaluation adapter_pinglun;
	
	private ScrollView mScrollView;
	private SetListViewHeight setListViewHeight;
	
	/**
	 * Set in showMyDialog before initView sends the request, so detailhandler and the 10-second
	 * timer have a dialog to dismiss.
	 */
	private MyProgressDialog dialog;
	Handler mHandler1 = new Handler() {};
	/**
	 * Handles the detail reply and reads only index 0 of the skill and user lists, so an empty
	 * list throws. Start and end times are millisecond values shown as month and day. The publish
	 * date is a numeric string parsed with Long.valueOf. The bought count in getExtra_string1 is
	 * reused for heat, so "3" shows "3人已购买" and "30热度".
	 */
	Handler detailhandler=new Handler(){
		public void handleMessage(Message msg) { 
	        ShowTransmission newST=(ShowTransmission) msg.obj;
	        SimpleDateFormat sdf=new SimpleDateFormat("MM月dd日");
	        Date getbegin=new Date(newST.getSkill_list().get(0).getSkillstartime());
        	Date getend=new Date(newST.getSkill_list().get(0).getSkillendtime());
        	String img=newST.getSkill_list().get(0).getPicture().getPath();
        	String[] Imagepath=img.split("№");
        	Bitmap skillpic=newST.getSkill_list().get(0).getPicture().getBitmap_list().get(0);
        	showskillpic.setImageBitmap(skillpic);
        	skilltitle.setText(newST.getSkill_list().get(0).getSkillname());
	        skill_detial_context.setText(newST.getSkill_list().get(0).getDescribe());    
	        
		    GoodsUserHead.setImageBitmap(newST.getUser_list().get(0).getHeadPortrait().getBitmap_list().get(0));//获得用户头像
		    username.setText(newST.getUser_list().get(0).getSociaName());//获得用户名
		    skill_detial_price.setText(String.valueOf(newST.getSkill_list().get(0).getSkillprice()));
		    userschool.setText(newST.getUser_list().get(0).getSchoolName());
		    goods_detial_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.valueOf(newST.getSkill_list().get(0).getPubdate()))));
		    Begintime.setText(sdf.format(getbegin));
		    Endtime.setText(sdf.format(getend));
		    shopnum.setText(newST.getExtra_string1()+"人已购买");
		    hotnum.setText(String.valueOf(Integer.parseInt(newST.getExtra_string1())*10)+"热度");
		    Jubao.setText("0");
		    // The loading dialog closes as soon as the data is shown; the timer in showMyDialog
		    // closes it if no reply comes.
		    dialog.dismiss();
	    }
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goods_main_layout_end);
		// ShareSDK is set up before any press of the share button can reach onClick.
		ShareSDK.initSDK(this);
		// CreateView runs after setContentView because initView looks up views in that content.
		CreateView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog goes with the screen, so the late dismiss of the 10-second timer (or of a
		// late reply) finds it closed already.
		dialog.dismiss();
	}

	private void initView() {
		//得到传过来的值
		Intent intent=getIntent();
		userIDString=intent.getStringExtra("UserID");
		iDString=intent.getStringExtra("ID");
		
		List<Show_Skill> list_skill=new ArrayList<Show_Skill>();
		Show_Skill ssk=new Show_Skill();
		// Integer.parseInt sits outside the try, so a missing or non-numeric ID extra throws here
		// and stops the screen from opening.
		ssk.setId(Integer.parseInt(iDString));
		list_skill.add(ssk);
		
		ShowTransmission st=new ShowTransmission();
        st.setSkill_list(list_skill);
        st.setAction("Get_SkillDetailLoad");
        // A failure to build or send the request is dropped silently, and the loading dialog stays
        // up until the 10-second timer closes it.
        try {
			DataToJson dtj=new DataToJson();
			String result=dtj.toChange(st);
			SendDataToServer sdts=new SendDataToServer();
			ShowTransmission result_st=new ShowTransmission();
			// When the reply comes back as a message, detailhandler runs on the main thread only
			// after initView has returned. The view fields looked up below are therefore bound by
			// then, even though they are found after the send.
			sdts.Send(result_st, result,detailhandler);
		} catch (Exception e) {
		}
		goback=(ImageButton)findViewById(R.id.good_goback_end);
		goback.setOnClickListener(this);
		
		SkillShare=(ImageButton)findViewById(R.id.Goods_detial_share_end);
		SkillShare.setOnClickListener(this);
		
		showskillpic=(ImageView)findViewById(R.id.Good_detial_info);
		skilltitle=(TextView)findViewById(R.id.Goods_title_detial);
		skill_detial_context=(TextView)findViewById(R.id.Goods_content_detial);
		
		GoodsUserHead=(CircleImageView)findViewById(R.id.Good_detial_Userhead);
		GoodsUserHead.setOnClickListener(this);
		
		username=(TextView)findViewById(R.id.Goods_detial_Username);
		userschool=(TextView)findViewById(R.id.Goods_detial_school);
		
		skill_detial_price=(TextView)findViewById(R.id.Goods_detial_price);
		goods_detial_time=(TextView)findViewById(R.id.Goods_detial_time);
		Begintime=(TextView)findViewById(R.id.Goods_detial_begin_time);
		Endtime=(TextView)findViewById(R.id.Goods_detial_end_time);
		
		shopnum=(TextView)findViewById(R.id.Goods_detial_shopped_num);
		hotnum=(TextView)findViewById(R.id.Goods_detial_hot_num);
		
		Jubao=(TextView)findViewById(R.id.Goods_detial_jubao);
		Jubao.setOnClickListener(this);
		
		edt_comments=(EditText)findViewById(R.id.edt_comments_end);
		
		send_btn=(Button)findViewById(R.id.btn_send_end);
		send_btn.setOnClickListener(this);
		
		mScrollView=(ScrollView)findViewById(R.id.good_content_scroll);
		
		listvieweve=(ListView)findViewById(R.id.evaluation_list);
		
		//显示评论
		apk_list=new ArrayList<ApkEntityGooddetial_Evaluation>();
		adapter_pinglun=new MyAdapterGooddetial_Evaluation(this, apk_list);
		// setData works on the very list object the adapter was built with, so rows it adds show
		// through that adapter.
		Goods_Data_activity goods_Data_activity=new Goods_Data_activity(this,iDString,adapter_pinglun);
		goods_Data_activity.setData(apk_list);
		listvieweve.setAdapter(adapter_pinglun);
		// adapter_pinglun was created just above, so showList takes its onDateChange branch here.
		showList(apk_list);
	}
	//适用控件ListView显示评价
	private void showList(ArrayList<ApkEntityGooddetial_Evaluation> apk_list) {
				//判断Adapter是否为空，若为空，那么直接添加，不为空，进行通知更改
				if(adapter_pinglun==null){
					//显示我的一些评论内容
					listvieweve.setAdapter(adapter_pinglun);
					setListViewHeight=new SetListViewHeight();
					setListViewHeight.setListViewHeightBasedOnChildren(listvieweve);
					mScrollView.post(new Runnable() {
			 			@Override
			 			public void run() {
			 				mScrollView.scrollTo(0, 0);
			 			}
			 		});
					
				}else{
					adapter_pinglun.onDateChange(apk_list);
				}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reporting only shows a toast and hides the label; no request is sent from here.
		case R.id.Goods_detial_jubao:				
			Toast.makeText(Skill_jiaoyi_End_Activity.this, "举报成功",Toast.LENGTH_SHORT).show();
			Jubao.setVisibility(View.GONE);
			break;
		case R.id.good_goback_end:	
            finish();	
            break;
		case R.id.Goods_detial_share_end:
			ShowShare_Activity showshareactiviy=new ShowShare_Activity();
			// The share carries whatever the title view holds at that moment, the tag "jn" and the
			// skill id.
			showshareactiviy.showShare(Skill_jiaoyi_End_Activity.this, null, false, skilltitle.getText().toString(),"jn",iDString);
            break;
		case R.id.btn_send_end:
			//点击发送按钮
			if(!edt_comments.getText().toString().equals("")){
				final String comment=edt_comments.getText().toString();
				Show_Skill ssk=new Show_Skill();
				// The comment's id field takes RecordAssist.id, while skillid takes the skill
				// being shown.
				ssk.setId(RecordAssist.id);
				ssk.setSkillid(Integer.parseInt(iDString));
				ssk.setDescribe(comment);
				
				List<Show_Skill> list_ssk=new ArrayList<Show_Skill>();
				list_ssk.add(ssk);			 
		        ShowTransmission st=new ShowTransmission();
		        st.setSkill_list(list_ssk);
		        st.setAction("Set_CommentToSkill");
		        try {
					DataToJson dtj=new DataToJson();
					String result=dtj.toChange(st);
					SendDataToServer sdts=new SendDataToServer();
					ShowTransmission result_st=new ShowTransmission();
					// Only a comment the server saved is listed and reported as sent.
					sdts.Send(result_st, result,new Handler() {
						public void handleMessage(Message msg) {
							// "true".equals also treats a missing extra_string1 as a failure
							// instead of throwing.
							if("true".equals(((ShowTransmission) msg.obj).getExtra_string1())){
								Goods_Data_activity goods_Data_activity=new Goods_Data_activity(Skill_jiaoyi_End_Activity.this,iDString,adapter_pinglun);
								goods_Data_activity.setDatepinglun(apk_list, comment);
								// A fresh adapter is built over apk_list after setDatepinglun has
								// added the comment. It replaces adapter_pinglun, so later calls
								// use this new one.
								adapter_pinglun=new MyAdapterGooddetial_Evaluation(Skill_jiaoyi_End_Activity.this, apk_list);
								listvieweve.setAdapter(adapter_pinglun);
								Toast.makeText(Skill_jiaoyi_End_Activity.this, "评论成功", Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(Skill_jiaoyi_End_Activity.this, "评论失败", Toast.LENGTH_LONG).show();
							}
						}
					});
				} catch (Exception e) {
					Toast.makeText(Skill_jiaoyi_End_Activity.this, "评论失败", Toast.LENGTH_LONG).show();
				}
		        
				// The text is cleared once it has been read into the request.
				edt_comments.setText("");
				closeInputMethod();
			}else{
				Toast.makeText(Skill_jiaoyi_End_Activity.this, "内容不能为空", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
	//--------------------关闭输入法--------------------//
	public void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		if(isOpen){
			// toggleSoftInput with HIDE_NOT_ALWAYS flips the keyboard but leaves it up if it was
			// forced open. isActive without an argument only checks that some view is linked to
			// the input method.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	//返回上一界面
	public static void simulateKey(final int KeyCode){
		// The key event is sent from a new thread because Instrumentation's synchronous key
		// methods may not be called from the main thread; a failure is only logged.
		new Thread(){
			public void run() {
			try{ 
			Instrumentation inst= new Instrumentation(); 
			inst.sendKeyDownUpSync(KeyCode); 

			}
			catch(Exception e){
			Log.e("Exception when sendKeyDownUpSync", e.toString());
					}
				}
				}.start();
}
	public void showMyDialog(View v){
		// A new dialog is made on each call and stored before initView runs, so the reply handler
		// and the timer dismiss this one.
		dialog=new MyProgressDialog(Skill_jiaoyi_End_Activity.this,"正在加载中",R.anim.loading);
		dialog.show();
		initView();
		//10秒后关闭加载对话框
		Handler handler = new Handler();
		// The 10000 ms delay closes the dialog after 10 seconds, whether or not detailhandler has
		// already done so.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 10000);
	}
	public void CreateView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The inflated view is only handed on to showMyDialog; the screen's content is the layout
		// set in onCreate.
		View view = inflater.inflate(R.layout.needs_detial_info, null);
		showMyDialog(view);
	}
}
