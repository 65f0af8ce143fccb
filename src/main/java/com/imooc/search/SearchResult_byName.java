/*
 * Lists users whose names match the "SQLcontent" query and opens a tapped user's profile, or the
 * login screen when no one is logged in. onCreate reads the query and the login state, then
 * CreateView goes through showMyDialog to initView and showList, so the dialog already exists when
 * Search_Date receives it. Search_Date fills apk_list in place through the adapter it is given,
 * and a tap reads from that same list.
 */
package com.imooc.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.example.otheruserinfo.OtherUserInfo_activity;
import com.example.tabexample.R;
import com.example.tabexample.SelectPicPopupWindowTab03;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.wellelor.wechatdemo.wxapi.WXEntryActivity;
import com.waitload.MyProgressDialog;

import java.util.ArrayList;

public class SearchResult_byName extends Activity{
	ListView listview;
	ArrayList<ApkEntity_SearchName> apk_list;
	MyAdapter_SearchName adapter1;
	Context mContext;
	private SelectPicPopupWindowTab03 menuWindow;
	private boolean loggedIn;
	private MyProgressDialog dialog;
	private ImageButton goback;
	Activity activity;
	private String SQLcontentString;
	Search_Date data_get;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.searchresult_list_username);
		Intent intent = getIntent();
		SQLcontentString = intent.getStringExtra("SQLcontent");	
		// Read once here, so every tap uses the state from when the screen opened.
		loggedIn = isLoggedIn();  
		mContext=this;
		activity=this;
		CreateView();
		
	}
	
	@Override  
    protected void onStop() {  
		 super.onStop();  
		 finish();
	}  
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog goes with the screen, so the late dismiss of the 10-second timer finds it
		// closed already.
		dialog.dismiss();
	}
	
	 public void initView() 
	    {	
		    
	    	listview = (ListView)findViewById(R.id.Search_byname);
	    	listview.setOnItemClickListener(shurtClickListener);	
			apk_list = new ArrayList<ApkEntity_SearchName>();
			//后退
	        goback=(ImageButton)findViewById(R.id.goback);
	        goback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends a synthetic back key through another class's helper; this activity
					// does not override onKeyDown, so Activity's default back handling closes it.
					GoodsDetial_MainActivity.simulateKey(KeyEvent.KEYCODE_BACK);
				}
			});
			
			showList(apk_list);

	    	
		}
	 
	 private void showList(ArrayList<ApkEntity_SearchName> apk_list) {
			// The first call builds the adapter and Search_Date around the given list and starts
			// the fill, with null in the slot where SearchResult_Activity passes its adapter; any
			// later call only swaps the list into the existing adapter.
			if (adapter1 == null) {
				adapter1 = new MyAdapter_SearchName(mContext, apk_list);
				data_get = new Search_Date(mContext, null,adapter1,SQLcontentString,dialog);
				data_get.SetDatabyName(apk_list);
				listview.setAdapter(adapter1);
			} else {
				adapter1.onDateChange(apk_list);
			}
		}

	    private AdapterView.OnItemClickListener shurtClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				if (loggedIn) {
					// Position indexes apk_list directly; the user id goes as "OtherID" with
					// request code 1.
					ApkEntity_SearchName shuortcentity = apk_list.get(pos);
	    			Intent intent = new Intent(SearchResult_byName.this,OtherUserInfo_activity.class);
	    			intent.putExtra("OtherID", shuortcentity.getId());
	    			startActivityForResult(intent, 1);
	    		} else {
	    			// Without a login the tap shows a toast and opens WXEntryActivity instead of
	    			// the profile.
	    			Toast.makeText(SearchResult_byName.this, "请先登入", Toast.LENGTH_SHORT).show();
	    			Intent intent = new Intent(SearchResult_byName.this,WXEntryActivity.class);
	    			startActivity(intent);
	    		}
	    		
	    	}

	    };
	 public boolean isLoggedIn() {
			SharedPreferences sharedPreferences = getSharedPreferences("testSP",
					Context.MODE_PRIVATE);
			// A missing key gives the empty default, so only an exact stored "yes" counts as
			// logged in.
			String state = sharedPreferences.getString("login_state", "");
			if (state.equals("yes")) {
				return true;
			} else {
				return false;
			}

		}
	 
		//显示加载动画
		public void showMyDialog(View v)
		{
			dialog = new MyProgressDialog(this,"正在加载中",R.anim.loading);
			dialog.show();
			
			initView();
			Handler handler = new Handler();
			// The dialog is dismissed 10 seconds after it is shown, whether or not loading has
			// finished.
			handler.postDelayed(new Runnable() {   
			@Override    
			   public void run() {    
			      dialog.dismiss();  
			   }    
			}, 10*1000);// 设置等待时间，单位为毫秒      
		}
		
		public void CreateView()
		{
			LayoutInflater inflater = LayoutInflater.from(this);
			View thisview = inflater.inflate(R.layout.searchresult_list_layout, null);
			showMyDialog(thisview);
		}
}
