package com.dodola.pull.example.android.bitmapfun.util;

import android.content.Context;
import android.widget.ImageView;

public class ImageFetcher {
	public ImageFetcher(Context context, int imageSize) {
	}
	public void setLoadingImage(int resId) {
	}
	public void setExitTasksEarly(boolean exitTasksEarly) {
	}
	public void loadImage(String url, ImageView imageView) {
	}
}
