/*
 * Shows in-progress orders as two tabs, one listing skill records and one listing needs records.
 * onCreate inflates both tab bodies into the TabHost. For each list it then creates an empty
 * ArrayList, wraps it in an adapter, hands the list to a data object through setDate, and attaches
 * the adapter to its ListView. Tapping a row reads that record's UserID and ID from the same list
 * and starts the matching detail screen with them as extras.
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

public class Dingdan_Goding_Activity extends TabActivity {

    private ListView listview,listview_skill;
    private MyNeeds_Data myneeds_Data;
    private MyAdapterMyNeeds_2 adapter1;
    private ArrayList<ApkEntityMyNeeds> apk_list; 
    
    private MySkill_Data myskill_Data;
    private MyAdapterMySkills  adapter1_skill;
    private ArrayList<ApkEntityMySkill> apk_listskill; 
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);  

        // Requested before getTabHost, because getTabHost sets up the content view and window
        // features cannot be added after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
    	TabHost tabHost = getTabHost();  

        // Attaching the inflated layout to the tab content view puts view1 and view2 there, which
        // the tab specs then use as their bodies.
        LayoutInflater.from(this).inflate(R.layout.tab04dingdan_going, tabHost.getTabContentView(), true);
        tabHost.addTab(tabHost.newTabSpec("tab1")  
                .setIndicator("进行中技能")  
                .setContent(R.id.view1)); 
              
        tabHost.addTab(tabHost.newTabSpec("tab2")  
                .setIndicator("进行中需求")  
                .setContent(R.id.view2));
        
        listview_skill = (ListView) findViewById(R.id.OtherSkill_Going_list);
		apk_listskill = new ArrayList<ApkEntityMySkill>();
		adapter1_skill = new MyAdapterMySkills(Dingdan_Goding_Activity.this, apk_listskill);
		// The skill adapter is passed as the second argument with the others null;
		// Dingdan_Gone_Activity instead passes its adapter in the third.
		myskill_Data = new MySkill_Data(Dingdan_Goding_Activity.this,adapter1_skill,null,null);
		myskill_Data.setDate(apk_listskill);
		listview_skill.setAdapter(adapter1_skill);
		
		listview = (ListView) findViewById(R.id.OtherNeeds_Going_list);
		apk_list = new ArrayList<ApkEntityMyNeeds>();
        adapter1 = new MyAdapterMyNeeds_2(Dingdan_Goding_Activity.this, apk_list);
		myneeds_Data = new MyNeeds_Data(Dingdan_Goding_Activity.this,adapter1);
		myneeds_Data.setDate(apk_list);
		listview.setAdapter(adapter1);
        
	    listview_skill.setOnItemClickListener(listview_skillitemListener);
		listview.setOnItemClickListener(listview_itemListener);
    	}
    
    
    private OnItemClickListener listview_skillitemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

			// position indexes apk_listskill directly, the list the adapter was built on, so a row
			// and its record stay matched.
			ApkEntityMySkill entity = apk_listskill.get(position);
			
			String UserID = entity.getUserID();
			String ID = entity.getID();
	
    		Intent skill_listIntent= new Intent(Dingdan_Goding_Activity.this,GoodsDetial_MainActivity.class);
    		skill_listIntent.putExtra("UserID", UserID);
    		skill_listIntent.putExtra("ID", ID);
    		startActivityForResult(skill_listIntent, 1);
			
		}
		
	};
    
       
	private OnItemClickListener listview_itemListener = new OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	
			ApkEntityMyNeeds entityMyNeeds = apk_list.get(position);
			String UserID = entityMyNeeds.getUserID();
			String ID = entityMyNeeds.getID();
	
	        Intent needs_listIntent = new Intent(Dingdan_Goding_Activity.this,Needs_Detial_MainActivity.class);  
	        needs_listIntent.putExtra("UserID", UserID);
	        needs_listIntent.putExtra("ID", ID);
			startActivityForResult(needs_listIntent,1);
		}
	};  
	
	
	   @Override
	    protected void onStop() {
	    	System.out.println("onstop");
	    	super.onStop();
	    	// Finishing on every stop means this screen closes once another screen covers it,
	    	// including the detail screens started from its rows.
	    	finish();
	    }
	    
	    
	    @Override
    	public void onBackPressed() {
            finish();
    	}
	
}
