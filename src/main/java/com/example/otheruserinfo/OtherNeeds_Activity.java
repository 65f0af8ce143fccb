/*
 * Shows another user's needs as a list. onCreate reads the UserID extra, wraps an empty list in a
 * needs adapter, and hands both to Other_Date. Other_Date's reply handler later fills that same
 * list and refreshes the adapter. Tapping a row opens the needs detail screen for that row's owner
 * and ID. The back button and system back both end this screen.
 */
package com.example.otheruserinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import com.example.tabexample.R;
import com.garrorex.ApkEntityMyNeeds;
import com.garrorex.MyAdapterMyNeeds_2;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;

import java.util.ArrayList;

public class OtherNeeds_Activity extends Activity implements OnClickListener {

	private ImageButton goback;
	MyAdapterMyNeeds_2 adapter;
	ArrayList<ApkEntityMyNeeds> apk_list;
	ListView listview;
	Other_Date other_Date;
	private String UserID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myneeds_list_layout);
		
		Intent intent = getIntent();
		UserID = intent.getStringExtra("UserID");

		listview = (ListView) findViewById(R.id.MyNeeds_list);
		
		apk_list = new ArrayList<ApkEntityMyNeeds>();
		adapter = new MyAdapterMyNeeds_2(OtherNeeds_Activity.this,
				apk_list);

		// Only the needs adapter is given and the skill adapter is null, so setneedDate is the
		// only loader this Other_Date can serve.
		other_Date = new Other_Date(this, null,adapter,UserID);
		other_Date.setneedDate(apk_list);

		listview.setAdapter(adapter);
		listview.setOnItemClickListener(listview_itemListener);

		goback = (ImageButton) findViewById(R.id.MyNeeds_list_goback);
		goback.setOnClickListener(this);
	}

	/**
	 * Finishing on every stop also ends this screen when the detail screen opened from a row
	 * covers it, so it is not kept to return to.
	 */
	protected void onStop() {
		super.onStop();
		finish(); // onStop后执行finish方法即可
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MyNeeds_list_goback:
			Needs_Detial_MainActivity.simulateKey(KeyEvent.KEYCODE_BACK);
			break;
		}

	}

	private AdapterView.OnItemClickListener listview_itemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// position indexes apk_list, the same list the adapter wraps, so the tapped row and
			// the entity line up.
			ApkEntityMyNeeds need = apk_list.get(position);// 获取点击点对应实体
			String UserID = need.getUserID();
			String ID = need.getID();
			
			Intent intent = new Intent(OtherNeeds_Activity.this,
					Needs_Detial_MainActivity.class);

			intent.putExtra("UserID",UserID);
			intent.putExtra("ID", ID);
			startActivityForResult(intent, 1);

		}

	};
	
	@Override
	public void onBackPressed() {    
		finish();
	}

}
