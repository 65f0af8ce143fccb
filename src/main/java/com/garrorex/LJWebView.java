package com.garrorex;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LJWebView extends WebView {
	public LJWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setBarHeight(int height) {
	}
	public void setUseWideViewPort(boolean use) {
	}
	public void setSupportZoom(boolean support) {
	}
	public void setBuiltInZoomControls(boolean enabled) {
	}
	public void setJavaScriptEnabled(boolean enabled) {
	}
	public void setCacheMode(int mode) {
	}
}
