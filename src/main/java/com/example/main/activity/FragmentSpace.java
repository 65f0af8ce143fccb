/*
 * Shows the user's profile tab and routes each row on it to the screen behind it. onCreateView
 * inflates the layout and calls initViePage to bind the clickable views. When the "testSP"
 * preferences hold login_state "yes", it also fills the name, gender icon, school, age, like count
 * and self-introduction from RecordAssist and those preferences. showSavedLogin then rereads the
 * same preferences to set the avatar and the loggedIn flag, and onResume repeats this. onClick
 * sends logged-in users to the matching activity and everyone else to WXEntryActivity. initViePage
 * must run before showSavedLogin, because showSavedLogin writes to tab04Userhead and Username,
 * which initViePage looks up.
 */
package com.example.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mytest1.RecordAssist;
import com.example.tabexample.R;
import com.garrorex.Dingdan_Goding_Activity;
import com.garrorex.Dingdan_Gone_Activity;
import com.garrorex.FeedfaceActivity;
import com.garrorex.HelpActivity;
import com.garrorex.MyNeeds_Activity;
import com.garrorex.MyScaleSkill_activity;
import com.garrorex.MyShoucang_Activity;
import com.garrorex.MySkill_Activity;
import com.garrorex.Self_Information;
import com.garrorex.WithDrawal_Activity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@SuppressWarnings("unused")
public class FragmentSpace extends Fragment implements View.OnClickListener {
	/**
	 * Set from getActivity() in onCreateView, so the value passed to the constructor is replaced
	 * once the view exists.
	 */
	private Activity activity;// 碎片依赖的activity
	LinearLayout tab04_dingdan_going_lly, tab04_dingdan_gone_lly;// 进行中订单、已完成订单
	RelativeLayout tab04_userhadscale_rel, tab04_userneeds_rel,
			tab04_userskill_rel, tab04_userinfo_rel, tab04_withdrawal_rel,
			tab04_advice_rel, tab04_help_rel, tab04_help1_rel, tab04_myshoucang_rel;// 我已评价的技能项目、我的求助信息项、我的技能项、个人信息页、提现、意见反馈、帮助和我的收藏
	public ImageView tab04Userhead;// 用户头像
	private ImageView sex;// 性别图标
	public TextView Username;// 用户名
	private TextView schoolTextView,oldTextView,GetZan,introduce;
	public View view;// fragment碎片的view变量
	private String sexstring;//存储性别
	/**
	 * Cached login result read by onClick; it is refreshed by showSavedLogin in both onCreateView
	 * and onResume.
	 */
	private boolean loggedIn = false;// 判断用户是否已经登录
	Context mcontext;// 碎片依赖的上下文

	/**
	 * Both arguments are overwritten in onCreateView, so they only matter for code that runs
	 * before the view is created.
	 */
	public FragmentSpace(Context context, Activity activity) {
		this.mcontext = context;
		this.activity = activity;
	}

	// 系统重建界面时用这个无参构造，上下文在onCreateView里取所在的Activity
	public FragmentSpace() {
		// Passes nulls; onCreateView fills both fields from the hosting activity before anything
		// reads them.
		this(null, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must come before initViePage, which calls mcontext.getSharedPreferences; with the
		// no-argument constructor mcontext would otherwise still be null here.
		mcontext = activity = getActivity();
		// 载入碎片的布局文件
		view = inflater.inflate(R.layout.fragment_space, container, false);
		// 初始化碎片上属性和响应事件
		initViePage();
		// 查看用户本地是否保存有微信信息
		loggedIn = showSavedLogin();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// 初始化碎片上的属性和响应事件
	private void initViePage() {
		/*
		 * 获取各按键的信息，并给按键注册响应事件
		 */
		// 我已评价的技能项目
		tab04_userhadscale_rel = (RelativeLayout) view
				.findViewById(R.id.Userscaleed_Rel);
		// 进行中订单
		tab04_dingdan_going_lly = (LinearLayout) view
				.findViewById(R.id.tab04_dingdan_going_lly);
		// 已完成订单
		tab04_dingdan_gone_lly = (LinearLayout) view
				.findViewById(R.id.tab04_dingdan_gone_lly);
		// 我的需求
		tab04_userneeds_rel = (RelativeLayout) view
				.findViewById(R.id.UserNeed_Rel);
		// 个人的技能
		tab04_userskill_rel = (RelativeLayout) view
				.findViewById(R.id.UserTechno_Rel);
		// 用户头像
		tab04Userhead = (ImageView) view.findViewById(R.id.tab04userhead);
		// 个人信息
		tab04_userinfo_rel = (RelativeLayout) view
				.findViewById(R.id.UserInfo_Rel);
		// 提现
		tab04_withdrawal_rel = (RelativeLayout) view
				.findViewById(R.id.withdrawl_Rel);
		// 代表意见反馈
		tab04_advice_rel = (RelativeLayout) view.findViewById(R.id.Advice_Rel);
		// 帮助（拨打客服电话）
		tab04_help_rel = (RelativeLayout) view.findViewById(R.id.Help_Rel);
		// 帮助页面
		tab04_help1_rel = (RelativeLayout) view.findViewById(R.id.Help_Rel1);
		// 我的收藏
		tab04_myshoucang_rel = (RelativeLayout) view.findViewById(R.id.MyShoucang_list);
		/*
		 * 给各个按键上放置不同的响应事件
		 */
		// 我已评价的技能项目
		tab04_userhadscale_rel.setOnClickListener(this);
		// 进行中订单
		tab04_dingdan_going_lly.setOnClickListener(this);
		// 已完成订单
		tab04_dingdan_gone_lly.setOnClickListener(this);
		// 我的需求
		tab04_userneeds_rel.setOnClickListener(this);
		// 我的技能
		tab04_userskill_rel.setOnClickListener(this);
		// 用户头像
		tab04Userhead.setOnClickListener(this);
		// 个人信息
		tab04_userinfo_rel.setOnClickListener(this);
		// 提现
		tab04_withdrawal_rel.setOnClickListener(this);
		// 意见反馈
		tab04_advice_rel.setOnClickListener(this);
		// 帮助（拨打客服电话）
		tab04_help_rel.setOnClickListener(this);
		// 帮助页面
		tab04_help1_rel.setOnClickListener(this);
		// 我的收藏
		tab04_myshoucang_rel.setOnClickListener(this);
		/*
		 * 接受RecordAssist的信息，并赋值给各个项目
		 */
		// 用户名
		Username = (TextView) view.findViewById(R.id.tab04username);
		
		// 如果已登陆获取各用户的信息，并显示出来
		if (mcontext.getSharedPreferences("testSP", Context.MODE_PRIVATE)
				.getString("login_state", "").equals("yes")) {
			// 用户名
			Username.setText(RecordAssist.sociaName);
			//性别
			InputStream touxiang = null;
			   // Stays null when the gender is neither of the two checked values, so
			   // setImageBitmap below then shows no sex icon.
			   Bitmap mBitmap=null;
			   if(RecordAssist.gender.equals("男")){
				   touxiang=mcontext.getResources().openRawResource(R.drawable.boy_img);
				   mBitmap= BitmapFactory.decodeStream(touxiang);
			   }
			   if(RecordAssist.gender.equals("女")){
				   touxiang=mcontext.getResources().openRawResource(R.drawable.girl_img);
				   mBitmap= BitmapFactory.decodeStream(touxiang);
			   }
			// The gender icon is decoded from a raw drawable stream rather than set by resource
			// id, and it is only looked up inside the logged-in branch.
			sex=(ImageView)view.findViewById(R.id.sex);
			sex.setImageBitmap(mBitmap);
			//所属学校
			schoolTextView=(TextView)view.findViewById(R.id.myschool_name);
	        // Reads the same "testSP" file as the login check; a missing schoolName key shows an
	        // empty school field.
	        SharedPreferences preferences = mcontext.getSharedPreferences("testSP", Context.MODE_PRIVATE);
	        String schoolnameString = preferences.getString("schoolName", "");
	        schoolTextView.setText(schoolnameString);
			//年龄
			oldTextView=(TextView)view.findViewById(R.id.myold_num);
			// Age and like count are numbers in RecordAssist, so String.valueOf turns them into
			// text; setText(int) would instead treat the value as a resource id.
			oldTextView.setText(String.valueOf(RecordAssist.age));
			//被点赞的个数
			GetZan=(TextView)view.findViewById(R.id.getzan_num);
			GetZan.setText(String.valueOf(RecordAssist.admire));
			//自我介绍
			introduce=(TextView)view.findViewById(R.id.myintroduce);
			introduce.setText(RecordAssist.selfIntro);
		}
	}

	/*
	 * 对不同的按键进行响应
	 */
	@Override
	public void onClick(View v) {
		// Request codes differ per target: 3 ongoing orders, 4 finished orders, 5 rated skills and
		// needs, 6 skills, 7 withdrawal, 9 favourites, 11 profile. Every login redirect uses 1,
		// except the avatar, which uses 8.
		switch (v.getId()) {
		case R.id.tab04userhead:// 用户头像
			// A click on the avatar starts the WeChat login only when logged out; when logged in
			// it does nothing.
			if (!loggedIn) {
				Intent intent = new Intent(mcontext, WXEntryActivity.class);// 获取用户微信信息
				startActivityForResult(intent, 8);// 启动意图所对应的活动
			}
			break;
		case R.id.tab04_dingdan_going_lly:// 进行中订单
			if (loggedIn) {// 跳转到进行中的订单页面
				Intent intent = new Intent(mcontext,
						Dingdan_Goding_Activity.class);
				startActivityForResult(intent, 3);
			} else {// 弹出登陆对话框
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.tab04_dingdan_gone_lly:// 已完成订单
			if (loggedIn) {// 跳转到已完成订单页面
				Intent intent = new Intent(mcontext,
						Dingdan_Gone_Activity.class);
				startActivityForResult(intent, 4);
			} else {// 弹出登陆对话框
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.Userscaleed_Rel:
			// 按下我已评价的技能项目按钮
			if (loggedIn) {// 跳转到我的评价页面
				Intent intent = new Intent(mcontext,
						MyScaleSkill_activity.class);
				startActivityForResult(intent, 5);
			} else {// 弹出登陆对话框
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.UserNeed_Rel:// 我的需求
			if (loggedIn) {// 跳转到我的需求界面
				Intent intent = new Intent(mcontext, MyNeeds_Activity.class);
				startActivityForResult(intent, 5);
			} else {// 弹出登陆对话框
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.UserTechno_Rel:// 我的技能
			if (loggedIn) {// 跳转到我的技能页面
				Intent intent = new Intent(mcontext, MySkill_Activity.class);
				startActivityForResult(intent, 6);
			} else {// 弹出登陆对话框
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.MyShoucang_list:// 我的收藏
			if (loggedIn) {// 跳转到我的收藏页面
				Intent intent = new Intent(mcontext, MyShoucang_Activity.class);
				startActivityForResult(intent, 9);
			} else {// 弹出登陆对话框
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.UserInfo_Rel:// 个人信息
			if (loggedIn) {// 跳转到个人信息界面
				Intent intent = new Intent(mcontext, Self_Information.class);
				startActivityForResult(intent, 11);
			} else {// 弹出登陆对话框
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.withdrawl_Rel:// 提现
			if (loggedIn) {// 跳转到提现界面
				
				Intent intent = new Intent(mcontext, WithDrawal_Activity.class);
				startActivityForResult(intent, 7);
			} else {// 弹出登陆对话框
				// Only the withdrawal, feedback and phone-help rows show this "log in first" toast
				// before opening the login screen; the other rows redirect silently.
				Toast.makeText(mcontext, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.Advice_Rel:// 意见反馈
			if (loggedIn) {// 跳转到意见反馈界面
				Intent intent = new Intent(mcontext, FeedfaceActivity.class);
				// FeedfaceActivity receives the report type "advice" and an empty ID, and is
				// started without a result callback.
				intent.putExtra("jubaotype", "advice");
				intent.putExtra("ID", "");
				startActivity(intent);
			} else {// 弹出登陆对话框
				Toast.makeText(mcontext, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.Help_Rel1:// 帮助
			if (loggedIn) {// 跳转到帮助页面
				Intent intent = new Intent(mcontext, HelpActivity.class);
				// FLAG_ACTIVITY_NO_HISTORY keeps the help screen out of the back stack, so leaving
				// it removes it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
			} else {// 弹出登陆对话框
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.Help_Rel:
			if (loggedIn) {
				Intent intent1 = new Intent();
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// Android allows only with the phone-call permission.
				intent1.setAction("android.intent.action.CALL");
				intent1.setData(Uri.parse("tel:" + "12300000000"));
				startActivity(intent1);// 启动拨号程序
			} else {// 弹出登陆对话框
				Toast.makeText(mcontext, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		}
	}

	/*
	 * 获取保存在本地的微信信息
	 */
	public boolean showSavedLogin() {
		// This local shadows the field; the callers assign the returned value to the field.
		boolean loggedIn = false;// 用于判断是否登陆成功
		// SharedPreferences接口获取本地的登录信息
		SharedPreferences preferences = mcontext.getSharedPreferences(
				"testSP", Context.MODE_PRIVATE);
		String imageString = preferences.getString("picture", "");// 获取用户头像图片
		// The avatar is stored as Base64 text. An absent "picture" key decodes to zero bytes, and
		// BitmapFactory then returns a null bitmap.
		byte[] buffer = Base64.decode(imageString, Base64.DEFAULT);// 由于本地保存头像图片采用Base64编码的格式来保存
		ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
		Bitmap bitmap = BitmapFactory.decodeStream(bais);
		String name = preferences.getString("sociaName", "");// 获取用户名/昵称
		/*
		 * 登录成功
		 */
		if (preferences.getString("login_state", "").equals("yes")) {
			// 将用户头像显示在微信头像
			tab04Userhead.setImageBitmap(bitmap);
			// 用户名旁边显示用户名
			Username.setText(name);
			loggedIn = true;// 登陆成功
		}
		return loggedIn;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rechecking on resume lets a login completed in WXEntryActivity take effect once the user
		// returns to this tab.
		loggedIn = showSavedLogin();
	}
}
