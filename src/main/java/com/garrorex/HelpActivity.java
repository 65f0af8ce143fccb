/*
 * Shows the app introduction layout and draws three headings in bold without a bold typeface.
 */
package com.garrorex;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Window;
import android.widget.TextView;

import com.example.tabexample.R;

import java.io.InputStream;

public class HelpActivity extends Activity {
	
	private TextView guangchang ;
    private TextView xuanshang ;
    private TextView xiuchang ;
	
    private TextView textview = null ;
    private InputStream inputstream = null ;
  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
     
     super.onCreate(savedInstanceState);
     // Must precede setContentView, since window features cannot be requested after content is
     // set.
     requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
     setContentView(R.layout.appintroduce);
	 
	 xiuchang  =(TextView)findViewById(R.id.xiuchang);
	 xuanshang =(TextView)findViewById(R.id.xuanshang);
	 guangchang =(TextView)findViewById(R.id.guangchang);
	 
	 
	   // setFakeBoldText makes the paint thicken the glyph strokes itself, so each of the three
	   // headings renders bold whatever typeface the layout gives it.
	   TextPaint tp = xiuchang.getPaint(); 
       tp.setFakeBoldText(true); 
       
       
       TextPaint tp1 = xuanshang.getPaint(); 
       tp1.setFakeBoldText(true); 

       TextPaint tp2 = guangchang.getPaint(); 
       tp2.setFakeBoldText(true); 
       
     
  }
}
