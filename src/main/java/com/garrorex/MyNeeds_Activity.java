/*
 * Screen that lists the user's needs using MyAdapterMyNeeds_2. onCreate builds an empty list and
 * adapter, hands both to MyNeeds_Data, and calls MysetDate with the list before attaching the
 * adapter to the ListView. Tapping a row starts MyNeeds_Detial_MainActivity with that entity's
 * UserID and ID. The activity finishes itself on back press and on any stop.
 */
package com.garrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.example.tabexample.R;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;

import java.util.ArrayList;

public class MyNeeds_Activity extends Activity implements View.OnClickListener{
	
	ArrayList<ApkEntityMyNeeds> apk_list;
	MyAdapterMyNeeds_2 adapter1;
	MyNeeds_Data myneeds_Data;
	ListView listview;
	private  ImageButton goback;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		
        this.setContentView(R.layout.myneeds_list_layout);
        listview = (ListView) findViewById(R.id.MyNeeds_list);
		// The same list object goes to the adapter and to the click listener. The listener indexes
		// it by position, so clicks match rows only while the adapter still shows this list.
		apk_list = new ArrayList<ApkEntityMyNeeds>();
		adapter1 = new MyAdapterMyNeeds_2(this, apk_list);
		myneeds_Data=new MyNeeds_Data(this,adapter1);
		myneeds_Data.MysetDate(apk_list);
	    listview.setAdapter(adapter1);
	    listview.setOnItemClickListener(listview_itemListener);
	    goback= (ImageButton) findViewById(R.id.MyNeeds_list_goback);
	    goback.setOnClickListener(this);
    }
	
	private AdapterView.OnItemClickListener listview_itemListener = new AdapterView.OnItemClickListener() {
    	@Override
    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		// The position comes from the ListView, which has as many rows as the adapter's list.
    		ApkEntityMyNeeds entityMyNeeds= apk_list.get(position);
    		String UserID=entityMyNeeds.getUserID();
    		String ID= entityMyNeeds.getID();
    		//启动需求详情页面
    		Intent intent=new Intent(MyNeeds_Activity.this,MyNeeds_Detial_MainActivity.class);
    		intent.putExtra("UserID",UserID);
    		intent.putExtra("ID",ID);
     		// Request code 1 identifies this launch if a result comes back.
     		startActivityForResult(intent,1);
    		
    	}
    };
    
	/**
	 * Every stop ends the activity, including the stop caused by opening the detail page above.
	 */
	protected void onStop() {
		System.out.println("onstop");
		super.onStop();
		this.finish();
		}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.MyNeeds_list_goback:
			// The back button hands the back key code to Needs_Detial_MainActivity.simulateKey
			// instead of finishing here.
			Needs_Detial_MainActivity.simulateKey(KeyEvent.KEYCODE_BACK);
			break;
		}
	}
	
	public void onBackPressed(){
    	this.finish();
    }
}
