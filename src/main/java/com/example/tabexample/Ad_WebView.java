/*
 * Activity that fills the screen with a WebView, turns JavaScript on and loads the URL from the
 * "url" extra, keeping followed links inside the same view.
 */
package com.example.tabexample;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 广告页：打开传进来的url
 */
public class Ad_WebView extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_webview);
		webView = (WebView) findViewById(R.id.addwebview);
		webView.getSettings().setJavaScriptEnabled(true);
		//在本页面里打开链接
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
