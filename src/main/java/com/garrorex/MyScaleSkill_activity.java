/*
 * Shows a list of skill entries on a title-less screen and lets the user open a chat with the
 * person behind each entry. onCreate creates an empty list, wraps it in the inner adapter, hands
 * that adapter to MySkill_Data and passes the same list to its MyScalesetDate, so the adapter and
 * the loader work on one shared list object. Each row's button compares the row's user ID with
 * RecordAssist.id, stores that user's head image on external storage and starts Chat_MainActivity.
 * The back arrow sends a back key, and onStop ends the activity.
 */
package com.garrorex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mytest1.RecordAssist;
import com.example.tabexample.R;
import com.imooc.chat.Chat_MainActivity;
import com.imooc.needs_list_activity.Needs_Detial_MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MyScaleSkill_activity extends Activity implements OnClickListener{

	ListView listview_skill;
	ArrayList<ApkEntityMySkill3> apk_listskill;
	MySkill_Data myskill_Data;	
	MyAdapterMySkills_3 adapter1_skill;
	private ImageButton goback;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myhadskill_list_layout);
		
		
		listview_skill=(ListView)findViewById(R.id.MySkill_list);
		
		// The adapter keeps this exact list reference, so whatever ends up in apk_listskill is
		// what getCount and getView read.
		apk_listskill=new ArrayList<ApkEntityMySkill3>();
		adapter1_skill=new MyAdapterMySkills_3(MyScaleSkill_activity.this,apk_listskill);
		
		// The adapter goes in the fourth constructor slot here; the two other skill screens pass
		// theirs in the third slot and null in the fourth.
		myskill_Data=new MySkill_Data(this, null, null, adapter1_skill);
		myskill_Data.MyScalesetDate(apk_listskill);		
		listview_skill.setAdapter(adapter1_skill);
		

		goback=(ImageButton) findViewById(R.id.MySkill_list_goback);
		goback.setOnClickListener(this);
				
	}

	@Override
	protected void onStop() {
		
		System.out.println("onstop");
		super.onStop();
		// Calling finish after super.onStop discards the screen as soon as it is hidden, so coming
		// back from the chat screen needs a fresh instance of this list.
		finish();
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.MySkill_list_goback:
			// Passes KEYCODE_BACK to Needs_Detial_MainActivity.simulateKey instead of calling
			// finish here.
			Needs_Detial_MainActivity.simulateKey(KeyEvent.KEYCODE_BACK);
			break;
		}
	}
	
		 public class MyAdapterMySkills_3 extends BaseAdapter {
			 	ArrayList<ApkEntityMySkill3>  apk_list;
			 	LayoutInflater inflater;
			 	Context mContext;
				 
			public MyAdapterMySkills_3(Context context,ArrayList<ApkEntityMySkill3>  apk_list){
					this.apk_list=apk_list;
					inflater =LayoutInflater.from(context);
					mContext=context;
				}
				
				/**
				 * Replaces the backing list with the given one and redraws; after this the adapter
				 * no longer reads the activity's apk_listskill.
				 */
				public void onDateChange(ArrayList<ApkEntityMySkill3> apk_list){
				
					this.apk_list=apk_list;  
					this.notifyDataSetChanged();
					
				}

				@Override
				public int getCount() {
					return apk_list.size();
				}

				@Override
				public Object getItem(int position) {
					return apk_list.get(position);
				}

				@Override
				public long getItemId(int position) {
					// Row IDs are simply the positions.
					return position;
				}

				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					ViewHolder holder=null;
					
					final ApkEntityMySkill3 entity=apk_list.get(position);
					// A recycled row already carries its ViewHolder in its tag, so the
					// findViewById lookups run only once per inflated row.
					if(convertView==null){
						holder=new ViewHolder();
						convertView= inflater.inflate(R.layout.myskill_item_info_3, null);
						holder.userhead_tv=(ImageView)convertView.findViewById(R.id.userhead);
						holder.username_tv=(TextView)convertView.findViewById(R.id.Myskill_item_info_title);
						holder.skillnum=(TextView)convertView.findViewById(R.id.Myskill_item_info_detialtitle);
						holder.Skill_picshow_tv=(ImageView)convertView.findViewById(R.id.Myskill_item_info_ShowPic);
						holder.scaleprice_tv=(TextView)convertView.findViewById(R.id.Myskill_item_info_Price);
						holder.finishbtn_tv=(LinearLayout)convertView.findViewById(R.id.FinishBtn);
						holder.finish_txt=(TextView)convertView.findViewById(R.id.finishtxt);
						
						convertView.setTag(holder);	
					}else{
						holder=(ViewHolder)convertView.getTag();
					}
					
					// Every bind overwrites all shown fields, because a recycled holder still
					// holds the previous row's values.
					holder.UserID=entity.getUserID();	
					holder.ID=entity.getID();
												
					holder.userhead_tv.setImageBitmap(entity.getUserhead());
					holder.username_tv.setText(entity.getUsername());
					holder.skillnum.setText(entity.getScalenum());		
					holder.Skill_picshow_tv.setImageBitmap(entity.getShowpic());	
					holder.scaleprice_tv.setText(entity.getScaleprice());
					
					// The listener is replaced on each bind; holder1 is a final alias so the
					// anonymous class can read the holder, and entity is the item for this
					// position.
					final ViewHolder holder1=holder;
					holder.finishbtn_tv.setTag(position);
					holder.finishbtn_tv.setOnClickListener(new OnClickListener() {
						
							@Override
							public void onClick(View v) {
								// RecordAssist.id is turned into a String for the comparison; a
								// match means the row is the current user's own, so a short toast
								// is shown instead of a chat. A null UserID would throw here.
								if(!holder1.UserID.equals(String.valueOf(RecordAssist.id))){
									// The head image is written before the chat starts, under a
									// file name built from the user ID; if saving fails it is only
									// logged and the chat still opens.
									saveImage(entity.getUserhead(),entity.getUserID());
									Intent intent=new Intent(MyScaleSkill_activity.this,Chat_MainActivity.class);				
									intent.putExtra("UserID", holder1.UserID.toString());
									// The name extra is the CharSequence currently shown in the
									// row, not a value read from the entity.
									intent.putExtra("tab03username",holder1.username_tv.getText());							
									startActivity(intent);
								}else{
									Toast.makeText(mContext, "无法和自己聊天哦", Toast.LENGTH_SHORT).show();
								}
																
							}
						});

					return convertView;
				}
			 
				class ViewHolder{
					String UserID,ID;
					ImageView userhead_tv;
					TextView username_tv;
					TextView skillnum;
					ImageView Skill_picshow_tv;					
					TextView scaleprice_tv;
					LinearLayout finishbtn_tv;
					TextView finish_txt;
				}
				
		 }
		 
		 /**
		  * Writes the bitmap as a JPEG at quality 100 into a fixed folder on external storage; for
		  * bitName "42" the file is /sdcard/xiuqilai/userhead/Image-42.jpg.
		  */
		 private void saveImage(Bitmap bitmap, String bitName) {
				File myDir = new File("/sdcard/xiuqilai/userhead/");
				// The result of mkdirs is ignored; if the folder can't be made, opening the stream
				// below fails and lands in the catch.
				myDir.mkdirs();
				String fname = "Image-" + bitName+ ".jpg";
				File file = new File(myDir, fname);
				// An older image for the same user is deleted first, so each save leaves one file
				// per user ID.
				if (file.exists())
					file.delete();

				try {
					System.out.println("这是保存图片"+bitmap);
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}


}
