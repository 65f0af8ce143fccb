package com.example.tabexample;

import android.content.Context;
import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Data_get_feeling 
{
	private Context mContext;
	
	public Data_get_feeling(Context mContext)
	{
		this.mContext=mContext;
	}
	
	/**
	 * Appends exactly one entry per call, so the caller's apk_list grows by one for each picture
	 * it adds.
	 */
	public void setDatafeeling(ArrayList<ApkEntity_feeling_img> apk_list,Bitmap mBitmap)
	{
		SimpleDateFormat formatter = new SimpleDateFormat ("MM月dd日 hh:mm:ss");    
        Date curDate =  new Date(System.currentTimeMillis());
        
        String str = formatter.format(curDate);
        
        ApkEntity_feeling_img data=new ApkEntity_feeling_img();
        data.setFeeling_img(mBitmap);
        apk_list.add(data);
	}
}
