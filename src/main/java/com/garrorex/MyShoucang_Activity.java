/*
 * Shows the user's collected skills and collected needs as two tabs of one title-less TabActivity,
 * each tab backed by a list that a data helper fills and that the item click handlers read back.
 * For each tab onCreate makes an empty list, an adapter on that list and a loader given the
 * adapter, then calls the loader's CollectsetDate with the list. Tapping a row opens the matching
 * detail screen with the row's user ID and item ID; leaving the screen, by back or by being
 * hidden, finishes it.
 */
package com.garrorex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TabHost;

import com.example.tabexample.R;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;
import com.imooc.skill_list_activity.GoodsDetial_MainActivity;

import java.util.ArrayList;

public class MyShoucang_Activity extends TabActivity{

	MyAdapterMyNeeds_2 adapter1;
	MyAdapterMySkills_2 adapter1_skill;
	ListView listview_skill;
	ArrayList<ApkEntityMySkill>  apk_listskill;
	ListView listview;
	ArrayList<ApkEntityMyNeeds>  apk_list;
	MyNeeds_Data myneeds_Data;
	MySkill_Data myskill_Data;	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		TabHost tabHost=this.getTabHost();
		// The layout is inflated straight into the tab host's content view so that view1 and view2
		// exist before the tabs below point at them.
		LayoutInflater.from(this).inflate(R.layout.tab04myshoucang, tabHost.getTabContentView(),true);
		
		tabHost
		.addTab(tabHost.newTabSpec("tab1")
		.setIndicator("收藏的技能")
		.setContent(R.id.view1));
		tabHost
		.addTab(tabHost.newTabSpec("tab2")
		.setIndicator("收藏的需求")
		.setContent(R.id.view2));
		
		listview_skill=(ListView)findViewById(R.id.Shoucang_Skill_list);
		apk_listskill=new ArrayList<ApkEntityMySkill>();		
		adapter1_skill=new MyAdapterMySkills_2(MyShoucang_Activity.this,apk_listskill);
		// The skill adapter goes in MySkill_Data's third slot; the needs side uses MyNeeds_Data
		// with just the adapter.
		myskill_Data=new MySkill_Data(this, null, adapter1_skill,null);
		myskill_Data.CollectsetDate(apk_listskill);
		listview_skill.setAdapter(adapter1_skill);
		
		listview=(ListView)findViewById(R.id.Shoucang_Needs_list);
		apk_list=new ArrayList<ApkEntityMyNeeds>();
		adapter1=new MyAdapterMyNeeds_2(MyShoucang_Activity.this,apk_list);
		myneeds_Data=new MyNeeds_Data(this,adapter1);	
		myneeds_Data.CollectsetDate(apk_list);		
		listview.setAdapter(adapter1);
		
		
		listview_skill.setOnItemClickListener(listview_skillitemListener);
		listview.setOnItemClickListener(listview_itemListener);
		
	}

	@Override
	protected void onStop() {
		System.out.println("onstop");
		super.onStop();
		// finish after onStop discards the activity whenever it is hidden, including when a detail
		// screen started from a row covers it.
		finish();
		
	}
	
	@Override
	public void onBackPressed() {
	finish();
	
}
	
	private OnItemClickListener listview_skillitemListener=new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// position is used directly as an index into apk_listskill, the list the adapter was
			// built on.
			ApkEntityMySkill entity=apk_listskill.get(position);	
			String UserID=entity.getUserID();
			String ID=entity.getID();
			
			Intent intent = new Intent(MyShoucang_Activity.this,GoodsDetial_MainActivity.class);
			intent.putExtra("UserID", UserID);
			intent.putExtra("ID", ID);
			// Both tabs start their detail screens with the same request code 1.
			MyShoucang_Activity.this.startActivityForResult(intent, 1); 
					
		}
	};
		
	private OnItemClickListener listview_itemListener=new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			
			// Same lookup as the skill tab, but against apk_list and opening
			// Needs_Detial_MainActivity.
			ApkEntityMyNeeds entityMyNeeds=apk_list.get(position);	
			String UserID=entityMyNeeds.getUserID();
			String ID=entityMyNeeds.getID();

			Intent intent = new Intent(MyShoucang_Activity.this,Needs_Detial_MainActivity.class);
			intent.putExtra("UserID", UserID);
			intent.putExtra("ID", ID);
			MyShoucang_Activity.this.startActivityForResult(intent, 1); 


		}
	};

}
