/*
 * Stand-in for ScaleImageView of the waterfall library (com.dodola.pull), which is not here: an
 * ImageView whose height follows the width/height ratio it is given; a width of 0 stands for the
 * view's own width.
 */
package com.dodola.pull.waterfall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
	private int imageWidth;
	private int imageHeight;

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setImageWidth(int w) {
		imageWidth = w;
	}
	public void setImageHeight(int h) {
		imageHeight = h;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (imageHeight <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int w = imageWidth > 0 ? imageWidth : width;
		setMeasuredDimension(width, w == 0 ? 0 : width * imageHeight / w);
	}
}
