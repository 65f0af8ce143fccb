/*
 * onCreate sends "Get_SkillDetailLoad" with the skill id, then CreateView shows the loading dialog
 * and runs initView. initView binds the views, shows the title and time from the extras, starts
 * the comment request through Goods_Data_activity and restores the favourite mark. detailhandler
 * fills the page and closes the dialog, so CreateView must have run before that reply is handled.
 * buyHandler only reports whether a purchase succeeded. The login state is read once in onCreate,
 * and onClick gates its actions on that saved value.
 */
package com.imooc.skill_list_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.share.demo.ShowShare_Activity;

import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_Skill;
import com.example.otheruserinfo.OtherUserInfo_activity;
import com.example.tabexample.R;
import com.garrorex.FeedfaceActivity;
import com.imooc.chat.Chat_MainActivity;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;
import com.waitload.MyProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Shows one skill, loaded from the server by the "ID" extra, with its publisher ("UserID") and its
 * comments. Share, profile, report, favourite, chat and buy require login; when logged out they
 * open WXEntryActivity instead.
 */
public class GoodsDetial_MainActivity extends Activity implements View.OnClickListener {

	private ImageButton goback;
	private ImageButton SkillShare;
	private LinearLayout Goodsshoucang;
	private LinearLayout Goodschat;
	private LinearLayout Goodsshopped;

	private CircleImageView GoodsUserHead;
	private ImageView showskillpic;
	private ImageView sexImageView;
	private TextView skilltitle;
	private TextView skill_detial_context;
	private TextView username;
	private TextView userschool;
	private TextView skill_detial_price;
	private TextView goods_detial_time;
	private TextView Begintime;
	private TextView Endtime;
	private TextView shopnum;
	private TextView hotnum;
	private TextView Jubao;

	private ListView listvieweve;
	private ArrayList<ApkEntityGooddetial_Evaluation> apk_list;
	private MyAdapterGooddetial_Evaluation adapter_pinglun;
	private SetListViewHeight setListViewHeight = new SetListViewHeight();

	private Context mContext;
	/**
	 * Publisher's user id from the "UserID" extra. It is used to open the profile, as the chat
	 * target and in the saved head file's name.
	 */
	private String userIDString;
	/**
	 * Skill id from the "ID" extra. It is parsed to an int for requests and sent as text with
	 * shares and reports.
	 */
	private String iDString;
	/**
	 * Tracks whether this skill is stored in "testSPSkill". GetAll sets it at start, and each tap
	 * on the favourite button flips it.
	 */
	private boolean shoucangbool = false;
	/**
	 * 登录状态，onCreate 时读取
	 */
	private boolean loggedIn = false;
	/**
	 * Seller's head picture from the detail reply; it is written to disk before the chat screen
	 * opens.
	 */
	private Bitmap userheadBitmap;
	private SharedPreferences sharedPreferences;
	/**
	 * Created in showMyDialog and closed either by detailhandler or by the delayed timer.
	 */
	private MyProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除窗口标题
		setContentView(R.layout.goods_detial_info);
		mContext = this;

		Intent intent = getIntent();
		userIDString = intent.getStringExtra("UserID");
		iDString = intent.getStringExtra("ID");
		//获取技能的详细页面
		List<Show_Skill> list_skill = new ArrayList<Show_Skill>();
		Show_Skill ssk = new Show_Skill();
		// The request holds one Show_Skill with only its id set. parseInt runs outside the try, so
		// a missing or non-numeric "ID" extra throws here.
		ssk.setId(Integer.parseInt(iDString));
		list_skill.add(ssk);
		ShowTransmission st = new ShowTransmission();
		st.setSkill_list(list_skill);
		st.setAction("Get_SkillDetailLoad");
		try {
			DataToJson dtj = new DataToJson();
			String result = dtj.toChange(st);
			SendDataToServer sdts = new SendDataToServer();
			ShowTransmission result_st = new ShowTransmission();
			// The reply comes back through detailhandler, which reads msg.obj as a
			// ShowTransmission.
			sdts.Send(result_st, result, detailhandler);
		} catch (Exception e) {
		}
		// CreateView ends in initView, so every view field is bound here.
		CreateView();
		// Read only here, so a login made later from WXEntryActivity is not seen by this screen
		// until it is created again.
		loggedIn = isLoggedIn();
		ShareSDK.initSDK(this);
	}

	private void initView() {
		goback = (ImageButton) findViewById(R.id.good_goback);
		goback.setOnClickListener(this);
		SkillShare = (ImageButton) findViewById(R.id.Goods_detial_share);
		SkillShare.setOnClickListener(this);

		showskillpic = (ImageView) findViewById(R.id.Good_detial_info);
		skilltitle = (TextView) findViewById(R.id.Goods_title_detial);
		skill_detial_context = (TextView) findViewById(R.id.Goods_content_detial);
		GoodsUserHead = (CircleImageView) findViewById(R.id.Good_detial_Userhead);
		GoodsUserHead.setOnClickListener(this);
		username = (TextView) findViewById(R.id.Goods_detial_Username);
		userschool = (TextView) findViewById(R.id.Goods_detial_school);
		sexImageView = (ImageView) findViewById(R.id.sex);
		skill_detial_price = (TextView) findViewById(R.id.Goods_detial_price);
		goods_detial_time = (TextView) findViewById(R.id.Goods_detial_time);
		Begintime = (TextView) findViewById(R.id.Goods_detial_begin_time);
		Endtime = (TextView) findViewById(R.id.Goods_detial_end_time);
		shopnum = (TextView) findViewById(R.id.Goods_detial_shopped_num);
		hotnum = (TextView) findViewById(R.id.Goods_detial_hot_num);
		Jubao = (TextView) findViewById(R.id.Goods_detial_jubao);
		Jubao.setOnClickListener(this);

		Goodsshoucang = (LinearLayout) findViewById(R.id.Goods_detial_shoucang);// 点击收藏
		Goodsshoucang.setOnClickListener(this);
		Goodschat = (LinearLayout) findViewById(R.id.Goods_detial_chat);// 和卖家聊天
		Goodschat.setOnClickListener(this);
		Goodsshopped = (LinearLayout) findViewById(R.id.Goods_detial_shopped);// 我要购买
		Goodsshopped.setOnClickListener(this);

		// 列表传来的标题和发布时间先显示
		Intent intent = getIntent();
		if (intent.getStringExtra("SkillTitle") != null) {
			skilltitle.setText(intent.getStringExtra("SkillTitle"));
		}
		if (intent.getCharSequenceExtra("showskilltime") != null) {
			goods_detial_time.setText(intent.getCharSequenceExtra("showskilltime"));
		}

		//显示评论，评论到达后列表撑开到全部行的高度
		listvieweve = (ListView) findViewById(R.id.evaluation_list);
		apk_list = new ArrayList<ApkEntityGooddetial_Evaluation>();
		adapter_pinglun = new MyAdapterGooddetial_Evaluation(this, apk_list);
		// The observer fires on every notifyDataSetChanged of this adapter, not only the first.
		// Rows added without a notify are not measured until the next change.
		adapter_pinglun.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				setListViewHeight.setListViewHeightBasedOnChildren(listvieweve);
			}
		});
		listvieweve.setAdapter(adapter_pinglun);
		// Goods_Data_activity adds its rows to the list it is given, so that list must be the same
		// instance the adapter reads.
		Goods_Data_activity goods_Data_activity = new Goods_Data_activity(this, iDString, adapter_pinglun);
		goods_Data_activity.setData(apk_list);

		// GetAll uses Goodsshoucang, so it must run after that view is looked up above.
		GetAll();
	}

	/**
	 * Fills the page from the "Get_SkillDetailLoad" reply: the first skill and the first user.
	 */
	Handler detailhandler = new Handler() {
		public void handleMessage(Message msg) {
			ShowTransmission newST = (ShowTransmission) msg.obj;
			// Only index 0 is read: the skill's first picture, then the first user as the seller.
			Show_Skill skill = newST.getSkill_list().get(0);
			showskillpic.setImageBitmap(skill.getPicture().getBitmap_list().get(0));
			skilltitle.setText(skill.getSkillname());
			skill_detial_context.setText(skill.getDescribe());
			skill_detial_price.setText(String.valueOf(skill.getSkillprice()));
			// 发布时间是毫秒数
			goods_detial_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.valueOf(skill.getPubdate()))));
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
			Begintime.setText(sdf.format(new Date(skill.getSkillstartime())));
			Endtime.setText(sdf.format(new Date(skill.getSkillendtime())));
			shopnum.setText(newST.getExtra_string1() + "人已购买");
			// The buyer count arrives as text in extra_string1, and heat is that count times ten.
			// For example, "3" shows "3人已购买" and "30热度". A non-numeric value throws
			// NumberFormatException here.
			hotnum.setText(String.valueOf(Integer.parseInt(newST.getExtra_string1()) * 10) + "热度");

			// 卖家信息
			userheadBitmap = newST.getUser_list().get(0).getHeadPortrait().getBitmap_list().get(0);
			GoodsUserHead.setImageBitmap(userheadBitmap);
			username.setText(newST.getUser_list().get(0).getSociaName());
			userschool.setText(newST.getUser_list().get(0).getSchoolName());
			// mBitmap stays null for any gender other than "男" or "女", which clears the sex icon.
			// A null gender throws inside the try and is swallowed, giving the same result.
			Bitmap mBitmap = null;
			try {
				if (newST.getUser_list().get(0).getGender().equals("男")) {
					InputStream touxiang = mContext.getResources().openRawResource(R.drawable.boy_img);
					mBitmap = BitmapFactory.decodeStream(touxiang);
				}
				if (newST.getUser_list().get(0).getGender().equals("女")) {
					InputStream touxiang = mContext.getResources().openRawResource(R.drawable.girl_img);
					mBitmap = BitmapFactory.decodeStream(touxiang);
				}
			} catch (Exception e) {
			}
			sexImageView.setImageBitmap(mBitmap);
			dialog.dismiss();
		}
	};
	/**
	 * Handles the "Set_PurDeal" reply. Only the exact string "true" in extra_string1 counts as
	 * success; anything else, including null, shows the failure toast.
	 */
	Handler buyHandler = new Handler() {
		public void handleMessage(Message msg) {
			ShowTransmission newST = (ShowTransmission) msg.obj;
			if ("true".equals(newST.getExtra_string1())) {
				Toast.makeText(GoodsDetial_MainActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(GoodsDetial_MainActivity.this, "购买失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Going back needs no login, so it is handled before the login check.
		if (v.getId() == R.id.good_goback) {
			simulateKey(KeyEvent.KEYCODE_BACK);
			finish();
			return;
		}
		// Every other clickable view needs login; while loggedIn is false, no case of the switch
		// runs.
		if (!loggedIn) {
			Toast.makeText(GoodsDetial_MainActivity.this, "请先登入", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(GoodsDetial_MainActivity.this, WXEntryActivity.class);
			startActivity(intent);
			return;
		}
		switch (v.getId()) {
		// 分享
		case R.id.Goods_detial_share:
			ShowShare_Activity shareActivity = new ShowShare_Activity();
			// Shares the title shown on screen with the type "jn" and the skill id. Before the
			// reply arrives, that title is the one passed in by the list.
			shareActivity.showShare(GoodsDetial_MainActivity.this, null, false, skilltitle.getText().toString(), "jn", iDString);
			break;
		// 跳转卖家个人界面
		case R.id.Good_detial_Userhead: {
			Intent intent = new Intent(GoodsDetial_MainActivity.this, OtherUserInfo_activity.class);
			intent.putExtra("OtherID", userIDString);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
		// 举报
		case R.id.Goods_detial_jubao: {
			Intent intent = new Intent(GoodsDetial_MainActivity.this, FeedfaceActivity.class);
			intent.putExtra("jubaotype", "qqqsdfxbgzdndzsjhzesvbxgnd");
			intent.putExtra("ID", iDString);
			startActivity(intent);
			break;
		}
		// 收藏或取消收藏
		case R.id.Goods_detial_shoucang:
			// The selected state, the flag and the stored entry change together, so GetAll finds
			// the same state on the next visit.
			if (shoucangbool == false) {
				Goodsshoucang.setSelected(true);
				shoucangbool = true;
				sharedpre(iDString);
			} else {
				Goodsshoucang.setSelected(false);
				shoucangbool = false;
				deletesharepre(iDString);
			}
			break;
		// 跳转聊天页面
		case R.id.Goods_detial_chat:
			// Compared as text with RecordAssist.id, the same id that is sent as the buyer below.
			if (userIDString.equals(String.valueOf(RecordAssist.id))) {
				Toast.makeText(GoodsDetial_MainActivity.this, "无法和自己聊天哦", Toast.LENGTH_SHORT).show();
			} else {
				// The chat screen and Data_get read the head from
				// /sdcard/xiuqilai/userhead/Image-<UserID>.jpg, so it is written first. If the
				// detail reply has not arrived, userheadBitmap is null and saveImage only logs the
				// exception.
				saveImage(userheadBitmap, userIDString);
				Intent intent = new Intent(mContext, Chat_MainActivity.class);
				intent.putExtra("tab03username", username.getText().toString());
				intent.putExtra("UserID", userIDString);
				startActivityForResult(intent, 1);
			}
			break;
		// 我要购买，只能购买一次
		case R.id.Goods_detial_shopped:
			Show_Skill ssk = new Show_Skill();
			// 这里 id 是当前用户，skillid 是技能
			ssk.setId(RecordAssist.id);
			ssk.setSkillid(Integer.parseInt(iDString));
			List<Show_Skill> list_ssk = new ArrayList<Show_Skill>();
			list_ssk.add(ssk);
			ShowTransmission st = new ShowTransmission();
			st.setSkill_list(list_ssk);
			st.setAction("Set_PurDeal");
			st.setExtra_string2("Skill");
			try {
				DataToJson dtj = new DataToJson();
				String result = dtj.toChange(st);
				SendDataToServer sdts = new SendDataToServer();
				ShowTransmission result_st = new ShowTransmission();
				sdts.Send(result_st, result, buyHandler);
				// The button is unhooked as soon as Send returns without throwing, before
				// buyHandler reports the result.
				Goodsshopped.setSelected(true);
				Goodsshopped.setOnClickListener(null);// 只能购买一次
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	public static void simulateKey(final int KeyCode) {
		Needs_Detial_MainActivity.simulateKey(KeyCode);
	}

	/**
	 * 获取登录状态
	 */
	public boolean isLoggedIn() {
		// Counts as logged in only when "login_state" in "testSP" is exactly "yes". A missing key
		// reads as "" and counts as logged out.
		SharedPreferences sharedPreferences = this.getSharedPreferences("testSP", Context.MODE_PRIVATE);
		String isLogin = sharedPreferences.getString("login_state", "");
		return isLogin.equals("yes");
	}

	/************************* 设置加载框 ***************************/
	public void showMyDialog(View view) {
		// The dialog is shown before initView, so it covers the page while the views are bound and
		// the requests start.
		dialog = new MyProgressDialog(GoodsDetial_MainActivity.this, "正在加载中", R.anim.loading);
		dialog.show();
		initView();

		// 10秒后关闭加载对话框
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		}, 10000);
	}

	public void CreateView() {
		View outestView = LayoutInflater.from(this).inflate(R.layout.goods_detial_info, null);
		showMyDialog(outestView);
	}

	public void sharedpre(String SkillId) {
		// 收藏的技能存在 testSPSkill，技能ID 既是键也是值
		sharedPreferences = getSharedPreferences("testSPSkill", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(SkillId, SkillId);
		editor.commit();
	}

	public void deletesharepre(String SkillId) {
		sharedPreferences = getSharedPreferences("testSPSkill", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Removing a key that is not stored leaves the file unchanged.
		editor.remove(SkillId);
		editor.commit();
	}

	public void GetAll() {
		// 读取已收藏的技能，当前技能已收藏则设为选中
		sharedPreferences = getSharedPreferences("testSPSkill", Context.MODE_PRIVATE);
		Map<String, ?> map = sharedPreferences.getAll();
		for (String key : map.keySet()) {
			// Compares values, not keys; sharedpre stores the id as both, so either would match.
			if (map.get(key).equals(iDString)) {
				Goodsshoucang.setSelected(true);
				shoucangbool = true;
			}
		}
	}

	/**
	 * 保存卖家头像到指定目录，聊天界面读取
	 */
	private void saveImage(Bitmap bitmap, String bitName) {
		File destDir = new File("/sdcard/xiuqilai/userhead/");
		// The result of mkdirs is not checked; if the directory is missing, opening the stream
		// throws and the catch logs it.
		destDir.mkdirs();
		File file = new File(destDir, "Image-" + bitName + ".jpg");// 头像图片名
		if (file.exists()) {//先删除原先文件
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Written as JPEG to match the .jpg name that Data_get decodes.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
