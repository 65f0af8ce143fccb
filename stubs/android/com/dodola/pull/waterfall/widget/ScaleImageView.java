package com.dodola.pull.waterfall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setImageWidth(int w) {
	}
	public void setImageHeight(int h) {
	}
}
