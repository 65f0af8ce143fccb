/*
 * Appends a bitmap to a list of picture rows by wrapping it in a new ApkEntity_feeling_img. The
 * caller then refreshes its adapter with the same list.
 */
package com.example.tabexample;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class Data_get_feeling 
{
	private Context mContext;
	
	public Data_get_feeling(Context mContext)
	{
		this.mContext=mContext;
	}
	
	public void setDatafeeling(ArrayList<ApkEntity_feeling_img> apk_list,Bitmap mBitmap)
	{
        ApkEntity_feeling_img data=new ApkEntity_feeling_img();
        data.setFeeling_img(mBitmap);
        // The list is changed in place, so the caller's own list grows by one row.
        apk_list.add(data);
	}
}
