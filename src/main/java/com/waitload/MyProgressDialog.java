package com.waitload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabexample.R;

/**
 * Loading dialog: a turning picture above a line of text.
 */
public class MyProgressDialog extends Dialog {
	private String mLoadingTip;
	private int mResid;

	public MyProgressDialog(Context context, String content, int id) {
		super(context);
		this.mLoadingTip = content;
		this.mResid = id;
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_dialog);
		ImageView loadingIv = (ImageView) findViewById(R.id.loadingIv);
		TextView loadingTv = (TextView) findViewById(R.id.loadingTv);
		loadingTv.setText(mLoadingTip);
		loadingIv.startAnimation(AnimationUtils.loadAnimation(getContext(), mResid));
	}
}
