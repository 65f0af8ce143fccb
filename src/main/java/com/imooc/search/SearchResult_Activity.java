/*
 * Shows search results for either skills or needs, chosen by the "SelectStyle" extra, with
 * "SQLcontent" as the query text passed to Search_Date. Startup runs CreateView, then
 * showMyDialog, which shows the loading dialog before initView so that it can be handed to
 * Search_Date, and dismisses it after 10 seconds. initView picks setDateSkills or setDateNeeds to
 * fill apk_list, which the adapter shares. A row tap opens the matching detail screen with the
 * row's ids and displayed text. onStop finishes the activity, so this screen does not outlive
 * being covered.
 */
package com.imooc.search;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tabexample.R;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;
import com.waitload.MyProgressDialog;

import java.util.ArrayList;

public class SearchResult_Activity extends Activity implements View.OnClickListener {
	
	/**
	 * Holds "Skills" or "Needs" and decides both how the list is filled and which detail screen a
	 * tap opens.
	 */
	private String SelectStyle;
	private String SQlcontentString;
	private ArrayList<ApkEntitySearchResult> apk_list;
	private ListView mListView;
	private MyAdapterSearchResult mAdapter1;
	private Handler mHandler;
	private static final int NeedsDetialRequest = 0;
	private Search_Date search_data;
	
	
	private MyProgressDialog dialog;
	private ImageButton goback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.searchresult_list_layout);
        CreateView();		
    }

    public void initView() 
    {
    	
    	Intent intent = getIntent();
    	SelectStyle = intent.getStringExtra("SelectStyle");	
    	SQlcontentString = intent.getStringExtra("SQLcontent");	
        
		mListView = (ListView) findViewById(R.id.SearchResult_listview);
		apk_list = new ArrayList<ApkEntitySearchResult>();	
		
		mAdapter1 = new MyAdapterSearchResult(this, apk_list);
		 // A missing "SelectStyle" extra throws here. Any value other than "Skills" or "Needs"
		 // leaves search_data null and the list empty.
		 if(SelectStyle.equals("Skills"))
		  {
			// The third slot stays null here; SearchResult_byName puts its own adapter there and
			// leaves the second slot null instead.
			search_data = new Search_Date(this, mAdapter1,null,SQlcontentString,dialog);
			search_data.setDateSkills(apk_list);
		  }
		 if(SelectStyle.equals("Needs"))
		  {
			search_data = new Search_Date(this, mAdapter1,null,SQlcontentString,dialog);
			search_data.setDateNeeds(apk_list);
		  }
		
		
		mListView.setAdapter(mAdapter1);

		mHandler = new Handler();
        //点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
                // The text sent as title is whatever the row's content TextView shows.
                TextView needstitle = (TextView) view.findViewById(R.id.Needs_item_content);	
                // Position indexes apk_list directly, with no offset.
                ApkEntitySearchResult apkEntityNeeds = apk_list.get(position);
                if(SelectStyle.equals("Needs"))
                {
                	Intent intent = new Intent(SearchResult_Activity.this,Needs_Detial_MainActivity.class);
    				intent.putExtra("Title", needstitle.getText().toString());
    				// The publisher's id goes as "UserID" and the row's own id as "ID", for both target screens.
    				intent.putExtra("UserID", apkEntityNeeds.getUserID());
    				intent.putExtra("ID", apkEntityNeeds.getID());
    				// The needs screen is opened for a result with request code 0; the skills
    				// screen is opened with plain startActivity.
    				startActivityForResult(intent, NeedsDetialRequest);
                }
                if(SelectStyle.equals("Skills"))
                {
                	Intent intent = new Intent(SearchResult_Activity.this,GoodsDetial_MainActivity.class);
    				// The skills screen expects the title under "SkillTitle", whereas the needs
    				// screen gets it as "Title".
    				intent.putExtra("SkillTitle", needstitle.getText().toString());
    				intent.putExtra("UserID", apkEntityNeeds.getUserID());
    				intent.putExtra("ID", apkEntityNeeds.getID());
    				startActivity(intent);                	
                }

              
			}
		});
        
        //后退
        goback=(ImageButton)findViewById(R.id.goback);
        goback.setOnClickListener(this);
				
	}
    
    
    

	/**
	 * A detail screen that covers this one triggers onStop, so the results are finished then, and
	 * going back from the detail screen does not return here.
	 */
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
	

	
	//系统按钮回退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Only a non-repeated back press finishes; false is returned for every key.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	        finish();
	    }  
	    return false;   
	}
	@Override
	public void onBackPressed(){
	        finish();
	}
	@Override   
	public void onSaveInstanceState(Bundle savedInstanceState) {   
	    super.onSaveInstanceState(savedInstanceState);   
	}
	
	/**
	 * Runs on a new thread because Instrumentation.sendKeyDownUpSync may not be called from the
	 * main thread; exceptions are only logged.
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
	//点击
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.goback:
			finish();
			break;
		
		default:
			break;
		}
	}

	//显示加载动画
		public void showMyDialog(View v)
		{
			dialog = new MyProgressDialog(this,"正在加载中",R.anim.loading);
			dialog.show();
			
			initView();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {   
			@Override    
			   public void run() {    
			      dialog.dismiss();  
			   }    
			}, 10*1000);// 设置等待时间，单位为毫秒      
		}
		
		/**
		 * The inflated view is only passed along; the visible layout is the one set in onCreate.
		 */
		public void CreateView()
		{
			LayoutInflater inflater = LayoutInflater.from(this);
			View thisview = inflater.inflate(R.layout.searchresult_list_layout, null);
			showMyDialog(thisview);
		}
	
		
}
