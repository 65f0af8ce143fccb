package com.example.android_bitmap_compress;

import android.graphics.Bitmap;

/**
 * Shrinks a picture for a post before it is sent.
 */
public class BitmapCom {
	private static final int MAX_SIDE = 480;

	/**
	 * Returns a new bitmap whose longer side is at most MAX_SIDE; the caller may recycle the input.
	 */
	public Bitmap compfeeling(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
		Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
		// createScaledBitmap hands back its input when the size is unchanged
		return small != bitmap ? small : bitmap.copy(bitmap.getConfig(), true);
	}
}
