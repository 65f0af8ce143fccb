package com.example.mytest1;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Mutable holder for the pictures of one item: the server's relative path ("№"-joined when there
 * are several), the Base64 strings to send and the bitmaps fetched. Each is null until set.
 */
public class Show_Picute {
	private String path;
	private List<String> imageString;
	private List<Bitmap> bitmap_list;
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public List<String> getImageString() {
		return imageString;
	}
	public void setImageString(List<String> imageString) {
		this.imageString = imageString;
	}
	public List<Bitmap> getBitmap_list() {
		return bitmap_list;
	}
	public void setBitmap_list(List<Bitmap> bitmap_list) {
		this.bitmap_list = bitmap_list;
	}
}
