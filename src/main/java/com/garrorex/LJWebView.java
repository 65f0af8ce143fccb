/*
 * WebView subclass that adds a horizontal ProgressBar as a child view and drives it from a
 * WebChromeClient's progress callback. The other setters forward to getSettings(), so callers can
 * configure the page without touching WebSettings. Setting another WebChromeClient from outside
 * would replace this one and stop the bar from updating.
 */
package com.garrorex;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带一条细进度条的WebView：网页加载时顶部显示进度，加载完后隐藏。
 */
@SuppressWarnings("deprecation")
public class LJWebView extends WebView {
	private ProgressBar progressBar;// 顶部的进度条

	public LJWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The 0 to 100 range matches the values onProgressChanged reports.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		setBarHeight(4);
		addView(progressBar);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					progressBar.setVisibility(GONE);
				} else {
					progressBar.setVisibility(VISIBLE);
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	// 进度条的高度（像素）
	public void setBarHeight(int height) {
		// WebView lays out its children as an AbsoluteLayout, so x 0 and y 0 pin the bar across
		// the top edge.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
	}

	public void setUseWideViewPort(boolean use) {
		getSettings().setUseWideViewPort(use);
	}

	public void setSupportZoom(boolean support) {
		getSettings().setSupportZoom(support);
	}

	public void setBuiltInZoomControls(boolean enabled) {
		getSettings().setBuiltInZoomControls(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getSettings().setJavaScriptEnabled(enabled);
	}

	public void setCacheMode(int mode) {
		getSettings().setCacheMode(mode);
	}
}
