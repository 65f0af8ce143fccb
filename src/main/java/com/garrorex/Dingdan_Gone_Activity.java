/*
 * Shows completed orders as two tabs, completed skills and completed needs, built the same way as
 * the in-progress screen but filled through FinishsetDate. Each list is an ArrayList shared by its
 * adapter, its data object and its click listener, so row positions index straight into it. Skill
 * rows open Skill_jiaoyi_End_Activity and needs rows open Needs_Detial_MainActivity, each with the
 * record's UserID and ID as extras and request code 1.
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

import java.util.ArrayList;

public class Dingdan_Gone_Activity extends TabActivity {

    private ListView listview,listview_skill;
    private MyNeeds_Data myneeds_Data;
    private MyAdapterMyNeeds_2 adapter1;
    private ArrayList<ApkEntityMyNeeds> apk_list;

    private MySkill_Data myskill_Data;
    private MyAdapterMySkills_2 adapter_skill;
    private ArrayList<ApkEntityMySkill> apk_list_skill;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);  
        // Must come before getTabHost, which installs the content view, since window features are
        // rejected once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
    	TabHost tabHost = getTabHost();  

        // The tab bodies view1 and view2 live in tab04dingdan_gone and are inflated into the tab
        // content view before the specs refer to them.
        LayoutInflater.from(this).inflate(R.layout.tab04dingdan_gone, tabHost.getTabContentView(), true);
        tabHost.addTab(tabHost.newTabSpec("tab1")  
                .setIndicator("已完成技能")  
                .setContent(R.id.view1)); 
              
        tabHost.addTab(tabHost.newTabSpec("tab2")  
                .setIndicator("已完成需求")  
                .setContent(R.id.view2));
        
        
        listview = (ListView) findViewById(R.id.OtherNeeds_Gone_list);
       apk_list = new ArrayList<ApkEntityMyNeeds>();
         adapter1 = new MyAdapterMyNeeds_2(Dingdan_Gone_Activity.this, apk_list);
       myneeds_Data = new MyNeeds_Data(Dingdan_Gone_Activity.this,adapter1);
       // Filled through FinishsetDate rather than setDate, using the same list instance the
       // adapter holds.
       myneeds_Data.FinishsetDate(apk_list);
 	listview.setAdapter(adapter1);
 	
        
        listview_skill = (ListView) findViewById(R.id.OtherSkill_Gone_list);
        apk_list_skill = new ArrayList<ApkEntityMySkill>();
      adapter_skill = new MyAdapterMySkills_2(Dingdan_Gone_Activity.this, apk_list_skill);
        // The MyAdapterMySkills_2 adapter goes in the third argument here, with the second and
        // fourth null.
        myskill_Data = new MySkill_Data(Dingdan_Gone_Activity.this,null,adapter_skill,null);
        myskill_Data.FinishsetDate(apk_list_skill);
    	listview_skill.setAdapter(adapter_skill);
	
	
	    listview_skill.setOnItemClickListener(listview_skillitemListener);
       listview.setOnItemClickListener(listview_itemListener);      
    	}
    
    
    private OnItemClickListener listview_skillitemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

			// A row position maps directly into apk_list_skill because the adapter was built on
			// this same list.
			ApkEntityMySkill entity = apk_list_skill.get(position);
			
			String UserID = entity.getUserID();
			String ID = entity.getID();
	
    		Intent skill_listIntent= new Intent(Dingdan_Gone_Activity.this,Skill_jiaoyi_End_Activity.class);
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
	
	        Intent needs_listIntent = new Intent(Dingdan_Gone_Activity.this,Needs_Detial_MainActivity.class);  
	        needs_listIntent.putExtra("UserID", UserID);
	        needs_listIntent.putExtra("ID", ID);
			startActivityForResult(needs_listIntent,1);
		}
	};  
	
	
	   @Override
	    protected void onStop() {
	    	System.out.println("onstop");
	    	super.onStop();
	    	// Because finish runs on each stop, opening a result screen from a row closes this
	    	// screen as well.
	    	finish();
	    }
	    
	    
	    @Override
    	public void onBackPressed() {
            finish();
    	}
	
}
