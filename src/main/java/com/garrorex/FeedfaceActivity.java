/*
 * Opens the feedback page in an LJWebView. The address starts from RecordAssist.currentIP plus
 * share/Feedback.php. When the jubaotype extra equals one of two fixed codes, that code is
 * appended as the type query parameter. Links tapped inside the page load in the same view.
 */
package com.garrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.mytest1.RecordAssist;
import com.example.tabexample.R;

public class FeedfaceActivity extends Activity{
	private LJWebView mLJWebView = null; 
	/**
	 * Default address, kept when jubaotype matches neither code.
	 */
	private String url =RecordAssist.currentIP+"share/Feedback.php";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.advice_layout);
			
	mLJWebView =  (LJWebView) findViewById(R.id.webadvice);
	System.out.println("这是web:"+mLJWebView);
    Intent intent = getIntent();
    String Type = intent.getStringExtra("jubaotype");
    intent.getStringExtra("ID");
      
      if (Type.equals("qqqsdfxbgzdndzsjhzesvbxgnd")) {
    	  
          // A match replaces the default with the same path plus ?type= and that code; the two
          // codes differ, so at most one of the two checks can match.
          url = RecordAssist.currentIP+"share/Feedback.php"+"?type="+"qqqsdfxbgzdndzsjhzesvbxgnd";
	}
      
      if (Type.equals("qqqsdfxbgzdndzsjhzesvbxgndwqqwq")) {
    	  
          url = RecordAssist.currentIP+"share/Feedback.php"+"?type="+"qqqsdfxbgzdndzsjhzesvbxgndwqqwq";
	}
 
	mLJWebView.setBarHeight(8);

mLJWebView.setClickable(true);
mLJWebView.setUseWideViewPort(true);
mLJWebView.setSupportZoom(true);
mLJWebView.setBuiltInZoomControls(true);
mLJWebView.setJavaScriptEnabled(true);

// LOAD_NO_CACHE makes the view load the page from the network rather than from its cache.
mLJWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
// 页面内的跳转继续在本WebView中打开
mLJWebView.setWebViewClient(new WebViewClient(){
@Override
public boolean shouldOverrideUrlLoading(WebView view, String url) {
  System.out.println("跳的URL ="+url);
view.loadUrl(url);

return true;
}});

mLJWebView.loadUrl(url);

}

@Override
protected void onStop() {
	System.out.println("onstop");
	super.onStop();
	finish();
	
}

}
