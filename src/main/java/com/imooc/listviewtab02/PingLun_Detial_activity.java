/*
 * Shows one post in detail: a header built from intent extras, a list of the post's images and a
 * list of its comments, each list filled by a loader object given the post ID and an adapter.
 * onCreate reads the extras and calls CreateView, which shows a loading dialog for two seconds and
 * then runs initView to bind the views and start both loaders. Likes and comments go out as a
 * ShowTransmission carrying an action string, converted to JSON by DataToJson and passed to
 * SendDataToServer with a handler that does nothing with replies. The post ID string is shared by
 * the loaders and both requests.
 */
package com.imooc.listviewtab02;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.main.activity.FragmentAuth;
import com.example.mytest1.DataToJson;
import com.example.mytest1.RecordAssist;
import com.example.mytest1.SendDataToServer;
import com.example.mytest1.ShowTransmission;
import com.example.mytest1.Show_CommentToGnosis;
import com.example.mytest1.Show_PraToGnosis;
import com.example.tabexample.ApkEntity_feeling_img;
import com.example.tabexample.MyAdapter_feeling_img;
import com.example.tabexample.R;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.imooc.skill_list_activity.SetListViewHeight;
import com.waitload.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class PingLun_Detial_activity extends Activity implements
		View.OnClickListener {
	private ImageView Userheadimg;
	private TextView Usernametxt;
	private TextView FeelingTitletxt;
	private TextView Timetxt;
	private ListView listview;
	private ListView listvieweve;
	private Data_get_pic data_get_feeling;
	private ArrayList<ApkEntity_feeling_img> apk_listimg;
	private ArrayList<ApkEntity_Pinglun> apk_list;
	private MyAdapter_feeling_img adapter;
	private MyAdapter_Pinglun adapter_pinglun;
	private SetListViewHeight setListViewHeight;
	private ScrollView mScrollView;

	private String UserID;
	private String UserName;
	private String Title;
	private String Time;
	private String ID;
	private Button send_btn;
	private EditText edt_comments;

	private Data_get_pinglun data_get_pinglun;
	private ImageButton backbtnButton;
	private ImageView detialdianzang;

	
	private MyProgressDialog dialog;
	/**
	 * True while the like icon is selected; it starts false each time the activity is created.
	 * Only the like branch sends a request; the unlike branch changes the icon and toast only.
	 */
	private boolean dianzangbool=false;
	/**
	 * Has no handleMessage override, so any message delivered to it is dropped.
	 */
	Handler ignoreReplyHandler = new Handler() {
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab02_detial_layout);
		Intent intent = this.getIntent();
		UserID = intent.getStringExtra("UserID");
		ID = intent.getStringExtra("ID");
		// The extra key is "Usernam", so the sending side must use that exact spelling or the name
		// shows as null.
		UserName = intent.getStringExtra("Usernam");
		Title = intent.getStringExtra("Title");
		Time = intent.getStringExtra("Time");
		CreateView();

	}

	/**
	 * Runs only from the delayed runnable in showMyDialog, so no click listeners exist until the
	 * loading dialog has closed.
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		
		backbtnButton = (ImageButton) findViewById(R.id.good_goback);
		backbtnButton.setOnClickListener(this);
		Userheadimg = (ImageView) findViewById(R.id.Tab02UserheadDetial);
		// The avatar comes from the static FragmentAuth.Userhead, not from the intent extras.
		Userheadimg.setImageBitmap(FragmentAuth.Userhead);
		Usernametxt = (TextView) findViewById(R.id.tab02Username);
		Usernametxt.setText(UserName);
		FeelingTitletxt = (TextView) findViewById(R.id.Tab02Xinqing_txt);
		FeelingTitletxt.setText(Title);
		Timetxt = (TextView) findViewById(R.id.tab02fabutime);
		Timetxt.setText(Time);
		edt_comments = (EditText) findViewById(R.id.edt_comments);
		send_btn = (Button) findViewById(R.id.btn_send);
		send_btn.setOnClickListener(this);
		// 评论
		listvieweve = (ListView) findViewById(R.id.tab02_feeling_detial_list);
		apk_list = new ArrayList<ApkEntity_Pinglun>();
		adapter_pinglun = new MyAdapter_Pinglun(this, apk_list);
		data_get_pinglun = new Data_get_pinglun(this, ID, adapter_pinglun);
		// The loader gets the same list instance the adapter holds, so entries it adds appear in
		// adapter_pinglun's rows.
		data_get_pinglun.setDate(apk_list);
		listvieweve.setAdapter(adapter_pinglun);
		// 图片
		mScrollView = (ScrollView) findViewById(R.id.IssueFeeling_scroll);
		listview = (ListView) findViewById(R.id.feelingview_showimg1_list);
		apk_listimg = new ArrayList<ApkEntity_feeling_img>();
		adapter = new MyAdapter_feeling_img(this, apk_listimg);
		data_get_feeling = new Data_get_pic(this, ID, adapter);
		data_get_feeling.SetDatafeeling_Img(apk_listimg);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setOnItemClickListener(listener);
		//设置点赞
		detialdianzang=(ImageView) findViewById(R.id.Tab02detial_dianzang);
		detialdianzang.setOnClickListener(this);
	}

	@Override
	// 点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.good_goback:// 监听返回事件
			// Back is done by simulating a KEYCODE_BACK key press.
			GoodsDetial_MainActivity.simulateKey(KeyEvent.KEYCODE_BACK);
			break;
		case R.id.Tab02detial_dianzang://监听点赞
			if(dianzangbool==false){
				detialdianzang.setSelected(true);
				dianzangbool=true;
				Toast.makeText(this, "点赞+1", Toast.LENGTH_SHORT).show();
				//发送所需参数
				Show_PraToGnosis spt=new Show_PraToGnosis();
				spt.setId(RecordAssist.id);//点赞人
				// ID comes straight from the intent; a null or non-numeric value throws
				// NumberFormatException here, which the try block below does not cover.
				spt.setPragnosisID(Integer.parseInt(ID));//心情ID
				ShowTransmission st_pragnosis=new ShowTransmission();
				List<Show_PraToGnosis> list_spt=new ArrayList<>();
				list_spt.add(spt);
				st_pragnosis.setPratognosis(list_spt);
				st_pragnosis.setAction("Set_PraToGnosis");
				try {
					DataToJson dtj=new DataToJson();
					String result=dtj.toChange(st_pragnosis);
					//获取响应服务，进行对点赞的动作
					SendDataToServer sdts=new SendDataToServer();
					ShowTransmission result_st=new ShowTransmission();
					// Any exception from conversion or sending is swallowed; the "+1" toast and
					// selected icon have already been shown either way.
					sdts.Send(result_st, result, ignoreReplyHandler);
				} catch (Exception e) {
				}
			}else if (dianzangbool==true) {
				detialdianzang.setSelected(false);
				dianzangbool=false;
				Toast.makeText(this, "取消点赞", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_send:// 监听评论发送
			
			// Only the exact empty string is rejected; a comment of spaces, e.g. "  ", passes and
			// is sent.
			if (!edt_comments.getText().toString().equals("")) {
				data_get_pinglun.setDatepinglun(apk_list, edt_comments.getText().toString());
				// A fresh adapter over the same apk_list is installed so the ListView rebinds all
				// rows, including the one just added.
				adapter_pinglun = new MyAdapter_Pinglun(this, apk_list);
				listvieweve.setAdapter(adapter_pinglun);
				//评论添加到服务器
				Show_CommentToGnosis sctg=new Show_CommentToGnosis();
				sctg.setId(RecordAssist.id);
				sctg.setGnosisid(Integer.parseInt(ID));
				sctg.setCommentcontent(edt_comments.getText().toString());
				List<Show_CommentToGnosis> list_sctg=new ArrayList<>();
				list_sctg.add(sctg);
				ShowTransmission st=new ShowTransmission();
				st.setCommenttognosis_list(list_sctg);
				st.setAction("Set_CommentToGnosis");
				try {
					DataToJson dtj=new DataToJson();
					String result=dtj.toChange(st);
					//连接服务器
					SendDataToServer sdts=new SendDataToServer();
					ShowTransmission result_st=new ShowTransmission();
					sdts.Send(result_st, result, ignoreReplyHandler);
				} catch (Exception e) {
				}
				
				// The text is cleared only after it has been read for both the local list and the
				// request. The success toast is shown even if sending threw.
				edt_comments.setText("");
				Toast.makeText(this, "评论成功", Toast.LENGTH_LONG).show();
				closeInputMethod();
			} else {
				Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	public void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive() with no view argument tells whether an input method is active at all;
		// toggleSoftInput then flips the keyboard's current visibility.
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);// 没有显示则显示
		}
	}

	/**
	 * The first call, while adapter is null, builds the adapter and loader, sizes the ListView to
	 * its children so it fits inside the ScrollView, and scrolls back to the top. Later calls only
	 * hand the new list to onDateChange.
	 */
	private void showList1(ArrayList<ApkEntity_feeling_img> apk_list) {
		if (adapter == null) {
			adapter = new MyAdapter_feeling_img(this, apk_list);
			System.out.println(adapter + "这个适配器");
			data_get_feeling = new Data_get_pic(this, ID, adapter);
			data_get_feeling.SetDatafeeling_Img(apk_listimg);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			setListViewHeight = new SetListViewHeight();
			setListViewHeight.setListViewHeightBasedOnChildren(listview);
			// Posted so the scroll runs after the height change has been laid out; scrolling
			// immediately could be undone by that layout pass.
			mScrollView.post(new Runnable() {
				public void run() {
					mScrollView.scrollTo(0, 0);
				}
			});
		} else {
			adapter.onDateChange(apk_list);
		}

	}

	/**
	 * Opens a fullscreen, titleless dialog showing the tapped thumbnail's image; tapping the image
	 * dismisses it.
	 */
	public void onThumbnailClick(View v, ImageView img) {
		// 全屏对话框显示大图，点击图片关闭
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImageView imgView = getView(img);
		dialog.setContentView(imgView);
		dialog.show();

		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	/**
	 * Finds the IssueFeeling_Addimg view inside the tapped row and opens it full screen.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ImageView imageView = (ImageView) view
					.findViewById(R.id.IssueFeeling_Addimg);
			onThumbnailClick(view, imageView);
		}
	};

	private ImageView getView(ImageView img) {
		ImageView imgView = new ImageView(this);
		// MATCH_PARENT both ways, so the image fills the fullscreen dialog.
		imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The same Drawable instance is set, not a copy.
		imgView.setImageDrawable(img.getDrawable());
		return imgView;
	}

	/**
	 * Shows the loading dialog, then after 2000 ms dismisses it and calls initView on the thread
	 * that created this Handler, the UI thread when called from onCreate.
	 */
	public void showMyDialog(final View v) {
		dialog = new MyProgressDialog(PingLun_Detial_activity.this, "正在加载中",
				R.anim.loading);
		dialog.show();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reads the field, so if showMyDialog ran twice before this fires, only the latest
				// dialog is dismissed here.
				PingLun_Detial_activity.this.dialog.dismiss();
				initView();
			}
		}, 2000);

	}

	/**
	 * Called from onCreate; its only effect on the screen is the delayed start through
	 * showMyDialog.
	 */
	public void CreateView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.goods_detial_info, null);
		showMyDialog(view);
	}
}
