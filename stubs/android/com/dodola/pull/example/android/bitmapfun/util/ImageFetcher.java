/*
 * Stand-in for ImageFetcher of the "bitmapfun" sample code, which is not here: hands each picture
 * on to universal-image-loader (on the class path), showing the loading image until it arrives.
 */
package com.dodola.pull.example.android.bitmapfun.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageFetcher {
	private final Context mContext;
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();

	/** imageSize is left to the loader, which sizes each picture to its view. */
	public ImageFetcher(Context context, int imageSize) {
		mContext = context;
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}
	public void setLoadingImage(int resId) {
		Drawable loading = mContext.getResources().getDrawable(resId);
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(loading).showImageForEmptyUri(loading).showImageOnFail(loading).build();
	}
	/** true holds back the loads waiting to run, false lets them go on. */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		if (exitTasksEarly) {
			ImageLoader.getInstance().pause();
		} else {
			ImageLoader.getInstance().resume();
		}
	}
	public void loadImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, mOptions);
	}
}
