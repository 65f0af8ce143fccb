/*
 * A support-library fragment that shows a pull-to-refresh list of entries, gated by a login flag
 * in shared preferences. onCreateView takes the host activity as context, inflates the layout and
 * calls CreateView, which leads to showMyDialog: that shows a loading dialog, calls initView to
 * bind the list, adapter and loader, and closes the dialog after ten seconds. Pull-down and
 * pull-up gestures post delayed runnables that have the loader update apk_list and then end the
 * list's loading state. Tapping the add button or a row checks the login flag, then opens a
 * posting or detail screen, or otherwise shows a toast and opens WXEntryActivity.
 */
package com.example.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tabexample.PopDialogActivitytab02;
import com.example.tabexample.R;
import com.imooc.listviewtab02.ApkEntityTab02X;
import com.imooc.listviewtab02.Data_get_tab02;
import com.imooc.listviewtab02.MyAdapterTab02X;
import com.imooc.listviewtab02.PingLun_Detial_activity;
import com.imooc.listviewtab02.Tab02XListView;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;
import com.waitload.MyProgressDialog;

import java.util.ArrayList;

public class FragmentAuth extends Fragment implements View.OnClickListener,Tab02XListView.IXListViewListener {

	private Handler mHandler;
	private Tab02XListView mListView;
	ArrayList<ApkEntityTab02X> apk_list;
	Data_get_tab02 data_get_tab02;
	MyAdapterTab02X mAdapter ;
	View view ;
	private boolean loggedIn;
	private ImageButton tabTopAddImg02;

	/**
	 * Each showMyDialog call replaces this shared dialog just before initView runs, so the loader
	 * built there receives the dialog that was just shown.
	 */
	public static MyProgressDialog dialog = null;
	/** The dialog this instance showed; its delayed close and onDestroy close this one only. */
	private MyProgressDialog mydialog;

	/**
	 * Set by a row click to a copy of that row's avatar just before the detail screen starts.
	 */
	public  static Bitmap Userhead ;
	public static Bitmap FeelingShowPic ;

	Context mcontext;
Activity activity;
	/**
	 * onCreateView overwrites both fields with getActivity(), so the values passed here only hold
	 * until the view is created.
	 */
	public FragmentAuth(Context mcontext,Activity activity) {
		
		this.mcontext = mcontext;
		this.activity=activity;
	}

	//系统重建界面时用这个无参构造，上下文在onCreateView里取所在的Activity
	public FragmentAuth() {
		this(null, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Must come first, because isLoggedIn and CreateView both use mcontext.
		mcontext = activity = getActivity();
		view = inflater.inflate(R.layout.fragment_auth, container, false);
		// Login state is read here and again by both click handlers, so a login made after the
		// view was created counts.
		loggedIn=isLoggedIn();
		CreateView();
		return view;
	}
	/**
	 * Needs the field view to be set, so it only works after onCreateView has inflated the layout.
	 */
	public void initView() {
		tabTopAddImg02=(ImageButton) view.findViewById(R.id.tab02_add_img);

		tabTopAddImg02.setOnClickListener(this);
		
		mListView = (Tab02XListView)view.findViewById(R.id.techan_xListView);
		
		mListView.setPullLoadEnable(true);

		// 获取数据,也就是apk_list存储数据
		apk_list= new ArrayList<ApkEntityTab02X>();

		// 当降下来的时候通知mAdapter更新
		mAdapter = new MyAdapterTab02X(mcontext, apk_list);

		data_get_tab02 = new Data_get_tab02(mcontext,mAdapter,dialog);

		// The same apk_list instance is handed to both the adapter and the loader.
		data_get_tab02.setDate(apk_list);


		mListView.setAdapter(mAdapter);

		// 刷新加载的设置
		mListView.setXListViewListener(this);

		// 用来做延时操作的。。。

		mHandler = new Handler();
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Adapter positions are one ahead of apk_list, so the first row of the list view
				// has no entry and row n maps to entry n-1.
				ApkEntityTab02X entity = apk_list.get(position-1);
				String UserID=entity.getUserID().toString();
				String ID=entity.getID().toString();
				// These lookups use the tapped row's view, because the parameter hides the
				// fragment's view field.
				ImageView Userhead = (ImageView) view.findViewById(R.id.Tab02Userhead);
				TextView Username =(TextView) view.findViewById(R.id.tab02Username);
				TextView FeelingTitle =(TextView) view.findViewById(R.id.Tab02Xinqing_txt);
				ImageView showPic = (ImageView) view.findViewById(R.id.Tab02Showpic);
				TextView Time =(TextView) view.findViewById(R.id.tab02fabutime);
				Userhead.setDrawingCacheEnabled(true);	
				// The drawing cache is copied into a new bitmap before the cache is turned off
				// again.
				Bitmap mBitmap = Bitmap.createBitmap(Userhead.getDrawingCache());  //对bitmap赋值
				FragmentAuth.Userhead=mBitmap;
				System.out.println(mBitmap+"这是获取到的图片");
				System.out.println(FragmentAuth.Userhead+"这是静态变量图片");
				Userhead.setDrawingCacheEnabled(false); 

				loggedIn=isLoggedIn();
				if(loggedIn){
					Intent i = new Intent(mcontext, PingLun_Detial_activity.class);
					i.putExtra("UserID", UserID);
					i.putExtra("ID", ID);
					i.putExtra("Usernam", Username.getText().toString());
					i.putExtra("Title", FeelingTitle.getText().toString());
					i.putExtra("Time", Time.getText().toString());
					startActivityForResult(i, 9);
				}else{
					Toast.makeText(mcontext, "请先登入", Toast.LENGTH_SHORT).show();
					Intent i = new Intent(mcontext, WXEntryActivity.class);
					startActivityForResult(i, 9);
				}
				
				
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {

		// Only the add button is handled; clicks from any other id do nothing.
		switch (v.getId()) {
		case R.id.tab02_add_img:

			loggedIn=isLoggedIn();
			if(loggedIn){
				Intent intent  = new Intent(mcontext,PopDialogActivitytab02.class);

    			startActivity(intent);

			}else {

				Toast.makeText(mcontext, "请先登入", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(mcontext, WXEntryActivity.class);
				startActivityForResult(intent, 9);
			}

			
			break;
		}

	}
	/**
	 * Stops both the header and the footer animation, whichever gesture started, and sets the
	 * refresh label to "just now".
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	/**
	 * 下拉刷新时
	 */
	@Override
	public void onRefresh() {
		// Waits two seconds, then has the loader refresh apk_list and sets the adapter on the list
		// again.
		mHandler.postDelayed(new Runnable() {
			public void run() {

				
				data_get_tab02.SetXialaDate(apk_list);
				mListView.setAdapter(mAdapter);
				onLoad();
			}
		}, 2000);
	}

	/**
	 * 上拉加载更多时
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			public void run() {

				data_get_tab02.setDateloadmore(apk_list);
				// Tells the adapter to redraw once the loader has updated apk_list.
				mAdapter.notifyDataSetChanged();

				onLoad();
			}
		}, 2000);
	}
	public boolean isLoggedIn(){
		 // Reads key login_state from the private file testSP. A missing key gives "", so only the
		 // exact value "yes" counts as logged in.
		 SharedPreferences sp = mcontext.getSharedPreferences("testSP",Context.MODE_PRIVATE);
		 String loginState=sp.getString("login_state", ""); 

		 if(loginState.equals("yes")){
			 return true;
		 }else{
			 return  false;
		 }



	 }
	
	
	public void showMyDialog( View v) {

		dialog = new MyProgressDialog(mcontext, "正在加载中", R.anim.loading);
		mydialog = dialog;

		dialog.show();

		initView();
		final Handler mHandlerdialog = new Handler();
		// Closes this instance's dialog after 10000 ms, i.e. ten seconds.
		mHandlerdialog.postDelayed(new Runnable() {

			@Override
			public void run() {

				// This instance's dialog closes after ten seconds whether or not loading has
				// finished; one shown since by another instance is left alone.
				mydialog.dismiss();

			}
		}, 10000);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 界面销毁时关掉本界面的加载框，之后到时或数据返回时的关闭不再碰已销毁的窗口
		if (mydialog != null) mydialog.dismiss();
	}

	/**
	 * showMyDialog does not read its argument, and initView binds the field view set in
	 * onCreateView rather than this freshly inflated copy.
	 */
	public void CreateView(){
		
		LayoutInflater inflater = LayoutInflater.from(mcontext);
		View view = inflater.inflate(R.layout.fragment_auth, null);

		showMyDialog(view);

	}


}
