/*
 * Shows another user's skills as a list. onCreate reads the UserID extra, wraps an empty list in a
 * skill adapter, and passes both to Other_Date. Other_Date's reply handler appends rows to that
 * same list and refreshes the adapter. Tapping a row opens the goods detail screen with that row's
 * owner ID and item ID. The back button and system back both close this screen.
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
import com.garrorex.ApkEntityMySkill;
import com.garrorex.MyAdapterMySkills_2;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;

import java.util.ArrayList;

public class OtherSkill_Activity extends Activity implements OnClickListener {

	private ImageButton goback;
	MyAdapterMySkills_2 adapter_skill;
	ArrayList<ApkEntityMySkill> apk_listskill;
	ListView listview_skill;
	Other_Date other_Date;
	private String UserID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myskill_list_layout);
		
		Intent intent = getIntent();
		UserID = intent.getStringExtra("UserID");

		listview_skill = (ListView) findViewById(R.id.MySkill_list);
		
		apk_listskill = new ArrayList<ApkEntityMySkill>();
		adapter_skill = new MyAdapterMySkills_2(OtherSkill_Activity.this,
				apk_listskill);
		// The needs adapter is null here, so setDate is the only loader this Other_Date can serve.
		other_Date = new Other_Date(this, adapter_skill, null,UserID);
		other_Date.setDate(apk_listskill);

		listview_skill.setAdapter(adapter_skill);
		listview_skill.setOnItemClickListener(listview_skillitemListener);

		goback = (ImageButton) findViewById(R.id.MySkill_list_goback);
		goback.setOnClickListener(this);

	}

	/**
	 * Any stop, including the detail screen covering this one, finishes the activity, so it is not
	 * kept on the back stack to return to.
	 */
	protected void onStop() {
		super.onStop();
		finish(); // onStop后执行finish方法即可
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MySkill_list_goback:
			Needs_Detial_MainActivity.simulateKey(KeyEvent.KEYCODE_BACK);
			break;
		}

	}

	private AdapterView.OnItemClickListener listview_skillitemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			ApkEntityMySkill apkEntity = apk_listskill.get(position);// 获取点击点对应实体

			// This local UserID shadows the field and holds the owner of the tapped entry rather
			// than the value read from the extra.
			String UserID = apkEntity.getUserID();
			String ID = apkEntity.getID();

			Intent intent = new Intent(OtherSkill_Activity.this,
					GoodsDetial_MainActivity.class);

			intent.putExtra("UserID", UserID);
			intent.putExtra("ID", ID);
			startActivityForResult(intent, 1);

		}

	};
	
	@Override
	public void onBackPressed() {    
		finish();
	}

}
