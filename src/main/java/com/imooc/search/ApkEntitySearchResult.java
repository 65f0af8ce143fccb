/*
 * Holds one search hit as a mutable bean: two bitmaps for the poster's head image and a preview
 * picture, display strings for name, price, content, counts, time and title, and two ids. Each
 * getter returns its field as stored and each setter overwrites it without checks, so nulls pass
 * straight through to the views.
 */
package com.imooc.search;

import android.graphics.Bitmap;

public class ApkEntitySearchResult {


	private Bitmap needs_userhead;
	
	private String needs_username;
	
	private String needs_price;
	
	private String needs_content;
	
	private Bitmap needs_picshow;
	
	private String needs_shoppednum;
	
	private String needs_hotnum;
	
	private String needs_time;
	
	/**
	 * UserID and id stay separate: SearchResult_Activity sends the first as the "UserID" extra and
	 * the second as "ID".
	 */
	private String UserID;	
	
	private String id;
	
	/**
	 * MyAdapterSearchResult copies this into each row's ViewHolder.
	 */
	private int selectstyle;

	/**
	 * Detail screens take their title from the row's content TextView rather than from this field.
	 */
	private String needs_title;
	
	
	 
	 
	 public String getID()
	 {
		 return id;
	 }
	 public void setID(String id)
		{
			this.id=id;
		}
	 
	 public int getSelectstyle()
	 {
		 return selectstyle;
	 }
	 public void setSelectstyle(int selectstyle)
		{
			this.selectstyle=selectstyle;
		}
	 
	 
	public String getUserID()
	{
		return UserID;
	}
	public void setUserID(String userID)
	{
		this.UserID=userID;
	}
	
	public Bitmap getneeds_userhead()
	{
		return needs_userhead;
	}
	public void setneeds_userhead(Bitmap bitmap)
	{
		this.needs_userhead=bitmap;
	}
	
	public String getneeds_username()
	{
		return needs_username;
	}
	public void setneeds_username(String needs_username)
	{
		this.needs_username=needs_username;
	}
	
	public String getneeds_price()
	{
		return needs_price;
	}
	public void setneeds_price(String needs_price)
	{
		this.needs_price=needs_price;
	}
	public String getneeds_content()
	{
		return needs_content;
	}
	public void setneeds_content(String needs_content)
	{
		this.needs_content=needs_content;
	}
	public Bitmap getneeds_picshow()
	{
		return needs_picshow;
	}
	public void setneeds_picshow(Bitmap bitmap)
	{
		this.needs_picshow=bitmap;
	}
	public String getneeds_shoppednum()
	{
		return needs_shoppednum;
	}
	public void setneeds_shoppednum(String needs_shoppednum)
	{
		this.needs_shoppednum=needs_shoppednum;
	}
	
	public String getneeds_hotnum()
	{
		return needs_hotnum;
	}
	public void setneeds_hotnum(String needs_hotnum)
	{
		this.needs_hotnum=needs_hotnum;
	}
	
	public String getneeds_time()
	{
		return needs_time;
	}
	public void setneeds_time(String needs_time)
	{
		this.needs_time=needs_time;
	}
	
	public String getneeds_title()
	{
		return needs_title;
	}
	public void setneeds_title(String needs_title)
	{
		this.needs_title=needs_title;
	}
	
	
	
}
