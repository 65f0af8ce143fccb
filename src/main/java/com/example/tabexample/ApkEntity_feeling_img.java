/*
 * Wraps one picture chosen for a feeling post, as one row of the picture list.
 */
package com.example.tabexample;

import android.graphics.Bitmap;

public class ApkEntity_feeling_img 
{
	private Bitmap Feeling_img;

	public Bitmap getFeeling_img() {
		return Feeling_img;
	}

	public void setFeeling_img(Bitmap feeling_img) {
		Feeling_img = feeling_img;
	}
}
