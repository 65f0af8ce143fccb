/*
 * Holds one entry for the third tab: an avatar bitmap, a name, a text body and an attached
 * picture, each stored as given through plain getters and setters with no checks, so any field may
 * be null.
 */
package com.imooc.listviewtab03;

import android.graphics.Bitmap;

public class ApkEntityTab02
{
	//信息发布人的头像类型
	private Bitmap tab02touxiang;
	private String tab02name;
	//信息发布内容的类型
	private String tab02neirong;
	//信息发布内容图片的类型
	private Bitmap tab02pic;
	
	
	public Bitmap getTouxiang()
	{
		return tab02touxiang;
	}
	public void setTouxiang(Bitmap tab02touxiang)
	{
		this.tab02touxiang = tab02touxiang;
	}
	
	public String getName()
	{
		return tab02name;
	}
	public void setname(String tab02name)
	{
		this.tab02name = tab02name;
	}	
	
	public String getNeirong()
	{
		return tab02neirong;
	}
	public void setneirong(String tab02neirong)
	{
		this.tab02neirong = tab02neirong;
	}
	
	public Bitmap getPic()
	{
		return tab02pic;
	}
	public void setPic(Bitmap tab02pic)
	{
		this.tab02pic = tab02pic;
	}
}
