/*
 * Lists the current user's own skills on a title-less screen and opens the skill detail screen for
 * a tapped row. onCreate builds an empty list, an adapter on it and a MySkill_Data loader holding
 * that adapter, then passes the list to MysetDate; the click listener later reads entries from the
 * same list by position.
 */
package com.garrorex;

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
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;

import java.util.ArrayList;

public class MySkill_Activity extends Activity implements OnClickListener{

	ListView listview_skill;
	ArrayList<ApkEntityMySkill>  apk_listskill;
	MySkill_Data myskill_Data;	
	MyAdapterMySkills_2 adapter1_skill;
	private ImageButton goback;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myskill_list_layout);
		
		
		listview_skill=(ListView)findViewById(R.id.MySkill_list);
		
		apk_listskill=new ArrayList<ApkEntityMySkill>();
		adapter1_skill=new MyAdapterMySkills_2(MySkill_Activity.this,apk_listskill);
		
		myskill_Data=new MySkill_Data(this,null, adapter1_skill,null);
		// MysetDate here, where the collection screen calls CollectsetDate on the same helper and
		// adapter types.
		myskill_Data.MysetDate(apk_listskill);		
		listview_skill.setAdapter(adapter1_skill);
		
		listview_skill.setOnItemClickListener(listview_skillitemListener);
		goback=(ImageButton) findViewById(R.id.MySkill_list_goback);
		goback.setOnClickListener(this);
				
	}

	@Override
	protected void onStop() {
		
		System.out.println("onstop");
		super.onStop();
		// finish after onStop means the list is discarded once the detail screen covers it, so
		// returning to it needs a new instance.
		finish();
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.MySkill_list_goback:
			// Sends a back key through Needs_Detial_MainActivity.simulateKey rather than finishing
			// directly.
			Needs_Detial_MainActivity.simulateKey(KeyEvent.KEYCODE_BACK);
			break;
		}
	}
	
	private OnItemClickListener listview_skillitemListener=new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			ApkEntityMySkill entity=apk_listskill.get(position);	
			String UserID=entity.getUserID();
			String ID=entity.getID();
			
			Intent intent = new Intent(MySkill_Activity.this,GoodsDetial_MainActivity.class);
			intent.putExtra("UserID", UserID);
			intent.putExtra("ID", ID);
			// UserID and ID go to GoodsDetial_MainActivity as extras, with request code 1.
			MySkill_Activity.this.startActivityForResult(intent, 1); 
					
		}
	};
		

	
	@Override
	public void onBackPressed() {
	finish();
	
}
}
