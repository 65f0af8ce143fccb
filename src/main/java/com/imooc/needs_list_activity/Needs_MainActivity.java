/*
 * Shows the list of needs for one category, given by the "category" extra, with "categorytxt" as
 * the heading. Startup runs CreateView, then showMyDialog, which shows the loading dialog before
 * initView so that initView can hand it to Needs_Data along with the adapter. apk_list is one list
 * shared by the adapter and Needs_Data: Needs_Data fills it in place and the activity calls
 * notifyDataSetChanged. Pull-to-refresh and load-more arrive through the Tab02XListView listener,
 * run two seconds later on mHandler, and end in onLoad.
 */
package com.imooc.needs_list_activity;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabexample.R;
import com.imooc.listviewtab02.Tab02XListView;
import com.waitload.MyProgressDialog;

import java.util.ArrayList;

public class Needs_MainActivity extends Activity implements Tab02XListView.IXListViewListener, View.OnClickListener {
	
	private String Category;
	
    private TextView needstitle;
    
	private Tab02XListView mListView;
	private MyAdapterNeeds mAdapter1;
	private ArrayList<ApkEntityNeeds> apk_list;
	private Handler mHandler;
	/**
	 * Request code for the detail screen opened from a row tap.
	 */
	private static final int NeedsDetialRequest = 0;
	private Needs_Data needs_data;
	private ImageButton needs_img_add_btn;
	private NeedsPopWindow popWindow;
	private MyProgressDialog dialog;
	private Activity activity;
	private ImageView needslist_goback;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.needs_list_layout);
        activity=this;
        CreateView();		
    }

    public void initView() 
    {
    	needstitle = (TextView) findViewById(R.id.needstitle);
    	Intent intent = getIntent();
    	Category=intent.getStringExtra("category");
    	System.out.println(Category+"从这个分类过来的");
        needstitle.setText(intent.getStringExtra("categorytxt"));
        
		mListView = (Tab02XListView) findViewById(R.id.Needs_listview);
		// Turns on the load-more footer so that scrolling past the end can reach onLoadMore.
		mListView.setPullLoadEnable(true);
		apk_list = new ArrayList<ApkEntityNeeds>();		
		mAdapter1 = new MyAdapterNeeds(this, apk_list);
		needs_data = new Needs_Data(this, mAdapter1,dialog);
		// First fill of apk_list for this category; the adapter already holds this same list
		// object, so rows appear once it is notified.
		needs_data.setDate(apk_list,Category);
		mListView.setAdapter(mAdapter1);
		mAdapter1.notifyDataSetChanged();

		mListView.setXListViewListener(this);
		mHandler = new Handler();
        //点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Row positions run one ahead of apk_list, so a tap on position 1 reads index 0.
				ApkEntityNeeds apkEntityNeeds = apk_list.get(position-1);
				String userID=apkEntityNeeds.getUserID();
				String ID=apkEntityNeeds.getID();
				Intent intent = new Intent(Needs_MainActivity.this,Needs_Detial_MainActivity.class);
				intent.putExtra("UserID", userID);
				intent.putExtra("ID", ID);
				// If a detail screen already runs in this task, the screens above it are closed
				// instead of stacking another one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, NeedsDetialRequest);
			}
		});
        
        //后退
        needslist_goback=(ImageView)findViewById(R.id.Needs_list_goback);
        needslist_goback.setOnClickListener(this);
				
	}
    
	/**
	 * Ends every delayed refresh or load-more so that both the header and the footer stop
	 * spinning.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// mHandler was created on the main thread in initView, so after the 2000 ms delay the list
		// and adapter are touched on the UI thread; MainSetDate refills the shared list and the
		// adapter is set again before notifying.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				needs_data.MainSetDate(apk_list,Category);
				mListView.setAdapter(mAdapter1);
				mAdapter1.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}
	
	public void onFirstRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				needs_data.setDate(apk_list,Category);
				mListView.setAdapter(mAdapter1);
				mAdapter1.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// Appends through LoadMoreSetDate and only notifies; the adapter is not set again here.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				needs_data.LoadMoreSetDate(apk_list,Category);
				mAdapter1.notifyDataSetChanged();
				onLoad();

			}
		}, 2000);
	}
	
	//系统按钮回退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Only a non-repeated back press finishes; holding the key sends repeats, which are
	    // ignored, and false is returned for every key.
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
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog goes with the screen, so the late dismiss of the 10-second timer finds it
		// closed already.
		dialog.dismiss();
	}
	
	/**
	 * Runs on a new thread because Instrumentation.sendKeyDownUpSync may not be called from the
	 * main thread; a failure is only logged.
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
		case R.id.Needs_list_goback:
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
			// The dialog is dismissed 10 seconds after it is shown, whether or not loading has
			// finished.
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
			View thisview = inflater.inflate(R.layout.needs_list_layout, null);
			showMyDialog(thisview);
		}
	
}
