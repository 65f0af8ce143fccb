/*
 * Shows a dialog-style screen with one option that opens IssueFeeling_activity for a result, and
 * closes itself on touches that no view handles.
 */
package com.example.tabexample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

public class PopDialogActivitytab02 extends Activity implements OnClickListener {

	private LinearLayout mGroupChat;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog的标题
		setContentView(R.layout.tab02pop_dialog);
		initView();
	}
	private void initView() {

		// 初始化各项事件

		mGroupChat = (LinearLayout) findViewById(R.id.tab02_issue);
		mGroupChat.setOnClickListener(this);

	}
	
	// 点击弹窗任意位置即关闭
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so a tap on the
		// clickable tab02_issue row opens the issue screen instead of closing this one.
		finish();
		return true;
	}
	
	
	@Override
	public void onClick(View v) {
		
		  switch (v.getId()) {
	       
	      
		  case R.id.tab02_issue:
			  
		   	    Intent data1 = new Intent(this,IssueFeeling_activity.class);     
           startActivityForResult(data1,1);
                 break;
             
           
            default:
          
                break;
        }
		
	}

}
