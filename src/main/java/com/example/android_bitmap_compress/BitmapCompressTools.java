/*
 * Decodes the file twice: first for its bounds only, then with a power-of-two sample size, so a
 * large picture loads at roughly the size it is shown.
 */
package com.example.android_bitmap_compress;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file down-sampled to about the size it is shown at.
 */
public class BitmapCompressTools {
	public static Bitmap decodeSampledBitmapFromResource(Resources res, String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Keeps doubling while both halved sides stay at or above the request; for 4000x3000 with
	 * 800x600 requested it stops at 4, which decodes to 1000x750.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
